/*
 * Shows an income summary and links to the detail list and to withdrawal. Each onResume asks the
 * presenter for the record. getIncomeRecordSuccess parses the JSON and writes ten amounts into the
 * text views, or shows the server message when the code is not 200. The title bar's left side
 * closes the screen, and a label added on its right opens IncomeDetailActivity. The withdraw
 * button passes the withdrawable amount from the last parsed record to WithdrawActivity, so
 * incomeRecord is state shared between the response callback and the click handler.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.IncomeRecordBean;
import com.lanronix.presenter.IncomeRecordPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.IncomeRecordView;

public class IncomeRecordActivity extends BaseMvpActivity<IncomeRecordPresenter> implements IncomeRecordView {

    @BindView(R.id.income_record_titleBar)
    EasyTitleBar income_record_titleBar;

    @BindView(R.id.can_withdraw_price)
    TextView can_withdraw_price;

    @BindView(R.id.total_arrive)
    TextView total_arrive;

    @BindView(R.id.already_withdraw)
    TextView already_withdraw;

    @BindView(R.id.not_settlement)
    TextView not_settlement;

    @BindView(R.id.estimate_income)
    TextView estimate_income;

    @BindView(R.id.estimate_fugou)
    TextView estimate_fugou;

    @BindView(R.id.estimate_tuiguang)
    TextView estimate_tuiguang;

    @BindView(R.id.previous_month_total_income)
    TextView previous_month_total_income;

    @BindView(R.id.previous_month_fugou)
    TextView previous_month_fugou;

    @BindView(R.id.previous_month_tuiguang)
    TextView previous_month_tuiguang;

    /**
     * Latest parsed response. It is null until the first successful callback, and it is replaced
     * on every later one.
     */
    private IncomeRecordBean incomeRecord;
    private Gson gson = new Gson();

    @Override
    protected IncomeRecordPresenter createPresenter() {
        return new IncomeRecordPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_income_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // The label is built in code. setListener reaches it as getRightLayout(0), so it must be
        // the first right view added, and it must be added before that listener is set.
        TextView textView = new TextView(this);
        textView.setText("收益明细");
        textView.setTextColor(this.getResources().getColor(R.color.color_333));
        textView.setTextSize(15);
        // setTextSize uses sp units by default, while setPadding takes pixels, here 15 on the
        // right edge only.
        textView.setPadding(0,0,15,0);
        income_record_titleBar.addRightView(textView);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than processLogic reloads the amounts each time the screen
        // comes back to the front, for example after returning from WithdrawActivity.
        mvpPresenter.getIncomeRecord(this,SharedPreferencesManager.getToken());
    }

    @Override
    protected void setListener() {
        income_record_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        income_record_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IncomeRecordActivity.this,IncomeDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getIncomeRecordSuccess(String data) {
        incomeRecord = gson.fromJson(data,IncomeRecordBean.class);
        if (incomeRecord.getCode() == 200){
            // Any exception while filling the views, such as a null data object, is printed. The
            // views keep their previous text.
            try{
                // The all_ fields fill the four account totals, the by_ fields the estimate row
                // and the sy_ fields the previous-month row.
                can_withdraw_price.setText(incomeRecord.getData().getAll_tx_money());
                total_arrive.setText(incomeRecord.getData().getAll_money());
                already_withdraw.setText(incomeRecord.getData().getAll_ytx_money());
                not_settlement.setText(incomeRecord.getData().getAll_wjs_money());
                estimate_income.setText(incomeRecord.getData().getBy_yg());
                estimate_fugou.setText(incomeRecord.getData().getBy_fg());
                estimate_tuiguang.setText(incomeRecord.getData().getBy_tg());
                previous_month_total_income.setText(incomeRecord.getData().getSy_yg());
                previous_month_fugou.setText(incomeRecord.getData().getSy_fg());
                previous_month_tuiguang.setText(incomeRecord.getData().getSy_tg());
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            ToastUtils.showToast(incomeRecord.getMsg());
        }
    }

    /**
     * Failures are ignored, and the views keep whatever they last showed.
     */
    @Override
    public void getIncomeRecordFailed() {

    }

    @OnClick({R.id.to_withdraw})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_withdraw:
                try {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WithdrawActivity.class);
                    // incomeRecord is null until the first successful response. The catch turns a
                    // tap before then into a message, and nothing is launched.
                    intent.putExtra("tx_money",incomeRecord.getData().getAll_tx_money());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showToast("获取收益失败");
                }

                break;
            default:
                break;
        }
    }
}
