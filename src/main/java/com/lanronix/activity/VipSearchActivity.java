/*
 * Searches the user's members by a typed keyword, lists the matches, and shows a member's details
 * in a dialog when a match is tapped. The search button and the keyboard's search action both go
 * through search. It rejects blank input, hides the keyboard and calls MyVipSearchPresenter with
 * the stored token. Replies come back as JSON strings and are parsed with Gson. They are acted on
 * only when the code is 200; any other code toasts the server's msg.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.MyVipBean;
import com.lanronix.bean.MyVipSearchBean;
import com.lanronix.bean.VipUserDetailBean;
import com.lanronix.code.Code;
import com.lanronix.customview.VipUserDetailDialog;
import com.lanronix.presenter.MyVipSearchPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MyVipSearchView;

import java.util.ArrayList;

/**
 * 搜索我的会员（昵称或手机号），点击会员查看资料
 */
public class VipSearchActivity extends BaseMvpActivity<MyVipSearchPresenter> implements MyVipSearchView {
    private EasyTitleBar vip_search_titleBar;
    private EditText vip_search_input;
    private TextView vip_search;
    private RecyclerView vip_search_list;
    private VipSearchAdapter vipSearchAdapter;
    /**
     * Built once in processLogic and reused for every tapped row.
     */
    private VipUserDetailDialog userDetailDialog;
    private Gson gson = new Gson();

    @Override
    protected MyVipSearchPresenter createPresenter() {
        return new MyVipSearchPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_vip_search);
    }

    @Override
    protected void bindViews() {
        vip_search_titleBar = get(R.id.vip_search_titleBar);
        vip_search_input = get(R.id.vip_search_input);
        vip_search = get(R.id.vip_search);
        vip_search_list = get(R.id.vip_search_list);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The adapter and dialog are set up here rather than in bindViews; the list stays empty
        // until a search returns.
        vipSearchAdapter = new VipSearchAdapter();
        vip_search_list.setAdapter(vipSearchAdapter);
        vip_search_list.setLayoutManager(new LinearLayoutManager(this));
        userDetailDialog = new VipUserDetailDialog(this);
        // The window feature is requested right after construction, before the dialog is ever
        // shown, and the window background is made transparent.
        userDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userDetailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void setListener() {
        vip_search_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vip_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        vip_search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search and returns true as handled;
                // any other action returns false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Surrounding whitespace is trimmed, so input of only spaces becomes "" and is rejected
        // with a toast.
        String keyword = vip_search_input.getText().toString().trim();
        if (keyword.equals("")) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        // The keyboard is hidden only once a non-blank keyword is about to be sent.
        hideSoftKeyBoard();
        mvpPresenter.myVipSearch(this, SharedPreferencesManager.getToken(), keyword);
    }

    @Override
    public void myVipSearchSuccess(String data) {
        MyVipSearchBean searchBean = gson.fromJson(data, MyVipSearchBean.class);
        if (searchBean.getCode() == 200) {
            // Results are always passed as a first load (true), since the search request carries
            // no page; Code.NO_SEARCH_RESULT is passed here where the favourites list passes
            // Code.NONE.
            CommonUtil.setListData(vipSearchAdapter, true, searchBean.getData(), 0, 20, Code.NO_SEARCH_RESULT);
        } else {
            ToastUtils.showToast(searchBean.getMsg());
        }
    }

    @Override
    public void myVipSearchFailed() {
        ToastUtils.showToast("搜索失败");
    }

    /**
     * The dialog is shown only for code 200 with non-null data; a 200 reply with null data changes
     * nothing on screen.
     */
    @Override
    public void getMyVipUserDetailSuccess(String data) {
        VipUserDetailBean vipUserDetail = gson.fromJson(data, VipUserDetailBean.class);
        if (vipUserDetail.getCode() == 200) {
            if (vipUserDetail.getData() != null) {
                userDetailDialog.show();
                userDetailDialog.setData(vipUserDetail.getData());
            }
        } else {
            ToastUtils.showToast(vipUserDetail.getMsg());
        }
    }

    @Override
    public void getMyVipUserDetailFailed() {
        ToastUtils.showToast("获取用户详情失败");
    }

    /**
     * Binds each search result to item_vip_search: avatar, nickname, inviter name after a label,
     * and the join time as received.
     */
    public class VipSearchAdapter extends BaseQuickAdapter<MyVipBean.DataBean.ZsListBean, BaseViewHolder> {

        public VipSearchAdapter() {
            super(R.layout.item_vip_search, new ArrayList<MyVipBean.DataBean.ZsListBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyVipBean.DataBean.ZsListBean item) {
            RoundedImageView vip_user_head = helper.itemView.findViewById(R.id.vip_user_head);
            TextView vip_user_nick = helper.itemView.findViewById(R.id.vip_user_nick);
            TextView invite_user_name = helper.itemView.findViewById(R.id.invite_user_name);
            TextView vip_join_time = helper.itemView.findViewById(R.id.vip_join_time);
            ImageLoader.defaultWith(mContext, item.getAvatar(), vip_user_head);
            vip_user_nick.setText(item.getNickname());
            invite_user_name.setText("邀请人：" + item.getP_name());
            vip_join_time.setText(item.getCreate_time());
            // Tapping a row sends its id with the token, using the adapter's context; the reply
            // arrives in getMyVipUserDetailSuccess or getMyVipUserDetailFailed.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.getMyVipUserDetail(mContext, SharedPreferencesManager.getToken(), item.getId());
                }
            });
        }
    }
}
