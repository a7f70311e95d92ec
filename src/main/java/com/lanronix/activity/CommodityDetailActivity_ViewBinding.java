/*
 * Binds the commodity detail screen's views into a CommodityDetailActivity's fields and sends
 * eleven clickable views to its one onViewClicked handler. The constructor looks up each view
 * under a root view and fails if one is missing or of the wrong class. Each click goes through a
 * debouncing listener that passes on the tapped view, so onViewClicked must branch on the view's
 * id. The clickable views are kept here because unbind needs them to detach listeners after the
 * activity's fields are nulled.
 */
package com.lanronix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanronix.R;
import com.lanronix.customview.TopTitleScrollView;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses a null value
   * here to detect a repeated call.
   */
  private CommodityDetailActivity target;

  /**
   * Each of these fields holds a view whose click listener this binding installed. Some are also
   * stored on the activity and others only here; unbind reads all eleven to clear their listeners.
   */
  private View promotionPayBtnView;

  private View payBtnView;

  private View shareBtnView;

  private View commodityDetailBackView;

  private View commodityDetailTopTitleBackView;

  private View commodityDetailKefuView;

  private View chooseCommodityLayoutView;

  private View toShoppingCarView;

  private View commodityFavoriteView;

  private View vipGiftPayView;

  private View updateVipView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view; target is final so the click listeners below can capture it.
   */
  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into a dedicated field before
    // the next lookup overwrites it.
    View view;
    // Each required lookup searches source for the id and casts the view to the given class. A
    // missing view or a wrong class throws an IllegalStateException whose message includes the
    // quoted description, so a layout mismatch surfaces at bind time rather than on first use.
    target.commodity_detail_scrollview = Utils.findRequiredViewAsType(source, R.id.commodity_detail_scrollview, "field 'commodity_detail_scrollview'", TopTitleScrollView.class);
    target.commodity_detail_top_title_layout = Utils.findRequiredViewAsType(source, R.id.commodity_detail_top_title_layout, "field 'commodity_detail_top_title_layout'", LinearLayout.class);
    target.commodity_detail_back_bg = Utils.findRequiredViewAsType(source, R.id.commodity_detail_back_bg, "field 'commodity_detail_back_bg'", RelativeLayout.class);
    target.commodity_detail_img = Utils.findRequiredViewAsType(source, R.id.commodity_detail_img, "field 'commodity_detail_img'", ViewPager.class);
    target.commodity_detail_name = Utils.findRequiredViewAsType(source, R.id.commodity_detail_name, "field 'commodity_detail_name'", TextView.class);
    target.commodity_detail_desc = Utils.findRequiredViewAsType(source, R.id.commodity_detail_desc, "field 'commodity_detail_desc'", TextView.class);
    target.commodity_detail_sales = Utils.findRequiredViewAsType(source, R.id.commodity_detail_sales, "field 'commodity_detail_sales'", TextView.class);
    target.commodity_detail_earn = Utils.findRequiredViewAsType(source, R.id.commodity_detail_earn, "field 'commodity_detail_earn'", TextView.class);
    target.commodity_detail_highest_earn = Utils.findRequiredViewAsType(source, R.id.commodity_detail_highest_earn, "field 'commodity_detail_highest_earn'", TextView.class);
    target.choose_specificaion_text = Utils.findRequiredViewAsType(source, R.id.choose_specificaion_text, "field 'choose_specificaion_text'", TextView.class);
    target.commodity_detail_current_price = Utils.findRequiredViewAsType(source, R.id.commodity_detail_current_price, "field 'commodity_detail_current_price'", TextView.class);
    target.commodity_detail_discount_price = Utils.findRequiredViewAsType(source, R.id.commodity_detail_discount_price, "field 'commodity_detail_discount_price'", TextView.class);
    target.commodity_detail_rmb = Utils.findRequiredViewAsType(source, R.id.commodity_detail_rmb, "field 'commodity_detail_rmb'", TextView.class);
    target.commodity_detail_info = Utils.findRequiredViewAsType(source, R.id.commodity_detail_info, "field 'commodity_detail_info'", WebView.class);
    target.commodity_favorite_icon = Utils.findRequiredViewAsType(source, R.id.commodity_favorite_icon, "field 'commodity_favorite_icon'", ImageView.class);
    target.commodity_favorite_text = Utils.findRequiredViewAsType(source, R.id.commodity_favorite_text, "field 'commodity_favorite_text'", TextView.class);
    // Views that are both a field and a click target are fetched untyped first and then cast, so
    // one lookup serves both uses and the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.promotion_pay_btn, "field 'promotion_pay_btn' and method 'onViewClicked'");
    target.promotion_pay_btn = Utils.castView(view, R.id.promotion_pay_btn, "field 'promotion_pay_btn'", RelativeLayout.class);
    promotionPayBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous one, so a quick double tap reaches onViewClicked once;
    // doClick passes the tapped view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onViewClicked'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", RelativeLayout.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", RelativeLayout.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views; they get no listener and need no extra field.
    target.page_number = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'page_number'", TextView.class);
    target.vip_gift = Utils.findRequiredViewAsType(source, R.id.vip_gift, "field 'vip_gift'", TextView.class);
    target.normal_pay_layout = Utils.findRequiredViewAsType(source, R.id.normal_pay_layout, "field 'normal_pay_layout'", LinearLayout.class);
    target.gift_pay_layout = Utils.findRequiredViewAsType(source, R.id.gift_pay_layout, "field 'gift_pay_layout'", RelativeLayout.class);
    target.commodity_detail_earn_layout = Utils.findRequiredViewAsType(source, R.id.commodity_detail_earn_layout, "field 'commodity_detail_earn_layout'", LinearLayout.class);
    target.share_earn = Utils.findRequiredViewAsType(source, R.id.share_earn, "field 'share_earn'", TextView.class);
    target.pay_earn = Utils.findRequiredViewAsType(source, R.id.pay_earn, "field 'pay_earn'", TextView.class);
    // From here on the views are click targets only. The activity has no field for them, so this
    // binding's own field is the only kept reference, and the description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.commodity_detail_back, "method 'onViewClicked'");
    commodityDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_detail_top_title_back, "method 'onViewClicked'");
    commodityDetailTopTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_detail_kefu, "method 'onViewClicked'");
    commodityDetailKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_commodity_layout, "method 'onViewClicked'");
    chooseCommodityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_shopping_car, "method 'onViewClicked'");
    toShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_favorite, "method 'onViewClicked'");
    commodityFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_gift_pay, "method 'onViewClicked'");
    vipGiftPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click target, and every listener above calls the same onViewClicked. Adding
    // a clickable view means adding a field, a lookup like this one and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.update_vip, "method 'onViewClicked'");
    updateVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields so it stops referencing the views, and clears each listener,
   * because each one captures target and would keep the activity reachable from its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops the activity even if a later step throws.
    this.target = null;

    // Only fields this binding set are nulled, in the order they were assigned; the activity must
    // not use them after this point.
    target.commodity_detail_scrollview = null;
    target.commodity_detail_top_title_layout = null;
    target.commodity_detail_back_bg = null;
    target.commodity_detail_img = null;
    target.commodity_detail_name = null;
    target.commodity_detail_desc = null;
    target.commodity_detail_sales = null;
    target.commodity_detail_earn = null;
    target.commodity_detail_highest_earn = null;
    target.choose_specificaion_text = null;
    target.commodity_detail_current_price = null;
    target.commodity_detail_discount_price = null;
    target.commodity_detail_rmb = null;
    target.commodity_detail_info = null;
    target.commodity_favorite_icon = null;
    target.commodity_favorite_text = null;
    target.promotion_pay_btn = null;
    target.pay_btn = null;
    target.share_btn = null;
    target.page_number = null;
    target.vip_gift = null;
    target.normal_pay_layout = null;
    target.gift_pay_layout = null;
    target.commodity_detail_earn_layout = null;
    target.share_earn = null;
    target.pay_earn = null;

    // Listener removal uses the binding's stored views, not the activity's fields, which are
    // already null or, for click-only views, do not exist.
    promotionPayBtnView.setOnClickListener(null);
    promotionPayBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    commodityDetailBackView.setOnClickListener(null);
    commodityDetailBackView = null;
    commodityDetailTopTitleBackView.setOnClickListener(null);
    commodityDetailTopTitleBackView = null;
    commodityDetailKefuView.setOnClickListener(null);
    commodityDetailKefuView = null;
    chooseCommodityLayoutView.setOnClickListener(null);
    chooseCommodityLayoutView = null;
    toShoppingCarView.setOnClickListener(null);
    toShoppingCarView = null;
    commodityFavoriteView.setOnClickListener(null);
    commodityFavoriteView = null;
    vipGiftPayView.setOnClickListener(null);
    vipGiftPayView = null;
    updateVipView.setOnClickListener(null);
    updateVipView = null;
  }
}
