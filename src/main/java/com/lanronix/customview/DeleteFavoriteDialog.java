/*
 * Confirmation dialog for removing a favorite. The caller sets the item id with setId; confirming
 * closes the dialog and passes that id to the CancelFavoriteListener, while cancel only closes it.
 * ButterKnife binds the two buttons in onCreate.
 */
package com.lanronix.customview;

import android.app.Activity;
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

public class DeleteFavoriteDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.delete_favorite_comfire)
    TextView delete_favorite_comfire;
    @BindView(R.id.delete_favorite_cancle)
    TextView delete_favorite_cancle;

    private Context context;
    /**
     * Id handed to the listener, which stays 0 unless setId is called before confirm.
     */
    int id;
    Activity activity;
    /**
     * Set only by the constructor that takes a listener.
     */
    CancelFavoriteListener listener;


    public DeleteFavoriteDialog(@NonNull Context context,CancelFavoriteListener listener) {
        super(context);
      this.context=context;
      this.listener=listener;
      this.activity=activity;
    }

    public DeleteFavoriteDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }
    public void setId(int id){
        this.id=id;
    }



    public interface CancelFavoriteListener{
        void cancelFavorite(int id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_favorite, null);
        setContentView(view);
        // Must follow setContentView, since binding looks the views up in the window's decor view.
        ButterKnife.bind(this);
        init();
        delete_favorite_comfire.setOnClickListener(this);
        delete_favorite_cancle.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_favorite_cancle:
                dismiss();
                break;
            // Dismisses first, then reports the id.
            case R.id.delete_favorite_comfire:
                dismiss();
                listener.cancelFavorite(id);

                break;
        }

    }

    private void init() {



    }
}
