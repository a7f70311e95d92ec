/*
 * Shows system messages with the same layout as coupon messages. convert copies each entry's
 * title, content and time into the row's three text views. The time comes from getTime, where the
 * coupon list uses the add time.
 */
package com.lanronix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.bean.MessageListBean;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean,BaseViewHolder> {

    public SystemMessageAdapter() {
        // Shares item_message_coupon, so the row view ids match the coupon adapter's.
        super(R.layout.item_message_coupon,new ArrayList<MessageListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageListBean.DataBean item) {

        TextView message_coupon_title = baseViewHolder.itemView.findViewById(R.id.message_coupon_title);
        TextView message_coupon_desc = baseViewHolder.itemView.findViewById(R.id.message_coupon_desc);
        TextView message_coupon_time = baseViewHolder.itemView.findViewById(R.id.message_coupon_time);

        message_coupon_title.setText(item.getTitle());
        message_coupon_desc.setText(item.getContent());
        // Uses the time field rather than the add-time field.
        message_coupon_time.setText(item.getTime());
    }
}
