/*
 * Fills gift-package product rows, starting from an empty list. Each row gets a square image of
 * half of (display width minus 40 dp), struck-through original-price views, the title, price and
 * sales. A tap always opens CommodityDetailActivity with the item id and isGift true, without
 * checking the stored token. Unlike the category list, the title is not split across two lines.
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
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.bean.GiftListBean;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;

import java.util.ArrayList;

public class GiftPackageAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {

    public GiftPackageAdapter() {
        super(R.layout.item_gift_package, new ArrayList<GiftListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftListBean.DataBean item) {
        TextView money = helper.itemView.findViewById(R.id.hot_commodity_rmb);
        TextView cmoney = helper.itemView.findViewById(R.id.hot_commodity_discount_price);
        ImageView img = helper.itemView.findViewById(R.id.hot_commodity_img);
        TextView title = helper.itemView.findViewById(R.id.hot_commodity_title);
        TextView sales = helper.itemView.findViewById(R.id.hot_commodity_sales);
        TextView price = helper.itemView.findViewById(R.id.hot_commodity_current_price);

        Activity activity = (Activity) img.getContext();
        // The 40 dp is subtracted before halving, e.g. a 1080 px display with dip2px(40) at 120 px
        // gives 960, so each image side is 480 px.
        int screen_width = activity.getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dip2px(40);

        ViewGroup.LayoutParams para = img.getLayoutParams();
        
        para.height = screen_width / 2;
        para.width = screen_width / 2;
        img.setLayoutParams(para);

        // Both views are struck through on every bind because setFlags replaces the paint's flags
        // outright.
        money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        title.setText(item.getTitle());

        ImageLoader.defaultWith(mContext, item.getPhoto(), img);
        cmoney.setText(item.getPrice_y());
        price.setText(item.getPrice());
        sales.setText("销量" + item.getXiaoliang());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                intent.putExtra("id", item.getId());
                // isGift is passed alongside id so the detail screen receives both extras.
                intent.putExtra("isGift", true);
                mContext.startActivity(intent);
            }
        });

    }


}
