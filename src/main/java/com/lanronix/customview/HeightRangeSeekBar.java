/*
 * Draws a horizontal track with two draggable thumbs and maps their x positions linearly onto the
 * range smallValue to bigValue, which is 150 to 200 by default. setLineLength must run first: it
 * sets the track end and, through init, loads the thumb bitmaps and parks the thumbs at the two
 * track ends. onTouchEvent either picks a thumb or jumps one to the tap point on ACTION_DOWN, and
 * drags a picked thumb on ACTION_MOVE. Every change goes through updateRange, which converts both
 * positions to values, reports them to the listener and requests a redraw, and onDraw then paints
 * the track segments, the thumbs and each thumb's rounded value above it.
 */
package com.lanronix.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanronix.R;

public class HeightRangeSeekBar extends View {

    /**
     * 滑动条的窄线宽度
     */
    private float lineWidth = 5;
    /**
     * 滑动条文字大小
     */
    private float textSize = 22;
    /**
     * 范围内颜色，默认值：plum-梅红色
     */
    private int inRangeColor = 0xFFFF4D7F;
    /**
     * 范围外的颜色，默认值：silver-铂金灰
     */
    private int outRangeColor = 0xFF777777;

    /**
     * 文字颜色，默认值：plum-梅红色
     */
    private int textColor = 0xFFFF4D7F;
    /**
     * 文字底部距离
     */
    private int textMarginBottom = 10;
    /**
     * 图片的大小
     */
    private int bmpWidth, bmpHeight;
    /**
     * 滑动的两个图片
     */
    private Bitmap lowerBmp, upperBmp;
    /**
     * 值的高度
     */
    private int textHeight;
    /**
     * 画笔
     */
    private Paint inRangePaint, outRangePaint, bmpPaint, textPaint;

    /**
     * 设置左边默认值（最低值）的位置
     */
    private int lowerCenterX;
    /**
     * 设置右边默认值（最高值）的位置
     */
    private int upperCenterX;
    /**
     * 是否可以移动
     */
    private boolean isLowerMoving = false;
    /**
     * isLowerMoving and isUpperMoving are set on ACTION_DOWN when the press lands near a thumb,
     * and ACTION_MOVE drags a thumb only while its flag is set.
     */
    private boolean isUpperMoving = false;
    /**
     * Holds the y coordinate of the track, which onDraw recomputes on every frame; onTouchEvent
     * uses it to reject presses too far above or below the track.
     */
    private int lineHeight;

    /**
     * 设置自定义View的上下左右所占的位置
     */
    private int paddingLeft = 50;
    /**
     * paddingRight only adds to the desired width in measureWidth, and paddingTop only to the
     * desired height in measureHeight. These fields are independent of any padding set on the view
     * in layout XML, which this class never reads.
     */
    private int paddingRight = 50;
    private int paddingTop = 50;
    /**
     * paddingBottom is the gap between the thumbs' bottom edge and the view's bottom edge, because
     * onDraw places the track half a bitmap height above it.
     */
    private int paddingBottom = 10;
    /**
     * 设置显示线的起点和终点
     */
    private int lineLength = 400;
    /**
     * Initializers run in declaration order, so lineStart is 50 and lineEnd is 400 + 50 = 450;
     * setLineLength later changes lineEnd but never lineStart.
     */
    private int lineStart = paddingLeft;
    private int lineEnd = lineLength + lineStart;

    /**
     * 设置最小值
     */
    private float smallValue = 150;
    /**
     * 设置最大值
     */
    private float bigValue = 200;

    /**
     * These are the values shown on the labels and passed to the listener. They start at the range
     * ends, matching thumbs parked at lineStart and lineEnd, and only updateRange changes them.
     */
    private float smallRange = smallValue;
    private float bigRange = bigValue;


    /**
     * 回调
     */
    private OnRangeChangedListener onRangeChangedListener;


    /**
     * No constructor reads custom attributes or calls init or initPaint; attrs and defStyleAttr
     * are only passed on to View.
     */
    public HeightRangeSeekBar(Context context) {
        super(context);
    }

    public HeightRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public HeightRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Thumb positions and line height are set here but only called from setLineLength. Until then
     * the thumbs sit at 0 and upperBmp is null, which onMeasure and onDraw both dereference.
     */
    private void init() {
        // 改变宽高（若要），首先要得到之前的宽高，得到原始图片
        lowerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.xingzuopipei_hongxin);
        upperBmp = BitmapFactory.decodeResource(getResources(), R.drawable.xingzuopipei_hongxin);
        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();

        lowerCenterX = lineStart;
        upperCenterX = lineEnd;
        // getHeight() is 0 if this runs before layout; onDraw recomputes lineHeight and textHeight
        // from the real height on every frame.
        lineHeight = getHeight() - paddingBottom - (lowerBmp.getHeight() / 2);
        textHeight = lineHeight + (lowerBmp.getHeight() / 2) + 10;

    }

    /**
     * Gives the four paint fields the same colour, antialiasing, stroke width and text size that
     * onDraw gives its local paints.
     */
    private void initPaint() {
        inRangePaint = new Paint();
        inRangePaint.setAntiAlias(true);
        inRangePaint.setStrokeWidth(lineWidth);
        inRangePaint.setColor(inRangeColor);

        outRangePaint = new Paint();
        outRangePaint.setAntiAlias(true);
        outRangePaint.setStrokeWidth(lineWidth);
        outRangePaint.setColor(outRangeColor);


        bmpPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(lineWidth);

    }


    /**
     * 测量的宽度：padding + 线长
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        // 1、EXACTLY
        // 2、AT_MOST
        // 3、UNSPECIFIED

        // EXACTLY    200或者  matchParent
        //AT_MOST     wrap_content
        //UNSPECIFIED
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Desired width is padding plus the line, so the line and both thumbs fit.
            result = paddingLeft + paddingRight + lineLength;

            if (mode == MeasureSpec.AT_MOST) {
                // Example with the defaults: wrap_content inside a 300 px parent gives min(500,
                // 300) = 300, while UNSPECIFIED keeps 500.
                result = Math.min(result, size);
            }
        }

        return result;
    }


    /**
     * 测量的高度：padding + 图片高
     *
     * @param heightMeasureSpec
     */
    private int measureHeight(int heightMeasureSpec) {
        // 1、EXACTLY
        // 2、AT_MOST
        // 3、UNSPECIFIED
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if(mode == MeasureSpec.EXACTLY){
            result = size;
        }else{
            // padding + 图片的高
            result = paddingTop + bmpHeight;
            // bmpHeight stays 0 until init or onDraw has run, and in that case the desired height
            // is paddingTop alone.
            if(mode == MeasureSpec.AT_MOST){
                result = Math.min(result,size);
            }
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();
        // 线的位置
        lineHeight = getHeight() - paddingBottom - (lowerBmp.getHeight() / 2);
        // Example: a height of 100 and a 40 px bitmap give lineHeight = 100 - 10 - 20 = 70, and a
        // text baseline at 70 - 20 - 10 = 40, which is textMarginBottom above the thumbs' top
        // edge.
        textHeight = lineHeight - (bmpHeight / 2) - textMarginBottom;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(inRangeColor);
        // The in-range segment runs between the two thumb centres, and the grey segments run from
        // each track end to the nearest thumb. The thumbs are drawn afterwards, so they cover the
        // joins.
        canvas.drawLine(lowerCenterX, lineHeight, upperCenterX, lineHeight, paint);

        paint.setColor(outRangeColor);
        canvas.drawLine(lineStart, lineHeight, lowerCenterX, lineHeight, paint);
        canvas.drawLine(upperCenterX, lineHeight, lineEnd, lineHeight, paint);

        // 圆图的画笔
        Paint bmpPaint = new Paint();
        canvas.drawBitmap(lowerBmp, lowerCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, bmpPaint);
        canvas.drawBitmap(lowerBmp, upperCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, bmpPaint);
        //文本画笔
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(lineWidth);
        // %.0f rounds to a whole number, so 174.6 shows as 175; each label starts at its thumb's
        // left edge.
        canvas.drawText(String.format("%.0f", smallRange), lowerCenterX - bmpWidth/2, textHeight, textPaint);
        canvas.drawText(String.format("%.0f", bigRange), upperCenterX - bmpWidth/2, textHeight, textPaint);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float eventX = event.getX();
        final float eventY = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 判断按下的是否是代表最小值的图片
                // 判断到底是左边还是右边
                if (Math.abs(eventY -lineHeight) > bmpHeight / 2)
                    return false;

                // A thumb is grabbed when the press lands less than half a bitmap width from its
                // centre.
                if ((Math.abs(eventX - lowerCenterX) < bmpWidth / 2)) {
                    isLowerMoving = true;
                }
                if ((Math.abs(eventX - upperCenterX) < bmpWidth / 2)) {
                    isUpperMoving = true;
                }

                // 点到的是左边小图
                if (eventX >= lineStart && eventX <= lowerCenterX - bmpWidth / 2) {
                    lowerCenterX = (int) eventX;
                    updateRange();
                    postInvalidate();
                }
                    // 点到的是右侧的小图
                if (eventX <= lineEnd && eventX >= upperCenterX + bmpWidth / 2) {
                    upperCenterX = (int) eventX;
                    updateRange();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLowerMoving) {
                    // The lower thumb must stay at or right of lineStart and more than one bitmap
                    // width left of the upper thumb's centre. A move outside that is ignored
                    // rather than clamped, so the thumb keeps its last accepted position; x is
                    // truncated to int.
                    if (eventX >= lineStart && eventX < (upperCenterX - bmpWidth)) {
                        lowerCenterX = (int)eventX;
                        updateRange();
                        postInvalidate();
                    }
                } if (isUpperMoving) {

                    // The upper thumb follows the mirror rule: more than one bitmap width right of
                    // the lower thumb, and strictly before lineEnd.
                    if (eventX > lowerCenterX + bmpWidth && eventX < lineEnd) {
                        upperCenterX = (int)eventX;
                        updateRange();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Flags are cleared on UP and on CANCEL, so the next touch starts afresh.
                isLowerMoving = false;
                isUpperMoving = false;
                break;
        }
        // Every event that gets past the ACTION_DOWN check is consumed.
        return true;
    }


    /**
     * Linear map from x to value. With lineStart 50, lineLength 400 and a range of 150 to 200, x =
     * 250 gives 200 * 50 / 400 + 150 = 175, and x = 450 gives 200.
     */
    private float computRange(float value) {
        return (value - lineStart) * (bigValue - smallValue) / lineLength + smallValue;
    }

    /**
     * Recomputes lineEnd from paddingLeft and, through init, reloads both bitmaps and puts the
     * thumbs back at the track ends. It does not request layout, invalidate, recompute the labels
     * or notify the listener.
     */
    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
        lineEnd = lineLength + paddingLeft;
        init();
    }


    /**
     * Recomputes both values even when only one thumb moved, then notifies the listener if one is
     * set; each caller follows it with postInvalidate so the labels redraw.
     */
    private void updateRange() {
        smallRange = computRange(lowerCenterX);
        bigRange = computRange(upperCenterX);
        //当前的范围
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(smallRange, bigRange);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }


    /**
     * Receives the current lower and upper values after every thumb change, before the redraw
     * runs.
     */
    public interface OnRangeChangedListener {
        void onRangeChanged(float small, float big);
    }
}
