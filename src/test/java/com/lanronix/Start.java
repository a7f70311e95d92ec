/*
 * Launches the splash screen with its runtime permissions already granted, lets its delayed work
 * run, and follows the activity it starts into the main screen. It then draws the main window's
 * decor view into a bitmap, writes that as a PNG, and prints the window's visible text one item
 * per line.
 */
package com.lanronix;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanronix.activity.MainActivity;
import com.lanronix.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the server stand-in (started by the test base), SplashActivity with its permissions
 * granted, on to MainActivity; the screen is saved as target/screen.png and its text printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends ScreenTest {

    @Test
    public void start() throws Exception {
        // Granted before the splash screen exists, so any permission check it makes while being
        // created already sees these four as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch(SplashActivity.class);
        // Runs main-looper work due within the next two seconds, so a delayed start of the next
        // screen has already happened when nextStarted reads it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Launching MainActivity with the very intent the splash screen started keeps whatever
        // extras that intent carries.
        View root = launch(MainActivity.class, nextStarted(splash)).getWindow().getDecorView();
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Needs the NATIVE graphics mode set on the class, so that drawing fills the bitmap with
        // real pixels.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target directory does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pipe-separated text is split into lines: "A||B|" becomes "A\nB\n", and trim then
        // drops the trailing newline.
        System.out.println("Screen saved to " + png.getAbsolutePath() + "\n" + texts(root).replaceAll("\\|+", "\n").trim());
    }
}
