/*
 * Image view that clips its drawing to a rectangle with 12-pixel curved corners. onLayout records
 * the current size, and onDraw builds the clip path from that size before the image is drawn.
 */
package com.lanronix.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomRoundAngleImageView extends AppCompatImageView {
    float width,height;
    public CustomRoundAngleImageView(Context context) {
        this(context,null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18 clipPath does not work on hardware-accelerated canvases, so those versions
        // draw in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = this.getWidth();
        height = this.getHeight();

    }
    @Override
    protected void onDraw(Canvas canvas) {

        // Views too small for the corners are drawn unclipped. For a 100 by 50 view the top edge
        // runs from x 12 to 88, and each corner is a quadratic curve through the corner point, for
        // example from (88,0) via (100,0) to (100,12).
        if (width>=12&&height>12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
