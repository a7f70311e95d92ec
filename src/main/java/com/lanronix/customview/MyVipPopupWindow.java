/*
 * Shows a popup with the two tappable rows of the pop_my_vip layout and reports the tapped row to
 * the listener as index 0 or 1. Dismissing the popup after a choice is left to the listener.
 */
package com.lanronix.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanronix.R;

public class MyVipPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    private OnSelectListener onSelectListener;

    public MyVipPopupWindow(FragmentActivity context, OnSelectListener onSelectListener){
        super(context);

        this.context = context;
        this.onSelectListener = onSelectListener;

        foundPopup();
    }

    private void foundPopup() {

        contentView = View.inflate(context, R.layout.pop_my_vip, null);

        LinearLayout ll01 = contentView.findViewById(R.id.pop_ll01);
        LinearLayout ll02 = contentView.findViewById(R.id.pop_ll02);

        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background, together with the focusable and outside-touchable flags, lets a
        // tap outside the popup or a back press dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_ll01:
                // There is no null check here, so a non-null listener must be passed to the
                // constructor.
                onSelectListener.onSelect(v,0);
                break;
            case R.id.pop_ll02:
                onSelectListener.onSelect(v,1);
                break;
        }

    }

    public interface OnSelectListener{
        void onSelect(View view, int position);
    }

}
