/*
 * Collects free-text feedback and submits it with the stored login token through the
 * HelpFeedbackPresenter, which answers through the HelpFeedbackVew callbacks. Empty input is
 * rejected before any request. A response with code 200 shows a confirmation and closes the
 * screen, any other code shows the server message, and a failed request shows a failure toast.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.presenter.HelpFeedbackPresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.HelpFeedbackVew;

public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackVew {
    @BindView(R.id.help_feedback_titleBar)
    EasyTitleBar help_feedback_titleBar;
    @BindView(R.id.commit_feedback)
    TextView commit_feedback;
    @BindView(R.id.help_feedback_content)
    EditText help_feedback_content;

    @Override
    protected HelpFeedbackPresenter createPresenter() {
        return new HelpFeedbackPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help_feedback);
        // Must follow setContentView so the bound views exist in the window.
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        help_feedback_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected; input of just spaces, for example,
                // passes the check and is submitted.
                if(help_feedback_content.getText().toString().equals("")){
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // The text is read again here, so the submitted content matches what was checked,
                // and the token is fetched at click time rather than cached.
                mvpPresenter.feedback(HelpFeedbackActivity.this, SharedPreferencesManager.getToken(),help_feedback_content.getText().toString());
            }
        });

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void helpFeedbackSuccess(String result) {
        CommentResult commentResult=new Gson().fromJson(result,CommentResult.class);
        if (commentResult.getCode()==200){
            ToastUtils.showToast("提交成功");
            // Closing only on success keeps the typed text on screen for another try after an
            // error code.
            finish();
        }else{
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void helpFeedbackFailed() {
        ToastUtils.showToast("提交反馈失败");
    }
}
