/*
 * Hands text or an image to WeChat through a system share intent aimed at its package. Both share
 * methods first check that the package is installed and show a toast instead when it is not.
 * Images go out as a media store content address, not as a file path.
 */
package com.lanronix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 通过系统分享把文字、图片发给微信好友
 */
public class ShareFileUtils {

    private static final String WECHAT = "com.tencent.mm";

    /**
     * Installation is tested by asking the package manager for the package info, and a failed
     * lookup means not installed.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareWechatFriend(Context context, String content) {
        if (!isAppInstall(context, WECHAT)) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The flag is needed because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 图片先存入相册，再以相册的 content 地址交给微信
     */
    public static void shareImageToWeChat(Context context, String path) {
        if (!isAppInstall(context, WECHAT)) {
            ToastUtils.showToast("您还没有安装微信");
            return;
        }
        String uri;
        try {
            // The image file's name becomes the title. A save that fails either returns null or
            // throws, and both lead to the error toast below.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, new File(path).getName(), null);
        } catch (FileNotFoundException e) {
            uri = null;
        }
        if (uri == null) {
            ToastUtils.showToast("保存图片出错");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
