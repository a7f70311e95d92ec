/*
 * Shows a popup with three tappable rows from the pop_index layout and reports the tapped row to
 * the listener as index 0, 1 or 2. The popup does not dismiss itself after a choice; that is left
 * to the listener.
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

public class IndexPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    /**
     * Public so callers can reach the third row directly after construction.
     */
    public LinearLayout pop_ll03;
    private OnSelectListener onSelectListener;

    public IndexPopupWindow(FragmentActivity context,OnSelectListener onSelectListener){
        super(context);

        this.context = context;
        this.onSelectListener = onSelectListener;

        foundPopup();
    }

    private void foundPopup() {

        contentView = View.inflate(context, R.layout.pop_index, null);

        LinearLayout ll01 = contentView.findViewById(R.id.pop_ll01);
        LinearLayout ll02 = contentView.findViewById(R.id.pop_ll02);
        pop_ll03 = contentView.findViewById(R.id.pop_ll03);
        ll01.setOnClickListener(this);
        ll02.setOnClickListener(this);
        pop_ll03.setOnClickListener(this);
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
                // The listener is used without a null check, so the constructor must be given a
                // non-null one.
                onSelectListener.onSelect(v,0);
                break;
            case R.id.pop_ll02:
                onSelectListener.onSelect(v,1);
                break;
            case R.id.pop_ll03:
                onSelectListener.onSelect(v,2);
                break;
        }

    }

    public interface OnSelectListener{
        void onSelect(View view, int position);
    }
}
