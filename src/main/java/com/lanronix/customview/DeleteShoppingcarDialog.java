/*
 * Confirmation dialog for deleting shopping cart items, following the same flow as the history
 * dialog. Confirm posts what 1 to the Handler passed in and then dismisses, while cancel only
 * dismisses. ButterKnife binds both buttons in onCreate.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanronix.R;

public class DeleteShoppingcarDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.delete_shoppingcar_comfire)
    TextView delete_shoppingcar_comfire;
    @BindView(R.id.delete_shoppingcar_cancle)
    TextView delete_shoppingcar_cancle;

    private Context context;

    /**
     * Only the constructor taking a Handler sets it.
     */
    Handler handler;

    public DeleteShoppingcarDialog(@NonNull Context context, Handler handler) {
        super(context);
      this.context=context;
      this.handler=handler;

    }

    public DeleteShoppingcarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_shoppingcar, null);
        setContentView(view);
        ButterKnife.bind(this);
        init();
        delete_shoppingcar_comfire.setOnClickListener(this);
        delete_shoppingcar_cancle.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_shoppingcar_cancle:
                dismiss();
                break;
            case R.id.delete_shoppingcar_comfire:
                // Message 1 is the whole signal and carries no item data, so the caller must
                // already know what to delete.
                handler.sendEmptyMessage(1);
                dismiss();
                break;
        }

    }

    private void init() {



    }
}
