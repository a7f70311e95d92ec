/*
 * Loads images into an ImageView with Glide. One static helper loads URLs or paths with a fallback
 * image, and a nested class is the loader the image picker library calls to show local files.
 */
package com.lanronix.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanronix.R;

import java.io.File;

public class ImageLoader {

    /** 加载网络或本地图片，占位与失败时显示默认图 */
    public static void defaultWith(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tupianzhanwei)
                .error(R.mipmap.tupianzhanwei);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 图片选择器使用的加载器 */
    public static class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            // The picker hands over a plain file path, so it is wrapped as a file Uri before Glide
            // loads it.
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }
    }
}
