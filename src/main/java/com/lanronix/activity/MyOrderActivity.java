/*
 * Switches among five order-list tabs, each backed by its own fragment class placed in the
 * order_layout container. The starting tab comes from the "type" intent extra read in
 * loadViewLayout. processLogic turns that value into a simulated click on the tab's layout, so the
 * first tab opens through the same onViewClicked path as a user tap. A tab's fragment is created
 * on its first selection and kept afterwards, and every switch hides all created fragments before
 * showing or adding the chosen one in a single transaction.
 */
package com.lanronix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.easytitlebar.view.EasyTitleBar;
import com.lanronix.R;
import com.lanronix.base.BaseMvpActivity;
import com.lanronix.base.BasePresenter;
import com.lanronix.code.Code;
import com.lanronix.fragment.AllOrderFragment;
import com.lanronix.fragment.OrderRefundFragment;
import com.lanronix.fragment.WaitPayFragment;
import com.lanronix.fragment.WaitReceiveFragment;
import com.lanronix.fragment.WaitSendFragment;

public class MyOrderActivity extends BaseMvpActivity {

    @BindView(R.id.mine_order_titleBar)
    EasyTitleBar mine_order_titleBar;
    /**
     * Each tab has three parts: a text whose size marks the selection (15 when selected, 14
     * otherwise), an underline view that is visible only under the selected tab, and a clickable
     * layout.
     */
    @BindView(R.id.all_order_text)
    TextView all_order_text;
    @BindView(R.id.all_order_line)
    View all_order_line;
    @BindView(R.id.wait_pay_text)
    TextView wait_pay_text;
    @BindView(R.id.wait_pay_line)
    View wait_pay_line;
    @BindView(R.id.wait_send_text)
    TextView wait_send_text;
    @BindView(R.id.wait_send_line)
    View wait_send_line;
    @BindView(R.id.wait_receive_text)
    TextView wait_receive_text;
    @BindView(R.id.wait_receive_line)
    View wait_receive_line;
    @BindView(R.id.order_refund_text)
    TextView order_refund_text;
    @BindView(R.id.order_refund_line)
    View order_refund_line;
    /**
     * These are the clickable tab areas; their ids are the cases onViewClicked switches on, and
     * processLogic clicks one of them to open the starting tab.
     */
    @BindView(R.id.all_order_layout)
    RelativeLayout all_order_layout;
    @BindView(R.id.wait_pay_layout)
    RelativeLayout wait_pay_layout;
    @BindView(R.id.wait_send_layout)
    RelativeLayout wait_send_layout;
    @BindView(R.id.wait_receive_layout)
    RelativeLayout wait_receive_layout;
    @BindView(R.id.order_refund_layout)
    RelativeLayout order_refund_layout;

    /**
     * A tab's fragment stays null until that tab is first selected; once created it remains added
     * and is only hidden or shown, so each tab keeps its state across switches.
     */
    private AllOrderFragment allOrderFragment;
    private WaitPayFragment waitPayFragment;
    private WaitSendFragment waitSendFragment;
    private WaitReceiveFragment waitReceiveFragment;
    private OrderRefundFragment orderRefundFragment;

    /**
     * Each click begins a fresh transaction and commits it, so this field carries nothing from one
     * switch to the next.
     */
    FragmentTransaction transaction;
    /**
     * Starting tab code, 0 when the intent has no "type" extra; processLogic compares it against
     * the Code order-type constants.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the tab fields start null again and processLogic adds
        // the starting tab anew, so a restored fragment beside it would never be hidden.
        super.onCreate(null);
    }

    @Override
    protected void loadViewLayout() {
        type=getIntent().getIntExtra("type",0);
        setContentView(R.layout.activity_my_order);
        // Binding must follow setContentView so the views exist, and processLogic depends on it
        // having run, because performClick needs the bound layouts and their click listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // performClick runs the bound click listener at once, so the starting tab opens through
        // onViewClicked exactly as a tap would; a type that matches none of the constants falls
        // through to the all-orders tab.
        if(type==Code.ORDER_TYPE_ALL){
            all_order_layout.performClick();
        }else if(type==Code.ORDER_TYPE_WAIT_PAY){
            wait_pay_layout.performClick();
        }else if(type==Code.ORDER_TYPE_WAIT_SEND){
            wait_send_layout.performClick();
        }else if(type==Code.ORDER_TYPE_WAIT_RECEIVE){
            wait_receive_layout.performClick();
        }else if(type==Code.ORDER_TYPE_ORDER_REFUND){
            order_refund_layout.performClick();
        }else{
            all_order_layout.performClick();
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        // Only the title bar's left area is wired here; the binding class wires the tab clicks.
        mine_order_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity never calls its presenter, so a plain BasePresenter satisfies the base
        // class.
        return new BasePresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @OnClick({R.id.all_order_layout, R.id.wait_pay_layout, R.id.wait_send_layout, R.id.wait_receive_layout, R.id.order_refund_layout})
    @Nullable
    public void onViewClicked(View view) {
        // Every case follows the same steps: begin a transaction, hide the created fragments,
        // restyle the tabs, show the chosen fragment or create and add it, then commit. Example:
        // the first tap on wait_pay after opening on all orders hides allOrderFragment, sets
        // wait_pay_text to 15 and the other texts to 14, leaves only wait_pay_line visible, and
        // adds a new WaitPayFragment.
        switch (view.getId()) {
            case R.id.all_order_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                // Hiding must come before show in the same transaction, because reselecting the
                // current tab hides its fragment and then shows it again, leaving it visible.
                initFragmentHind(transaction);
                all_order_text.setTextSize(15);
                wait_pay_text.setTextSize(14);
                wait_send_text.setTextSize(14);
                wait_receive_text.setTextSize(14);
                order_refund_text.setTextSize(14);
                all_order_line.setVisibility(View.VISIBLE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.GONE);
                wait_receive_line.setVisibility(View.GONE);
                order_refund_line.setVisibility(View.GONE);
                // A fragment is added only once; later selections reuse the same instance rather
                // than placing a second copy in order_layout.
                if (allOrderFragment != null) {
                    transaction.show(allOrderFragment);
                } else {
                    allOrderFragment = new AllOrderFragment();
                    transaction.add(R.id.order_layout, allOrderFragment);
                }
                // commit schedules the change rather than applying it immediately, so fragment
                // visibility updates after this method returns.
                transaction.commit();
                break;
            case R.id.wait_pay_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                all_order_text.setTextSize(14);
                wait_pay_text.setTextSize(15);
                wait_send_text.setTextSize(14);
                wait_receive_text.setTextSize(14);
                order_refund_text.setTextSize(14);
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.VISIBLE);
                wait_send_line.setVisibility(View.GONE);
                wait_receive_line.setVisibility(View.GONE);
                order_refund_line.setVisibility(View.GONE);
                if (waitPayFragment != null) {
                    transaction.show(waitPayFragment);
                } else {
                    waitPayFragment = new WaitPayFragment();
                    transaction.add(R.id.order_layout, waitPayFragment);
                }
                transaction.commit();
                break;
            case R.id.wait_send_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                all_order_text.setTextSize(14);
                wait_pay_text.setTextSize(14);
                wait_send_text.setTextSize(15);
                wait_receive_text.setTextSize(14);
                order_refund_text.setTextSize(14);
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.VISIBLE);
                wait_receive_line.setVisibility(View.GONE);
                order_refund_line.setVisibility(View.GONE);
                if (waitSendFragment != null) {
                    transaction.show(waitSendFragment);
                } else {
                    waitSendFragment = new WaitSendFragment();
                    transaction.add(R.id.order_layout, waitSendFragment);
                }
                transaction.commit();
                break;
            case R.id.wait_receive_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                all_order_text.setTextSize(14);
                wait_pay_text.setTextSize(14);
                wait_send_text.setTextSize(14);
                wait_receive_text.setTextSize(15);
                order_refund_text.setTextSize(14);
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.GONE);
                wait_receive_line.setVisibility(View.VISIBLE);
                order_refund_line.setVisibility(View.GONE);
                if (waitReceiveFragment != null) {
                    transaction.show(waitReceiveFragment);
                } else {
                    waitReceiveFragment = new WaitReceiveFragment();
                    transaction.add(R.id.order_layout, waitReceiveFragment);
                }
                transaction.commit();
                break;
            case R.id.order_refund_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                all_order_text.setTextSize(14);
                wait_pay_text.setTextSize(14);
                wait_send_text.setTextSize(14);
                wait_receive_text.setTextSize(14);
                order_refund_text.setTextSize(15);
                all_order_line.setVisibility(View.GONE);
                wait_pay_line.setVisibility(View.GONE);
                wait_send_line.setVisibility(View.GONE);
                wait_receive_line.setVisibility(View.GONE);
                order_refund_line.setVisibility(View.VISIBLE);
                if (orderRefundFragment != null) {
                    transaction.show(orderRefundFragment);
                } else {
                    orderRefundFragment = new OrderRefundFragment();
                    transaction.add(R.id.order_layout, orderRefundFragment);
                }
                transaction.commit();
                break;
            default:
                break;
        }

    }

    /**
     * Queues a hide for each fragment that exists; a null one has never been added, so there is
     * nothing to hide. The caller commits the transaction.
     */
    private void initFragmentHind(FragmentTransaction transaction) {
        if (allOrderFragment != null) {
            transaction.hide(allOrderFragment);
        }
        if (waitPayFragment != null) {
            transaction.hide(waitPayFragment);
        }
        if (waitSendFragment != null) {
            transaction.hide(waitSendFragment);
        }
        if (waitReceiveFragment != null) {
            transaction.hide(waitReceiveFragment);
        }
        if (orderRefundFragment != null) {
            transaction.hide(orderRefundFragment);
        }
    }
}
