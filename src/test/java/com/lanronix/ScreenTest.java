package com.lanronix;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanronix.util.SharedPreferencesManager;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the start's screens: the shown tab, the texts of a view tree, dialogs, replies from other threads. */
public abstract class ScreenTest extends AppTest {

    @Before
    public void clearPrefs() {
        // the app keeps its preferences in a static field that outlives a test
        SharedPreferencesManager.getInstance().edit().clear().commit();
    }

    protected <F extends Fragment> F shownTab(FragmentActivity main, Class<F> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Several fragments of the class may be attached; only one that is not hidden counts,
            // and null means none is shown.
            if (cls.isInstance(f) && !f.isHidden()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The shown text views of the tree, in order. */
    protected List<TextView> textViews(View v) {
        List<TextView> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                found.add((TextView) v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    /** Every shown text of the tree, each followed by "|". */
    protected String texts(View v) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : textViews(v)) {
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    protected void clickText(View root, String text) {
        for (TextView t : textViews(root)) {
            if (t.getText().toString().equals(text)) {
                t.performClick();
                idle();
                return;
            }
        }
        // The message lists every shown text so a missing label is easy to spot.
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The latest showing dialog of the class, or null. */
    protected View dialogView(Class<? extends Dialog> cls) {
        View found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last shown match wins; dialogs already dismissed are skipped.
            if (cls.isInstance(d) && d.isShowing()) {
                found = d.getWindow().getDecorView();
            }
        }
        return found;
    }

    /** Idles the main looper until the condition holds (replies that arrive on other threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds, checking every 20 ms and idling between checks.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }
}
