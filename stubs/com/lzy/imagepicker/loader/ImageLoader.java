// Stand-in for the com.lzy.imagepicker library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads a local image file into a view of the picker; width and height are the view's size in
 * pixels.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
