// Stand-in for the com.donkingliang.labels LabelsView library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each label as a TextView, flowing onto new lines as needed. Clicks are reported to the
 * click listener. Labels can be selected when the layout sets android:choiceMode to
 * singleChoice (one at a time; a click on the selected label clears it) or multipleChoice;
 * each change is reported to the select-change listener. setLabels clears the selection.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private final int choiceMode;
    private final int gap;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:choiceMode is read here. The library takes its selection mode from its own
        // selectType attribute and reads attributes for label text colour, size, background and
        // margins, which this stub ignores in favour of the fixed styling in setLabels and
        // showSelected.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
        choiceMode = a.getInt(0, AbsListView.CHOICE_MODE_NONE);
        a.recycle();
        gap = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> data) {
        removeAllViews();
        labels.clear();
        selected.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(data.get(i));
            label.setTextSize(14);
            label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            label.setTag(i);
            label.setOnClickListener(this);
            labels.add(data.get(i));
            showSelected(label, false);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    // The data of the selected labels, in the order they were selected.
    public List<Object> getSelectLabelDatas() {
        List<Object> datas = new ArrayList<>();
        for (int position : selected) {
            datas.add(labels.get(position));
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE || choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            if (selected.contains(position)) {
                setSelected(position, false);
            } else {
                if (choiceMode == AbsListView.CHOICE_MODE_SINGLE && !selected.isEmpty()) {
                    setSelected(selected.get(0), false);
                }
                setSelected(position, true);
            }
        }
        if (clickListener != null) {
            clickListener.onLabelClick((TextView) v, labels.get(position), position);
        }
    }

    private void setSelected(int position, boolean isSelect) {
        if (isSelect) {
            selected.add(position);
        } else {
            selected.remove(Integer.valueOf(position));
        }
        TextView label = (TextView) getChildAt(position);
        showSelected(label, isSelect);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labels.get(position), isSelect, position);
        }
    }

    private void showSelected(TextView label, boolean isSelect) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(isSelect ? 0xFFFFEFEF : 0xFFF5F5F5);
        background.setStroke(1, isSelect ? 0xFFF23030 : 0xFFF5F5F5);
        label.setBackground(background);
        label.setTextColor(isSelect ? 0xFFF23030 : 0xFF666666);
        label.setSelected(isSelect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            widest = Math.max(widest, x + w);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            x += w + gap;
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + w, getPaddingTop() + y + child.getMeasuredHeight());
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            x += w + gap;
        }
    }
}
