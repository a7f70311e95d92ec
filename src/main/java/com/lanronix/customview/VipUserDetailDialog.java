/*
 * Dialog that shows a member's avatar, nickname, incomes, registration time and inviter, and
 * copies the inviter line to the clipboard. ButterKnife fills its view fields in onCreate through
 * VipUserDetailDialog_ViewBinding, so setData must run after the dialog is created, as after
 * show(). onClick handles closing and copying.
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
import com.lanronix.bean.VipUserDetailBean;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ToastUtils;

//会员数据详情弹框
public class VipUserDetailDialog extends Dialog implements View.OnClickListener {

    private Context context;
    @BindView(R.id.vip_user_detail_close)
    ImageView vip_user_detail_close;

    @BindView(R.id.vip_user_head)
    RoundedImageView vip_user_head;

    @BindView(R.id.vip_user_nick)
    TextView vip_user_nick;

    @BindView(R.id.vip_user_invite_id)
    TextView vip_user_invite_id;

    @BindView(R.id.vip_user_invite_id_copy)
    TextView vip_user_invite_id_copy;

    @BindView(R.id.previous_month_income)
    TextView previous_month_income;

    @BindView(R.id.total_income)
    TextView total_income;

    @BindView(R.id.vip_register_time)
    TextView vip_register_time;


    public VipUserDetailDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VipUserDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * A null bean leaves every view unchanged; otherwise each value is written as given, with
     * fixed label prefixes added to the registration time and inviter text.
     */
    public void setData(VipUserDetailBean.DataBean detailBeanData) {
        if (detailBeanData != null) {
            ImageLoader.defaultWith(context, detailBeanData.getAvatar(), vip_user_head);
            vip_user_nick.setText(detailBeanData.getNickname());
            previous_month_income.setText(detailBeanData.getLast_money());
            total_income.setText(detailBeanData.getMoney());
            vip_register_time.setText("注册时间：" + detailBeanData.getCreate_time());
            vip_user_invite_id.setText("邀请人ID：" + detailBeanData.getP_nickname());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_user_detail, null);
        setContentView(contentView);
        // Must follow setContentView: the binding looks views up in the window's decor view and
        // throws if any annotated view is missing or has the wrong type.
        ButterKnife.bind(this);
        init();
        //对点击事件注册监听
        vip_user_detail_close.setOnClickListener(this);
        vip_user_invite_id_copy.setOnClickListener(this);
    }

    private void init() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_user_detail_close:
                dismiss();
                break;
            case R.id.vip_user_invite_id_copy:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole displayed text, label prefix included, not just the value from
                // the bean.
                ClipData mClipData = ClipData.newPlainText("Label", vip_user_invite_id.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制到剪切板");
                break;
        }
    }
}
