/*
 * Shows a bottom-anchored, full-width sheet with an invitee's avatar, a nickname and an image.
 * From it the user can copy the nickname, close the sheet, or open a ShareDialog that receives a
 * stored code. onCreate inflates the layout, looks up each view into the fields and sizes the
 * window. setData then fills those views, so it has to run after show(), which is what triggers
 * onCreate; before that the view fields are still null. The code given to setData is held until
 * the share button forwards it to ShareDialog.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ToastUtils;

public class CallTaUpdateVipDialog extends Dialog implements View.OnClickListener {

    TextView copy_invite_user_nick,share_gift,user_nickname;
    ImageView tell_invite_user_close,dialog_iv;
    RoundedImageView invite_user_head;
    private Context context;
    private String shareData = "";
    /**
     * Holds the value from setData until the share button passes it on; it stays empty if setData
     * was never called.
     */
    private String code = "";
    public CallTaUpdateVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }
    public CallTaUpdateVipDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
    }
    /**
     * A null avatar or image URL skips that load and leaves whatever the layout shows. The
     * nickname and code are applied without a null check.
     */
    public void setData(String invite_user_head_url,String nick,String code,String url){
        if (null != invite_user_head_url){
            ImageLoader.defaultWith(context,invite_user_head_url,invite_user_head);
        }
        if (null !=url){
            ImageLoader.defaultWith(context,url,dialog_iv);
        }
        this.code = code;
        user_nickname.setText(nick);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calll_ta_update_vip, null);
        setContentView(view);
        copy_invite_user_nick = view.findViewById(R.id.copy_invite_user_nick);
        tell_invite_user_close = view.findViewById(R.id.tell_invite_user_close);
        invite_user_head = view.findViewById(R.id.invite_user_head);
        share_gift = view.findViewById(R.id.share_gift);
        user_nickname = view.findViewById(R.id.user_nickname);
        dialog_iv = view.findViewById(R.id.dialog_iv);
        // Anchoring to the bottom and setting the width to the display width (for example 1080
        // pixels on a 1080-wide screen) makes the dialog span the screen as a bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.mystyle);

        tell_invite_user_close.setOnClickListener(this);
        copy_invite_user_nick.setOnClickListener(this);
        share_gift.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tell_invite_user_close:
                dismiss();
                break;
            case R.id.copy_invite_user_nick:
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text the nickname view shows right now, which is the nick from the
                // last setData call.
                ClipData clipData = ClipData.newPlainText("Label", user_nickname.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.share_gift:
                // This sheet closes first, so only the share dialog remains on screen.
                dismiss();
                ShareDialog dialog = new ShareDialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
                // The code is set after show(), the call that runs a Dialog's onCreate.
                dialog.setCode(code);

                break;
        }
    }
}
