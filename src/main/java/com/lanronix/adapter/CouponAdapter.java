/*
 * Binds coupon entries to item_coupon rows, showing title, end time, minimum spend and amount. The
 * list starts empty and is filled later through the base adapter. Rows have no click handling.
 */
package com.lanronix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.bean.HomeCouponBean;

import java.util.ArrayList;

public class CouponAdapter extends BaseQuickAdapter<HomeCouponBean.DataBean, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.item_coupon, new ArrayList<HomeCouponBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeCouponBean.DataBean item) {
        TextView price = helper.itemView.findViewById(R.id.coupon_price);
        TextView purview = helper.itemView.findViewById(R.id.coupon_purview);
        TextView name = helper.itemView.findViewById(R.id.coupon_name);
        TextView effectiveDate = helper.itemView.findViewById(R.id.coupon_effective_date);

        name.setText(item.getTitle());
        // The end time and minimum spend are joined to fixed text by string concatenation, so a
        // null value appears as the text "null".
        effectiveDate.setText("有限期至" + item.getEnd_time());
        purview.setText("满" + item.getFull_money() + "可用");
        price.setText(item.getAmount());
    }

}
