/*
 * Fetches a common-questions text from the server and shows it: bindViews asks the CommonPresenter
 * for content, and the presenter answers through the CommonView callbacks here. A successful
 * response is parsed from JSON into a CommentResult, whose data string is shown as HTML in one
 * TextView. Any non-200 code shows the server message in a toast.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.presenter.CommonPresenter;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.CommonView;

import java.util.ArrayList;

public class CommonQuestionActivity extends BaseMvpActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.common_question_titleBar)
    EasyTitleBar common_question_titleBar;
    @BindView(R.id.common_question)
    TextView common_question;
    @Override
    protected CommonPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how the getRequestSuccess and
        // getRequestFailed callbacks are reached.
        return new CommonPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_question);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        // Starts the request, so mvpPresenter must exist by now and common_question must be bound,
        // because the success callback writes into it.
        mvpPresenter.getCommon(this,"4");

    }

    @Override
    protected void setListener() {
        common_question_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getRequestSuccess(String result) {
        CommentResult commentResult=new Gson().fromJson(result,CommentResult.class);
        // Only code 200 updates the text. Code 200 with null data leaves the TextView as it was
        // and shows no toast, while any other code shows msg.
        if (commentResult.getCode()==200){
            if (commentResult.getData()!=null){
                common_question.setText(Html.fromHtml(commentResult.getData()));
            }
        }else{
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Row adapter over Integer items using item_common_question; it starts from a new empty list.
     */
    public class  CommonQuestionAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

        public CommonQuestionAdapter() {
            super(R.layout.item_common_question,new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            TextView common_question=helper.itemView.findViewById(R.id.common_question);
            //find查找相对于当前的item布局，而不是当前布局
            TextView common_question_explanation=helper.itemView.findViewById(R.id.common_question_explanation);
        }
    }
}
