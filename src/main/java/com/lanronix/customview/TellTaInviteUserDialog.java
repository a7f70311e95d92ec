/*
 * Bottom-anchored, full-width dialog that asks the user to push a friend to upgrade, showing the
 * friend's avatar and names plus a message built from their commission. A caller constructs it,
 * calls show() so onCreate inflates the layout and finds the views, then calls setData to fill
 * them. Both copy buttons take the same path in onClick: write text to the clipboard, show a
 * toast, check that the package com.tencent.mm is installed, then launch it through the stored
 * Activity.
 */
package com.lanronix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ShareFileUtils;
import com.lanronix.util.ToastUtils;

//提醒好友邀请新用户的弹框
public class TellTaInviteUserDialog extends Dialog implements View.OnClickListener {

    private Context context;
    TextView copy_invite_user_nick;
    ImageView tell_invite_user_close;
    RoundedImageView invite_user_head;
    TextView user_nickname;
    TextView superior_name;
    TextView content;
    TextView copy_content;
    DialogInterface.OnKeyListener listener;
    ClipboardManager cm;
    ClipData mClipData;
    /**
     * Reused by both copy branches: lan is the installed app's launch intent, and intent is a
     * fresh launcher intent aimed at that intent's component.
     */
    Intent intent,lan;
    /**
     * Set only by the first constructor; both copy handlers call getPackageManager and
     * startActivity on it.
     */
    Activity activity;

    public TellTaInviteUserDialog(Activity activity, @NonNull Context context) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    public TellTaInviteUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The views are found in onCreate, so this must run after the dialog has been created, that is
     * after show(). A null avatar URL skips loading and keeps whatever the image view already
     * shows. Example: user_name "A" and money "35.6" put 【A】 and 35.6 into the fixed message in
     * content.
     */
    public void setData(String user_head, String user_name, String money, String superior_name){
        if (user_head != null) {
            ImageLoader.defaultWith(context, user_head, invite_user_head);
        }
        user_nickname.setText(user_name);
        this.superior_name.setText(superior_name);
        Logger.e("----price---" + money);
        content.setText("你的好友【"+user_name+"】已经有"+money+"的总预估佣金啦，快来喊TA升级VIP，TA升级，你可赚取100元哦");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's own layout_ attributes are not applied; the
        // window width set below decides the dialog's width.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tell_ta_invite_user, null);
        setContentView(contentView);
        copy_invite_user_nick = contentView.findViewById(R.id.copy_invite_user_nick);
        tell_invite_user_close = contentView.findViewById(R.id.tell_invite_user_close);
        invite_user_head = contentView.findViewById(R.id.invite_user_head);
        copy_content = contentView.findViewById(R.id.copy_content);
        user_nickname = contentView.findViewById(R.id.user_nickname);
        superior_name = contentView.findViewById(R.id.superior_name);
        content = contentView.findViewById(R.id.content);

        Window mWindow = getWindow();
        // Anchors the window to the screen's bottom edge, widens it to the display width and
        // applies the window animations from the mystyle style.
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        mParams.width = d.getWidth();
        getWindow().setAttributes(mParams);
        getWindow().setWindowAnimations(R.style.mystyle);

        tell_invite_user_close.setOnClickListener(this);
        copy_invite_user_nick.setOnClickListener(this);
        copy_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tell_invite_user_close:
                dismiss();
                break;
            case R.id.copy_invite_user_nick:
                // The clipboard is written and the toast shown before the install check, so the
                // superior name stays copied even when the app is missing.
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", superior_name.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");

                if (!ShareFileUtils.isAppInstall(context, "com.tencent.mm")) {
                    ToastUtils.showToast("您还没有安装微信");
                    return;
                }
                // The launch intent supplies only the component; a new
                // ACTION_MAIN/CATEGORY_LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK is built around
                // it, so the app opens as if from the launcher, in its own task.
                lan = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(lan.getComponent());
                activity.startActivity(intent);
                break;
            case R.id.copy_content:
                // Same path as the nickname branch, but copies the full message text that setData
                // wrote.
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", content.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");

                if (!ShareFileUtils.isAppInstall(context, "com.tencent.mm")) {
                    ToastUtils.showToast("您还没有安装微信");
                    return;
                }
                lan = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(lan.getComponent());
                activity.startActivity(intent);
                break;
        }
    }
}
