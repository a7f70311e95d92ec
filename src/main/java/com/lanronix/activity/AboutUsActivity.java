/*
 * Fetches one rich-text article from the server and shows it under a title bar. bindViews takes
 * the heading from the "title" extra, and processLogic passes the "type" extra to
 * CommonPresenter.getCommon. The reply returns to getRequestSuccess, which parses it with Gson and
 * renders its data as HTML. The back arrow only finishes the activity.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.presenter.CommonPresenter;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CommonView;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * Shows one article (user agreement "2", privacy "3", about us by default) chosen by the extra "type".
 */
public class AboutUsActivity extends BaseMvpActivity<CommonPresenter> implements CommonView {
    private EasyTitleBar about_us_titleBar;
    private TextView about_us_content;

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void bindViews() {
        about_us_titleBar = get(R.id.about_us_titleBar);
        about_us_content = get(R.id.about_us_content);
        String title = getIntent().getStringExtra("title");
        // A caller that sends no title gets this heading, whatever type it asks for.
        about_us_titleBar.setTitle(title == null ? "关于我们" : title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        // With no "type" extra the request is sent with "1", so a bare launch shows the default
        // article.
        mvpPresenter.getCommon(this, type == null ? "1" : type);
    }

    @Override
    protected void setListener() {
        about_us_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        // Only code 200 counts as success. Any other code shows the server's msg as a toast and
        // leaves the content view as laid out.
        if (commentResult.getCode() == 200) {
            // A 200 reply with null data changes nothing, so null is never handed to
            // Html.fromHtml.
            if (commentResult.getData() != null) {
                about_us_content.setText(Html.fromHtml(commentResult.getData()));
            }
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
    }
}
