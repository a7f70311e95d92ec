/*
 * Dialog that shows a prompt with the stored customer-service number and, on confirm, asks
 * PermissionsUtils for CALL_PHONE. Once permission is granted it starts a direct call to the
 * stored number through a tel: URI and dismisses itself. Cancel dismisses the dialog, and when
 * flag is set it also finishes the owning activity. Only the first constructor sets activity,
 * which both the confirm path and the flagged cancel use.
 */
package com.lanronix.customview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronix.R;
import com.lanronix.util.PermissionsUtils;
import com.lanronix.util.SharedPreferencesManager;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.call_phone_cancle)
    TextView call_phone_cancle;
    @BindView(R.id.call_phone_comfire)
    TextView call_phone_comfire;
    @BindView(R.id.phone)
    TextView phone;
    private Context context;
    /**
     * False unless setFlag is called, so by default cancel only closes the dialog.
     */
    boolean flag;
    Activity activity;

    public CallPhoneDialog(Activity activity,@NonNull Context context) {
        super(context);
        this.context = context;
        this.activity= activity;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_kefu_phone_tip, null));
        ButterKnife.bind(this);

        call_phone_comfire.setOnClickListener(this);
        call_phone_cancle.setOnClickListener(this);
        // The number shown here is read once, in onCreate; the call reads it again from storage
        // when permission is granted.
        phone.setText("有疑问请拨打客服电话\n\n"+ SharedPreferencesManager.getValue("marriagekefu_phone"));
    }

    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_cancle:
                dismiss();
                if (flag){
                    activity.finish();
                }
                break;
            case R.id.call_phone_comfire:
                String[] perms = { Manifest.permission.CALL_PHONE};
                // The outcome arrives through permissionsResult; the dialog stays open until
                // permission is granted.
                PermissionsUtils.getInstance().chekPermissions(activity, perms, permissionsResult);

                break;
        }
    }

    PermissionsUtils.IPermissionsResult permissionsResult=new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Dials the number stored at the time permission is granted, not the text shown in the
            // dialog.
            Uri data=Uri.parse("tel:"+SharedPreferencesManager.getValue("marriagekefu_phone"));
            intent.setData(data);
            activity.startActivity(intent);
            CallPhoneDialog.this.dismiss();
            //申请的权限全部允许
        }

        @Override
        public void forbitPermissons() {
            // If permission is refused, a toast appears and the dialog stays open so the user can
            // retry or cancel.
            Toast.makeText(context, "权限不通过!", Toast.LENGTH_SHORT).show();
            //失败！
        }
    };

}
