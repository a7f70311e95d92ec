/*
 * Collects a merchant entry application (real name, phone, ID card number, reason and one business
 * licence image) and posts it to the server as a multipart form. The base activity hooks set the
 * layout, configure a one-image picker, prepare the call dialog and wire the back arrow. The
 * picker result stores the chosen path in imagePath, which the submit and delete buttons read and
 * reset. Submit checks that every field is non-empty, then uploads on a new thread. A reply with
 * code 200 posts UPDATE_UI to the handler, which shows a success toast and then the call dialog,
 * first requesting CALL_PHONE permission if it is not yet held.
 */
package com.lanronix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.CommentResult;
import com.lanronix.customview.CallPhoneDialog;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 申请入驻
 */
public class ApplySettleInActivity extends BaseMvpActivity {

    @BindView(R.id.apply_settle_in_titleBar)
    EasyTitleBar apply_settle_in_titleBar;
    @BindView(R.id.input_real_name)
    EditText input_real_name;
    @BindView(R.id.input_phone)
    EditText input_phone;
    @BindView(R.id.input_idcard)
    EditText input_idcard;
    @BindView(R.id.input_reason)
    EditText input_reason;
    @BindView(R.id.upload_business_license)
    ImageView upload_business_license;
    @BindView(R.id.business_license_img)
    ImageView business_license_img;
    @BindView(R.id.business_license_layout)
    RelativeLayout business_license_layout;

    /**
     * Request code for the picker launch; onActivityResult accepts picker data only when it
     * arrives with this code.
     */
    private static final int IMAGE_PICKER = 201;
    /**
     * An empty string means no licence is chosen, and submission is blocked. onActivityResult sets
     * it, the delete button clears it, and applySettleIn reads it.
     */
    private String imagePath = "";
    ImagePicker imagePicker;
    ProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_settle_in);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // These settings on the getInstance picker shape the ImageGridActivity started from
        // onClick: a single image, with a camera option.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader.GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(1);    //最多选择1张图片

        /*
         进度对话框
         */
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传数据...");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The dialog is created only once, but the window settings below are reapplied on each
        // call. requestWindowFeature must come before the first show, which only happens after a
        // successful submission.
        if (callPhoneDialog == null) {

            callPhoneDialog = new CallPhoneDialog(this, mContext);
        }

        callPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog's own layout visible.
        callPhoneDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        callPhoneDialog.setFlag(true);
    }

    @Override
    protected void setListener() {

        apply_settle_in_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplySettleInActivity.this.finish();
            }
        });
    }

    /**
     * Shared handler for the three bound views, dispatched by view id.
     */
    @OnClick({R.id.upload_business_license, R.id.commit_apply,R.id.business_license_delete})
    public void onClick(View view) {
        switch (view.getId()) {

            // The chosen image comes back through onActivityResult under IMAGE_PICKER.
            case R.id.upload_business_license: {
                Intent intent = new Intent(ApplySettleInActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            }

            case R.id.commit_apply: {
                // Checks run in order and stop at the first empty field, so only one toast shows.
                // For example, with the name filled and the phone empty, only the phone prompt
                // appears. Only an exactly empty string is rejected.
                if (input_real_name.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入真实姓名");
                    return;
                }
                if (input_phone.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (input_idcard.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入身份证号");
                    return;
                }
                if (input_reason.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入入驻原因");
                    return;
                }
                if (imagePath.equals("")) {
                    ToastUtils.showToast("请上传营业执照");
                    return;
                }

                // applySettleIn blocks on network I/O through execute(), so it runs on a worker
                // thread instead of the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            applySettleIn(CommonAclient.host() + "User/merchant_entry", imagePath);
                        } catch (IOException | RuntimeException e) {
                            // no reply, or a reply that is not the expected JSON (e.g. an error page)
                            e.printStackTrace();
                            ToastUtils.showToast("申请失败");
                        }
                    }
                }).start();

                break;
            }
            case R.id.business_license_delete:{
                // Returns to the no-image state: submission is blocked again and the upload button
                // reappears in place of the preview.
                imagePath="";
                business_license_layout.setVisibility(View.GONE);
                upload_business_license.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying ImagePicker's item result code are handled; any other result code
        // is ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == IMAGE_PICKER) {

                // The selection limit is 1, so item 0 is the chosen image.
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                upload_business_license.setVisibility(View.GONE);
                business_license_layout.setVisibility(View.VISIBLE);
                imagePath = imageItems.get(0).path;

                ImageLoader.defaultWith(this, imageItems.get(0).path, business_license_img);

            } else {
                // Reached when the result code matches but the data is null or the request code
                // differs.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Handles only the call-permission request that checkReadPermission makes from the
        // handler.
        if (requestCode == REQUEST_CALL_PERMISSION) {

            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                callPhoneDialog.show(); //显示拨号dialog

            } else {
                Toast.makeText(ApplySettleInActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true if the permission is already held. Otherwise it starts the system request and
     * returns false, and the answer arrives later in onRequestPermissionsResult with the same
     * requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {

        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,  //RequestPermission()方法
                    new String[]{permission},
                    requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * 申请入驻
     * POST
     *
     * @Params
     * token    用户token
     * name 姓名
     *phone
     * card 身份证号
     * img 营业执照
     * content 入驻原因
     */
    public void applySettleIn(String url,String imgPath) throws IOException {

        // A new client is built for every submission.
        OkHttpClient okHttpClient = new OkHttpClient();

        File file = new File(imgPath);
        // The file part's content type is fixed at image/png.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)   //使用表单提交需要进行类型声明
                .addFormDataPart("img", imgPath, fileBody)   //营业执照
                .addFormDataPart("token", SharedPreferencesManager.getToken())
                .addFormDataPart("name",input_real_name.getText().toString())
                .addFormDataPart("phone",input_phone.getText().toString())
                .addFormDataPart("card",input_idcard.getText().toString())
                .addFormDataPart("content",input_reason.getText().toString())
                .build();

        okhttp3.Request request = new okhttp3.Request.Builder().url(url).post(requestBody).build();

        // execute() blocks until the reply arrives. A network failure throws IOException, which
        // reaches the caller's catch.
        okhttp3.Response response = okHttpClient.newCall(request).execute();

        String result = response.body().string();

        Gson gson =new Gson();
        // A reply that does not parse as CommentResult ends in a RuntimeException, which the
        // caller's catch also handles.
        CommentResult commentResult = gson.fromJson(result,CommentResult.class);

        Logger.e("--入驻结果-"+result);

        // Only code 200 counts as success; any other code shows the server's msg as a toast.
        if (commentResult.getCode() == 200){

            // The success path goes through handler, so handleMessage runs on the handler's
            // thread, not on this worker.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Message msg = new Message();
                    msg.what = UPDATE_UI;
                    handler.sendMessage(msg);

                }
            }).start();

        }else {

            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    /**
     * It is created without a Looper during field initialisation, so it is bound to the thread
     * that constructs the activity.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == UPDATE_UI){

                ToastUtils.showToast("申请成功");
                // If the permission is already held, the dialog shows now. Otherwise the system
                // prompt appears and onRequestPermissionsResult decides whether to show it.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                    callPhoneDialog.show();
                }
            }

        }
    };

    /**
     * Created in processLogic and shown after a successful application.
     */
    CallPhoneDialog callPhoneDialog;
    /**
     * Message code shared by applySettleIn and handler.
     */
    public static final int UPDATE_UI =1;
    /**
     * Request code that links the checkReadPermission call to onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

}
