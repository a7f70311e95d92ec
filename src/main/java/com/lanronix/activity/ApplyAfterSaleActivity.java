/*
 * Collects an after-sale request for one order and posts it as a multipart form. The order id and
 * a suggested amount arrive in the launching Intent. The amount box, a reason picked in
 * RefundReasonDialog, a two-way refund-type toggle, a free-text remark and up to five images in a
 * three-column grid all feed commitApply. commitApply builds the form fields and file list, and
 * sendMultipart wraps one OkHttp call in an Observable. The subscriber parses the JSON reply and
 * closes the screen when the code is 200, while the price watcher swaps input filters as the text
 * grows.
 */
package com.lanronix.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.lanronix.adapter.RecyclerListAdapter;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;
import com.lanronix.base.CommonAclient;
import com.lanronix.bean.CommentResult;
import com.lanronix.customview.RefundReasonDialog;
import com.lanronix.filter.PointLengthFilter;
import com.lanronix.helper.OnStartDragListener;
import com.lanronix.helper.SimpleItemTouchHelperCallback;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请售后活动页
 */
public class ApplyAfterSaleActivity extends BaseMvpActivity implements OnStartDragListener, RecyclerListAdapter.OnRItemClickListener, RefundReasonDialog.OnSelectReason {
    /**
     * Request code that onActivityResult matches before it reads the picked images.
     */
    private static final int IMAGE_PICKER = 201;

    private RecyclerListAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private ImagePicker imagePicker;
    /**
     * Remaining image slots, recomputed on each grid click as five minus the number of paths
     * already in the adapter.
     */
    private int size = 5;

    @BindView(R.id.apply_after_sale_titleBar)
    EasyTitleBar apply_after_sale_titleBar;
    @BindView(R.id.photo_certificate)
    RecyclerView photo_certificate;
    @BindView(R.id.refund_goods_money)
    ImageView refund_goods_money;
    @BindView(R.id.refund_goods)
    ImageView refund_goods;
    @BindView(R.id.refund_reason_text)
    TextView refund_reason_text;
    @BindView(R.id.commit_apply)
    TextView commit_apply;
    @BindView(R.id.input_price)
    EditText input_price;
    @BindView(R.id.refund_description)
    EditText refund_description;


    private int id = 0;  //订单id
    private String price = ""; //申请退款价格
    /**
     * Sent unchanged as the back_type form field; onViewClicked switches it between the two
     * values.
     */
    private String back_type = "2";  //退款类型 1退货退款 2仅退款


    /**
     * One shared instance, applied to the amount box whenever its text is shorter than nine
     * characters.
     */
    PointLengthFilter filter = new PointLengthFilter();

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void loadViewLayout() {
        // Missing extras leave id at 0 and price null; bindViews prefills the amount box only when
        // price is non-null.
        id = getIntent().getIntExtra("id",0);
        price = getIntent().getStringExtra("price");
        setContentView(R.layout.activity_apply_after_sale);
        // Binding must follow setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    ProgressDialog progressDialog;

    @Override
    protected void bindViews() {
        //获取传过来的要申请退款的价格
        if (price!=null){
            input_price.setText(price);
            // Puts the cursor after the prefilled amount.
            input_price.setSelection(price.length());
        }
        //退款提交等待对话框
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog during an upload; only the subscriber callbacks
        // in commitApply dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在提交数据...");

        // The activity passes itself as the OnSelectReason listener, so a chosen reason comes back
        // through selectReason.
        dialog = new RefundReasonDialog(ApplyAfterSaleActivity.this, this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // ImagePicker is a shared instance, so the loader and camera option set here, plus the
        // select limit set in OnRItemClick, shape ImageGridActivity when it opens.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader.GlideImageLoader());
        imagePicker.setShowCamera(true);

        // The activity is passed as both arguments; as the OnStartDragListener it receives
        // onStartDrag, which hands the holder to mItemTouchHelper.
        adapter = new RecyclerListAdapter(this, this);
        // 关闭recyclerView的Item变化动画
        ((SimpleItemAnimator) (photo_certificate.getItemAnimator())).setSupportsChangeAnimations(false);
        // 设置recyclerView的Item的高宽固定
        photo_certificate.setHasFixedSize(true);
        photo_certificate.setAdapter(adapter);
        photo_certificate.setNestedScrollingEnabled(false);
        adapter.setOnRItemClickListener(this);


        // Three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photo_certificate.setLayoutManager(gridLayoutManager);
        // 设置recyclerView的Item的高宽固定
        photo_certificate.setHasFixedSize(true);

        // The callback wraps the adapter, and the helper built from it is the one onStartDrag uses
        // to begin a drag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(photo_certificate);

        // Initial filter; watcher1 replaces it once the text reaches nine characters.
        input_price.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void setListener() {
        apply_after_sale_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The watcher must be attached after bindViews has installed the first filter.
        input_price.addTextChangedListener(watcher1);
    }

    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Below nine characters the PointLengthFilter applies; at nine or more a plain
            // nine-character cap replaces it. Typing the ninth character of "123456.78" switches
            // filters and refuses further input, and deleting back to eight restores the point
            // filter.
            if (charSequence.toString().length() < 9) {
                input_price.setFilters(new InputFilter[]{filter});
            } else {
                input_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void OnRItemClick(int currentPostion, boolean isAdd) {
        // With three images stored, size becomes 2, and that becomes the picker's select limit.
        size = 5 - adapter.getData().size();
        if (isAdd) {
            // A full grid of five gives zero, so the picker is not opened. Clicks with isAdd false
            // only recompute size.
            if (size < 1) {
                CommonUtil.toast("最多可选择5张图片");
                return;
            }
            imagePicker.setSelectLimit(size);
            Intent intent1 = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent1, IMAGE_PICKER);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag on the given holder through the helper attached in bindViews.
        mItemTouchHelper.startDrag(viewHolder);
    }


    /**
     * Single handler for the five clickable views, routed by view id.
     */
    @Nullable
    @OnClick({R.id.cancle_apply, R.id.refund_reason, R.id.refund_goods_money_layout, R.id.refund_goods_layout, R.id.commit_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_apply:
                finish();
                break;
            case R.id.refund_reason:
                dialog.show();
                break;
            case R.id.refund_goods_money_layout:
                // Refund only; the two icons swap so that only the chosen option shows as
                // selected.
                back_type = "2";
                refund_goods_money.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.shoppingcart_button_select));
                refund_goods.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.shoppingcart_button_default));
                break;
            case R.id.refund_goods_layout:
                // Return goods and refund; the icon states are the reverse of the case above.
                back_type = "1";
                refund_goods_money.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.shoppingcart_button_default));
                refund_goods.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.shoppingcart_button_select));
                break;
            case R.id.commit_apply:
                //判断退款金额是否大于0
                try {
                    // Empty or non-numeric text throws and is caught below as a missing amount.
                    // Zero or a negative value stops submission, so "0.00" fails while "0.01"
                    // passes.
                    if (Double.parseDouble(input_price.getText().toString()) <= 0){
                        ToastUtils.showToast("退款金额应大于0");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("请输入退款金额");
                    return;
                }
                // Only a positive parseable amount reaches the upload; the reason and images are
                // not checked here.
                commitApply();
                break;
        }
    }

    RefundReasonDialog dialog;

    @Override
    public void selectReason(String reason) {
        // A null reason leaves the previous text in place.
        if(reason != null){
            refund_reason_text.setText(reason);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the picker's own result code rather than RESULT_OK, so other results are ignored
        // without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);  //返回选中的图片列表
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    pathList.add(items.get(i).path);
                }
                // The adapter receives only the paths from this pick.
                adapter.refresh(pathList);
            } else {
                Toast.makeText(ApplyAfterSaleActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提交售后申请
     */
    public void commitApply() {
        // Each stored path becomes a File; an empty grid sends no image parts.
        List<File> files = new ArrayList<>();
        // Shown before the request is built and dismissed in onNext or onError.
        progressDialog.show();
        for (String path : adapter.getData()) {
            files.add(new File(path));
        }
        String action_url = CommonAclient.host() + "User/order_back";
        Map<String, String> params = new HashMap<>();
        // The reason field sends whatever refund_reason_text shows, even if no reason was chosen.
        params.put("token", SharedPreferencesManager.getToken());
        params.put("id", String.valueOf(id));
        params.put("back_type", back_type);
        params.put("back_money", input_price.getText().toString());
        params.put("back_yuanyin", refund_reason_text.getText().toString());
        params.put("back_remark", refund_description.getText().toString());
        // Every image goes under the same back_img[] key, so they arrive as one array-style field.
        sendMultipart(action_url, params, "back_img[]", files)
                .observeOn(AndroidSchedulers.mainThread())//回到主线程展示数据
                .subscribeOn(Schedulers.newThread())//在新的线程中做耗时的操作
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the submit button after the single result.
                        commit_apply.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        commit_apply.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        //返回结果后隐藏进度对话框
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        commit_apply.setEnabled(true);
                        Logger.e("退款：" + s);
                        // A result code of 200 counts as success and closes the screen. Any other
                        // code shows the server's message and keeps the form for another try.
                        CommentResult result = new Gson().fromJson(s, CommentResult.class);
                        if (result.getCode() == 200) {
                            ToastUtils.showToast("提交申请成功");
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns a cold Observable: nothing is sent until subscription, and each subscription
     * rebuilds the body and makes one request on the client created for this call.
     */
    public Observable<String> sendMultipart(final String reqUrl, final Map<String, String> params, final String pic_key, final List<File> files) {


        final OkHttpClient okHttpClient = new OkHttpClient();

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM makes the body multipart/form-data.
                builder.setType(MultipartBody.FORM);
                //如果有字符串参数，逐个添加为表单字段
                if (params != null) {
                    // Keys come from a HashMap, so the order of the fields is unspecified.
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }

                //如果有文件，逐个添加
                if (files != null) {
                    //比如图片类型
                    for (File file : files) {
                        // Each file is declared as image/png and uses its own file name as the
                        // part's filename.
                        builder.addFormDataPart(pic_key, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
                //创建RequestBody

                MultipartBody body = builder.build();
                //创建Request请求
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                requestBuilder.post(body);
                Request request = requestBuilder.build();

                //创建CallBack
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body as text and passes it on whatever the HTTP status,
                        // leaving success checks to the JSON code.
                        String result = response.body().string();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Plain presenter bound to this activity.
        return new BasePresenter(this);
    }
}
