/*
 * Clickable text span drawn in a fixed link colour with no underline, with a background while
 * pressed, that toasts its user name when clicked; TextMovementMethod sets the pressed state
 * during touches.
 */
package com.lanronix.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.lanronix.R;

//这是一个自定义的文字点击样式操作类，继承自ClickableSpan
public class TextClickSpan extends ClickableSpan {

    private Context mContext;
    private String mUserName;
    private boolean mPressed;

    //除了上下文外，为了做对应的事件区分，把username传进来
    public TextClickSpan(Context context, String userName) {
        this.mContext = context;
        this.mUserName = userName;
    }

    /**
     * Only sets the flag; the highlight appears the next time the text view redraws the span.
     */
    public void setPressed(boolean isSelected) {
        mPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A transparent background when not pressed, so releasing the span removes the highlight.
        ds.bgColor = mPressed ? Color.parseColor("#B5B5B5") : 0x00000000;
        ds.setColor(ContextCompat.getColor(mContext, R.color.base_697A9F));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(mContext, "You Click " + mUserName, Toast.LENGTH_SHORT).show();
    }
}
