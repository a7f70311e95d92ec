/*
 * Base for fragments that own a presenter and build their screen in fixed steps. onCreateView
 * creates the presenter once and inflates the layout through loadViewLayout. onViewCreated then
 * runs bindViews, processLogic and setListener in that order, so listeners are attached after the
 * views are found. onDestroy detaches the presenter.
 */
package com.lanronix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P mvpPresenter;
    protected Context mContext;
    protected Activity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the host activity from getActivity, not the context argument.
        this.mContext = getActivity();
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created only when absent, so a view rebuilt on the same fragment
        // instance keeps its presenter and its subscriptions.
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }
        return loadViewLayout(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the subclass has bound its views once onCreateView returned
        bindViews(view);
        processLogic();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected abstract void processLogic();

    protected abstract void setListener();
}
