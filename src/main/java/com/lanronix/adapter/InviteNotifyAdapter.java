/*
 * Binds message-list entries to item_message_coupon rows, showing title, content and time text.
 * The list starts empty and is filled later through the base adapter. Rows have no click handling.
 */
package com.lanronix.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.bean.MessageListBean;

import java.util.ArrayList;

public class InviteNotifyAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {

    public InviteNotifyAdapter() {
        super(R.layout.item_message_coupon, new ArrayList<MessageListBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean item) {
        // As in the other adapters, views are looked up on every bind rather than cached in the
        // holder.
        TextView title = helper.itemView.findViewById(R.id.message_coupon_title);
        TextView desc = helper.itemView.findViewById(R.id.message_coupon_desc);
        TextView time = helper.itemView.findViewById(R.id.message_coupon_time);

        title.setText(item.getTitle());
        desc.setText(item.getContent());
        time.setText(item.getTime());
    }

}
