/*
 * Collects a new shipping address and submits it through AddAddressPresenter. At start,
 * initJsonData reads province.json into two parallel lists: provinces go into options1Items and,
 * at the same index, that province's city names go into options2Items. showPickerView feeds both
 * lists to a two-level picker and writes the chosen "province city" into choose_address_text.
 * Saving joins that text to the detailed address and sends it with the stored token, the name and
 * the phone. The presenter answers through addAddressSuccess or addAddressFailed.
 */
package com.lanronix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.JsonBean;
import com.lanronix.presenter.AddAddressPresenter;
import com.lanronix.util.GetJsonDataUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.AddAddressView;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Adds an address: name, phone, the region chosen with the picker and the detailed address. The
 * region text and the detailed address are sent together as the address; after a 200 reply the
 * list screen is told to reload and this screen closes.
 */
public class AddAddressActivity extends BaseMvpActivity<AddAddressPresenter> implements AddAddressView {

    @BindView(R.id.add_address_titleBar)
    EasyTitleBar add_address_titleBar;
    @BindView(R.id.address_input_name)
    EditText address_input_name;
    @BindView(R.id.address_input_phone)
    EditText address_input_phone;
    @BindView(R.id.input_detailed_address)
    EditText input_detailed_address;
    @BindView(R.id.choose_address_text)
    TextView choose_address_text;

    /**
     * Provinces in file order. Index i here matches index i in options2Items, and the picker
     * relies on that to map a selection to a city.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * One list of city names per province, built in initJsonData. Only two levels are kept, so the
     * third index passed to onOptionsSelect is ignored.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The lists are built once per activity instance, and every tap on choose_address reuses
        // them.
        initJsonData();
    }

    @Override
    protected void setListener() {
        add_address_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @OnClick({R.id.choose_address, R.id.save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_address:
                showPickerView();
                break;
            // The region text and the detail are joined with no separator, so region "P C" and
            // detail "D" are sent as "P CD".
            case R.id.save_address:
                // The fields go in ApiService's order: name, tel, address.
                mvpPresenter.addAddress(this, SharedPreferencesManager.getToken(),
                        address_input_name.getText().toString(), address_input_phone.getText().toString(),
                        choose_address_text.getText().toString() + input_detailed_address.getText().toString());
                break;
        }
    }

    /**
     * 弹出选择省市
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 picks the province and option2 the city within it. The shown text is
                // the province's picker text, a space, then the city name.
                choose_address_text.setText(options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(option2));
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // With the city lists as the second level, the picker shows the cities of whichever
        // province is currently selected.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析 assets 目录下的省市数据
        String jsonData = new GetJsonDataUtil().getJson(this, "province.json");
        options1Items = parseData(jsonData);
        // Each province appends exactly one city list, so both lists stay the same length and
        // their indexes line up.
        for (JsonBean province : options1Items) {
            ArrayList<String> cityList = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cityList.add(city.getName());
            }
            options2Items.add(cityList);
        }
    }

    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // If the text is not a JSON array, or an element fails to parse, the exception is
            // printed and only the provinces parsed before it are returned. The picker can then
            // show fewer provinces, or none.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into a string and handed to Gson, so JsonBean's
                // field names must match the keys in the file.
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void addAddressSuccess(String data) {
        CommentResult result = new Gson().fromJson(data, CommentResult.class);
        // Any code other than 200 keeps the screen open with the server's message.
        if (result.getCode() == 200) {
            ToastUtils.showToast("添加成功");
            // Any receiver registered for exactly "refresh_address" is notified before this screen
            // closes.
            sendBroadcast(new Intent("refresh_address"));
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void addAddressFailed() {
        // This is separate from a non-200 reply, which addAddressSuccess handles with the server's
        // message.
        ToastUtils.showToast("添加地址失败");
    }
}
