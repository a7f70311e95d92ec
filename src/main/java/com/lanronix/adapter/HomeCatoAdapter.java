/*
 * Fills the home page's category icon cells, starting from an empty list. Each cell is a quarter
 * of (display width minus 30 dp) wide, so four share a row. A tap reads the stored token. An empty
 * token sends the user to ChooseLoginActivity; otherwise CatogoryListActivity opens with the item
 * id as catoId.
 */
package com.lanronix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanronix.R;
import com.lanronix.activity.CatogoryListActivity;
import com.lanronix.activity.ChooseLoginActivity;
import com.lanronix.bean.HomepageTopBean;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;

import java.util.ArrayList;

public class HomeCatoAdapter extends BaseQuickAdapter<HomepageTopBean.DataBean.IconsBean, BaseViewHolder> {

    public HomeCatoAdapter() {
        super(R.layout.item_home_cato, new ArrayList<HomepageTopBean.DataBean.IconsBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomepageTopBean.DataBean.IconsBean item) {
        RelativeLayout home_catogary_layout = helper.itemView.findViewById(R.id.home_catogary_layout);
        ImageView cato_icon = helper.itemView.findViewById(R.id.cato_icon);
        TextView cato_name = helper.itemView.findViewById(R.id.cato_name);

        Activity activity1 = (Activity) home_catogary_layout.getContext();
        int w = activity1.getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dip2px(30);

        ViewGroup.LayoutParams para1 = home_catogary_layout.getLayoutParams();
        // Integer division drops the remainder, e.g. 1080 px minus a 90 px margin is 990, and 990
        // / 4 gives 247 px per cell.
        para1.width = w / 4;
        home_catogary_layout.setLayoutParams(para1);

        ImageLoader.defaultWith(mContext, item.getCimg(), cato_icon);
        cato_name.setText(item.getCname());


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The token is read at tap time rather than bind time, so logging in or out takes
                // effect without rebinding rows.
                if(SharedPreferencesManager.getToken().equals("")){
                    intent.setClass(mContext, ChooseLoginActivity.class);
                }else {
                    intent.setClass(mContext, CatogoryListActivity.class);
                    intent.putExtra("catoId",item.getId());
                }
                mContext.startActivity(intent);
            }
        });
    }

}
