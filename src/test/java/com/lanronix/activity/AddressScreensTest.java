/*
 * Exercises the address book screens against the in-memory State. The tests cover adding addresses
 * with the two-column region picker, setting a default, deleting through a confirm dialog, handing
 * a tapped address back to the caller, and emptying the list. Each test logs a user in, seeds or
 * reads that user's addresses in State, and drives the real activities. It checks toasts, row
 * texts and the stored records. The private helpers lay out the RecyclerView so its rows exist,
 * and walk a dialog's view tree to find a labelled button or the NumberPicker columns.
 */
package com.lanronix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanronix.AppTest;
import com.lanronix.R;
import com.lanronix.bean.AllAddressBean;
import com.lanronix.customview.EmptyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressScreensTest extends AppTest {

    @Test
    public void addsTwoAddressesFromTheManageScreenWithTheRegionPicker() {
        State.User user = loggedIn("13800000001");
        AddressManageActivity manage = launch(AddressManageActivity.class);
        click(manage, R.id.add_address);
        // Only the target class is checked. The add screen is launched separately below, without
        // that intent.
        assertEquals(AddAddressActivity.class.getName(), nextStarted(manage).getComponent().getClassName());

        AddAddressActivity add = launch(AddAddressActivity.class);
        type(add, R.id.address_input_name, "张三");
        // Saving with only a name fails the phone check: a toast appears, nothing is stored and
        // the screen stays open.
        click(add, R.id.save_address);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(state.addresses(user).isEmpty());
        assertFalse(add.isFinishing());

        type(add, R.id.address_input_phone, "13900000002");
        click(add, R.id.choose_address);
        // The columns come back in view-tree order, so index 0 is the province column and index 1
        // is the city column.
        List<NumberPicker> columns = pickers(ShadowDialog.getLatestDialog());
        assertEquals(2, columns.size());
        columns.get(0).setValue(2);
        // NumberPicker.setValue does not notify the value-change listener, so the test calls the
        // listener itself to make the city column reload for province index 2.
        shadowOf(columns.get(0)).getOnValueChangeListener().onValueChange(columns.get(0), 0, 2);
        // After the reload, city index 1 is 深圳市, which the next line selects.
        assertEquals("深圳市", columns.get(1).getDisplayedValues()[1]);
        columns.get(1).setValue(1);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // The chosen region shows the province and city joined by one space.
        assertEquals("广东省 深圳市", text(add.getWindow().getDecorView(), R.id.choose_address_text));
        type(add, R.id.input_detailed_address, "南山区科技园1号");
        click(add, R.id.save_address);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        State.Address first = state.addresses(user).get(0);
        // The stored address is the region text followed directly by the detail text, and this
        // user's first address is stored as the default.
        assertEquals("张三 13900000002 广东省 深圳市南山区科技园1号 true",
                first.name + " " + first.tel + " " + first.address + " " + first.isDefault);

        AddAddressActivity second = launch(AddAddressActivity.class);
        type(second, R.id.address_input_name, "李四");
        type(second, R.id.address_input_phone, "13900000003");
        click(second, R.id.choose_address);
        // Confirming without moving either column keeps the first province and city, which gives
        // the "北京市 北京市" prefix checked below.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        type(second, R.id.input_detailed_address, "朝阳路2号");
        click(second, R.id.save_address);
        assertEquals("北京市 北京市朝阳路2号", state.addresses(user).get(1).address);
        assertFalse(state.addresses(user).get(1).isDefault);

        // the list screen reloaded on each "refresh_address"
        assertEquals("张三        13900000002|广东省 深圳市南山区科技园1号|默认地址", row(manage, 0));
        // The third field is the default control's label: 默认地址 on the default row and 设为默认地址 on
        // every other row.
        assertEquals("李四        13900000003|北京市 北京市朝阳路2号|设为默认地址", row(manage, 1));
    }

    @Test
    public void setsTheSecondAsDefaultDeletesTheFirstAndReturnsATappedAddress() {
        State.User user = loggedIn("13800000001");
        State.Address first = state.addAddress(user, "张三", "13900000002", "广东省 深圳市南山区1号");
        State.Address second = state.addAddress(user, "李四", "13900000003", "北京市 北京市朝阳路2号");
        AddressManageActivity manage = launch(AddressManageActivity.class);

        // The set-default control sits inside the row; idle lets its request and the resulting
        // list refresh finish before the checks.
        rowView(manage, 1).findViewById(R.id.set_default_address).performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The test asserts on the same Address objects it seeded, so it relies on State changing
        // them in place.
        assertTrue(second.isDefault);
        assertFalse(first.isDefault);
        assertTrue(row(manage, 0).endsWith("|设为默认地址"));
        assertTrue(row(manage, 1).endsWith("|默认地址"));

        rowView(manage, 0).findViewById(R.id.address_delete).performClick();
        idle();
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要删除此地址吗"));
        // Cancelling the confirm dialog must leave both stored addresses untouched.
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(2, state.addresses(user).size());
        rowView(manage, 0).findViewById(R.id.address_delete).performClick();
        idle();
        // The dialog is opened again, because the earlier cancel closed it.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state.addresses(user).size());
        assertEquals("李四", state.addresses(user).get(0).name);
        assertEquals(1, list(manage).getAdapter().getItemCount());
        // The remaining address moves up to row 0 and keeps its default label.
        assertEquals("李四        13900000003|北京市 北京市朝阳路2号|默认地址", row(manage, 0));

        // Tapping a row, as opposed to one of its controls, hands the address back to the caller:
        // the result code is 102 and the DataBean travels under "selectAddress".
        rowView(manage, 0).performClick();
        assertEquals(102, shadowOf(manage).getResultCode());
        Intent result = shadowOf(manage).getResultIntent();
        assertEquals("李四", ((AllAddressBean.DataBean) result.getSerializableExtra("selectAddress")).getName());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void deletingTheLastAddressEmptiesTheListAndTellsTheOrderScreen() {
        State.User user = loggedIn("13800000001");
        state.addAddress(user, "张三", "13900000002", "广东省 深圳市南山区1号");
        AddressManageActivity manage = launch(AddressManageActivity.class);
        rowView(manage, 0).findViewById(R.id.address_delete).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(state.addresses(user).isEmpty());
        // With no addresses left, the view at position 0 is a container whose first child is an
        // EmptyView, not an address row.
        assertTrue(((ViewGroup) rowView(manage, 0)).getChildAt(0) instanceof EmptyView);
        List<Intent> sent = shadowOf(manage.getApplication()).getBroadcastIntents();
        // The last broadcast sent must carry the action string exactly as spelled here,
        // "refreshAddess", because that is the action the order screen listens for.
        assertEquals("refreshAddess", sent.get(sent.size() - 1).getAction());
    }

    private RecyclerView list(AddressManageActivity manage) {
        return manage.findViewById(R.id.address_manange_list);
    }

    private View rowView(AddressManageActivity manage, int position) {
        RecyclerView list = list(manage);
        // RecyclerView creates view holders only during layout. The 1080 by 1920 pass gives
        // holders to the rows that fit; any other position returns null, and reading itemView then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String row(AddressManageActivity manage, int position) {
        View row = rowView(manage, position);
        // The row is read as name-and-phone, address and default label, joined by "|", matching
        // the strings the tests compare.
        return text(row, R.id.address_name_phone) + "|" + text(row, R.id.address) + "|" + text(row, R.id.set_default_address);
    }

    private void clickText(Dialog dialog, String label) {
        // find returns null when no TextView carries the label, so a missing button fails here
        // with a NullPointerException. idle then lets the click's work finish.
        find(dialog.getWindow().getDecorView(), label).performClick();
        idle();
    }

    private boolean hasText(View root, String label) {
        return find(root, label) != null;
    }

    /**
     * A depth-first search for the first TextView whose text equals label exactly; it returns null
     * if none does.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<NumberPicker> pickers(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        // Recursion stops at a NumberPicker, so the views inside a picker are never scanned and
        // each column is counted once.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
