/*
 * Call-prompt dialog that receives a number when it is built and shows it, falling back to the
 * stored service number when none is given. Confirm asks PermissionsUtils for CALL_PHONE, and once
 * it is granted the dialog dials whatever number is shown and dismisses itself. Cancel only
 * dismisses; unlike CallPhoneDialog, it never finishes the activity.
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

public class CallPhoneDialog2 extends Dialog implements View.OnClickListener {

    @BindView(R.id.call_phone_cancle)
    TextView call_phone_cancle;
    @BindView(R.id.call_phone_comfire)
    TextView call_phone_comfire;
    @BindView(R.id.phone)
    TextView phone_tv;
    private Context context;
    Activity activity;
    /**
     * Starts as an empty string, so a dialog built with the themed constructor always shows the
     * stored number.
     */
    String phone = "";

    /**
     * The activity given here is the one that checks the permission and starts the call.
     */
    public CallPhoneDialog2(Activity activity, @NonNull Context context, String phone) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_kefu_phone_tip2, null));
        ButterKnife.bind(this);
        // A null or empty number displays the stored service number, which the call below dials.
        if (phone != null && !phone.equals("")) {
            phone_tv.setText(phone);
        } else {
            phone_tv.setText(SharedPreferencesManager.getValue("marriagekefu_phone"));
        }

        call_phone_comfire.setOnClickListener(this);
        call_phone_cancle.setOnClickListener(this);
    }

    /**
     * This constructor leaves activity unset; only the first constructor provides the activity
     * that the confirm path uses.
     */
    public CallPhoneDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phone_cancle:
                dismiss();
                break;
            case R.id.call_phone_comfire:
                String[] perms = {Manifest.permission.CALL_PHONE};
                // The outcome arrives through permissionsResult; the dialog stays open until the
                // call starts.
                PermissionsUtils.getInstance().chekPermissions(activity, perms, permissionsResult);
                break;
        }
    }

    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // This dials the shown number: the phone field, or the stored fallback when it is empty.
            Uri data = Uri.parse("tel:" + phone_tv.getText());
            intent.setData(data);
            activity.startActivity(intent);
            CallPhoneDialog2.this.dismiss();
            //申请的权限全部允许
        }

        @Override
        public void forbitPermissons() {
            // If permission is refused, a toast appears and the dialog stays open.
            Toast.makeText(context, "权限不通过!", Toast.LENGTH_SHORT).show();
            //失败！
        }
    };

}
