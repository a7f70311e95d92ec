/*
 * Shows a logo sized to a quarter of the screen width, reads the isFirst flag, and asks for
 * camera, storage and phone permissions. When the permissions pass, a handler message sent two
 * seconds later starts MainActivity with isFirst and finishes this screen. When they are refused,
 * a toast appears and the same four permissions are requested again. Two static helpers remove a
 * directory tree.
 */
package com.lanronix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;
import com.lanronix.util.PermissionsUtils;
import com.lanronix.util.SharedPreferencesManager;

import java.io.File;

public class SplashActivity extends BaseMvpActivity {

    Intent intent = new Intent();
    private boolean isFirst;

    /**
     * Callback handed to PermissionsUtils. Its pass branch schedules the move to MainActivity, and
     * its refuse branch asks again.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            handler.sendEmptyMessageDelayed(2, 2000);
        }

        @Override
        public void forbitPermissons() {
            // Each refusal leads to another request for the same four permissions, so the app goes
            // no further until they pass.
            Toast.makeText(SplashActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();

            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsUtils.getInstance().chekPermissions(SplashActivity.this, permissions, permissionsResult);
        }
    };

    /**
     * Message 2 opens MainActivity; message 1 only posts message 2 after 100 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.sendEmptyMessageDelayed(2, 100);
                    break;
                case 2:
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("isFirst", isFirst);
                    startActivity(intent);
                    // Finishing after the start keeps the splash screen out of the back stack.
                    finish();
                    break;
            }
        }
    };
    ImageView splash_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
        splash_logo = findViewById(R.id.splash_logo);
        // Display width in pixels. On a 1080-pixel-wide screen, the logo becomes 270 by 270.
        int width = ((Activity) splash_logo.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = splash_logo.getLayoutParams();
        layoutParams.width = width / 4;
        layoutParams.height = width / 4;
        splash_logo.setLayoutParams(layoutParams);
        // Defaults to true when the key has never been stored, and is later passed to MainActivity
        // as an extra.
        isFirst = SharedPreferencesManager.getValue("isFirst", true);

    }

    /**
     * 删除文件夹和文件夹里面的文件
     */
    public static void deleteDir(final String pPath) {
        File dir = new File(pPath);
        deleteDirWihtFile(dir);
    }

    /**
     * Deletes depth first: the files in each directory, then its subdirectories recursively, and
     * the directory itself last, because File.delete removes only empty directories. A null,
     * missing or non-directory argument returns with nothing deleted.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * 绑定控件
     */
    @Override
    protected void bindViews() {
    }

    /**
     * 业务逻辑
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results, along with this activity, to PermissionsUtils, which was given
        // the callback in processLogic.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
