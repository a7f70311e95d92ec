/*
 * Dialog that lists the user's coupons in a vertical RecyclerView held to a third of the screen
 * height. Both the know button and the close icon dismiss it. onCreate binds the views through
 * ButterKnife, sizes the list and creates the CouponAdapter. setData then hands the list to
 * CommonUtil.setListData with that adapter, so it must be called after the dialog is shown, or the
 * adapter is still null.
 */
package com.lanronix.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronix.R;
import com.lanronix.adapter.CouponAdapter;
import com.lanronix.bean.HomeCouponBean;
import com.lanronix.code.Code;
import com.lanronix.util.CommonUtil;

import java.util.List;

/**
 * 首页我的优惠券dialog
 */
public class CouponDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.coupon_list)
    RecyclerView coupon_list;
    @BindView(R.id.know)
    TextView know;
    @BindView(R.id.coupon_close)
    ImageView coupon_close;
    CouponAdapter adapter;
    List<HomeCouponBean.DataBean> data;


    private Context context;

    public CouponDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public CouponDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
    }
    public void setData(List<HomeCouponBean.DataBean> data){
       this.data = data;
        // The list goes to the shared CommonUtil.setListData helper together with this dialog's
        // adapter, which fills the RecyclerView.
        CommonUtil.setListData(adapter,true,data,0,20,Code.NO_YOUHUI);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        setContentView(view);
        ButterKnife.bind(this);
        know.setOnClickListener(this);
        coupon_close.setOnClickListener(this);
        // The cast requires the list's context to be an Activity. The list height is a third of
        // the display height, for example a 1920-pixel display gives a 640-pixel list.
        Display display = ((Activity) coupon_list.getContext()).getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = coupon_list.getLayoutParams();
        layoutParams.height = height/3;
        coupon_list.setLayoutParams(layoutParams);
        // A new adapter and a vertical LinearLayoutManager are attached on each onCreate.
        adapter = new CouponAdapter();
        coupon_list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coupon_list.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.coupon_close:
                dismiss();
                break;
            // The know button acts the same as close: both only dismiss.
            case R.id.know:
                dismiss();
                break;
        }
    }
}
