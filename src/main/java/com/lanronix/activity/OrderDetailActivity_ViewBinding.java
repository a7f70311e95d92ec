/*
 * Connects the views of an OrderDetailActivity to its fields and sends clicks on three order
 * buttons and the logistics row to the activity's onViewClicked. The constructor looks up each id
 * in the source view and casts the view to the field's type, failing with the quoted field name
 * when a view is missing or has another type. The four clickable views are also kept in fields of
 * this binding so that unbind can detach their listeners. unbind clears every field the
 * constructor set and may run only once for each binding.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field holds the same view cast
   * to TextView.
   */
  private View orderButtonOneView;

  private View orderButtonTwoView;

  private View orderButtonThreeView;

  private View wuliuInfomationLayoutView;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole window
   * content.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the view as found, which is then cast for the
    // activity field and kept here for unbind.
    View view;
    target.order_detail_titleBar = Utils.findRequiredViewAsType(source, R.id.order_detail_titleBar, "field 'order_detail_titleBar'", EasyTitleBar.class);
    target.order_detail_commodity = Utils.findRequiredViewAsType(source, R.id.order_detail_commodity, "field 'order_detail_commodity'", RecyclerView.class);
    target.order_detail_state_icon = Utils.findRequiredViewAsType(source, R.id.order_detail_state_icon, "field 'order_detail_state_icon'", ImageView.class);
    target.order_detail_state = Utils.findRequiredViewAsType(source, R.id.order_detail_state, "field 'order_detail_state'", TextView.class);
    target.receive_name_phone = Utils.findRequiredViewAsType(source, R.id.receive_name_phone, "field 'receive_name_phone'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    // Finding and casting are separate steps so the uncast view can carry the listener while the
    // field receives the TextView; the description names both the field and the method for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.order_button_one, "field 'order_button_one' and method 'onViewClicked'");
    target.order_button_one = Utils.castView(view, R.id.order_button_one, "field 'order_button_one'", TextView.class);
    orderButtonOneView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the activity must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_button_two, "field 'order_button_two' and method 'onViewClicked'");
    target.order_button_two = Utils.castView(view, R.id.order_button_two, "field 'order_button_two'", TextView.class);
    orderButtonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_button_three, "field 'order_button_three' and method 'onViewClicked'");
    target.order_button_three = Utils.castView(view, R.id.order_button_three, "field 'order_button_three'", TextView.class);
    orderButtonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_commodity_total_price = Utils.findRequiredViewAsType(source, R.id.order_commodity_total_price, "field 'order_commodity_total_price'", TextView.class);
    target.order_commodity_pay_way = Utils.findRequiredViewAsType(source, R.id.order_commodity_pay_way, "field 'order_commodity_pay_way'", TextView.class);
    target.order_commodity_freight = Utils.findRequiredViewAsType(source, R.id.order_commodity_freight, "field 'order_commodity_freight'", TextView.class);
    target.order_total = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'order_total'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_pay_time = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'order_pay_time'", TextView.class);
    target.wuliu_info = Utils.findRequiredViewAsType(source, R.id.wuliu_info, "field 'wuliu_info'", TextView.class);
    // The logistics row is bound as a LinearLayout rather than a TextView, but it still goes
    // through the same onViewClicked routing.
    view = Utils.findRequiredView(source, R.id.wuliu_infomation_layout, "field 'wuliu_infomation_layout' and method 'onViewClicked'");
    target.wuliu_infomation_layout = Utils.castView(view, R.id.wuliu_infomation_layout, "field 'wuliu_infomation_layout'", LinearLayout.class);
    wuliuInfomationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target and sets it to null first, so a repeated call throws instead of clearing twice.
   * It then drops each view reference from the activity and removes the listeners, so the views no
   * longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_detail_titleBar = null;
    target.order_detail_commodity = null;
    target.order_detail_state_icon = null;
    target.order_detail_state = null;
    target.receive_name_phone = null;
    target.receive_address = null;
    target.order_button_one = null;
    target.order_button_two = null;
    target.order_button_three = null;
    target.order_commodity_total_price = null;
    target.order_commodity_pay_way = null;
    target.order_commodity_freight = null;
    target.order_total = null;
    target.order_number = null;
    target.order_create_time = null;
    target.order_pay_time = null;
    target.wuliu_info = null;
    target.wuliu_infomation_layout = null;

    // Listeners are removed through the views kept in this binding, because the activity's fields
    // were already set to null above.
    orderButtonOneView.setOnClickListener(null);
    orderButtonOneView = null;
    orderButtonTwoView.setOnClickListener(null);
    orderButtonTwoView = null;
    orderButtonThreeView.setOnClickListener(null);
    orderButtonThreeView = null;
    wuliuInfomationLayoutView.setOnClickListener(null);
    wuliuInfomationLayoutView = null;
  }
}
