/*
 * Binds an inviter to the account using an invite code. The confirm button looks up the code's
 * owner through the presenter, and success shows ComfireBandDialog with that user's nickname and
 * avatar. Confirming in the dialog calls comfireBand, which sends the code with the token from the
 * launching intent. A successful bind stores the token, broadcasts finishActivity, starts
 * MainActivity if no recent task has it as base activity, broadcasts refreshMainActivity and
 * finishes. A receiver registered in onStart also closes this screen whenever finishActivity is
 * broadcast.
 */
package com.lanronix.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.InviteUserBean;
import com.lanronix.customview.ComfireBandDialog;
import com.lanronix.presenter.InputInviteCodePresenter;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.InputInviteCodeVew;

import java.util.List;

public class InputInviteCodeActivity extends BaseMvpActivity<InputInviteCodePresenter> implements InputInviteCodeVew , ComfireBandDialog.ComfireBandListener {

    @BindView(R.id.input_invite_code_title)
    EasyTitleBar input_invite_code_title;

    @BindView(R.id.input_invite_code)
    EditText input_invite_code;

    ComfireBandDialog dialog;

    InviteUserBean userBean;

    /**
     * Read from the launching intent's token extra, and null if that extra is absent. It is sent
     * with the bind request and saved under marriagetoken once binding succeeds.
     */
    private String token;

    @Override
    protected InputInviteCodePresenter createPresenter() {
        return new InputInviteCodePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        token = getIntent().getStringExtra("token");
        setContentView(R.layout.activity_input_invite_code);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // One dialog is created here and reused for every lookup. The activity serves as both its
        // context and its confirm listener.
        dialog = new ComfireBandDialog(this,this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected void setListener() {
        input_invite_code_title.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.input_invite_code_comfire})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.input_invite_code_comfire:
                // Only an exactly empty field is rejected; text of spaces alone is sent to the
                // lookup.
                if (input_invite_code.getText().toString().equals("")){
                    ToastUtils.showToast("请填写邀请码");
                }else {
                    mvpPresenter.InviteCodeGetUser(this,input_invite_code.getText().toString());
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void InviteCodeGetUserSuccess(String data) {
        // A non-200 code shows the server message and leaves the dialog closed.
        userBean = new Gson().fromJson(data,InviteUserBean.class);
        if (userBean.getCode() == 200){
            dialog.show();
            dialog.setViewData(userBean.getData().getNickname(),userBean.getData().getAvatar());
        }else {
            ToastUtils.showToast(userBean.getMsg());
        }
    }

    @Override
    public void InviteCodeGetUserFailed() {

    }

    @Override
    public void comfireBand() {
        // The code is read again from the field, so the request carries the field's text at
        // confirmation time.
        mvpPresenter.inputInviteCode(this,token,input_invite_code.getText().toString());
    }

    @Override
    public void inputInviteCodeSuccess(String data) {
        CommentResult commentResult = new Gson().fromJson(data,CommentResult.class);
        if (commentResult.getCode() == 200){
            ToastUtils.showToast("绑定邀请人成功");
            // The token is stored only after the bind succeeds.
            SharedPreferencesManager.setValue("marriagetoken",token);
            Intent FinshIntent = new Intent("finishActivity");
            // This broadcast also reaches this activity's own FinshReceiver, as well as any other
            // registered receiver for finishActivity.
            sendBroadcast(FinshIntent);
            if (!isExsitMianActivity(MainActivity.class)){
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
            }
            Intent refreshIntent = new Intent("refreshMainActivity");
            sendBroadcast(refreshIntent);
            finish();

        }else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void inputInviteCodeFailed() {

    }

    @Override
    public boolean isExsitMianActivity(Class<?> activity) {
        // If no component resolves for the class, the method returns false without querying tasks.
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Only each task's base activity is compared, so a MainActivity that sits above
            // another root activity does not count as existing.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);//获取最近开启的10个activity,足够判断了
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    //广播接收器
    FinshReceiver mFinsh;
    //注册广播接收器的意图过滤器
    @Override
    protected void onStart() {
        // The null check keeps a single registration when onStart runs again after onStop.
        super.onStart();
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            IntentFilter aintentFilter=new IntentFilter("finishActivity");
            registerReceiver(mFinsh,aintentFilter);
        }
    }

    //注销广播接收器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onStart registered, so it receives no more broadcasts once
        // the activity is destroyed.
        unregisterReceiver(mFinsh);
    }

    /**
     * 	自定义广播接收器  继承BroadcastReceiver
     *
     */
    private class FinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any finishActivity broadcast closes this screen, including the one it sends itself
            // after a successful bind.
            finish();
        }

    }

}
