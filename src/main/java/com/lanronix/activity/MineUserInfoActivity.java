/*
 * Shows and edits the user profile passed in as the "myInfo" extra, and also offers cache
 * clearing, protocol and about pages, and logout. Sex, province and city are kept in fields that
 * the gender dialog callback and the city picker change. Leaving by the title-bar back button or
 * the system back key sends those fields, with the edited phone, to the presenter. The presenter's
 * reply, success or failure, shows a toast and finishes the activity. processLogic parses the
 * picker's province and city lists from an asset file.
 */
package com.lanronix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.JsonBean;
import com.lanronix.bean.MyInfoBean;
import com.lanronix.customview.GenderSelectDialog;
import com.lanronix.presenter.UpdateUserInfoPresenter;
import com.lanronix.util.GetJsonDataUtil;
import com.lanronix.util.GlideCatchUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.MineUserInfoVew;

import java.util.ArrayList;

import org.json.JSONArray;

public class MineUserInfoActivity extends BaseMvpActivity<UpdateUserInfoPresenter> implements MineUserInfoVew, GenderSelectDialog.genderSelectListener {

    @BindView(R.id.mine_info_titleBar)
    EasyTitleBar mine_info_titleBar;
    @BindView(R.id.head_iv)
    RoundedImageView head_iv;
    @BindView(R.id.nick_tv)
    TextView nick_tv;
    @BindView(R.id.phone_tv)
    EditText phone_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.gender_tv)
    TextView gender_tv;
    @BindView(R.id.cache_tv)
    TextView cache_tv;
    @BindView(R.id.soft_version)
    TextView soft_version;
    @BindView(R.id.privacy_protocol)
    TextView privacy_protocol;
    @BindView(R.id.user_protocol)
    TextView user_protocol;
    GenderSelectDialog genderSelect;
    Intent intent = new Intent();

    private MyInfoBean.DataBean myInfo;
    /**
     * Sex code sent with the update: the gender dialog sets it, and bindViews shows the first
     * label for 1, the second for 2 and a third label for any other value from myInfo.
     */
    private int sex;
    /**
     * Province and city start from myInfo and are replaced by a picker choice; they are sent as
     * they are with the update, so they stay null when there is no myInfo and no pick.
     */
    private String province;
    private String city;

    /**
     * Picker data filled by initJsonData: options1Items holds the provinces and options2Items
     * holds, at the same index, that province's city names, so the two lists must stay aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected UpdateUserInfoPresenter createPresenter() {
        return new UpdateUserInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // myInfo is null when the extra is missing; bindViews checks it before filling the fields.
        myInfo= (MyInfoBean.DataBean) getIntent().getSerializableExtra("myInfo");
        setContentView(R.layout.activity_mine_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

        if(myInfo!=null){
            if(myInfo.getAvatar()!=null){
                ImageLoader.defaultWith(mContext,myInfo.getAvatar(),head_iv);
            }
            nick_tv.setText(myInfo.getNickname());
            phone_tv.setText(myInfo.getMobile());
            // Shows province and city joined by a hyphen, while a picker choice later writes them
            // joined by a space.
            city_tv.setText(myInfo.getProvince()+"-"+myInfo.getCity());
            sex=myInfo.getSex();
            if (myInfo.getSex()==1){
                gender_tv.setText("男");
            }else if (myInfo.getSex()==2){
                gender_tv.setText("女");
            }else {
                gender_tv.setText("未知");
            }
        }
        if(myInfo!=null){
            province=myInfo.getProvince();
            city=myInfo.getCity();
        }

        // The dialog is built once here and shown on each gender_layout click; this activity is
        // its listener, so a choice comes back through genderSelect.
        genderSelect=new GenderSelectDialog(this,this);
        genderSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        genderSelect.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The size string "0.0B" is shown as "0B"; any other size is shown as GlideCatchUtil
        // returns it.
        if(GlideCatchUtil.getCacheSize(getApplicationContext()).equals("0.0B")){
            cache_tv.setText("0B");
        }else{
            cache_tv.setText(GlideCatchUtil.getCacheSize(getApplicationContext()));
        }

        privacy_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_protocol.getPaint().setAntiAlias(true);
        user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_protocol.getPaint().setAntiAlias(true);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initJsonData();
    }

    @Override
    protected void setListener() {
        mine_info_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field keeps the user on the screen; otherwise the update is sent,
                // and the screen closes only when the presenter answers.
                if(phone_tv.getText().toString().equals("")){
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                mvpPresenter.updateUserInfo(MineUserInfoActivity.this, SharedPreferencesManager.getToken(),
                        String.valueOf(sex),province,city,phone_tv.getText().toString());
            }
        });

        cache_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("您确定要清空所有缓存？")
                        .style(1)
                        .titleTextSize(20)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // The confirm button posts message 0 to the handler, which does
                                // the clearing; the cancel button only closes the dialog.
                                handler.sendEmptyMessage(0);
                            }
                        });
            }
        });


    }

    /**
     * Built with no looper argument while the activity is constructed on the main thread, so it
     * uses the main looper and handleMessage can update cache_tv directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 clears the full, disk and memory image caches and then reads the size
            // again. If the size is not yet "0.0B", it posts message 0 once more, so clearing
            // repeats until the reported size is zero, and only then does it show the toast and
            // "0B".
            switch (msg.what) {
                case 0:
                    GlideCatchUtil.getInstance().clearImageAllCache(getApplicationContext());
                    GlideCatchUtil.getInstance().clearImageDiskCache(getApplicationContext());
                    GlideCatchUtil.getInstance().clearImageMemoryCache(getApplicationContext());
                    Log.i("tag","--缓存大小: "+GlideCatchUtil.getCacheSize(getApplicationContext()));
                    if(GlideCatchUtil.getCacheSize(getApplicationContext()).equals("0.0B")){
                        Toast.makeText(MineUserInfoActivity.this,"缓存已清空",Toast.LENGTH_SHORT).show();
                        cache_tv.setText("0B");
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    };

    /**
     * One Intent object is shared across the protocol clicks, each setting its own "type" and
     * "title". About Us starts from a fresh Intent, so a protocol's extras do not reach it.
     */
    @OnClick({R.id.loginout,R.id.about_us,R.id.city_tv,R.id.gender_layout,R.id.privacy_protocol,R.id.user_protocol})
    @Nullable
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.loginout:
                final NormalDialog dialog = new NormalDialog(this);
                dialog.content("确定要退出登录吗")
                        .style(1)
                        .titleTextSize(20)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Logout runs only from the dialog's second button.
                                dialog.dismiss();
                                onLogout();
                            }
                        });
                break;
            case R.id.about_us:
                intent = new Intent(mContext,AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.city_tv:
                showPickerView();
                break;
            case R.id.gender_layout:
                genderSelect.show();
                break;

            case R.id.privacy_protocol:
                intent.setClass(this,AboutUsActivity.class);
                intent.putExtra("type","3");
                intent.putExtra("title","隐私协议");
                startActivity(intent);
                break;

            case R.id.user_protocol:
                intent.setClass(this,AboutUsActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the "finishActivity" and "finishMainActivity" broadcasts for receivers registered to
     * those actions, and starts ChooseLoginActivity in a new, cleared task. It then empties the
     * stored "marriagetoken" value and the "responseInfo" entry of the "userInfo" preferences.
     */
    public void onLogout() {
        Intent close = new Intent("finishActivity");
        Intent closeMain = new Intent("finishMainActivity");
        mContext.sendBroadcast(close);
        mContext.sendBroadcast(closeMain);
        Intent intent = new Intent();
        intent.setClass(mContext, ChooseLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so back
        // from the login screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        SharedPreferencesManager.setValue("marriagetoken", "");//清除用户token
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("responseInfo","").apply();
    }

    @Override
    public void genderSelect(int genderSelect) {
        // Any value other than 1 shows the second label, while bindViews has a third label for
        // values other than 1 and 2.
        sex=genderSelect;
        if(genderSelect==1){
            gender_tv.setText("男");
        }else{
            gender_tv.setText("女");
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super: leaving depends on the update reply calling finish, and an empty
        // phone field keeps the user here.
        if(phone_tv.getText().toString().equals("")){
            ToastUtils.showToast("请输入手机号");
            return;
        }
        mvpPresenter.updateUserInfo(MineUserInfoActivity.this, SharedPreferencesManager.getToken(),
                String.valueOf(sex),province,city,phone_tv.getText().toString());
    }

    /**
     * 弹出选择城市
     */
    private void showPickerView() {
        // The chosen indices index both lists: options1 picks the province in options1Items and
        // option2 picks the city in options2Items at that province's index; e.g. (2, 0) gives the
        // third province and its first city. Only two levels are set on the picker, so options3 is
        // not used.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MineUserInfoActivity.this, new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getPickerViewText()
                    + " " + options2Items.get(options1).get(option2);
            city_tv.setText(tx);
            province=options1Items.get(options1).getPickerViewText();
            city=options2Items.get(options1).get(option2);
        }
    }).setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20)
            .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
}

    /**
     * Reads the province.json asset and parses it into options1Items; for each province i, it
     * appends the list of its city names to options2Items, so index i matches in both lists.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityname = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityname);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    city_AreaList.add("");
                }else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
        }

    }

    /**
     * Parses the JSON array element by element into JsonBean objects with Gson. Any exception is
     * printed and the list built so far is returned, so bad input gives an empty or partial list
     * rather than an error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    @Override
    public void upateUserInfoSuccess(String json) {
        // Both branches finish after the toast, so the screen closes whatever code the server
        // returns; only the toast text differs.
        CommentResult commentResult=new Gson().fromJson(json,CommentResult.class);
        if(commentResult.getCode()==200){
            ToastUtils.showToast("修改成功");
            finish();
        }else{
            ToastUtils.showToast(commentResult.getMsg());
            finish();
        }
    }

    @Override
    public void upateUserInfoFailed() {
        // The screen closes after a failed request too, after its toast.
        ToastUtils.showToast("修改个人信息失败");
        finish();
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
