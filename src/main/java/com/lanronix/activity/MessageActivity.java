/*
 * Shows the unread count for each of four message kinds and opens the list for a kind. LAYOUTS and
 * NUMS are parallel: index i holds the row and the count view for message type i+1. The same index
 * builds the "type" extra on a tap and places counts from the server. onResume refetches the
 * counts through MessagePresenter, and getAllMessageSuccess writes them into the NUMS views.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.AllMessageBean;
import com.lanronix.presenter.MessagePresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MessageView;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * Message overview: the four kinds of message with their unread counts. A kind opens its list in
 * MessageDetailActivity with the String extra "type": "1" system, "2" invite, "3" logistics, "4" coupon.
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageView, View.OnClickListener {
    /**
     * The order here defines the type numbers: position 0 is type "1", position 3 is type "4".
     */
    private static final int[] LAYOUTS = {R.id.system_message_layout, R.id.invite_notify_layout,
            R.id.wuliu_message_layout, R.id.coupon_message_layout};
    /**
     * Must keep the same order as LAYOUTS, because a reply's type is used as an index into this
     * array.
     */
    private static final int[] NUMS = {R.id.system_message_num, R.id.invite_notify_num,
            R.id.wuliu_message_num, R.id.coupon_message_num};

    private EasyTitleBar message_titleBar;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.layout_message_overview);
    }

    @Override
    protected void bindViews() {
        message_titleBar = get(R.id.message_titleBar);
        message_titleBar.setTitle("消息中心");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        message_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every row shares this activity as its listener, and onClick tells the rows apart by id.
        for (int id : LAYOUTS) {
            get(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume: reading a kind's list marks it read.
        mvpPresenter.getAllMessage(this, SharedPreferencesManager.getToken());
    }

    @Override
    public void onClick(View view) {
        // For example, tapping wuliu_message_layout matches i = 2 and opens the detail list with
        // type "3".
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (view.getId() == LAYOUTS[i]) {
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("type", String.valueOf(i + 1));
                startActivity(intent);
            }
        }
    }

    @Override
    public void getAllMessageSuccess(String json) {
        AllMessageBean allMessage = new Gson().fromJson(json, AllMessageBean.class);
        if (allMessage.getCode() == 200) {
            if (allMessage.getData() != null) {
                for (AllMessageBean.DataBean kind : allMessage.getData()) {
                    // The server's type string is parsed and shifted to a zero-based index, so
                    // type "4" writes coupon_message_num. Types must be "1" to "4". A kind missing
                    // from the reply keeps its previous text.
                    TextView num = get(NUMS[Integer.parseInt(kind.getType()) - 1]);
                    // A count of zero or less clears the view instead of showing "0".
                    num.setText(kind.getNum() > 0 ? String.valueOf(kind.getNum()) : "");
                }
            }
        } else {
            ToastUtils.showToast(allMessage.getMsg());
        }
    }

    @Override
    public void getAllMessageFailed() {
    }
}
