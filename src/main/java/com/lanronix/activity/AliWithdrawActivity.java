/*
 * Collects an account in ali_account and a real name, and hands both back to the starting
 * activity. It uses a plain BasePresenter and does no network work. The confirm handler requires
 * both fields to be non-empty and shows a prompt toast for the first empty one. Otherwise it
 * returns both strings with result code 104 and finishes.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;
import com.lanronix.util.ToastUtils;

public class AliWithdrawActivity extends BaseMvpActivity {

    @BindView(R.id.card_withdraw_titleBar)
    EasyTitleBar card_withdraw_titleBar;
    @BindView(R.id.card_bank)
    EditText ali_account;
    @BindView(R.id.card_child_bank)
    EditText real_name;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No screen-specific presenter is needed, since nothing here calls the server.
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_ali_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        card_withdraw_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.card_comfire)
    @Nullable
    public void onViewClicked(View view) {
        if (view.getId() == R.id.card_comfire) {
            // The account is checked before the name, so with both empty only the account prompt
            // appears; text is compared untrimmed, so input made only of spaces passes.
            if (!ali_account.getText().toString().equals("")) {
                if (!real_name.getText().toString().equals("")) {
                    Intent intent = new Intent();
                    // The layout reuses the ids card_bank and card_child_bank for these two fields.
                    intent.putExtra("ali_account", ali_account.getText().toString());
                    intent.putExtra("real_name", real_name.getText().toString());
                    // The two extras and result code 104 are all the starting activity receives;
                    // finish follows at once.
                    setResult(104, intent);
                    finish();
                } else {
                    ToastUtils.showToast("请输入真实姓名");
                }
            } else {
                ToastUtils.showToast("请输入支付宝账号");
            }
        }
    }
}
