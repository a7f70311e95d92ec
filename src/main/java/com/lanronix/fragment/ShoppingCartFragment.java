/*
 * Shows the shopping cart, keeps the selection state on each cart item, and recomputes the
 * selected total after every change. The cart is loaded when the tab becomes visible. Row taps
 * come back through ShoppingCarSelect, and quantity changes come back through the presenter
 * callbacks, which update the affected row only after the server accepts the change. Deleting goes
 * through a confirmation dialog that posts a message to the handler; the handler sends the
 * selected ids and reloads the cart when the delete succeeds. Checkout hands the last parsed
 * response to the order screen.
 */
package com.lanronix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanronix.R;
import com.lanronix.activity.CommitOrderActivity;
import com.lanronix.adapter.ShoppingCarAdapter;
import com.lanronix.base.BaseMvpFragment;
import com.lanronix.bean.CommentResult;
import com.lanronix.bean.ShoppingCarBean;
import com.lanronix.code.Code;
import com.lanronix.customview.DeleteShoppingcarDialog;
import com.lanronix.presenter.ShoppingCarPresenter;
import com.lanronix.util.CommonUtil;
import com.lanronix.util.SharedPreferencesManager;
import com.lanronix.util.ToastUtils;
import com.lanronix.view.ShoppingCarVew;

/**
 * 购物车：选择商品、增减数量、删除所选，所选商品去结算
 */
public class ShoppingCartFragment extends BaseMvpFragment<ShoppingCarPresenter> implements ShoppingCarVew, ShoppingCarAdapter.ShoppingCarSelectListener, View.OnClickListener {

    RecyclerView shopping_cart_list;
    ImageView select_all_icon;
    TextView shopping_cart_total_price;
    private ShoppingCarAdapter adapter;
    /**
     * The most recent parsed cart response. It stays null until the first successful load, and
     * settle sends this object unchanged.
     */
    private ShoppingCarBean shoppingCar;
    private Gson gson = new Gson();

    /**
     * A Handler created without an explicit looper is bound to the looper of the thread that
     * constructs the fragment. The dialog uses it to pass the confirmation back.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The delete dialog confirms with message 1.
            if (msg.what == 1) {
                // The ids are read when the user confirms, not when the dialog opens, so they
                // match the selection at the time of confirmation.
                mvpPresenter.shoppingCarDelete(getActivity(), SharedPreferencesManager.getToken(), selectedIds());
            }
        }
    };

    @Override
    protected ShoppingCarPresenter createPresenter() {
        return new ShoppingCarPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    @Override
    protected void bindViews(View view) {
        shopping_cart_list = view.findViewById(R.id.shopping_cart_list);
        select_all_icon = view.findViewById(R.id.select_all_icon);
        shopping_cart_total_price = view.findViewById(R.id.shopping_cart_total_price);
        // The title bar is padded to sit below the transparent status bar, and the navigation bar
        // is left alone.
        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false).titleBar(view.findViewById(R.id.shopping_cart_title)).init();
        // The adapter receives this fragment as its selection listener and the presenter so that
        // rows can send quantity changes. It therefore depends on mvpPresenter having been created
        // before bindViews runs.
        adapter = new ShoppingCarAdapter(this, mvpPresenter);
        shopping_cart_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopping_cart_list.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        getView().findViewById(R.id.select_all_layout).setOnClickListener(this);
        getView().findViewById(R.id.shopping_cart_delete).setOnClickListener(this);
        getView().findViewById(R.id.shopping_cart_settle).setOnClickListener(this);
    }

    /**
     * Tabs are hidden and shown rather than resumed, so the cart is loaded on both.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab still gets onResume, so the load is skipped here. onHiddenChanged loads the
        // cart once the tab is actually shown.
        if (!isHidden()) {
            mvpPresenter.getShoppingCar(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mvpPresenter.getShoppingCar(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_layout:
                // A toggle: if every item is already selected, all are cleared; otherwise all are
                // selected. For example, with 2 of 3 items selected, all becomes true. An empty
                // cart gives true, but the loop has nothing to change.
                boolean all = !isAllSelected();
                for (ShoppingCarBean.DataBean item : adapter.getData()) {
                    item.setSelect(all);
                }
                adapter.notifyDataSetChanged();
                showTotal();
                break;
            case R.id.shopping_cart_delete:
                // Confirming in this dialog sends message 1 to handler, which starts the delete
                // request.
                DeleteShoppingcarDialog dialog = new DeleteShoppingcarDialog(mContext, handler);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog.show();
                break;
            case R.id.shopping_cart_settle:
                // The order screen keeps only the selected goods.
                Intent intent = new Intent(mContext, CommitOrderActivity.class);
                intent.putExtra("selectShoppingCar", shoppingCar);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void ShoppingCarSelect(int postition) {
        // postition is the adapter index reported by the row. Only that row is redrawn, and then
        // the footer is recomputed.
        ShoppingCarBean.DataBean item = adapter.getData().get(postition);
        item.setSelect(!item.isSelect());
        adapter.notifyItemChanged(postition);
        showTotal();
    }

    /** The selected cart ids joined with commas. */
    private String selectedIds() {
        // For example, if the items with cartid 5 and 9 are selected, the result is "5,9". With
        // nothing selected, the result is an empty string.
        StringBuilder ids = new StringBuilder();
        for (ShoppingCarBean.DataBean item : adapter.getData()) {
            if (item.isSelect()) {
                ids.append(ids.length() == 0 ? "" : ",").append(item.getCartid());
            }
        }
        return ids.toString();
    }

    private boolean isAllSelected() {
        for (ShoppingCarBean.DataBean item : adapter.getData()) {
            if (!item.isSelect()) {
                return false;
            }
        }
        // An empty cart returns false, so the select-all icon stays unchecked when there is
        // nothing in the cart.
        return !adapter.getData().isEmpty();
    }

    /** The total of the selected goods and the state of "select all". */
    private void showTotal() {
        double total = 0;
        for (ShoppingCarBean.DataBean item : adapter.getData()) {
            if (item.isSelect()) {
                // The price is a string and is parsed for each selected item. For example, "12.50"
                // with a quantity of 2 adds 25.0, which is shown as "25.00". A price that cannot
                // be parsed throws NumberFormatException.
                total += Double.parseDouble(item.getPrice()) * item.getNum();
            }
        }
        shopping_cart_total_price.setText(String.format("%.2f", total));
        select_all_icon.setImageResource(isAllSelected() ? R.mipmap.shoppingcart_button_select : R.mipmap.shoppingcart_button_default);
    }

    @Override
    public void getShoppingCarSuccess(String json) {
        shoppingCar = gson.fromJson(json, ShoppingCarBean.class);
        if (shoppingCar.getCode() == 200) {
            // Always passed as a refresh, so every load replaces the whole cart list. The returned
            // empty view is the one whose button is wired below.
            View emptyView = CommonUtil.setListData(adapter, true, shoppingCar.getData(), 0, 20, Code.NO_SHOPPING_CAR);
            // "去逛逛" goes to the home tab.
            emptyView.findViewById(R.id.empty_view_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.sendBroadcast(new Intent(Code.TO_HOMGPAGE));
                }
            });
            // Runs after every reload, so the total and the select-all icon reflect the select
            // flags that came with the new data.
            showTotal();
        } else {
            ToastUtils.showToast(shoppingCar.getMsg());
        }
    }

    @Override
    public void getShoppingCarFailed() {
        ToastUtils.showToast("获取购物车失败");
    }

    @Override
    public void shoppingCarAdd(String json, int position) {
        changeNum(json, position, 1);
    }

    @Override
    public void shoppingCarAddFailed() {
        ToastUtils.showToast("修改数量失败");
    }

    @Override
    public void shoppingCarReduce(String json, int position) {
        changeNum(json, position, -1);
    }

    @Override
    public void shoppingCarReduceFailed() {
        ToastUtils.showToast("修改数量失败");
    }

    /**
     * change is +1 or -1. The quantity held locally changes only after the server answers 200, so
     * the screen never shows a count that the server rejected.
     */
    private void changeNum(String json, int position, int change) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == 200) {
            ShoppingCarBean.DataBean item = adapter.getData().get(position);
            item.setNum(item.getNum() + change);
            adapter.notifyItemChanged(position);
            showTotal();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void shoppingCarDelete(String json) {
        CommentResult result = gson.fromJson(json, CommentResult.class);
        // The server's message is shown whatever the result. The cart is reloaded only on success,
        // which clears the deleted rows.
        ToastUtils.showToast(result.getMsg());
        if (result.getCode() == 200) {
            mvpPresenter.getShoppingCar(getActivity(), SharedPreferencesManager.getToken());
        }
    }

    @Override
    public void shoppingCarDeleteFailed() {
        ToastUtils.showToast("删除失败");
    }
}
