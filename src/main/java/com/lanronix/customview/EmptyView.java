/*
 * Placeholder layout shown when a list or page has no content. The type code given at construction
 * is matched against the Code constants to pick the icon and message. Two types also show an
 * action button, and any unknown type hides the icon and shows a generic message.
 */
package com.lanronix.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanronix.R;
import com.lanronix.code.Code;

public class EmptyView extends LinearLayout {
    private Context mContext;
    /**
     * One of the Code constants, fixed once the view is built.
     */
    int type;
    /**
     * Only this constructor inflates the layout; the AttributeSet constructors leave the view
     * without children and leave mContext unset.
     */
    public EmptyView(Context context,int type) {
        super(context, null);
        this.mContext=context;
        this.type=type;
        initView();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(){
        // With attachToRoot true the inflated views become children of this view, and the returned
        // root is this view itself.
        View rootView= LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view,this,true);
        ImageView iv_icon=rootView.findViewById(R.id.empty_view_icon);
        TextView tv_text=rootView.findViewById(R.id.empty_view_text);
        TextView tv_empty_btn=rootView.findViewById(R.id.empty_view_btn);
        // Types are checked in a fixed order and the first match wins, so if two constants shared
        // a value only the earlier branch would ever show.
        if(type==Code.NO_SEARCH_RESULT){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwusousuojieguo));
            tv_text.setText("暂无搜索结果");
        }else if(type==Code.NO_ORDER){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwudingdan));
            tv_text.setText("暂无订单");
        }else if(type==Code.NO_MESSAGE){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwuxiaoxi));
            tv_text.setText("暂无消息");
        }else if(type==Code.NO_ADDRESS){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwudizhi));
            tv_text.setText("暂无地址");
        }else if(type==Code.NO_NETWORK){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwuwangluo));
            tv_text.setText("暂无网络");
        }else if(type==Code.NO_YOUHUI){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwuyouhui));
            tv_text.setText("暂无优惠");
        }else if(type==Code.NO_RECORD){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwujilu));
            tv_text.setText("暂无记录");
        }else if(type==Code.NO_FRIEND){
            // Friends and shopping cart are the only types that make the button visible; for the
            // other types it keeps the visibility given in the layout.
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.zanwuhaoyou));
            tv_text.setText("空空如也，暂无好友");
            tv_empty_btn.setVisibility(View.VISIBLE);
        }else if(type==Code.NO_DATA){
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.shouyijilu_xanwushuju_bg));
            tv_text.setText("暂无数据");
        }else if(type==Code.NO_SHOPPING_CAR){
            // The cart button also gets its own text, outlined background and text color, while
            // the friends button keeps the text from the layout.
            iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.shoppingcart_bg));
            tv_text.setText("购物车暂无商品");
            tv_empty_btn.setVisibility(View.VISIBLE);
            tv_empty_btn.setText("去逛逛");
            tv_empty_btn.setBackground(getResources().getDrawable(R.drawable.ff72d859_5_bg_line));
            tv_empty_btn.setTextColor(getResources().getColor(R.color.color_ff72d859));
        }else{
            // Any type that matches no branch removes the icon entirely and leaves only the
            // generic text.
            iv_icon.setVisibility(GONE);
            tv_text.setText("这里空空的什么都没有");
        }


    }
}
