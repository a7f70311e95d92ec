/*
 * Image view that is always measured as a square: onMeasure passes the width spec as the height
 * spec too, so the height gets the same constraint as the width.
 */
package com.lanronix.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {


    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用宽度的测量规格作为高度的测量规格，让高度恒等于宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
