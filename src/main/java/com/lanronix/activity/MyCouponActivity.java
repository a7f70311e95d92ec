/*
 * Lists the user's usable coupons in a RecyclerView and, when asked, swaps in LapseCouponFragment
 * for the lapsed ones. loadViewLayout reads the mineEnter and totalCouponPrice extras. They decide
 * the price argument that processLogic sends and whether tapping a coupon returns it. The reply
 * reaches getCouponListSuccess, which hands the data to UsableCouponAdapter through
 * CommonUtil.setListData. showLapse toggles which pane is visible and which tab text is
 * highlighted.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CouponBean;
import com.lanronix.code.Code;
import com.lanronix.fragment.LapseCouponFragment;
import com.lanronix.presenter.MyCouponPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MineCouponVew;
import com.next.easytitlebar.view.EasyTitleBar;

import java.util.ArrayList;

/**
 * 我的优惠券：可使用的列表与失效的（LapseCouponFragment）两页。
 * 从"我的"进入（mineEnter）只浏览；从确认订单进入时只列出订单可用的券（totalCouponPrice），
 * 点选一张后以 104 返回 selectCouponId / selectCouponPrice。
 */
public class MyCouponActivity extends BaseMvpActivity<MyCouponPresenter> implements MineCouponVew {
    /**
     * The code given to setResult, so the caller must check for 104 rather than a standard result
     * code.
     */
    public static final int SELECT_COUPON_RESULT = 104;
    private EasyTitleBar my_coupon_titleBar;
    private TextView my_coupon_usable;
    private TextView my_coupon_lapse;
    private RecyclerView my_coupon_list;
    private View my_coupon_lapse_content;
    /**
     * Created once in bindViews and refilled by each list reply.
     */
    private UsableCouponAdapter adapter;
    /**
     * Created on the first tap on the lapse tab and then kept. Later taps only show its container.
     */
    private LapseCouponFragment lapseCouponFragment;
    /**
     * True when opened from the mine page. Coupon taps then do nothing.
     */
    private boolean mineEnter;
    /**
     * Used only when mineEnter is false. If the extra is absent it defaults to 0, which is sent as
     * "0.0".
     */
    private double totalCouponPrice;
    private Gson gson = new Gson();

    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Both extras are read before setContentView. processLogic and the adapter's click handler
        // depend on them.
        mineEnter = getIntent().getBooleanExtra("mineEnter", false);
        totalCouponPrice = getIntent().getDoubleExtra("totalCouponPrice", 0);
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    protected void bindViews() {
        my_coupon_titleBar = get(R.id.my_coupon_titleBar);
        my_coupon_usable = get(R.id.my_coupon_usable);
        my_coupon_lapse = get(R.id.my_coupon_lapse);
        my_coupon_list = get(R.id.my_coupon_list);
        my_coupon_lapse_content = get(R.id.my_coupon_lapse_content);
        adapter = new UsableCouponAdapter();
        my_coupon_list.setAdapter(adapter);
        my_coupon_list.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * When mineEnter is true the price argument is an empty string. Otherwise a total of 150.5,
     * for example, is sent as "150.5".
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // type "1" 可使用；选券时带上订单中可用券商品的总价，只取达到门槛的券
        mvpPresenter.myCouponList(this, SharedPreferencesManager.getToken(), mineEnter ? "" : String.valueOf(totalCouponPrice), "1");
    }

    @Override
    protected void setListener() {
        my_coupon_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_coupon_usable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLapse(false);
            }
        });
        my_coupon_lapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is added only once. commitAllowingStateLoss lets the add go through
                // even after state has been saved.
                if (lapseCouponFragment == null) {
                    lapseCouponFragment = new LapseCouponFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.my_coupon_lapse_content, lapseCouponFragment).commitAllowingStateLoss();
                }
                showLapse(true);
            }
        });
    }

    /**
     * Keeps the two panes mutually exclusive and gives the active tab color_fe6333 and the other
     * color_333. For example, showLapse(true) hides the list and highlights my_coupon_lapse.
     */
    private void showLapse(boolean lapse) {
        my_coupon_lapse_content.setVisibility(lapse ? View.VISIBLE : View.GONE);
        my_coupon_list.setVisibility(lapse ? View.GONE : View.VISIBLE);
        my_coupon_usable.setTextColor(getResources().getColor(lapse ? R.color.color_333 : R.color.color_fe6333));
        my_coupon_lapse.setTextColor(getResources().getColor(lapse ? R.color.color_fe6333 : R.color.color_333));
    }

    @Override
    public void getCouponListSuccess(String json) {
        CouponBean coupon = gson.fromJson(json, CouponBean.class);
        if (coupon.getCode() == 200) {
            CommonUtil.setListData(adapter, true, coupon.getData(), 0, 20, Code.NO_YOUHUI);
        } else {
            ToastUtils.showToast(coupon.getMsg());
        }
    }

    @Override
    public void getCouponListFailed() {
        ToastUtils.showToast("获取优惠券失败");
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Inner class, so its click handler can read mineEnter and call setResult and finish on the
     * activity. It starts with an empty list.
     */
    public class UsableCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {
        public UsableCouponAdapter() {
            super(R.layout.item_coupon, new ArrayList<CouponBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final CouponBean.DataBean item) {
            TextView coupon_price = helper.itemView.findViewById(R.id.coupon_price);
            TextView coupon_purview = helper.itemView.findViewById(R.id.coupon_purview);
            TextView coupon_name = helper.itemView.findViewById(R.id.coupon_name);
            TextView coupon_effective_date = helper.itemView.findViewById(R.id.coupon_effective_date);
            coupon_price.setText(item.getAmount());
            // A full_money of 100 is shown as "满100可用".
            coupon_purview.setText("满" + item.getFull_money() + "可用");
            coupon_name.setText(item.getTitle());
            // The validity line is "有效期:" followed by the start time, "至" and the end time.
            coupon_effective_date.setText("有效期:" + item.getStar_time() + "至" + item.getEnd_time());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened from the mine page, coupons are for viewing only, so the tap is
                    // ignored.
                    if (mineEnter) {
                        return;
                    }
                    // Returns the coupon's id and amount under selectCouponId and
                    // selectCouponPrice with code 104, then closes the screen.
                    Intent data = new Intent();
                    data.putExtra("selectCouponId", item.getId());
                    data.putExtra("selectCouponPrice", item.getAmount());
                    setResult(SELECT_COUPON_RESULT, data);
                    finish();
                }
            });
        }
    }
}
