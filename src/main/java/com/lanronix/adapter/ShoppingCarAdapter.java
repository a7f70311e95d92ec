/*
 * Shows shopping cart entries with a selection toggle and quantity buttons. convert fills each
 * row's image, title, prices, quantity and sales, and shows the selected or default checkbox image
 * from the item's select flag. Selection taps are forwarded by position to the
 * ShoppingCarSelectListener. Quantity taps go to ShoppingCarPresenter with the saved token and
 * cart id. The adapter never changes an item itself, so a row updates only after the caller
 * changes the data and rebinds.
 */
package com.lanronix.adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanronix.R;
import com.lanronix.activity.CommodityDetailActivity;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.presenter.ShoppingCarPresenter;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;

import java.util.ArrayList;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarBean.DataBean, BaseViewHolder> {

    boolean isEdit;

    /**
     * Told which position was tapped; toggling the select flag and refreshing are left to it.
     */
    ShoppingCarSelectListener listener;

    /**
     * Carries out quantity changes for the cart id and row position passed to it.
     */
    ShoppingCarPresenter carPresenter;

    public ShoppingCarAdapter(ShoppingCarSelectListener listener,ShoppingCarPresenter carPresenter) {
        super(R.layout.sc_item_gouwuche, new ArrayList<ShoppingCarBean.DataBean>());
        this.listener = listener;
        this.carPresenter = carPresenter;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ShoppingCarBean.DataBean item) {

        final ImageView iv_xuanze_item = baseViewHolder.itemView.findViewById(R.id.iv_xuanze_item);
        final LinearLayout iv_xuanze_item_layout = baseViewHolder.itemView.findViewById(R.id.iv_xuanze_item_layout);
        final RoundedImageView iv_iamge = baseViewHolder.itemView.findViewById(R.id.iv_image);
        final TextView tv_item_title = baseViewHolder.itemView.findViewById(R.id.tv_item_title);

        TextView shoppint_car_earn  = baseViewHolder.itemView.findViewById(R.id.shoppint_car_earn);
        TextView shoppint_car_sale  = baseViewHolder.itemView.findViewById(R.id.shoppint_car_sale);

        TextView tv_jiage = baseViewHolder.itemView.findViewById(R.id.tv_jiage);
        final TextView tv_count = baseViewHolder.itemView.findViewById(R.id.tv_count);
        final LinearLayout jian = baseViewHolder.itemView.findViewById(R.id.btn_reduce);
        final LinearLayout jia = baseViewHolder.itemView.findViewById(R.id.btn_add);

        ImageLoader.defaultWith(mContext,item.getPhoto(),iv_iamge);
        tv_item_title.setText(item.getTitle());
        shoppint_car_earn.setText(item.getPrice_o());
        tv_jiage.setText(item.getPrice());
        // Concatenating with an empty string turns the number into text. setText with a bare int
        // would be read as a resource id.
        tv_count.setText(item.getNum()+"");

        shoppint_car_sale.setText("销量"+item.getXiaoliang());

        if (isEdit) {

        }else {

        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                // The detail screen gets the product id (gid), not the cart id used by the
                // quantity buttons.
                intent.putExtra("id",item.getGid());
                mContext.startActivity(intent);
            }
        });

        // The checkbox image comes only from the item's select flag, so it changes only when the
        // data is updated and the row is rebound.
        if (item.isSelect()) {
            iv_xuanze_item.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.shoppingcart_button_select));
        }else {
            iv_xuanze_item.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.shoppingcart_button_default));
        }

        iv_xuanze_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than at bind time, so it stays correct
                // after rows above are added or removed.
                listener.ShoppingCarSelect(baseViewHolder.getAdapterPosition());
            }
        });

        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reducing is refused at quantity 1 or less: a quantity of 1 shows a toast, and a
                // quantity of 2 calls the presenter.
                if (item.getNum()<=1) {
                    ToastUtils.showToast("已经无法减少了");
                }else {
                    carPresenter.shoppingCarReduce(mContext, SharedPreferencesManager.getToken(),String.valueOf(item.getCartid()),baseViewHolder.getAdapterPosition());
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper limit is checked here; every tap is sent to the presenter.
                carPresenter.shoppingCarAdd(mContext,SharedPreferencesManager.getToken(),String.valueOf(item.getCartid()),baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Implemented by the cart screen to handle selection taps by adapter position.
     */
    public interface ShoppingCarSelectListener{
        void ShoppingCarSelect(int postition);
    }
}
