/*
 * Shows an invited user's avatar, nickname and id in a dialog, with one button that copies the id
 * to the clipboard and another that closes the dialog. ButterKnife binds its views in onCreate,
 * which Dialog runs on the first show(). setData must therefore be called after show(), because
 * the view fields are null before that.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ToastUtils;

/**
 * 展示用户信息的dialog，中间有头像、昵称和微信号，可复制微信号
 */
public class LookInviteUserDialog extends Dialog implements View.OnClickListener {

    /**
     * Used by the inflater, by ImageLoader and for the clipboard lookup, since all three need a
     * Context.
     */
    private Context context;
    @BindView(R.id.invite_user_close)
    ImageView invite_user_close;
    @BindView(R.id.invite_user_head)
    RoundedImageView invite_user_head;
    @BindView(R.id.invite_user_nick)
    TextView invite_user_nick;
    @BindView(R.id.invite_user_id)
    TextView invite_user_id;
    @BindView(R.id.invite_user_id_copy)
    TextView invite_user_id_copy;


    public LookInviteUserDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public LookInviteUserDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }

    /**
     * Example: shortId "abc" is shown as "微信号：abc", and the copy handler turns that label back
     * into "abc".
     */
    public void setData(String nick,String headUrl,String shortId){
        ImageLoader.defaultWith(context,headUrl,invite_user_head);
        invite_user_nick.setText(nick);
        invite_user_id.setText("微信号："+shortId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_look_invite_user,null));
        // Binding has to come before the listeners are attached, because the view fields are null
        // until then.
        ButterKnife.bind(this);
        init();
        invite_user_close.setOnClickListener(this);
        invite_user_id_copy.setOnClickListener(this);
    }

    private void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_user_id_copy:
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare id, without the label's "微信号：" prefix.
                ClipData clipData = ClipData.newPlainText("Label", invite_user_id.getText().toString().replace("微信号：", ""));
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.invite_user_close:
                this.dismiss();
                break;
        }
    }
}
