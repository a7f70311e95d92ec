/*
 * Pages through a fixed list of prebuilt Views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key. isViewFromObject can therefore compare by
 * identity. A null list reports zero pages.
 */
package com.lanronix.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CommodityPhotoAdapter extends PagerAdapter {


    private List<View> mViewList;

    public CommodityPhotoAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A View can have only one parent, so each list entry must be a distinct view not attached
        // elsewhere.
        container.addView(mViewList.get(position));

        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        if (mViewList == null) {
            return 0;
        } else {
            return mViewList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
