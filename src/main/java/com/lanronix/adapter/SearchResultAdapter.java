/*
 * Shows search result products as rows in a BaseQuickAdapter list. For each row, convert sizes the
 * product image to a square half the screen wide and strikes through two price labels. It then
 * fills the image, prices, title, earnings and sales text from the item. Tapping a row opens
 * CommodityDetailActivity for that item's id.
 */
package com.lanronix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.bean.CatogroyListBean;
import com.lanronix.util.ImageLoader;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseQuickAdapter<CatogroyListBean.DataBean,BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_search_list,new ArrayList<CatogroyListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CatogroyListBean.DataBean item) {
        TextView hot_commodity_rmb = baseViewHolder.itemView.findViewById(R.id.hot_commodity_rmb);
        TextView hot_commodity_discount_price = baseViewHolder.itemView.findViewById(R.id.hot_commodity_discount_price);
        ImageView hot_commodity_img = baseViewHolder.itemView.findViewById(R.id.hot_commodity_img);
        TextView hot_commodity_title = baseViewHolder.itemView.findViewById(R.id.hot_commodity_title);
        TextView hot_commodity_current_price = baseViewHolder.itemView.findViewById(R.id.hot_commodity_current_price);
        TextView hot_commodity_sales = baseViewHolder.itemView.findViewById(R.id.hot_commodity_sales);

        TextView earn = baseViewHolder.itemView.findViewById(R.id.catogary_list_earn);


        // Casting the image view's context to Activity requires the list to be inflated with an
        // Activity context.
        WindowManager wm = ((Activity)hot_commodity_img.getContext()).getWindowManager();

        // The image becomes square at half the display width. On a 1080-pixel-wide screen it is
        // 540 by 540.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = hot_commodity_img.getLayoutParams();
        layoutParams.height = width / 2;
        layoutParams.width = width / 2;
        hot_commodity_img.setLayoutParams(layoutParams);
        // Both price labels are drawn with strike-through.
        hot_commodity_rmb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hot_commodity_discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is reattached on every bind, so a recycled row always opens the item it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                // The detail screen reads the product id from the "id" extra.
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });

        ImageLoader.defaultWith(mContext,item.getPhoto(),hot_commodity_img);
        hot_commodity_discount_price.setText(item.getPrice_y());
        hot_commodity_title.setText(item.getTitle());
        hot_commodity_current_price.setText(item.getPrice());
        earn.setText(item.getPrice_o());

        // The sales count is shown after a fixed prefix.
        hot_commodity_sales.setText("销量"+item.getXiaoliang());
    }
}
