/*
 * Touch handler for a TextView that highlights the TextClickSpan under the finger and passes only
 * short taps to LinkMovementMethod, which fires the span's onClick. The span found on ACTION_DOWN
 * and the press time are kept in fields between events.
 */
package com.lanronix.customview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

//这是ClickableSpan的动作事件处理类TextMovementMethod，通过它可以完成ClickableSpan的选中
public class TextMovementMethod extends LinkMovementMethod {

    private long mStartTime;
    private TextClickSpan mTextClickSpan;

    /**
     * Always returns true, so the TextView consumes every touch, including touches outside any
     * span.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        //按下，获得文字点击的样式范围SpanTextClickSpan
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartTime = System.currentTimeMillis();
            mTextClickSpan = getTextSpan(widget, buffer, event);
            if (mTextClickSpan != null) {
                mTextClickSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mTextClickSpan), buffer.getSpanEnd(mTextClickSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //移动，手指离开按下时的span就取消选中
            TextClickSpan textClickSpan = getTextSpan(widget, buffer, event);
            // Leaving the pressed span cancels the press for good; moving back does not restore
            // it, so the release then does nothing.
            if (mTextClickSpan != null && textClickSpan != mTextClickSpan) {
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            //离开事件，如果前面点击了span，就移除选中状态和需要的操作，
            if (mTextClickSpan != null) {
                // Covers ACTION_UP and every other action. Example: down at 1000 ms and up at 1300
                // ms gives 300 < 500, so the tap is handed on; up at 1600 ms gives 600 and is
                // ignored.
                mTextClickSpan.setPressed(false);
                mTextClickSpan = null;
                Selection.removeSelection(buffer);
                //只有按下不超过500毫秒才当作点击处理，长按不响应
                if (System.currentTimeMillis() - mStartTime < 500)
                    super.onTouchEvent(widget, buffer, event);
            }
        }
        return true;
    }

    //根据事件获取当前的TextClickSpan
    private TextClickSpan getTextSpan(TextView textView, Spannable spanText, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        // Padding is subtracted and scroll added above, so this maps to the right character. A
        // touch past a line's end maps to its nearest offset, and if several spans cover it the
        // first is used.
        int position = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        TextClickSpan[] textSpans = spanText.getSpans(position, position, TextClickSpan.class);
        TextClickSpan textSpan = null;
        if (textSpans.length > 0) {
            textSpan = textSpans[0];
        }
        return textSpan;
    }
}
