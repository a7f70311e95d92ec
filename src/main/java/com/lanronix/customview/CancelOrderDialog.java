/*
 * Asks the user to confirm cancelling an order, then reports the confirmation to a
 * ComfireCancelOrderListener along with the order id. The caller stores the id with setOrderId
 * before the user taps confirm. ButterKnife fills the two button fields during onCreate, after the
 * layout has been set as the content view.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronix.R;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.cancel_order_comfire)
    TextView cancel_order_comfire;
    @BindView(R.id.cancel_order_cancle)
    TextView cancel_order_cancle;
    ComfireCancelOrderListener listener;
    /**
     * Passed unchanged to the listener; it is null if setOrderId was not called first.
     */
    String orderId;
    private Context context;

    public CancelOrderDialog(@NonNull Context context, ComfireCancelOrderListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }
    public CancelOrderDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_order, null);
        setContentView(view);
        // bind has to follow setContentView, because the binding searches the window's decor view
        // for the buttons.
        ButterKnife.bind(this);
        init();
        cancel_order_comfire.setOnClickListener(this);
        cancel_order_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_order_cancle:
                dismiss();
                break;
            case R.id.cancel_order_comfire:
                // The listener hears of the confirmation before the dialog closes, with whatever
                // id was last set.
                listener.comfireCancelOrder(orderId);
                dismiss();
                break;
        }
    }

    private void init() {
    }
    public interface ComfireCancelOrderListener{
        void comfireCancelOrder(String orderId);
    }
}
