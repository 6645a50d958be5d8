/*
 * Horizontal label and value row built in code: a grey title, a black value taking the remaining
 * width, and an arrow image that starts hidden. There is only a code constructor, so the row
 * cannot be inflated from XML.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.citizens.R;

/**
 * 信息行：左边标题，右边内容，可带右侧箭头
 */
public class ExpandableLeftView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;
    private final ImageView mArrowView;

    public ExpandableLeftView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, used for all four paddings; the title's minimum width is six times
        // this, 90 dp.
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);
        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.GRAY);
        mLeftView.setMinWidth(padding * 6);
        addView(mLeftView);
        mRightView = new TextView(context);
        mRightView.setTextColor(Color.BLACK);
        // Zero width with weight 1 makes the value fill whatever space the title and arrow leave.
        addView(mRightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(R.drawable.icon_billing_details_down);
        mArrowView.setVisibility(GONE);
        addView(mArrowView);
    }

    public void setLeftViewText(String text) {
        mLeftView.setText(text);
    }

    public void setRightViewText(String text) {
        mRightView.setText(text);
    }

    /** true 显示右侧箭头，false 隐藏 */
    public void setHiddleArrowIcon(boolean show) {
        // GONE rather than INVISIBLE, so a hidden arrow gives its space to the value.
        mArrowView.setVisibility(show ? VISIBLE : GONE);
    }
}
