package com.lanronix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告纵向滚动位置的 ScrollView（商品详情页据此渐显标题栏）
 */
public class TopTitleScrollView extends ScrollView {
    private OnScrollListener listener;

    public TopTitleScrollView(Context context) {
        super(context);
    }

    public TopTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }
}
