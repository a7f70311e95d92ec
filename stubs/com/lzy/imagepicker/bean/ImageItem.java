// Stand-in for the com.lzy.imagepicker library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One chosen image, as returned in ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class ImageItem implements Serializable {
    // The image file's absolute path.
    public String path;
}
