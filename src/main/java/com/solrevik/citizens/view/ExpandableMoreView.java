/*
 * Fee row built in code. A grey name on the left fills the free width, and a right-aligned column
 * stacks the price, an optional second line and an optional guaranteed value. Both optional lines
 * start hidden. The second line is shown or hidden through showRightSecondView, while setting a
 * guaranteed value shows it with no method here to hide it again.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 合同费用行：左边费用名，右边单价，其下可显示初始值（第二行）和保底值
 */
public class ExpandableMoreView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;
    private final TextView mRightSecondView;
    private final TextView mGuaranteedValueView;

    public ExpandableMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        // 15 dp horizontally and half that vertically, rounded to pixels.
        setPadding(padding, padding / 2, padding, padding / 2);
        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.GRAY);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.setGravity(Gravity.END);
        // Added at wrap-content size, so the column takes its text width and the name gets the
        // rest.
        addView(right);
        mRightView = addText(right, Color.BLACK);
        mRightSecondView = addText(right, Color.GRAY);
        mGuaranteedValueView = addText(right, Color.GRAY);
        mRightSecondView.setVisibility(GONE);
        mGuaranteedValueView.setVisibility(GONE);
    }

    private TextView addText(LinearLayout parent, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        // End gravity inside an end-gravity column keeps lines of different lengths aligned on the
        // right.
        textView.setGravity(Gravity.END);
        parent.addView(textView);
        return textView;
    }

    public void setLeftViewText(String text) {
        mLeftView.setText(text);
    }

    public void setRightViewText(String text) {
        mRightView.setText(text);
    }

    public void setRightSecondViewText(String text) {
        // Only sets the text; visibility is controlled separately by showRightSecondView.
        mRightSecondView.setText(text);
    }

    public void showRightSecondView(boolean show) {
        mRightSecondView.setVisibility(show ? VISIBLE : GONE);
    }

    /** 设置后显示保底值 */
    public void setGuaranteedValueText(String text) {
        mGuaranteedValueView.setText(text);
        mGuaranteedValueView.setVisibility(VISIBLE);
    }
}
