/*
 * Screen for requesting a withdrawal of the user's balance: it shows the balance passed in by the
 * caller, loads the withdrawal rules through the presenter, and lets the user pick WeChat, Alipay
 * or bank card. Picking Alipay or card opens a form activity for a result, and onActivityResult
 * stores the returned details in the shared card_* fields. The withdraw button sends the typed
 * amount, the way code and those details through WithdrawPresenter. The presenter reports back
 * through the WithdrawView callbacks withdrawSuccess/withdrawFailed and
 * getRequestSuccess/getRequestFailed. A TextWatcher swaps the amount field's single input filter
 * as the text grows or shrinks.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.ADV;
import com.lanronix.bean.CommentResult;
import com.lanronix.filter.PointLengthFilter;
import com.lanronix.presenter.WithdrawPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.WithdrawView;

/**
 * 提现
 */
public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView {
    @BindView(R.id.withdraw_titleBar)
    EasyTitleBar withdraw_titleBar;
    @BindView(R.id.ali_withdraw_icon)
    ImageView ali_withdraw_icon;
    @BindView(R.id.card_withdraw_icon)
    ImageView card_withdraw_icon;
    @BindView(R.id.weixin_withdraw_icon)
    ImageView weixin_withdraw_icon;
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.handling_fee)
    TextView handling_fee;
    @BindView(R.id.balace_tv)
    TextView balace_tv;
    @BindView(R.id.withdraw_ruler)
    TextView withdraw_ruler;//提现规则
    private int withdrawWay = 0;// 0 未设置提现方式 ， 1 微信， 2 支付宝 ，3 银行卡

    /**
     * 当前零钱
     */
    String tx_money;
    /**
     * Single PointLengthFilter instance, installed in bindViews and reinstalled by moneyWatcher
     * whenever the amount is shorter than nine characters.
     */
    PointLengthFilter filter = new PointLengthFilter();

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The balance arrives as a string extra and may be absent; bindViews and the all-cash row
        // skip their work when it is null.
        tx_money = getIntent().getStringExtra("tx_money");
        setContentView(R.layout.activity_withdraw);
        // Binding must follow setContentView so the views exist; WithdrawActivity_ViewBinding
        // fills the @BindView fields and routes the five rows' clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // Builds the title bar's right-hand label, which setListener reaches as getRightLayout(0)
        // to open WithdrawRecordActivity.
        TextView items = new TextView(this);
        items.setText("提现记录");
        items.setTextColor(getResources().getColor(R.color.color_333));
        items.setTextSize(15);
        items.setPadding(0, 0, 15, 0);
        withdraw_titleBar.addRightView(items);

        if (tx_money!=null)
        {
            balace_tv.setText("当前零钱余额"+tx_money+"元");
        }
        // moneyWatcher replaces the whole filter array from then on, so only one filter is active
        // at a time.
        money_et.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mvpPresenter.getCommon(this,"5");
    }

    @Override
    protected void setListener() {
        money_et.addTextChangedListener(moneyWatcher);
        withdraw_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        withdraw_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WithdrawActivity.this,WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Details returned by the form activities. For a card they hold the four extras of the same
     * names; for Alipay, card_bank holds the account and card_child_bank the real name, and the
     * other two are not sent.
     */
    String  card_bank;
    String  card_child_bank;
    String  card_number;
    String  card_account_name;
    /**
     * One Intent is reused for both forms; setClass re-targets it before each
     * startActivityForResult.
     */
    Intent intent = new Intent();
    @OnClick({R.id.ali_withdraw, R.id.allCash_tv, R.id.weixin_withdraw, R.id.card_withdraw, R.id.withdraw})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allCash_tv:
                // Copies the balance into the field and puts the cursor at its end; nothing
                // happens when no balance was passed.
                if (tx_money != null) {
                    money_et.setText(tx_money);
                    money_et.setSelection(tx_money.length());
                }
                break;
            case R.id.ali_withdraw:
                // Clearing only when the way changes means tapping Alipay again keeps the details
                // already returned while the form is reopened.
                if (withdrawWay != 2) {
                    // details from another way are not sent as this one's
                    card_bank = card_child_bank = card_number = card_account_name = null;
                }
                withdrawWay = 2;
                // The chosen row's icon gets the selected image and the other two get the default
                // one; each click decodes the bitmaps again.
                ali_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_selected));
                card_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                weixin_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                intent.setClass(WithdrawActivity.this,AliWithdrawActivity.class);
                startActivityForResult(intent,103);//跳转支付宝账户信息填写界面
                break;
            case R.id.weixin_withdraw:
                // WeChat opens no form and leaves the card_* fields untouched, since its request
                // sends empty strings for all four details.
                withdrawWay = 1;
                ali_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                card_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                weixin_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_selected));
                break;
            case R.id.card_withdraw:
                if (withdrawWay != 3) {
                    card_bank = card_child_bank = card_number = card_account_name = null;
                }
                withdrawWay = 3;
                ali_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                weixin_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_default));
                card_withdraw_icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.yaoqinghaoyou_selected));
                intent.setClass(WithdrawActivity.this,CardWithdrawActivity.class);
                startActivityForResult(intent,101);//跳转银行卡账户信息填写界面
                break;
            case R.id.withdraw:
                // Way 0 means no row has been tapped yet, so nothing is sent.
                if(withdrawWay==0){
                    ToastUtils.showToast("请选择提现方式");
                    return;
                }
                if (withdrawWay==3){
                    // The amount goes as the raw text of money_et and the way as its number
                    // string, for example "3" for card. These are followed by card_bank,
                    // card_child_bank, card_number and card_account_name.
                    mvpPresenter.withdraw(this, SharedPreferencesManager.getToken(),money_et.getText().toString(),String.valueOf(withdrawWay),
                            card_bank,card_child_bank,card_number,card_account_name);
                }else if (withdrawWay==2){
                    // For Alipay the first two detail slots are empty. The account and real name
                    // go in the third and fourth, where a card request puts card_number and
                    // card_account_name.
                    mvpPresenter.withdraw(this, SharedPreferencesManager.getToken(),money_et.getText().toString(),String.valueOf(withdrawWay),
                            "","",card_bank,card_child_bank);
                }
                else {
                    mvpPresenter.withdraw(this, SharedPreferencesManager.getToken(),money_et.getText().toString(),String.valueOf(withdrawWay),"","","","");
                }
                break;
        }
    }

    @Override
    public void withdrawSuccess(String response) {
        // Code 200 means the request was accepted and the screen closes; any other code shows the
        // server's message and keeps the screen open.
        ADV adv = new Gson().fromJson(response, ADV.class);
        if (adv.getCode()==200){
            ToastUtils.showToast("申请提现成功");
            finish();
        }else{
            ToastUtils.showToast(adv.getMsg());
        }
    }

    @Override
    public void withdrawFailed() {
        ToastUtils.showToast("申请提现失败");
    }

    //提现规则
    @Override
    public void getRequestSuccess(String response) {
        // The rules come back as HTML text in data; a 200 reply with null data leaves the rules
        // view unchanged.
        CommentResult result = new Gson().fromJson(response,CommentResult.class);
        if (result.getCode()==200)
        {
            if (result.getData()!=null)
            {
                withdraw_ruler.setText(Html.fromHtml(result.getData()));
            }

        }else{
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("获取提现规则失败");
    }

    /**
     * 长度小于9时使用小数位过滤器，否则限制总长度为9
     */
    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: with "12345678" (8 characters) the point filter stays. Typing a ninth
            // character switches to LengthFilter(9), which then refuses a tenth. Deleting back to
            // eight characters restores the point filter.
            if (s.toString().length()<9)
            {
                money_et.setFilters(new InputFilter[]{filter});
            }else {
                money_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card form returning 102 supplies all four details. Any other request/result pair, such
        // as a form closed without a result, leaves the fields as they were.
        if (requestCode==101&&resultCode == 102){
            card_bank = data.getStringExtra("card_bank");
            card_child_bank = data.getStringExtra("card_child_bank");
            card_account_name = data.getStringExtra("card_account_name");
            card_number = data.getStringExtra("card_number");
        }
        // Alipay result (request 103 with result 104) reuses the card_bank and card_child_bank
        // fields; card_number and card_account_name stay cleared from when the Alipay row was
        // chosen after another way.
        if (requestCode==103&&resultCode == 104){
            card_bank = data.getStringExtra("ali_account");
            card_child_bank = data.getStringExtra("real_name");
        }
    }
}
