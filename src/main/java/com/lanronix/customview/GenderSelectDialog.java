/*
 * Bottom sheet for choosing a gender. Tapping the man or woman row marks that row's icon, reports
 * 1 or 2 to the genderSelectListener and closes the dialog. onCreate inflates the layout, finds
 * both rows and icons, and stretches the window across the display width at the bottom with the
 * mystyle window animation.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanronix.R;

public class GenderSelectDialog extends Dialog implements View.OnClickListener{
private Context context;
/**
 * Set only by the constructor that takes a listener; the theme constructor leaves it unset.
 */
genderSelectListener selectListener;
/**
 * 1 for the man row and 2 for the woman row, and 0 until a row is tapped.
 */
private int sex;
LinearLayout man_ll;
ImageView man_icon;
LinearLayout woman_ll;
ImageView woman_icon;

    public GenderSelectDialog(@NonNull Context context,genderSelectListener listener) {

        super(context);
        this.context=context;
        this.selectListener=listener;
    }
    public GenderSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gander_select, null);
        setContentView(view);
        man_ll=view.findViewById(R.id.man_ll);
        man_icon=view.findViewById(R.id.man_icon);
        woman_ll=view.findViewById(R.id.woman_ll);
        woman_icon=view.findViewById(R.id.woman_icon);
        // Anchors the dialog to the bottom edge.
        this.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The width comes in pixels from the default display, so the dialog spans the full screen.
        lp.width = d.getWidth();
        this.getWindow().setAttributes(lp);
        this.getWindow().setWindowAnimations(R.style.mystyle);
        man_ll.setOnClickListener(this);
        woman_ll.setOnClickListener(this);
    }

    public interface genderSelectListener{
      void genderSelect(int sex);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.man_ll:
                // The icon swap happens just before dismiss, and the listener is called before the
                // dialog closes.
                woman_icon.setVisibility(View.INVISIBLE);
                man_icon.setVisibility(View.VISIBLE);
                sex=1;
                selectListener.genderSelect(sex);
                dismiss();
                break;
            case R.id.woman_ll:
                man_icon.setVisibility(View.INVISIBLE);
                woman_icon.setVisibility(View.VISIBLE);
                sex=2;
                selectListener.genderSelect(sex);
                dismiss();
                break;
        }
    }



}
