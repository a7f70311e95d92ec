/*
 * Shows one kind of message list, picked by the "type" extra, and loads it page by page through
 * the presenter. loadViewLayout reads the type and binds the views. bindViews then sets the title
 * and the one adapter for that type and asks for page 1. setListener wires the back button,
 * pull-to-refresh (which resets page to 1) and load-more (which advances page). The presenter
 * replies through getMessageListSuccess or getMessageListFailed. Both stop the indicators, then
 * either feed the adapter for the type or roll the page back, and the shared page field decides
 * whether a reply replaces or appends the list.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.adapter.InviteNotifyAdapter;
import com.lanronix.adapter.MessageCouponAdapter;
import com.lanronix.adapter.SystemMessageAdapter;
import com.lanronix.adapter.WuliuAdapter;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.MessageListBean;
import com.lanronix.code.Code;
import com.lanronix.presenter.MessageListPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MessageListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageDetailActivity extends BaseMvpActivity<MessageListPresenter> implements MessageListView {

    @BindView(R.id.message_detai_titleBar)
    EasyTitleBar message_detai_titleBar;
    @BindView(R.id.message_detail_list)
    RecyclerView message_detail_list;
    @BindView(R.id.message_detail_refresh)
    SmartRefreshLayout message_detail_refresh;

    /**
     * Only the adapter that matches type is created and the others stay null;
     * getMessageListSuccess branches on the same type, so it only reaches the adapter that exists.
     */
    InviteNotifyAdapter inviteNotifyAdapter;
    SystemMessageAdapter systemMessageAdapter;
    WuliuAdapter wuliuAdapter;
    MessageCouponAdapter couponAdapter;

    /**
     * Page number sent to the server, starting at 1; page 1 means the reply replaces the list, any
     * higher page means it is appended.
     */
    private int page=1;
    private Gson gson = new Gson();
    private MessageListBean messageList;
    /**
     * Set from page == 1 on each successful reply and passed to CommonUtil.setListData as the
     * replace-or-append flag.
     */
    private boolean refresh=true;
    private String type;

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // type must be read here, before bindViews uses it to choose title and adapter; a value
        // other than "1" to "4" leaves no adapter set on the list.
        type=getIntent().getStringExtra("type");
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        message_detail_list.setLayoutManager(linearLayoutManager);

        if(type.equals("1")){
            message_detai_titleBar.setTitle("系统消息");
            systemMessageAdapter = new SystemMessageAdapter();
            message_detail_list.setAdapter(systemMessageAdapter);
        }else if(type.equals("3")){
            message_detai_titleBar.setTitle("物流详情");
            wuliuAdapter = new WuliuAdapter();
            message_detail_list.setAdapter(wuliuAdapter);
        }else if(type.equals("2")){
            message_detai_titleBar.setTitle("邀请通知");
            inviteNotifyAdapter = new InviteNotifyAdapter();
            message_detail_list.setAdapter(inviteNotifyAdapter);
        }else if(type.equals("4")){
            message_detai_titleBar.setTitle("优惠券");
            couponAdapter = new MessageCouponAdapter();
            message_detail_list.setAdapter(couponAdapter);
        }

        // The first load is sent here with page 1, so the list fills without any pull gesture.
        mvpPresenter.getMessageList(this, SharedPreferencesManager.getToken(),String.valueOf(page),type);

    }
    @Override
    protected void setListener() {
        message_detai_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        message_detail_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the next reply is treated as an
                // appended page; a failed request takes it back down.
                page++;
                mvpPresenter.getMessageList(MessageDetailActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),type);
            }
        });

        message_detail_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list instead of being appended
                // to what was loaded.
                page = 1;
                mvpPresenter.getMessageList(MessageDetailActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),type);
            }
        });
    }


    @Override
    public void getMessageListSuccess(String json) {
        // Both indicators are stopped whatever started the request, because this one callback
        // serves the first load, refresh and load-more.
        message_detail_refresh.finishLoadMore();
        message_detail_refresh.finishRefresh();
        messageList = gson.fromJson(json, MessageListBean.class);
        if(messageList.getCode() == 200){
            if(messageList.getData() != null){
                // Example: after two load-mores page is 3, so refresh is false and the third page
                // is appended; after a pull-to-refresh page is 1 and the list is replaced.
                if(page == 1){
                    refresh = true;
                }else{
                    refresh = false;
                }
                if(type.equals("1")){
                    CommonUtil.setListData(systemMessageAdapter,refresh,messageList.getData(),0,20,Code.NO_MESSAGE);
                }else if(type.equals("3")){
                    CommonUtil.setListData(wuliuAdapter,refresh,messageList.getData(),0,20,Code.NO_MESSAGE);
                }else if(type.equals("2")){
                    CommonUtil.setListData(inviteNotifyAdapter,refresh,messageList.getData(),0,20,Code.NO_MESSAGE);
                }else if(type.equals("4")){
                    CommonUtil.setListData(couponAdapter,refresh,messageList.getData(),0,20,Code.NO_MESSAGE);
                }
            }
        }else{
            // A non-200 code is handled like a failed request: a page advanced by load-more is
            // taken back, e.g. 3 becomes 2, so the next load-more asks for 3 again, while page 1
            // stays 1.
            if(page > 1){
                page--;
            }
            ToastUtils.showToast(messageList.getMsg());
        }
    }

    @Override
    public void getMessageListFailed() {
        // On failure the indicators stop, and the page number advanced by load-more is rolled
        // back so the next load asks for the same page.
        message_detail_refresh.finishLoadMore();
        message_detail_refresh.finishRefresh();
        if(page > 1){
            page--;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
