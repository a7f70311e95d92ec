/*
 * Connects WithdrawActivity's fields and click handler to its layout for ButterKnife. The
 * constructor finds each required view by id and stores it in the activity's matching field. It
 * gives the five clickable rows a DebouncingOnClickListener that forwards to onViewClicked, and
 * keeps those rows here so unbind can detach their listeners. unbind releases everything and can
 * run once; a second call throws.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this as its guard.
   */
  private WithdrawActivity target;

  private View aliWithdrawView;

  private View withdrawView;

  private View weixinWithdrawView;

  private View cardWithdrawView;

  private View allCashView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message, so a layout mismatch shows up at bind time.
    target.withdraw_titleBar = Utils.findRequiredViewAsType(source, R.id.withdraw_titleBar, "field 'withdraw_titleBar'", EasyTitleBar.class);
    target.ali_withdraw_icon = Utils.findRequiredViewAsType(source, R.id.ali_withdraw_icon, "field 'ali_withdraw_icon'", ImageView.class);
    target.card_withdraw_icon = Utils.findRequiredViewAsType(source, R.id.card_withdraw_icon, "field 'card_withdraw_icon'", ImageView.class);
    target.weixin_withdraw_icon = Utils.findRequiredViewAsType(source, R.id.weixin_withdraw_icon, "field 'weixin_withdraw_icon'", ImageView.class);
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.handling_fee = Utils.findRequiredViewAsType(source, R.id.handling_fee, "field 'handling_fee'", TextView.class);
    target.balace_tv = Utils.findRequiredViewAsType(source, R.id.balace_tv, "field 'balace_tv'", TextView.class);
    target.withdraw_ruler = Utils.findRequiredViewAsType(source, R.id.withdraw_ruler, "field 'withdraw_ruler'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ali_withdraw, "method 'onViewClicked'");
    aliWithdrawView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The WeChat, card, withdraw and all-cash rows are wired the same way as the Alipay row.
    view = Utils.findRequiredView(source, R.id.weixin_withdraw, "method 'onViewClicked'");
    weixinWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_withdraw, "method 'onViewClicked'");
    cardWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.allCash_tv, "method 'onViewClicked'");
    allCashView = view;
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
    WithdrawActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its references to the views.
    target.withdraw_titleBar = null;
    target.ali_withdraw_icon = null;
    target.card_withdraw_icon = null;
    target.weixin_withdraw_icon = null;
    target.money_et = null;
    target.handling_fee = null;
    target.balace_tv = null;
    target.withdraw_ruler = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    aliWithdrawView.setOnClickListener(null);
    aliWithdrawView = null;
    weixinWithdrawView.setOnClickListener(null);
    weixinWithdrawView = null;
    cardWithdrawView.setOnClickListener(null);
    cardWithdrawView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    allCashView.setOnClickListener(null);
    allCashView = null;
  }
}
