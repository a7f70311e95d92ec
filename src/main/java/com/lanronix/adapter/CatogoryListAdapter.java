/*
 * Fills category-list product rows through BaseQuickAdapter, starting from an empty list that the
 * base adapter is given later. Each convert call sizes the product image to a square of half the
 * screen width. It then estimates how many title characters fit on the first line beside
 * baoyou_icon, splitting the title across two TextViews. Finally it fills the prices and sales
 * text and opens CommodityDetailActivity with the item id on tap.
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
import com.lanronix.bean.CatogroyListBean;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;

import java.util.ArrayList;

public class CatogoryListAdapter extends BaseQuickAdapter<CatogroyListBean.DataBean, BaseViewHolder> {

    public CatogoryListAdapter() {
        super(R.layout.item_catogory_list, new ArrayList<CatogroyListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final CatogroyListBean.DataBean item) {
        TextView money = helper.itemView.findViewById(R.id.hot_commodity_rmb);
        TextView cmoney = helper.itemView.findViewById(R.id.hot_commodity_discount_price);
        ImageView img = helper.itemView.findViewById(R.id.hot_commodity_img);
        ImageView baoyou_icon = helper.itemView.findViewById(R.id.baoyou_icon);
        TextView title = helper.itemView.findViewById(R.id.hot_commodity_title);
        TextView price = helper.itemView.findViewById(R.id.hot_commodity_current_price);
        TextView sales = helper.itemView.findViewById(R.id.hot_commodity_sales);
        TextView earn = helper.itemView.findViewById(R.id.catogary_list_earn);
        TextView desc_title = helper.itemView.findViewById(R.id.hot_commodity_remaining_title);

        // Assumes the row was inflated with an Activity context; any other context makes this cast
        // throw.
        Activity activity = (Activity) img.getContext();
        int screen_width = activity.getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams para = img.getLayoutParams();
        
        // Square image of half the display width in pixels, e.g. a 1080 px display gives 540 x
        // 540.
        para.height = screen_width/2;
        para.width = screen_width/2;
        img.setLayoutParams(para);

        // number of title characters that fit on the first line
        int count = 0;

        // The character estimate treats each character as one text-size wide. With yf "1", a 540
        // px image, dip2px(75) at 225 px and a 42 px text size, (540 - 225) / 42 = 7.5 truncates
        // to 7. The 45 dp case gives (540 - 135) / 42 = 9.
        if (item.getYf() != null) {
            if (item.getYf().equals("1")) {
                baoyou_icon.setVisibility(View.VISIBLE);
                count = (int) ((para.width - CommonUtil.dip2px(75)) / title.getTextSize());
            } else {
                baoyou_icon.setVisibility(View.GONE);
                count = (int) ((para.width - CommonUtil.dip2px(45)) / title.getTextSize());
            }

        } else {
            // With yf null, count stays 0, so any non-empty title lands entirely in desc_title and
            // the first line is empty.
            baoyou_icon.setVisibility(View.GONE);
        }


        // setFlags replaces the paint's flags with strike-through alone rather than adding it, and
        // runs on every bind.
        money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String str = item.getTitle();
        // Characters beyond count go to the second TextView, e.g. a 10-character title with count
        // 7 shows 7 and then 3.
        if(item.getTitle().length()>count){
            title.setText(str.substring(0,count));
            desc_title.setText(item.getTitle().substring(count));
            desc_title.setVisibility(View.VISIBLE);
        }else {
            title.setText(str);
            desc_title.setVisibility(View.GONE);
        }

        ImageLoader.defaultWith(mContext, item.getPhoto(), img);
        cmoney.setText(item.getPrice_y());
        price.setText(item.getPrice());
        earn.setText(item.getPrice_o());
        sales.setText("销量" + item.getXiaoliang());

        // The listener is set on every bind so a recycled row opens the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
