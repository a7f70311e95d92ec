/*
 * Shows logistics messages as rows of the item_wuliu layout in a BaseQuickAdapter list. convert
 * fills a state title, time, product name and prefixed order number, and loads the product image
 * into a rounded image view. Rows reuse the message entry type, but read its name, order number
 * and image fields, which the two message adapters leave unused.
 */
package com.lanronix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.bean.MessageListBean;
import com.lanronix.customview.CustomRoundAngleImageView;
import com.lanronix.util.ImageLoader;

import java.util.ArrayList;

public class WuliuAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {
    public WuliuAdapter() {
        super(R.layout.item_wuliu,new ArrayList<MessageListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageListBean.DataBean item) {
        TextView wuliu_state = baseViewHolder.itemView.findViewById(R.id.wuliu_state);
        TextView wuliu_time = baseViewHolder.itemView.findViewById(R.id.wuliu_time);
        CustomRoundAngleImageView wuliu_commodity_img = baseViewHolder.itemView.findViewById(R.id.wuliu_commodity_img);
        TextView wuliu_commodity_title = baseViewHolder.itemView.findViewById(R.id.wuliu_commodity_title);
        TextView wuliu_order_num = baseViewHolder.itemView.findViewById(R.id.wuliu_order_num);

        // The row's time comes from the entry's add time.
        wuliu_time.setText(item.getAdd_time());
        wuliu_state.setText(item.getTitle());
        wuliu_commodity_title.setText(item.getName());
        // The order number is shown after a fixed label prefix.
        wuliu_order_num.setText("订单编号："+item.getOrder_sn());
        // The image is loaded through the shared loader into the rounded image view.
        ImageLoader.defaultWith(mContext,item.getImg(),wuliu_commodity_img);
    }
}
