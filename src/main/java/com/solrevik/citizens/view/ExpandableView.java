/*
 * Bill row built in code in two parts. The top row holds the fee name, a right column (amount,
 * adjustment, struck-through original price) and an arrow; below it sits a detail text. Every
 * right-hand text and the detail start hidden, and each right-column setter makes its own line
 * visible. Clicking the row toggles the detail only after setHiddleArrowIcon(true) has enabled
 * expansion, and the arrow image flips between down and up to match.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.citizens.R;

/**
 * 账单费用行：左边费用名，右边金额（其下可有调整费用、原价）；
 * 有详单时显示箭头，点击该行展开/收起详单
 */
public class ExpandableView extends LinearLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mRightView;
    private final TextView mChangeFeeView;
    private final TextView mOriginalPriceView;
    private final ImageView mArrowView;
    private final TextView mDetailView;
    /**
     * Set only by setHiddleArrowIcon; onClick does nothing while it is false.
     */
    private boolean mExpandable;

    public ExpandableView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 15 dp in pixels, rounded; the vertical padding is half that.
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        mLeftView = new TextView(context);
        mLeftView.setTextColor(Color.GRAY);
        row.addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.setGravity(Gravity.END);
        row.addView(right);
        mRightView = addText(right, Color.BLACK);
        mChangeFeeView = addText(right, Color.GRAY);
        mOriginalPriceView = addText(right, Color.GRAY);
        // OR-ing the flag keeps the text view's existing paint flags and adds the strike-through.
        mOriginalPriceView.setPaintFlags(mOriginalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(R.drawable.icon_billing_details_down);
        mArrowView.setVisibility(GONE);
        row.addView(mArrowView);

        // Added to the outer vertical layout, not the row, so the detail spans the full width
        // below the row.
        mDetailView = addText(this, Color.GRAY);
        // Overrides the END gravity that addText applies, so the detail reads from the left.
        mDetailView.setGravity(Gravity.START);
        setOnClickListener(this);
    }

    private TextView addText(LinearLayout parent, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setGravity(Gravity.END);
        // Each text starts GONE and takes no space until a setter or onClick shows it.
        textView.setVisibility(GONE);
        parent.addView(textView);
        return textView;
    }

    public void setLeftViewText(String text) {
        mLeftView.setText(text);
    }

    public void setRightViewText(String text) {
        mRightView.setText(text);
        mRightView.setVisibility(VISIBLE);
    }

    /** 调整费用，设置后显示 */
    public void setChangeFeeText(String text) {
        mChangeFeeView.setText(text);
        mChangeFeeView.setVisibility(VISIBLE);
    }

    /** 原价，设置后显示（带删除线） */
    public void setOriginalPriceText(String text) {
        mOriginalPriceView.setText(text);
        mOriginalPriceView.setVisibility(VISIBLE);
    }

    /** 详单内容，点击该行时展开 */
    public void setDetailViewText(CharSequence text) {
        // Only sets the text; visibility changes through onClick or through
        // setHiddleArrowIcon(false).
        mDetailView.setText(text);
    }

    /** true 显示箭头并可点击展开详单，false 隐藏箭头 */
    public void setHiddleArrowIcon(boolean show) {
        mExpandable = show;
        mArrowView.setVisibility(show ? VISIBLE : GONE);
        // Turning expansion off also collapses an open detail, so the detail cannot stay open with
        // no arrow.
        if (!show) {
            mDetailView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!mExpandable) {
            return;
        }
        // The next state is taken from the detail's current visibility, and the arrow image is set
        // from the same value.
        boolean expand = mDetailView.getVisibility() != VISIBLE;
        mDetailView.setVisibility(expand ? VISIBLE : GONE);
        mArrowView.setImageResource(expand ? R.drawable.icon_billing_details_up : R.drawable.icon_billing_details_down);
    }
}
