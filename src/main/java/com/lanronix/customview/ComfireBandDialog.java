/*
 * Confirmation popup that shows an inviting user's avatar and nickname with cancel and confirm
 * buttons. Confirm calls ComfireBandListener.comfireBand with no arguments, then closes the
 * dialog. onCreate inflates the layout and lets ButterKnife fill the four view fields, so
 * setViewData works only once the dialog has been shown.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;
import com.lanronix.util.ImageLoader;

/**
 * 通知用户邀请成功布局
 */
public class ComfireBandDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.invite_user_head)
    RoundedImageView invite_user_head;

    @BindView(R.id.invite_user_nick)
    TextView invite_user_nick;

    @BindView(R.id.comfire_band_cancel)
    TextView comfire_band_cancel;
    @BindView(R.id.comfire_band_comfire)
    TextView comfire_band_comfire;
    ComfireBandListener listener;

    private Context context;

    public ComfireBandDialog(@NonNull Context context, ComfireBandListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public ComfireBandDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * icon goes to ImageLoader as is and name goes straight into the nickname view; neither is
     * checked for null here.
     */
    public void setViewData(String name, String icon) {
        ImageLoader.defaultWith(context, icon, invite_user_head);
        invite_user_nick.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comfire_invite, null);
        setContentView(view);
        // bind follows setContentView, so the binding can find the views in the window's decor
        // view.
        ButterKnife.bind(this);
        comfire_band_cancel.setOnClickListener(this);
        comfire_band_comfire.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comfire_band_cancel:
                dismiss();
                break;
            case R.id.comfire_band_comfire:
                // The listener comes from the (Context, ComfireBandListener) constructor and is
                // notified before the dialog closes.
                listener.comfireBand();
                dismiss();
                break;
        }
    }

    public interface ComfireBandListener {
        void comfireBand();
    }
}
