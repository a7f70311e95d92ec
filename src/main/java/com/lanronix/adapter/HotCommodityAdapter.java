/*
 * Fills the home page's hot-product rows, starting from an empty list. Each row gets a square
 * image of half of (display width minus 30 dp). The title is split across two TextViews by an
 * estimate of how many characters fit beside baoyou_icon. The row shows prices, an optional
 * struck-through original price, earnings and sales. A tap with an empty stored token opens
 * ChooseLoginActivity; otherwise it opens CommodityDetailActivity with the id and isPromotion
 * false.
 */
package com.lanronix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.activity.ChooseLoginActivity;
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.bean.HomepageBottomBean;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;

import java.util.ArrayList;

public class HotCommodityAdapter extends BaseQuickAdapter<HomepageBottomBean.DataBean, BaseViewHolder> {

    public HotCommodityAdapter() {
        super(R.layout.item_hot_commodity, new ArrayList<HomepageBottomBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomepageBottomBean.DataBean item) {
        TextView money = helper.itemView.findViewById(R.id.hot_commodity_rmb);
        TextView cmoney = helper.itemView.findViewById(R.id.hot_commodity_discount_price);
        ImageView img = helper.itemView.findViewById(R.id.hot_commodity_img);
        ImageView baoyou_icon = helper.itemView.findViewById(R.id.baoyou_icon);
        TextView title = helper.itemView.findViewById(R.id.hot_commodity_title);
        TextView desc_title = helper.itemView.findViewById(R.id.hot_commodity_remaining_title);
        TextView price = helper.itemView.findViewById(R.id.hot_commodity_price);
        TextView earn = helper.itemView.findViewById(R.id.earn_price);
        TextView sales = helper.itemView.findViewById(R.id.hot_commodity_sales);

        Activity activity = (Activity) img.getContext();
        // A 1080 px display with dip2px(30) at 90 px gives 990, so the image is 495 x 495.
        int screen_width = activity.getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dip2px(30);

        ViewGroup.LayoutParams para = img.getLayoutParams();

        para.height = screen_width / 2;
        para.width = screen_width / 2;
        img.setLayoutParams(para);

        // number of title characters that fit on the first line
        int count = 0;

        // When yf is null, baoyou_icon's visibility is not set here and count stays 0, so the
        // whole title goes to desc_title.
        if (item.getYf() != null) {
            if (item.getYf().equals("1")) {
                baoyou_icon.setVisibility(View.VISIBLE);
                // Each character is taken as one text-size wide, e.g. (495 - 225) / 42 = 6.4
                // truncates to 6 characters on the first line.
                count = (int) ((para.width - CommonUtil.dip2px(75)) / title.getTextSize());
            } else {
                baoyou_icon.setVisibility(View.GONE);
                count = (int) ((para.width - CommonUtil.dip2px(45)) / title.getTextSize());
            }

        }

        money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String str = item.getTitle();
        // Text past count moves to the second TextView, which is hidden when the title fits.
        if(item.getTitle().length()>count){
            title.setText(str.substring(0,count));
            desc_title.setText(item.getTitle().substring(count));
            desc_title.setVisibility(View.VISIBLE);
        }else {
            title.setText(str);
            desc_title.setVisibility(View.GONE);
        }

        ImageLoader.defaultWith(mContext, item.getPhoto(), img);

        // Both original-price views are shown or hidden together, and both branches set
        // visibility, so a recycled row never keeps the previous item's state.
        if(item.getPrice_y()!=null){
            cmoney.setVisibility(View.VISIBLE);
            money.setVisibility(View.VISIBLE);
            cmoney.setText(item.getPrice_y());
        }else {
            cmoney.setVisibility(View.GONE);
            money.setVisibility(View.GONE);
        }

        price.setText(item.getPrice());
        earn.setText(item.getPrice_o());
        sales.setText("销量" + item.getXiaoliang());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is checked on each tap, so the login state at click time decides the
                // destination.
                Intent intent = new Intent();
                if(SharedPreferencesManager.getToken().equals("")){
                    intent.setClass(mContext, ChooseLoginActivity.class);
                }else {
                    intent.setClass(mContext, CommodityDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("isPromotion", false);
                }
                mContext.startActivity(intent);
            }
        });
    }

}
