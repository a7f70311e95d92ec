/*
 * Shows the user's saved addresses in a vertical list, lets them add, delete or mark a default
 * address, and returns a tapped address to the caller. Every server action goes through
 * AddressManagePresenter with the stored token. The presenter calls back into the view methods
 * here with the raw JSON response, which is parsed with Gson and checked for code 200. The parsed
 * list in allAddress is shared by the fetch callback, the default-setting callback and the adapter
 * rows, so default changes are applied locally while deletions trigger a full refetch. A receiver
 * registered in onStart refetches whenever a refresh_address broadcast arrives.
 */
package com.lanronix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.bean.AllAddressBean;
import com.lanronix.bean.CommentResult;
import com.lanronix.code.Code;
import com.lanronix.presenter.AddressManagePresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.AddressManageVew;

import java.util.ArrayList;

public class AddressManageActivity extends BaseMvpActivity<AddressManagePresenter> implements AddressManageVew {

    @BindView(R.id.address_manange_list)
    RecyclerView address_manange_list;
    @BindView(R.id.address_manange_titleBar)
    EasyTitleBar address_manange_titleBar;
    /**
     * Last parsed fetch result; setDefaultAddressSuccess indexes into its data list by adapter
     * position, so it must be the same list that filled the adapter.
     */
    private AllAddressBean allAddress;
    AddressManageAdapter adapter;
    /**
     * Reused for every launch of AddAddressActivity; only its target class is set on it.
     */
    Intent intent = new Intent();
    CommentResult result;
    private Gson gson = new Gson();
    RefreshReceiver mRefresh;

    /**
     * Refetches on every refresh_address broadcast, so another screen can refresh this list
     * without holding a reference to this activity.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mvpPresenter.getAllAddress(AddressManageActivity.this, SharedPreferencesManager.getToken());
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected AddressManagePresenter createPresenter() {
        return new AddressManagePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // The adapter starts with an empty list; rows appear only after the first fetch succeeds.
        adapter = new AddressManageAdapter();
        address_manange_list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        address_manange_list.setLayoutManager(manager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Initial fetch; its result arrives later in getAllAddressSuccess or getAllAddressFailed.
        mvpPresenter.getAllAddress(this, SharedPreferencesManager.getToken());
    }

    @Override
    protected void setListener() {
        address_manange_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.add_address)
    @Nullable
    public void onViewClicked(View view) {
        // Only add_address is bound to this handler, so every call made through the binding passes
        // this check.
        if (view.getId() == R.id.add_address) {
            intent.setClass(mContext, AddAddressActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void getAllAddressSuccess(String allAddressResponse) {
        // A non-200 code shows the server's message; a 200 with null data leaves the list as it
        // was.
        allAddress = gson.fromJson(allAddressResponse, AllAddressBean.class);
        if (allAddress.getCode() == 200) {
            if (allAddress.getData() != null) {
                if (allAddress.getData().isEmpty()) {
                    // When the user has no addresses, a refreshAddess broadcast goes out, and the
                    // empty list is still passed on below.
                    sendBroadcast(new Intent("refreshAddess"));
                }
                CommonUtil.setListData(adapter, true, allAddress.getData(), 0, 20, Code.NO_ADDRESS);
            }
        } else {
            ToastUtils.showToast(allAddress.getMsg());
        }
    }

    @Override
    public void getAllAddressFailed() {
        ToastUtils.showToast("获取地址信息失败");
    }

    @Override
    public void setDefaultAddressSuccess(String defaultAddressSuccess, int position) {
        result = gson.fromJson(defaultAddressSuccess, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("设置成功");
            // Clears the flag on every address before setting it on the chosen one, so exactly one
            // entry ends up default without a refetch; with three addresses and position 2,
            // entries 0 and 1 get 0 and entry 2 gets 1.
            for (AllAddressBean.DataBean address : allAddress.getData()) {
                address.setIs_default(0);
            }
            allAddress.getData().get(position).setIs_default(1);
            // Rebinds every row so convert recomputes icon, label and enabled state from the
            // updated flags.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void setDefaultAddressFailed() {
        ToastUtils.showToast("设置默认地址失败");
    }

    @Override
    public void deleteAddressSuccess(String deleteAddressSuccess, int position) {
        result = gson.fromJson(deleteAddressSuccess, CommentResult.class);
        if (result.getCode() == 200) {
            ToastUtils.showToast("删除地址成功");
            // The deletion is not applied locally; the refetch replaces the adapter's data, which
            // keeps positions in allAddress aligned with the rows.
            mvpPresenter.getAllAddress(this, SharedPreferencesManager.getToken());
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void deleteAddressFailed() {
        ToastUtils.showToast("删除地址失败");
    }

    /**
     * Each row reads its state from a DataBean and sends actions back through the activity's
     * presenter. It passes the row's current adapter position so the success callbacks can find
     * the entry again.
     */
    public class AddressManageAdapter extends BaseQuickAdapter<AllAddressBean.DataBean, BaseViewHolder> {
        public AddressManageAdapter() {
            super(R.layout.item_address_manage, new ArrayList<AllAddressBean.DataBean>());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AllAddressBean.DataBean item) {
            ImageView setDefaultAddressIcon = helper.itemView.findViewById(R.id.set_default_address_icon);
            TextView addressNamePhone = helper.itemView.findViewById(R.id.address_name_phone);
            TextView addressText = helper.itemView.findViewById(R.id.address);
            TextView setDefaultAddressText = helper.itemView.findViewById(R.id.set_default_address);
            ImageView addressDeleteIcon = helper.itemView.findViewById(R.id.address_delete);

            addressNamePhone.setText(item.getName() + "        " + item.getTel());
            addressText.setText(item.getAddress());
            if (item.getIs_default() == 1) {
                setDefaultAddressIcon.setImageResource(R.mipmap.shoppingcart_button_select);
                setDefaultAddressText.setText("默认地址");
                // Disabled views take no clicks, so the current default cannot be requested again.
                setDefaultAddressIcon.setEnabled(false);
                setDefaultAddressText.setEnabled(false);
            } else {
                setDefaultAddressIcon.setImageResource(R.mipmap.shoppingcart_button_default);
                setDefaultAddressText.setText("设为默认地址");
                setDefaultAddressIcon.setEnabled(true);
                setDefaultAddressText.setEnabled(true);
            }

            addressDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs confirmation: the first dialog button only dismisses, the
                    // second dismisses and asks the presenter to delete by id.
                    final NormalDialog dialog = new NormalDialog(mContext);
                    dialog.content("确定要删除此地址吗").style(1).titleTextSize(20).show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                                              @Override
                                              public void onBtnClick() {
                                                  dialog.dismiss();
                                              }
                                          },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // getAdapterPosition is read at tap time, not captured in
                                    // convert, so it reflects where the row is when the user taps.
                                    mvpPresenter.deleteAddress(AddressManageActivity.this, SharedPreferencesManager.getToken(),
                                            item.getId() + "", helper.getAdapterPosition());
                                }
                            });
                }
            });

            // The icon and the label send the same set-default request.
            setDefaultAddressIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.setDefaultAddress(AddressManageActivity.this, SharedPreferencesManager.getToken(),
                            item.getId() + "", helper.getAdapterPosition());
                }
            });

            setDefaultAddressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mvpPresenter.setDefaultAddress(AddressManageActivity.this, SharedPreferencesManager.getToken(),
                            item.getId() + "", helper.getAdapterPosition());
                }
            });

            // Tapping a row returns its DataBean under selectAddress with result code 102 and
            // closes the screen.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("selectAddress", item);
                    setResult(102, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen; the null check keeps a single registration,
        // which lasts until onDestroy.
        if (mRefresh == null) {
            mRefresh = new RefreshReceiver();
            registerReceiver(mRefresh, new IntentFilter("refresh_address"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefresh);
    }
}
