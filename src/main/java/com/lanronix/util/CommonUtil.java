/*
 * Small helpers shared by screens: filling a quick-adapter list with paged data and an empty
 * layout, converting dp to pixels, reading the status bar height, and showing a toast.
 */
package com.lanronix.util;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanronix.base.BaseApplication;
import com.lanronix.customview.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    /**
     * 填充列表：刷新时替换数据，加载更多时追加；没有数据时显示对应类型的空布局
     * @param emptyType EmptyView 的类型（见 Code）
     * @return 空布局
     */
    @SuppressWarnings("unchecked")
    public static View setListData(BaseQuickAdapter adapter, boolean isRefresh, List data, int position, int pageSize, int emptyType) {
        // A null page counts as empty, so the adapter still gets a list and the empty layout below
        // is still set.
        List list = data == null ? new ArrayList() : data;
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        View current = adapter.getEmptyView();
        if (current instanceof EmptyView) {
            // 保留已设置的空布局（调用方可能已给其中的按钮设置了监听）
            return current;
        }
        EmptyView emptyView = new EmptyView(BaseApplication.context, emptyType);
        adapter.setEmptyView(emptyView);
        return emptyView;
    }

    public static int dip2px(float dp) {
        float scale = BaseApplication.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.0, so the result is 5 rather than 4.
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the system dimension was not found, and the height is then reported as
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void toast(String message) {
        ToastUtils.showToast(message);
    }
}
