/*
 * Bottom sheet for choosing a product specification and a quantity, showing price and stock, with
 * add-to-cart and buy-now actions reported through three listener interfaces. onCreate inflates
 * the layout, wires the views in initView, sizes the window and installs a label-selection
 * listener. setData is called after show(); it fills the labels from the attribute list and resets
 * the quantity to 1. Selecting a label loads that spec's id, name, price and stock into fields
 * that the plus, minus and action buttons then read. Each selection change and each plus or minus
 * press is reported to commodityNumberListener.
 */
package com.lanronix.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.lanronix.R;
import com.lanronix.bean.CommodityDetailBean;
import com.lanronix.util.ImageLoader;
import com.lanronix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommoditySpecificationDialog extends Dialog implements View.OnClickListener {

    LabelsView choose_specificaion_labels;
    TextView join_shoppingcar,commodity_stock,commodity_price,right_now_pay,choose_specificaion,tv_count;
    ImageView choose_specificaion_close;
    private CustomRoundAngleImageView commodity_img;
    private Context context;
    addShoppingCarListener listener;
    commodityNumberListener numberListener;
    RightNowPayListener rightNowPayListener;
    LinearLayout btn_reduce,btn_add;
    /**
     * Starts at 1 and is reset to 1 by setData; choosing a spec with less stock lowers it to that
     * stock.
     */
    int chooseNumber = 1;//选择的商品数量
    /**
     * Sets the upper bound for the plus button; it stays 0 until a label has been selected.
     */
    private int chooseCommmodityStock = 0;//选择的商品的库存
    /**
     * A value of 0 means no spec is selected; deselecting a label sets it back to 0.
     */
    private int chooseSpecId = 0;//选择的商品的规格id
    private String chooseSpecName = "";//选择的商品的规格name
    /**
     * Parsed from the selected spec's price string; every total shown is this unit price times
     * chooseNumber.
     */
    private double chooseCommmodityPrice = 0;//选择的商品的价格
    double totalPrice;//选择商品总价格
    List<CommodityDetailBean.DataBean.AttributeBean> attributeBeans;
    private String photo;
    /**
     * Text of the selected label, or empty after deselection; it is sent to the number listener as
     * the spec.
     */
    private String shuxing ="";

    public CommoditySpecificationDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
    }
    public CommoditySpecificationDialog(@NonNull Context context, addShoppingCarListener listener, commodityNumberListener numberListener, RightNowPayListener rightNowPayListener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.numberListener = numberListener;
        this.rightNowPayListener = rightNowPayListener;
    }

    /**
     * Labels are the attribute titles in list order, so a label's position equals its index in
     * attributeBeans, and the selection listener relies on that. The first attribute's price and
     * stock are shown before any selection, but the choose* fields stay unchanged until a label is
     * picked. A null or empty list leaves the labels as they were.
     */
    public void setData(String photo,List<CommodityDetailBean.DataBean.AttributeBean> attributeBeans){
        this.attributeBeans = attributeBeans;
        this.photo = photo;
        if (attributeBeans !=null&&!attributeBeans.isEmpty()){
            List<String> labels = new ArrayList<>();
            for(int i=0;i<attributeBeans.size();i++){
                labels.add(attributeBeans.get(i).getTitle());
            }
            choose_specificaion_labels.setLabels(labels);
            commodity_price.setText(attributeBeans.get(0).getPrice());
            commodity_stock.setText("库存："+attributeBeans.get(0).getKucun());
        }
        chooseNumber = 1;//重置为1
        ImageLoader.defaultWith(context, photo, commodity_img);
        // tv_count is only assigned in onCreate; when it is still null, this guard skips the count
        // text.
        if (tv_count!=null){
            tv_count.setText("1");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_commodity_specification, null);
        setContentView(view);
        initView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.mystyle);

        //监听选中的商品规格
        choose_specificaion_labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // position indexes attributeBeans, matching the label order built in setData.
                if (isSelect){
                    shuxing = data.toString();
                    choose_specificaion.setText("已选："+data.toString());
                    commodity_price.setText(attributeBeans.get(position).getPrice());
                    chooseCommmodityStock = attributeBeans.get(position).getKucun();
                    chooseSpecId = attributeBeans.get(position).getId();
                    chooseSpecName = attributeBeans.get(position).getTitle();
                    // parseDouble throws NumberFormatException if the price string is not numeric.
                    chooseCommmodityPrice = Double.parseDouble(attributeBeans.get(position).getPrice());
                    commodity_stock.setText("库存："+attributeBeans.get(position).getKucun());
                    // A count above the new spec's stock is clamped down, for example 5 with stock
                    // 3 becomes 3. Math.max keeps it at least 1, so stock 0 still gives 1.
                    if (chooseNumber > chooseCommmodityStock){
                        chooseNumber = Math.max(chooseCommmodityStock, 1);
                        tv_count.setText(String.valueOf(chooseNumber));
                    }
                    // The shown price is the unit price times the count, for example 12.5 × 3 =
                    // 37.50, with two decimals as the +/- buttons show it.
                    totalPrice = chooseCommmodityPrice*chooseNumber;
                    commodity_price.setText(String.format("%.2f",totalPrice));
                }else {
                    choose_specificaion.setText("");
                    chooseSpecId = 0;
                    chooseSpecName = "";
                    shuxing = "";
                }
                // Runs on both select and deselect, so the listener gets either the new spec or id
                // 0 with an empty spec.
                numberListener.commodityNumber(chooseNumber,shuxing,chooseSpecId);
            }
        });

    }

    public void initView(View view) {
        choose_specificaion_labels = view.findViewById(R.id.choose_specificaion_labels);
        join_shoppingcar = view.findViewById(R.id.join_shoppingcar);
        choose_specificaion_close = view.findViewById(R.id.choose_specificaion_close);
        commodity_stock = view.findViewById(R.id.commodity_stock);
        commodity_price = view.findViewById(R.id.commodity_price);
        commodity_img = view.findViewById(R.id.commodity_img);
        right_now_pay = view.findViewById(R.id.right_now_pay);
        choose_specificaion = view.findViewById(R.id.choose_specificaion);
        tv_count = view.findViewById(R.id.tv_count);
        btn_reduce = view.findViewById(R.id.btn_reduce);
        btn_add = view.findViewById(R.id.btn_add);

        choose_specificaion_close.setOnClickListener(this);
        join_shoppingcar.setOnClickListener(this);
        right_now_pay.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_reduce.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button except close first requires a selected label, read from the LabelsView's
        // current selection.
        switch (v.getId()){
            case R.id.btn_reduce:
                if (!choose_specificaion_labels.getSelectLabelDatas().isEmpty()){
                    // At a count of 1 a toast is shown and the count stays; the total, the count
                    // text and the listener still refresh.
                    if (chooseNumber <=1){
                        ToastUtils.showToast("已经无法减少了");
                    }else {
                        chooseNumber--;
                    }
                    totalPrice = chooseCommmodityPrice*chooseNumber;
                    commodity_price.setText(String.format("%.2f",totalPrice));
                    tv_count.setText(String.valueOf(chooseNumber));
                    numberListener.commodityNumber(chooseNumber,shuxing,chooseSpecId);
                }else {
                    ToastUtils.showToast("请选择商品规格");
                }

                break;
            case R.id.btn_add:
                if (!choose_specificaion_labels.getSelectLabelDatas().isEmpty()){
                    // The count may not go past the selected spec's stock; for example, with stock
                    // 3 and count 3 a toast is shown and nothing changes.
                    if (chooseNumber >= chooseCommmodityStock){
                        ToastUtils.showToast("已经无法增加了");
                    }else {
                        chooseNumber++;
                    }
                    totalPrice = chooseCommmodityPrice*chooseNumber;
                    commodity_price.setText(String.format("%.2f",totalPrice));
                    tv_count.setText(String.valueOf(chooseNumber));
                    numberListener.commodityNumber(chooseNumber,shuxing,chooseSpecId);
                }else {
                    ToastUtils.showToast("请选择商品规格");
                }

                break;
            case R.id.choose_specificaion_close:
                dismiss();
                break;
            case R.id.join_shoppingcar:
                if (!choose_specificaion_labels.getSelectLabelDatas().isEmpty()){
                    // Sends the spec id, the count and the spec title to the cart listener, then
                    // closes.
                    listener.addShoppingCar(chooseSpecId,chooseNumber,chooseSpecName);
                    dismiss();
                }else {
                    ToastUtils.showToast("请选择商品规格");
                }

                break;
            case R.id.right_now_pay:
                if (!choose_specificaion_labels.getSelectLabelDatas().isEmpty()){
                    // Buy-now passes no data; the count and spec reach the caller only through the
                    // earlier commodityNumber callbacks.
                    rightNowPayListener.rightNowPay();
                    dismiss();
                }else {
                    ToastUtils.showToast("请选择商品规格");
                }
                break;
        }
    }

    /*
    * 添加至购物车回调
    * */
    public interface addShoppingCarListener{
        /**
         * Receives the spec id, the quantity and the spec title when the user adds the product to
         * the cart.
         */
        void addShoppingCar(int id,int number,String guige);
    }

    /*
    * 选择商品数量回调
    * */
    public interface commodityNumberListener{
        /**
         * Called on each selection change and each plus or minus press with the current count, the
         * label text and the spec id (0 when none is selected).
         */
        void commodityNumber(int number,String guige,int id);
    }

    /*
    * 商品立即购买回调
    * */
    public interface RightNowPayListener{
        void rightNowPay();
    }
}
