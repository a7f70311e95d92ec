// Stand-in for the com.next.easytitlebar library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.next.easytitlebar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a left layout holding a back arrow, the title in the middle and a right layout
 * for views added in code. The look comes from the settings of init(), made before any bar is
 * built. The title is set with setTitle or, in a layout, with android:title.
 */
public class EasyTitleBar extends FrameLayout {

    private static final TitleBarSetting SETTING = new TitleBarSetting();

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView titleView;

    public static TitleBarSetting init() {
        return SETTING;
    }

    public static class TitleBarSetting {
        private int background;
        private int titleSize = 18;
        private boolean showLine = true;
        private int menuTextSize = 16;
        private int titleColor = Color.BLACK;
        private int menuTextColor = Color.BLACK;
        private int titleBarHeight = 50;

        // A drawable resource id.
        public TitleBarSetting backgroud(int drawableRes) {
            background = drawableRes;
            return this;
        }

        // In sp.
        public TitleBarSetting titleSize(int size) {
            titleSize = size;
            return this;
        }

        public TitleBarSetting showLine(boolean show) {
            showLine = show;
            return this;
        }

        // In sp.
        public TitleBarSetting menuTextSize(int size) {
            menuTextSize = size;
            return this;
        }

        public TitleBarSetting titleColor(int color) {
            titleColor = color;
            return this;
        }

        public TitleBarSetting menuTextColor(int color) {
            menuTextColor = color;
            return this;
        }

        // In dp.
        public TitleBarSetting titleBarHeight(int height) {
            titleBarHeight = height;
            return this;
        }
    }

    public EasyTitleBar(Context context) {
        this(context, null);
    }

    public EasyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (SETTING.titleBarHeight * density);
        int padding = (int) (12 * density);
        if (getBackground() == null && SETTING.background != 0) {
            setBackgroundResource(SETTING.background);
        }

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextColor(SETTING.menuTextColor);
        back.setTextSize(SETTING.menuTextSize * 2);
        leftLayout.addView(back);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(SETTING.titleColor);
        titleView.setTextSize(SETTING.titleSize);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));

        if (SETTING.showLine) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)), Gravity.BOTTOM));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }

    // Counts the right layout's views from the right edge: 0 is the rightmost.
    public View getRightLayout(int position) {
        return rightLayout.getChildAt(rightLayout.getChildCount() - 1 - position);
    }
}
