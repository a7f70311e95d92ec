/*
 * Shows a ranked list of members fetched through the presenter, lets the user re-sort it with one
 * of three headers, and narrows it locally through a popup. Header taps in onViewClicked change
 * the shared filter string, restyle the headers and request data again. getVipRankingSuccess
 * parses the response, splits the rows by dep into the exclusive and ordinary lists, and fills the
 * adapter. The popup listener built in setListener swaps the adapter content between the full data
 * and those two lists without a network call. The inner adapter reads filter while it binds each
 * row, to choose which figure that row shows.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanronix.bean.VipRankingBean;
import com.lanronix.code.Code;
import com.lanronix.customview.CallTaUpdateVipDialog;
import com.lanronix.customview.IndexPopupWindow;
import com.lanronix.customview.TellTaInviteUserDialog;
import com.lanronix.presenter.VipRankingPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.VipRankingView;

import java.util.ArrayList;
import java.util.List;

public class VipRankingActivity extends BaseMvpActivity<VipRankingPresenter> implements VipRankingView {

    @BindView(R.id.vip_ranking_titleBar)
    EasyTitleBar vip_ranking_titleBar;
    @BindView(R.id.vip_ranking_list)
    RecyclerView vip_ranking_list;

    @BindView(R.id.total_estimate_text)
    TextView total_estimate_text;
    @BindView(R.id.active_text)
    TextView active_text;
    @BindView(R.id.seven_day_text)
    TextView seven_day_text;
    @BindView(R.id.filter_text)
    TextView filter_text;

    @BindView(R.id.total_estimate_icon)
    ImageView total_estimate_icon;
    @BindView(R.id.active_icon)
    ImageView active_icon;
    @BindView(R.id.seven_day_icon)
    ImageView seven_day_icon;
    @BindView(R.id.filter_icon)
    ImageView filter_icon;

    /**
     * Sort code sent with every request and read by the adapter. "1"/"2" belong to the
     * total-estimate header, "3"/"4" to the active header and "5"/"6" to the seven-day header; the
     * second value of each pair goes with the up icon. It starts at "1" to match the header
     * styling applied in bindViews.
     */
    private String filter = "1";

    /**
     * Created in setListener, so the filter case in onViewClicked relies on setListener having run
     * before any tap.
     */
    private IndexPopupWindow indexPopupWindow;

    VipRankingAdapter vipRankingAdapter;

    /**
     * Rows whose dep equals 1, rebuilt on every successful response; shown when popup option 1 is
     * picked.
     */
    private List<VipRankingBean.DataBean> exclusive = new ArrayList<>();
    /**
     * Every other row from the same response; shown for popup option 2.
     */
    private List<VipRankingBean.DataBean> ordinary = new ArrayList<>();

    /**
     * Stays null until the first successful parse. Picking popup option 0 before then shows an
     * empty list, as options 1 and 2 do.
     */
    private VipRankingBean vipRanking;
    private Gson gson = new Gson();

    @Override
    protected VipRankingPresenter createPresenter() {
        return new VipRankingPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_vip_ranking);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void bindViews() {

        // The first load uses the default filter "1". The lines after it give the total-estimate
        // header the highlight colour and down icon and reset the other two headers, the same
        // styling the total-estimate case of onViewClicked applies.
        mvpPresenter.getVipRanking(this, SharedPreferencesManager.getToken(),filter);

        total_estimate_icon.setImageResource(R.mipmap.fliter_down);
        total_estimate_text.setTextColor(getResources().getColor(R.color.color_f9772a));

        active_text.setTextColor(getResources().getColor(R.color.color_ff353535));
        seven_day_text.setTextColor(getResources().getColor(R.color.color_ff353535));
        seven_day_icon.setImageResource(R.mipmap.fliter_default);
        active_icon.setImageResource(R.mipmap.fliter_default);

        // Starts with an empty list; rows arrive only through CommonUtil.setListData once a
        // response has been parsed.
        vipRankingAdapter = new VipRankingAdapter();
        vip_ranking_list.setAdapter(vipRankingAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        vip_ranking_list.setLayoutManager(manager);


    }

    @Override
    protected void setListener() {

        // Popup choices filter the last parsed response locally, so no request is sent. The chosen
        // subset stays until the next successful response puts the full data back.
        indexPopupWindow = new IndexPopupWindow(this,new IndexPopupWindow.OnSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                if (position==0){
                    // Uses the same call as a fresh load, with the arguments 0, 20, NO_SEARCH_RESULT, so a
                    // filtered list replaces the adapter content instead of being appended.
                    CommonUtil.setListData(vipRankingAdapter, true, vipRanking == null ? null : vipRanking.getData(),  0,  20, Code.NO_SEARCH_RESULT);
                }else if (position==1){
                    CommonUtil.setListData(vipRankingAdapter, true, exclusive,  0,  20, Code.NO_SEARCH_RESULT);
                }else if (position==2){
                    CommonUtil.setListData(vipRankingAdapter, true, ordinary,  0,  20, Code.NO_SEARCH_RESULT);
                }
                indexPopupWindow.dismiss();
            }
        });


        vip_ranking_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Nullable
    @OnClick({R.id.total_estimate, R.id.active, R.id.seven_day,R.id.filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total_estimate:
                // Tapping this header again flips its direction: from "1" the filter becomes "2"
                // with the up icon, and from "2" it returns to "1". Coming from another header's
                // code, such as "4", the else branch starts at "1".
                if (filter.equals("1")){
                    filter = "2";
                    total_estimate_icon.setImageResource(R.mipmap.filter_up);
                }else {
                    filter = "1";
                    total_estimate_icon.setImageResource(R.mipmap.fliter_down);
                }
                total_estimate_text.setTextColor(getResources().getColor(R.color.color_f9772a));

                active_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                seven_day_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                seven_day_icon.setImageResource(R.mipmap.fliter_default);
                active_icon.setImageResource(R.mipmap.fliter_default);
                // The filter changes before the request is sent, so rows the adapter binds before
                // the response arrives already use the new mode's labels in convert.
                mvpPresenter.getVipRanking(this, SharedPreferencesManager.getToken(),filter);
                break;
            // Same toggle on the pair "3"/"4"; any filter outside that pair starts at "3" with the
            // down icon.
            case R.id.active:
                if (filter.equals("3")){
                    filter = "4";
                    active_icon.setImageResource(R.mipmap.filter_up);
                }else {
                    filter = "3";
                    active_icon.setImageResource(R.mipmap.fliter_down);
                }
                total_estimate_text.setTextColor(getResources().getColor(R.color.color_ff353535));

                active_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                seven_day_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                seven_day_icon.setImageResource(R.mipmap.fliter_default);
                total_estimate_icon.setImageResource(R.mipmap.fliter_default);
                mvpPresenter.getVipRanking(this, SharedPreferencesManager.getToken(),filter);
                break;
            // Same toggle on the pair "5"/"6" for the seven-day header.
            case R.id.seven_day:
                if (filter.equals("5")){
                    filter = "6";
                    seven_day_icon.setImageResource(R.mipmap.filter_up);
                }else {
                    filter = "5";
                    seven_day_icon.setImageResource(R.mipmap.fliter_down);
                }
                total_estimate_text.setTextColor(getResources().getColor(R.color.color_ff353535));

                active_text.setTextColor(getResources().getColor(R.color.color_ff353535));
                seven_day_text.setTextColor(getResources().getColor(R.color.color_f9772a));
                active_icon.setImageResource(R.mipmap.fliter_default);
                total_estimate_icon.setImageResource(R.mipmap.fliter_default);
                mvpPresenter.getVipRanking(this, SharedPreferencesManager.getToken(),filter);
                break;
            case R.id.filter:
                // This header sends no request; it opens the popup under the tapped view, shifted
                // left by 90 dp as converted by dip2px.
                indexPopupWindow.showAsDropDown(view, -dip2px(90), 0);

                break;
            default:
                break;
        }
    }

    @Override
    public void getVipRankingSuccess(String response) {
        // The parsed bean replaces the previous one even when the code is not 200. Both subset
        // lists are emptied before the code is checked, so after such a response options 1 and 2
        // show empty lists while the adapter keeps its earlier rows.
        vipRanking = gson.fromJson(response, VipRankingBean.class);
        exclusive.clear();
        ordinary.clear();
        if (vipRanking.getCode()== 200){
            if (vipRanking.getData()!=null){
                // Splits the rows by dep: a row with dep 1 goes to exclusive and any other value
                // to ordinary. For example, deps 1, 0, 2 give exclusive size 1 and ordinary size
                // 2.
                for (int i = 0; i < vipRanking.getData().size(); i++) {
                    if (vipRanking.getData().get(i).getDep()==1){
                        exclusive.add(vipRanking.getData().get(i));
                    }else {
                        ordinary.add(vipRanking.getData().get(i));
                    }
                }
                Logger.e("----exclusive-size--------"+exclusive.size());
                Logger.e("----ordinary-size--------"+ordinary.size());


                // The adapter receives the full unsplit list, so a new response discards any popup
                // subset chosen before.
                CommonUtil.setListData(vipRankingAdapter, true, vipRanking.getData(),  0,  20, Code.NO_SEARCH_RESULT);
            }
        }else {
            // For codes other than 200 only the server message is shown; the adapter content is
            // left as it was.
            ToastUtils.showToast(vipRanking.getMsg());
        }
    }

    @Override
    public void getVipRankingFailed() {

    }

    /**
     * An inner, non-static class, so convert can read the activity's filter field and getResources
     * and open a dialog with the activity passed in.
     */
    public class VipRankingAdapter extends BaseQuickAdapter<VipRankingBean.DataBean, BaseViewHolder> {

        int type;
        public VipRankingAdapter() {
            // Starts with its own empty list; the item_vip_ranking layout supplies every view that
            // convert looks up.
            super(R.layout.item_vip_ranking, new ArrayList());

        }

        public void setType(int type ){
            this.type = type;
        }


        @Override
        protected void convert(BaseViewHolder helper, VipRankingBean.DataBean item) {
            //头像
            RoundedImageView vip_user_head = helper.itemView.findViewById(R.id.vip_user_head);
            //身份标签
            ImageView vip_user_state_one =  helper.itemView.findViewById(R.id.vip_user_state_one);
            //等级标签
            ImageView vip_user_state_two =  helper.itemView.findViewById(R.id.vip_user_state_two);
            // 用户昵称
            TextView vip_user_nick =  helper.itemView.findViewById(R.id.vip_user_nick);
            //预估总佣金等数值
            TextView vip_total_estimate_commission =  helper.itemView.findViewById(R.id.vip_total_estimate_commission);

            // 喊ta升级VIP
            TextView vip_operating_btn =  helper.itemView.findViewById(R.id.vip_operating_btn);
            //可赚金额提示
            TextView vip_operating_tip =  helper.itemView.findViewById(R.id.vip_operating_tip);

            //预估总佣金
            TextView vip_total_before =  helper.itemView.findViewById(R.id.vip_total_before);

            //喊ta升级VIP、可赚金额布局
            LinearLayout vip_operating_layout =  helper.itemView.findViewById(R.id.vip_operating_layout);


            ImageLoader.defaultWith(mContext,item.getAvatar(),vip_user_head);

            vip_user_nick.setText(item.getNickname());
            // Both operating views are hidden first because rows are recycled. Only the level-1
            // branch below shows them again, so rows at other levels never keep a button from an
            // earlier binding.
            vip_operating_btn.setVisibility(View.GONE);
            vip_operating_tip.setVisibility(View.GONE);
            // Level-1 rows get an action. With dep other than 1, the button shows the
            // inform-inviter label alone; with dep 1, it shows the upgrade label and the tip shows
            // getKzmoney after a yuan sign. Levels 2 to 4 only pick a level badge, and any other
            // level falls back to the level-1 badge.
            if (item.getUser_level_id()==1){
                if (item.getDep()!=1){
                    vip_user_state_one.setImageResource(R.mipmap.huiyuan_putong);
                    vip_operating_btn.setText("告知Ta的邀请人");
                    vip_operating_btn.setVisibility(View.VISIBLE);
                    vip_operating_tip.setVisibility(View.GONE);
                }else {
                    vip_user_state_one.setImageResource(R.mipmap.huiyuan_zhuanshu);
                    vip_operating_btn.setVisibility(View.VISIBLE);
                    vip_operating_tip.setVisibility(View.VISIBLE);
                    vip_operating_btn.setText("  喊Ta升级VIP  ");
                    vip_operating_tip.setText("喊TA升级可赚￥"+item.getKzmoney());
                }
                vip_user_state_two.setImageResource(R.mipmap.personalcenter_putong_iocn);
            }else if (item.getUser_level_id()==2){
                vip_user_state_two.setImageResource(R.mipmap.personalcenter_vip_iocn);
            }else if (item.getUser_level_id()==3){
                vip_user_state_two.setImageResource(R.mipmap.personalcenter_hehuoren_iocn);
            }else if (item.getUser_level_id()==4){
                vip_user_state_two.setImageResource(R.mipmap.personalcenter_lianchuang_iocn);
            }else {
                vip_user_state_two.setImageResource(R.mipmap.personalcenter_putong_iocn);
            }




            // The figure depends on the current sort pair. The commission pair shows the money
            // with its prefix and the operating layout, the active pair shows getTime with no
            // prefix, and the seven-day pair shows getVip_num after the seven-day prefix. A filter
            // outside "1" to "6" leaves these views as the recycled row had them.
            if (filter.equals("1")||filter.equals("2")){
                vip_operating_layout.setVisibility(View.VISIBLE);
                vip_total_before.setVisibility(View.VISIBLE);
                vip_total_estimate_commission.setTextColor(getResources().getColor(R.color.color_f9772a));
                vip_total_before.setText("预估总佣金：");
                vip_total_estimate_commission.setText("￥"+item.getMoney());
            }else if (filter.equals("3")||filter.equals("4")){
                vip_operating_layout.setVisibility(View.GONE);
                vip_total_before.setVisibility(View.GONE);
                vip_total_estimate_commission.setTextColor(getResources().getColor(R.color.color_f9772a));
                vip_total_estimate_commission.setText(item.getTime());
            }else if (filter.equals("5")||filter.equals("6")){
                vip_operating_layout.setVisibility(View.GONE);
                vip_total_before.setVisibility(View.VISIBLE);
                vip_total_estimate_commission.setTextColor(getResources().getColor(R.color.color_f9772a));
                vip_total_before.setText("近7日拉新：");
                vip_total_estimate_commission.setText(""+item.getVip_num());
            }



            // Sets the identity badge for every level, so rows at levels 2 to 4, which the branch
            // above leaves alone, still get the exclusive or ordinary badge by dep.
            if (item.getDep()!=1){
                vip_user_state_one.setImageResource(R.mipmap.huiyuan_putong);
            }else {
                vip_user_state_one.setImageResource(R.mipmap.huiyuan_zhuanshu);
            }

            // The listener picks a dialog by comparing the button's current text. These strings
            // must stay identical to the ones set above, including the spaces around the upgrade
            // label; if they differ, a tap opens neither dialog. The upgrade dialog gets avatar,
            // nickname, code and image, while the inviter dialog gets money and p_name instead.
            vip_operating_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vip_operating_btn.getText().toString().equals("  喊Ta升级VIP  ")){
                        CallTaUpdateVipDialog callTaUpdateVipDialog = new CallTaUpdateVipDialog(mContext);
                        callTaUpdateVipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        callTaUpdateVipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        callTaUpdateVipDialog.show();
                        callTaUpdateVipDialog.setData(item.getAvatar(),item.getNickname(),item.getCode(),item.getImg());
                    }else if (vip_operating_btn.getText().toString().equals("告知Ta的邀请人")){
                        TellTaInviteUserDialog tellTaInviteUserDialog = new TellTaInviteUserDialog(VipRankingActivity.this,mContext);
                        tellTaInviteUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        tellTaInviteUserDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        tellTaInviteUserDialog.show();
                        tellTaInviteUserDialog.setData(item.getAvatar(),item.getNickname(),item.getMoney(),item.getP_name());
                    }
                }
            });
        }
    }


}
