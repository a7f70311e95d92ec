/*
 * Collects a bank name, branch, account name and card number, and returns them to the activity
 * that started this screen. On confirm, each field is checked in order and the first empty one
 * stops the flow with a toast. When all four are filled, they are returned as extras under result
 * code 102 and the screen finishes. The back arrow finishes without setting a result.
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

/*
 * 提现到银行卡
 * */
public class CardWithdrawActivity extends BaseMvpActivity {

    @BindView(R.id.card_withdraw_titleBar)
    EasyTitleBar card_withdraw_titleBar;
    @BindView(R.id.card_bank)
    EditText card_bank;
    @BindView(R.id.card_child_bank)
    EditText card_child_bank;
    @BindView(R.id.card_account_name)
    EditText card_account_name;
    @BindView(R.id.card_number)
    EditText card_number;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_card_withdraw);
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

        // Closing here leaves the result unset, so the caller receives the default cancelled
        // result and no card data.
        card_withdraw_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardWithdrawActivity.this.finish();
            }
        });
    }


    /**
     * Wired by CardWithdrawActivity_ViewBinding; only the confirm button routes here.
     */
    @OnClick({R.id.card_comfire})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_comfire: {
                // Checks stop at the first empty field, so only one prompt shows. Whitespace-only
                // input passes.
                if (card_bank.getText().toString().equals("")) {

                    ToastUtils.showToast("请输入开户行");
                    return;
                }
                if (card_child_bank.getText().toString().equals("")) {

                    ToastUtils.showToast("请输入分支行");
                    return;
                }
                if (card_account_name.getText().toString().equals("")) {

                    ToastUtils.showToast("请输入账户名");
                    return;
                }
                if (card_number.getText().toString().equals("")) {

                    ToastUtils.showToast("请输入卡号");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("card_bank",card_bank.getText().toString());
                intent.putExtra("card_child_bank",card_child_bank.getText().toString());
                intent.putExtra("card_account_name",card_account_name.getText().toString());
                intent.putExtra("card_number",card_number.getText().toString());
                // Callers must check for result code 102 and read the four extras under the keys
                // above.
                setResult(102,intent);
                finish();
                break;
            }

        }
    }
}
