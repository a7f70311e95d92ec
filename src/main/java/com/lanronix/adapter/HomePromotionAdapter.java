/*
 * Fills home-page promotion cells, starting from an empty list. Each cell is a third of (display
 * width minus 30 dp) wide and holds a square image of the same side. The name, current price and a
 * struck-through original price are shown. A tap with an empty stored token opens
 * ChooseLoginActivity. Otherwise CommodityDetailActivity opens with the item id and isPromotion
 * true.
 */
package com.lanronix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.activity.ChooseLoginActivity;
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.bean.HomepageTopBean;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;

import java.util.ArrayList;

public class HomePromotionAdapter extends BaseQuickAdapter<HomepageTopBean.DataBean.VgoodBean, BaseViewHolder> {

    public HomePromotionAdapter() {
        super(R.layout.item_promotion, new ArrayList<HomepageTopBean.DataBean.VgoodBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomepageTopBean.DataBean.VgoodBean item) {
        LinearLayout convenience_promotion_layout = helper.itemView.findViewById(R.id.promotion_layout);
        TextView discount_rmb = helper.itemView.findViewById(R.id.discount_rmb);
        TextView discount_price = helper.itemView.findViewById(R.id.discount_price);
        TextView promotion_price = helper.itemView.findViewById(R.id.promotion_price);
        TextView promotion_name = helper.itemView.findViewById(R.id.promotion_name);
        ImageView promotion_img = helper.itemView.findViewById(R.id.promotion_img);

        // The cell width and the image side come from the same formula, so the image fills the
        // cell's width, e.g. (1080 - 90) / 3 = 330 px for both.
        Activity activity1 = (Activity) convenience_promotion_layout.getContext();
        int w = activity1.getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dip2px(30);
        ViewGroup.LayoutParams para1 = convenience_promotion_layout.getLayoutParams();
        para1.width = w / 3;
        convenience_promotion_layout.setLayoutParams(para1);

        Activity activity = (Activity) promotion_img.getContext();
        int w1 = activity.getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dip2px(30);
        ViewGroup.LayoutParams para = promotion_img.getLayoutParams();
        para.height = w1 / 3;
        para.width = w1 / 3;
        promotion_img.setLayoutParams(para);

        ImageLoader.defaultWith(mContext, item.getPhoto(), promotion_img);
        promotion_name.setText(item.getTitle());
        promotion_price.setText(item.getPrice());
        discount_price.setText(item.getPrice_y());
        // setFlags replaces the paint's flags with strike-through only; both original-price views
        // get it on every bind.
        discount_rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The login check runs when tapped, so a row bound while logged out still opens
                // details after login.
                if(SharedPreferencesManager.getToken().equals("")){
                    intent.setClass(mContext, ChooseLoginActivity.class);
                }else {
                    intent.setClass(mContext, CommodityDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    // isPromotion true sets these taps apart from HotCommodityAdapter's, which
                    // pass false for the same extra.
                    intent.putExtra("isPromotion", true);
                }
                mContext.startActivity(intent);
            }
        });
    }

}
