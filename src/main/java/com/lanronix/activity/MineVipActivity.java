/*
 * Loads the member lists for the token stored in SharedPreferencesManager and shows them in a
 * RecyclerView, split into two tabs that each offer two lists through a popup. Every tab switch or
 * sort change calls the presenter's getMyVip with the current filter code. getMyVipSuccess parses
 * the JSON reply into myVipBean, copies its four lists into zsList, zsSList, ptList and ptSList,
 * and hands the one named by type to the adapter. The strings type ("1" to "4", which list is
 * shown) and filter ("1" to "4", the sort sent to the server) are the state that the click
 * handlers, the popup and the reply handler share. Tapping a row requests that user's details,
 * which the reply handler shows in a dialog.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.MyVipBean;
import com.lanronix.bean.VipUserDetailBean;
import com.lanronix.code.Code;
import com.lanronix.customview.LookInviteUserDialog;
import com.lanronix.customview.MyVipPopupWindow;
import com.lanronix.customview.ShareDialog;
import com.lanronix.customview.VipUserDetailDialog;
import com.lanronix.presenter.MyVipPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MyVipVew;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the base activity's hooks: processLogic builds the adapter and both dialogs,
 * setListener builds the popup that onViewClicked opens, and the MyVipVew callbacks receive the
 * presenter's replies.
 */
public class MineVipActivity extends BaseMvpActivity<MyVipPresenter> implements MyVipVew {


    @BindView(R.id.mine_vip_titleBar)
    EasyTitleBar          mine_vip_titleBar;
    @BindView(R.id.mine_vip_list)
    RecyclerView          mine_vip_list;
    @BindView(R.id.join_in_time_icon)
    ImageView             join_in_time_icon;
    @BindView(R.id.vip_total_num_icon)
    ImageView             vip_total_num_icon;
    @BindView(R.id.filter_icon)
    ImageView             filter_icon;
    @BindView(R.id.my_vip_number)
    TextView              my_vip_number;
    @BindView(R.id.exclusive_vip_text)
    TextView              exclusive_vip_text;
    @BindView(R.id.exclusive_vip_line)
    View                  exclusive_vip_line;
    @BindView(R.id.ordinary_vip_text)
    TextView              ordinary_vip_text;
    @BindView(R.id.ordinary_vip_line)
    View                  ordinary_vip_line;
    @BindView(R.id.join_in_time_text)
    TextView              join_in_time_text;
    @BindView(R.id.vip_total_num_text)
    TextView              vip_total_num_text;
    @BindView(R.id.filter_text)
    TextView              filter_text;
    RelativeLayout        exclusive_vip_layout;
    RelativeLayout        ordinary_vip_layout;
    RelativeLayout        join_in_time;
    RelativeLayout        vip_total_num;
    RelativeLayout        filter_layout;
    LinearLayout          look_over_invite_people;
    VipUserDetailDialog   userDetailDialog;
    /**
     * Holds the last parsed getMyVip reply, replaced on every success callback even when its code
     * is not 200; the invite dialog and the share dialog read from it.
     */
    MyVipBean             myVipBean;
    private MineVipAdapter        mineVipAdapter;
    private MyVipPopupWindow      myVipPopupWindow;
    /**
     * "1" shows zsList and "2" zsSList on the exclusive tab; "3" shows ptList and "4" ptSList on
     * the ordinary tab.
     */
    private String                type      = "1";
    /**
     * "1" and "2" come from the join-time header and "3" and "4" from the total-count header; the
     * value is sent as-is to getMyVip.
     */
    private String                filter    = "1";
    private Gson                  gson      = new Gson();
    /**
     * These four lists are refilled only by getMyVipSuccess, so the popup can switch between them
     * without a new request.
     */
    private List<MyVipBean.DataBean.ZsListBean> zsList    = new ArrayList<>();
    private List<MyVipBean.DataBean.ZsListBean> zsSList   = new ArrayList<>();
    private List<MyVipBean.DataBean.ZsListBean> ptList    = new ArrayList<>();
    private List<MyVipBean.DataBean.ZsListBean> ptSList   = new ArrayList<>();
    LookInviteUserDialog  dialog;
    private VipUserDetailBean     vipUserDetail;
    private TextView              emptyButton;
    LinearLayout          emptyLayout;
    LinearLayout          to_vip_search;
    View header;

    @Override
    protected MyVipPresenter createPresenter() {
        // The presenter gets this activity as its MyVipVew, so its results come back through the
        // getMyVip* callbacks below.
        return new MyVipPresenter(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_vip);
        // Binding must follow setContentView, because the @BindView ids are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

    }



    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first request uses the default filter "1", and with type still "1" its reply fills
        // the exclusive tab's base list.
        mvpPresenter.getMyVip(this, SharedPreferencesManager.getToken(), filter);
        mineVipAdapter = new MineVipAdapter();
        mine_vip_list.setAdapter(mineVipAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mine_vip_list.setLayoutManager(manager);
        // Each dialog is created once and reused by every tap; requestWindowFeature has to run
        // before the dialog's content is set, so it is done here before any show.
        dialog = new LookInviteUserDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        userDetailDialog = new VipUserDetailDialog(this);
        userDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userDetailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }


    @Override
    protected void setListener() {
        // Popup item 0 shows the base list of the current tab, and item 1 switches to the tab's
        // second list.
        myVipPopupWindow = new MyVipPopupWindow(this, new MyVipPopupWindow.OnSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // Trace: with type "2", choosing item 0 sets type to "1" and shows zsList; with
                // type "4", it sets "3" and shows ptList.
                if (position == 0) {
                    if (type.equals("1") || type.equals("2")) {
                        type = "1";
                        // The trailing 0, 20 and NO_FRIEND are passed unchanged on every call in this
                        // class.
                        CommonUtil.setListData(mineVipAdapter, true, zsList, 0, 20, Code.NO_FRIEND);
                    } else if (type.equals("3") || type.equals("4")) {
                        type = "3";
                        CommonUtil.setListData(mineVipAdapter, true, ptList, 0, 20, Code.NO_FRIEND);
                    }
                } else if (position == 1) {
                    // Item 1 only acts on a base type ("1" or "3"); if a second list is already
                    // shown, nothing changes but the popup still closes.
                    if (type.equals("1")) {
                        type = "2";
                        CommonUtil.setListData(mineVipAdapter, true, zsSList, 0, 20, Code.NO_FRIEND);
                    } else if (type.equals("3")) {
                        type = "4";
                        CommonUtil.setListData(mineVipAdapter, true, ptSList, 0, 20, Code.NO_FRIEND);
                    }
                }
                // Dismissal runs for every position, including selections that change nothing.
                myVipPopupWindow.dismiss();
            }
        });
        mine_vip_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // emptyButton is assigned only in getMyVipSuccess; while it is null this is skipped, and
        // the listener attached there opens the share dialog.
        if (emptyButton != null)
            emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @OnClick({R.id.exclusive_vip_layout, R.id.vip_total_num, R.id.join_in_time, R.id.filter, R.id.look_over_invite_people, R.id.ordinary_vip_layout, R.id.to_vip_search})
    @Nullable
    public void onViewClicked(View view) {
        // Every branch that changes type or filter sends a new request, and the list changes only
        // when that reply arrives.
        switch (view.getId()) {
            case R.id.to_vip_search:
                startActivity(new Intent(this, VipSearchActivity.class));
                break;
            // Setting type to "3" drops any second-list choice made through the popup on the other
            // tab.
            case R.id.ordinary_vip_layout:
                exclusive_vip_text.setTextColor(getResources().getColor(R.color.color_333));
                ordinary_vip_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                exclusive_vip_line.setVisibility(View.INVISIBLE);
                ordinary_vip_line.setVisibility(View.VISIBLE);
                // Switching tabs keeps the current filter, so the sort order carries across tabs.
                type = "3";
                mvpPresenter.getMyVip(this, SharedPreferencesManager.getToken(), filter);
                break;
            case R.id.exclusive_vip_layout:
                exclusive_vip_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                ordinary_vip_text.setTextColor(getResources().getColor(R.color.color_333));
                exclusive_vip_line.setVisibility(View.VISIBLE);
                ordinary_vip_line.setVisibility(View.INVISIBLE);
                type = "1";
                mvpPresenter.getMyVip(this, SharedPreferencesManager.getToken(), filter);
                break;
            // Toggles between "2" and "1". Trace: filter "3" (set by the count header) is not "1",
            // so one tap gives "1" with the up icon, and a second tap gives "2" with the down
            // icon.
            case R.id.join_in_time:
                if (filter.equals("1")) {
                    filter = "2";
                    join_in_time_icon.setImageResource(R.mipmap.fliter_down);
                } else {
                    filter = "1";
                    join_in_time_icon.setImageResource(R.mipmap.filter_up);
                }
                join_in_time_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                vip_total_num_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                // The other header is reset to its default icon and colour, so only the active
                // sort is highlighted.
                vip_total_num_icon.setImageResource(R.mipmap.fliter_default);
                mvpPresenter.getMyVip(this, SharedPreferencesManager.getToken(), filter);
                break;
            // Toggles between "4" and "3". Any other value, such as "1" or "2" from the join-time
            // header, goes to "3" first.
            case R.id.vip_total_num:
                if (filter.equals("3")) {
                    filter = "4";
                    vip_total_num_icon.setImageResource(R.mipmap.fliter_down);
                } else {
                    filter = "3";
                    vip_total_num_icon.setImageResource(R.mipmap.filter_up);
                }
                join_in_time_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                vip_total_num_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                join_in_time_icon.setImageResource(R.mipmap.fliter_default);
                mvpPresenter.getMyVip(this, SharedPreferencesManager.getToken(), filter);
                break;
            case R.id.filter:

                // The popup drops below the tapped view, shifted left by the value dip2px returns
                // for 90.
                myVipPopupWindow.showAsDropDown(view, -dip2px(90), 0);
                break;
            case R.id.look_over_invite_people:
                // myVipBean holds no data until the first successful response; a tap before then
                // does nothing.
                if (myVipBean == null || myVipBean.getData() == null) {
                    break;
                }
                // The dialog shows the parent fields (nickname, avatar, mobile) from the last
                // reply, and its data is set after show.
                dialog.show();
                dialog.setData(myVipBean.getData().getP_nickname(),myVipBean.getData().getP_avatar(),myVipBean.getData().getP_mobile());
                break;
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }


    @Override
    public void getMyVipSuccess(String info) {
        // The reply string is parsed as a whole; only code 200 with non-null data updates the
        // header, the lists and the adapter.
        myVipBean = gson.fromJson(info, MyVipBean.class);
        if (myVipBean.getCode() == 200) {
            if (myVipBean.getData() != null) {
                // The header shows the total, and each tab label gets its own count in
                // parentheses.
                my_vip_number.setText("" + myVipBean.getData().getVip_num());
                exclusive_vip_text.setText("专属会员(" + myVipBean.getData().getZs_vip_num() + ")");
                ordinary_vip_text.setText("普通会员(" + myVipBean.getData().getPt_vip_num() + ")");


                // zsList takes the reply's objects directly, while the other three lists are
                // rebuilt below as new ZsListBean objects with nine fields copied each, so all
                // four lists share the adapter's item type.
                zsList.clear();
                zsList.addAll(myVipBean.getData().getZs_list());
                zsSList.clear();
                for (int i = 0; i < myVipBean.getData().getZs_vip_list().size(); i++) {
                    MyVipBean.DataBean.ZsListBean zsListBean = new MyVipBean.DataBean.ZsListBean();
                    zsListBean.setAvatar(myVipBean.getData().getZs_vip_list().get(i).getAvatar());
                    zsListBean.setCreate_time(myVipBean.getData().getZs_vip_list().get(i).getCreate_time());
                    zsListBean.setDep(myVipBean.getData().getZs_vip_list().get(i).getDep());
                    zsListBean.setId(myVipBean.getData().getZs_vip_list().get(i).getId());
                    zsListBean.setNickname(myVipBean.getData().getZs_vip_list().get(i).getNickname());
                    zsListBean.setP_name(myVipBean.getData().getZs_vip_list().get(i).getP_name());
                    zsListBean.setPid(myVipBean.getData().getZs_vip_list().get(i).getPid());
                    zsListBean.setVip_num(myVipBean.getData().getZs_vip_list().get(i).getVip_num());
                    zsListBean.setUser_level_id(myVipBean.getData().getZs_vip_list().get(i).getUser_level_id());
                    zsSList.add(zsListBean);
                }
                ptList.clear();
                for (int i = 0; i < myVipBean.getData().getPt_list().size(); i++) {
                    MyVipBean.DataBean.ZsListBean zsListBean = new MyVipBean.DataBean.ZsListBean();
                    zsListBean.setAvatar(myVipBean.getData().getPt_list().get(i).getAvatar());
                    zsListBean.setCreate_time(myVipBean.getData().getPt_list().get(i).getCreate_time());
                    zsListBean.setDep(myVipBean.getData().getPt_list().get(i).getDep());
                    zsListBean.setId(myVipBean.getData().getPt_list().get(i).getId());
                    zsListBean.setNickname(myVipBean.getData().getPt_list().get(i).getNickname());
                    zsListBean.setP_name(myVipBean.getData().getPt_list().get(i).getP_name());
                    zsListBean.setPid(myVipBean.getData().getPt_list().get(i).getPid());
                    zsListBean.setVip_num(myVipBean.getData().getPt_list().get(i).getVip_num());
                    zsListBean.setUser_level_id(myVipBean.getData().getPt_list().get(i).getUser_level_id());
                    ptList.add(zsListBean);
                }

                ptSList.clear();
                for (int i = 0; i < myVipBean.getData().getPt_vip_list().size(); i++) {
                    MyVipBean.DataBean.ZsListBean zsListBean = new MyVipBean.DataBean.ZsListBean();
                    zsListBean.setAvatar(myVipBean.getData().getPt_vip_list().get(i).getAvatar());
                    zsListBean.setCreate_time(myVipBean.getData().getPt_vip_list().get(i).getCreate_time());
                    zsListBean.setDep(myVipBean.getData().getPt_vip_list().get(i).getDep());
                    zsListBean.setId(myVipBean.getData().getPt_vip_list().get(i).getId());
                    zsListBean.setNickname(myVipBean.getData().getPt_vip_list().get(i).getNickname());
                    zsListBean.setP_name(myVipBean.getData().getPt_vip_list().get(i).getP_name());
                    zsListBean.setPid(myVipBean.getData().getPt_vip_list().get(i).getPid());
                    zsListBean.setVip_num(myVipBean.getData().getPt_vip_list().get(i).getVip_num());
                    zsListBean.setUser_level_id(myVipBean.getData().getPt_vip_list().get(i).getUser_level_id());
                    ptSList.add(zsListBean);
                }

                Logger.e("type:" + type);
                Logger.e("zsList:" + zsList.size());
                // Only the type "1" path keeps the view returned by setListData as emptyLayout, so
                // the empty button is found and wired only after a reply received while that list
                // is showing.
                if (type.equals("1")) {
                    emptyLayout = (LinearLayout) CommonUtil.setListData(mineVipAdapter, true, zsList, 0, 20, Code.NO_FRIEND);
                    // The null check attaches the share listener once; later replies reuse the
                    // same button.
                    if (emptyButton == null) {
                        emptyButton = emptyLayout.findViewById(R.id.empty_view_btn);
                        emptyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareDialog dialog = new ShareDialog(mContext);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                dialog.show();
                                // The share code is read from myVipBean at click time, so it comes
                                // from the latest reply.
                                dialog.setCode(myVipBean.getData().getCode());
                            }
                        });
                    }
                } else if (type.equals("2")) {
                    CommonUtil.setListData(mineVipAdapter, true, zsSList, 0, 20, Code.NO_FRIEND);
                } else if (type.equals("3")) {
                    CommonUtil.setListData(mineVipAdapter, true, ptList, 0, 20, Code.NO_FRIEND);
                } else if (type.equals("4")) {
                    CommonUtil.setListData(mineVipAdapter, true, ptSList, 0, 20, Code.NO_FRIEND);
                }

            }
        } else {
            // A non-200 reply leaves the lists and the adapter as they were and only shows the
            // server's message.
            ToastUtils.showToast(myVipBean.getMsg());
        }
    }

    /**
     * A failed request leaves every list and the adapter as they were, with no message.
     */
    @Override
    public void getMyVipFailed() {

    }

    @Override
    public void getMyVipUserDetailSuccess(String info) {
        vipUserDetail = gson.fromJson(info, VipUserDetailBean.class);
        // The detail dialog opens only for code 200 with data; code 200 with null data does
        // nothing, and other codes show the server's message.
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
        // Shown when the detail request itself fails, as opposed to a non-200 reply, which is
        // handled above.
        ToastUtils.showToast("获取用户详情失败");
    }

    /**
     * Each row uses item_mine_vip. The adapter starts empty, and its data is replaced only through
     * CommonUtil.setListData calls in this activity.
     */
    public class MineVipAdapter extends BaseQuickAdapter<MyVipBean.DataBean.ZsListBean, BaseViewHolder> {
        int type;

        public MineVipAdapter() {
            super(R.layout.item_mine_vip, new ArrayList<MyVipBean.DataBean.ZsListBean>());
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyVipBean.DataBean.ZsListBean item) {
            // Views are looked up on itemView on every bind rather than cached in the holder.
            RoundedImageView vip_user_head = helper.itemView.findViewById(R.id.vip_user_head);
            ImageView vip_type_icon = helper.itemView.findViewById(R.id.vip_type_icon);
            TextView vip_user_nick = helper.itemView.findViewById(R.id.vip_user_nick);
            TextView vip_type_text = helper.itemView.findViewById(R.id.vip_type_text);
            TextView vip_total_people = helper.itemView.findViewById(R.id.vip_total_people);
            TextView invite_user_name = helper.itemView.findViewById(R.id.invite_user_name);

            ImageLoader.defaultWith(mContext, item.getAvatar(), vip_user_head);
            vip_user_nick.setText(item.getNickname());
            // getVipType sets the icon as a side effect and returns the label, so one call fills
            // both views.
            vip_type_text.setText(getVipType(item.getUser_level_id(), vip_type_icon));
            vip_total_people.setText("会员总人数：" + item.getVip_num());
            invite_user_name.setText("邀请人：" + item.getP_name());
            // A new listener is attached on each bind. It captures this row's item, so a recycled
            // row always requests the user it currently shows, with the id sent as a string.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.getMyVipUserDetail(mContext, SharedPreferencesManager.getToken(), String.valueOf(item.getId()));
                }
            });


        }
    }

    /**
     * Levels 1 to 4 each get their own icon and label. Any other value, for example 0 or 5, falls
     * back to the level 1 icon with a label that differs from level 1's only by a trailing space.
     */
    public String getVipType(int user_level_id, ImageView vip_type_icon) {
        if (user_level_id == 1) {
            vip_type_icon.setImageResource(R.mipmap.personalcenter_putong_iocn);
            return "普通会员";
        } else if (user_level_id == 2) {
            vip_type_icon.setImageResource(R.mipmap.personalcenter_vip_iocn);
            return "vip会员";
        } else if (user_level_id == 3) {
            vip_type_icon.setImageResource(R.mipmap.personalcenter_hehuoren_iocn);
            return "合伙人 ";
        } else if (user_level_id == 4) {
            vip_type_icon.setImageResource(R.mipmap.personalcenter_lianchuang_iocn);
            return "联合创始人 ";
        } else {
            vip_type_icon.setImageResource(R.mipmap.personalcenter_putong_iocn);
            return "普通会员 ";
        }
    }
}
