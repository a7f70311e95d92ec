/*
 * Shows message entries as rows of the coupon-message layout. The BaseQuickAdapter base inflates
 * that layout and calls convert once per row. convert looks up three text views and copies the
 * entry's title, content and add time into them.
 */
package com.lanronix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.bean.MessageListBean;

import java.util.ArrayList;

public class MessageCouponAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {

    public MessageCouponAdapter() {
        // Starts with an empty list, so no rows show until data is handed to the base adapter.
        super(R.layout.item_message_coupon, new ArrayList<MessageListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageListBean.DataBean item) {

        // Views are looked up on every bind rather than cached, so each row always shows the
        // current item's values.
        TextView message_coupon_title = baseViewHolder.itemView.findViewById(R.id.message_coupon_title);
        TextView message_coupon_desc = baseViewHolder.itemView.findViewById(R.id.message_coupon_desc);
        TextView message_coupon_time = baseViewHolder.itemView.findViewById(R.id.message_coupon_time);

        message_coupon_title.setText(item.getTitle());
        message_coupon_desc.setText(item.getContent());
        message_coupon_time.setText(item.getAdd_time());
    }
}
