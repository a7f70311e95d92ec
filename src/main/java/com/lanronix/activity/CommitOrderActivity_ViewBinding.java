/*
 * Connects CommitOrderActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's matching field. It also routes clicks on the two address rows, the
 * coupon row and the commit_order button to onViewClicked. The four clickable views are kept here
 * so that unbind can remove their listeners after it clears the activity's fields.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  private CommitOrderActivity target;

  private View view2131230895;

  private View view2131230921;

  private View view2131231280;

  private View view2131230801;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // Uses the window's decor view as the lookup root, so this only works once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The description string names the field in that error.
    target.commit_order_titleBar = Utils.findRequiredViewAsType(source, R.id.commit_order_titleBar, "field 'commit_order_titleBar'", EasyTitleBar.class);
    target.pay_commodity_list = Utils.findRequiredViewAsType(source, R.id.pay_commodity_list, "field 'pay_commodity_list'", RecyclerView.class);
    // This view is both stored in a field and made clickable, so it is looked up once and then
    // cast into the field.
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'choose_address' and method 'onViewClicked'");
    target.choose_address = Utils.castView(view, R.id.choose_address, "field 'choose_address'", LinearLayout.class);
    view2131230895 = view;
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so a fast double tap sends one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_choose_address, "field 'already_choose_address' and method 'onViewClicked'");
    target.already_choose_address = Utils.castView(view, R.id.already_choose_address, "field 'already_choose_address'", LinearLayout.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.order_commodity_total_price = Utils.findRequiredViewAsType(source, R.id.order_commodity_total_price, "field 'order_commodity_total_price'", TextView.class);
    target.order_commodity_yunfei = Utils.findRequiredViewAsType(source, R.id.order_commodity_yunfei, "field 'order_commodity_yunfei'", TextView.class);
    target.order_commodity_coupon_text = Utils.findRequiredViewAsType(source, R.id.order_commodity_coupon_text, "field 'order_commodity_coupon_text'", TextView.class);
    target.order_leave_message = Utils.findRequiredViewAsType(source, R.id.order_leave_message, "field 'order_leave_message'", EditText.class);
    target.should_pay_total_price = Utils.findRequiredViewAsType(source, R.id.should_pay_total_price, "field 'should_pay_total_price'", TextView.class);
    target.receive_name_phone = Utils.findRequiredViewAsType(source, R.id.receive_name_phone, "field 'receive_name_phone'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_commodity_coupon, "field 'order_commodity_coupon' and method 'onViewClicked'");
    target.order_commodity_coupon = Utils.castView(view, R.id.order_commodity_coupon, "field 'order_commodity_coupon'", LinearLayout.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The commit_order button has no field in the activity and is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.commit_order, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second call to unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is cleared, so the activity holds no view references after
    // unbinding.
    target.commit_order_titleBar = null;
    target.pay_commodity_list = null;
    target.choose_address = null;
    target.already_choose_address = null;
    target.order_commodity_total_price = null;
    target.order_commodity_yunfei = null;
    target.order_commodity_coupon_text = null;
    target.order_leave_message = null;
    target.should_pay_total_price = null;
    target.receive_name_phone = null;
    target.receive_address = null;
    target.order_commodity_coupon = null;

    // Removing the listeners drops the anonymous listeners' references to the activity. After
    // that, clicks no longer reach onViewClicked.
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
