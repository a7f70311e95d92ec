/*
 * Shows a web page whose address and optional title arrive as intent extras under the keys defined
 * here. bindViews reads the extras, starts loading and installs two clients: a WebChromeClient
 * that drives a progress bar and a plain WebViewClient, with JavaScript enabled. Back presses step
 * back through the page history and close the screen once none is left.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;

public class CommonWebViewActivity extends BaseMvpActivity {
    @BindView(R.id.titleBar)
    EasyTitleBar titleBar;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Intent extra keys: callers put the address under COMMON_WEB_URL and may put a title under
     * COMMON_WEB_TITLE.
     */
    public static final String COMMON_WEB_URL = "url";
    public static final String COMMON_WEB_TITLE = "title";

    private String url = null;


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_webview);
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        url = getIntent().getStringExtra(COMMON_WEB_URL);
        // Without a title extra, the title bar keeps the title the layout gives it.
        if (getIntent().getStringExtra(COMMON_WEB_TITLE) != null) {
            titleBar.setTitle(getIntent().getStringExtra(COMMON_WEB_TITLE));
        }
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 30 with the bar hidden shows it and sets 30, and a later
                // 100 hides it; a new page starting below 100 shows it again.
                if (newProgress == 100) {
                    //加载完成
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    //加载中

                    if (mProgressBar != null && View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    // Each access checks for null, so a callback arriving after the field was
                    // cleared does nothing.
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript

    }

    @Override
    protected void setListener() {
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /***************************** 以下使加载网页时浏览时可向上浏览   *********************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after goBack consumes the key, which keeps the activity open while
        // history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            }
            finish();//结束当前页面
        }
        return super.onKeyDown(keyCode, event);
    }

}
