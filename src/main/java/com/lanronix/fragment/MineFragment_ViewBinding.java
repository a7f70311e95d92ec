/*
 * Binds a MineFragment's profile, balance and banner views, and wires twenty clickable entries to
 * its single onViewClicked handler. The constructor looks up every view in the inflated root and
 * writes eleven of them straight into the fragment's fields. For each clickable entry it keeps a
 * private reference so that the listener can be removed later. unbind reverses all of this, and it
 * can run only once per binding.
 */
package com.lanronix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.lanronix.R;

/**
 * Binds the profile, balance and banner views of a MineFragment to its root view and routes taps
 * on every entry to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private MineFragment target;

  /**
   * This field and the nineteen after it hold the clickable views, because the fragment itself has
   * no fields for them; unbind needs these references to detach each listener.
   */
  private View vipGiftView;

  private View waitReceiveView;

  private View applySettleInView;

  private View allOrderView;

  private View kefuCenterView;

  private View waitSendView;

  private View orderRefundView;

  private View waitPayView;

  private View incomeRecordView;

  private View feedbackView;

  private View inviteFriendView;

  private View vipRankingView;

  private View mineCouponView;

  private View addressManangeView;

  private View mineFavoriteView;

  private View commonQuestionLayoutView;

  private View newbieTutorialView;

  private View mineVipView;

  private View mineInfoView;

  private View codeCopyView;

  /**
   * Must run on the UI thread. If any id is missing from source, Utils.findRequiredView throws
   * IllegalStateException, and the quoted description ("field 'x'" or "method 'onViewClicked'") is
   * used in that error message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single scratch variable that is reused for every clickable entry; each value is copied
    // into its own field before the variable is overwritten.
    View view;
    // mine_title is bound as a plain View, so no cast is checked. The lines after it use
    // findRequiredViewAsType, which also casts to the given class.
    target.mine_title = Utils.findRequiredView(source, R.id.mine_title, "field 'mine_title'");
    target.mine_head = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mine_head'", RoundedImageView.class);
    target.mine_nick = Utils.findRequiredViewAsType(source, R.id.mine_nick, "field 'mine_nick'", TextView.class);
    target.mine_invite_code = Utils.findRequiredViewAsType(source, R.id.mine_invite_code, "field 'mine_invite_code'", TextView.class);
    target.mine_banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'mine_banner'", Banner.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.vip_text = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'vip_text'", TextView.class);
    target.tg_money = Utils.findRequiredViewAsType(source, R.id.tg_money, "field 'tg_money'", TextView.class);
    target.fg_money = Utils.findRequiredViewAsType(source, R.id.fg_money, "field 'fg_money'", TextView.class);
    // From here on, each block follows the same three steps: find the view, store it, then attach
    // a listener that forwards to onViewClicked. To add an entry, repeat the block and add a
    // matching pair of lines to unbind.
    view = Utils.findRequiredView(source, R.id.vip_gift, "method 'onViewClicked'");
    vipGiftView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click,
    // further taps on any of these entries are ignored until the main thread re-enables the flag,
    // which prevents double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked has to tell the entries apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_receive, "method 'onViewClicked'");
    waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_settle_in, "method 'onViewClicked'");
    applySettleInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_center, "method 'onViewClicked'");
    kefuCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_send, "method 'onViewClicked'");
    waitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_refund, "method 'onViewClicked'");
    orderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_pay, "method 'onViewClicked'");
    waitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_record, "method 'onViewClicked'");
    incomeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend, "method 'onViewClicked'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_ranking, "method 'onViewClicked'");
    vipRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "method 'onViewClicked'");
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manange, "method 'onViewClicked'");
    addressManangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_favorite, "method 'onViewClicked'");
    mineFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_question_layout, "method 'onViewClicked'");
    commonQuestionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newbie_tutorial, "method 'onViewClicked'");
    newbieTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip, "method 'onViewClicked'");
    mineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info, "method 'onViewClicked'");
    mineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable entry; its listener is removed at the end of unbind.
    view = Utils.findRequiredView(source, R.id.code_copy, "method 'onViewClicked'");
    codeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the view fields are nulled.
    // If clearing fails partway, a later call still sees the binding as cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields that the constructor assigned are nulled; the clickable views were never
    // stored on the fragment.
    target.mine_title = null;
    target.mine_head = null;
    target.mine_nick = null;
    target.mine_invite_code = null;
    target.mine_banner = null;
    target.ll_indicator = null;
    target.money = null;
    target.vip_icon = null;
    target.vip_text = null;
    target.tg_money = null;
    target.fg_money = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment through the anonymous listener.
    vipGiftView.setOnClickListener(null);
    vipGiftView = null;
    waitReceiveView.setOnClickListener(null);
    waitReceiveView = null;
    applySettleInView.setOnClickListener(null);
    applySettleInView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    kefuCenterView.setOnClickListener(null);
    kefuCenterView = null;
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    orderRefundView.setOnClickListener(null);
    orderRefundView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    incomeRecordView.setOnClickListener(null);
    incomeRecordView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    vipRankingView.setOnClickListener(null);
    vipRankingView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    addressManangeView.setOnClickListener(null);
    addressManangeView = null;
    mineFavoriteView.setOnClickListener(null);
    mineFavoriteView = null;
    commonQuestionLayoutView.setOnClickListener(null);
    commonQuestionLayoutView = null;
    newbieTutorialView.setOnClickListener(null);
    newbieTutorialView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    codeCopyView.setOnClickListener(null);
    codeCopyView = null;
  }
}
