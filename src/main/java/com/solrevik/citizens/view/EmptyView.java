/*
 * Centred vertical placeholder built in code, with an icon, a grey tip and a blue retry line. The
 * whole view is its own click target and forwards taps to an optional listener.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrevik.citizens.R;

/**
 * 空数据/加载失败页：图标、提示语和“重新加载”，点击任意处回调 OnEmptyClickListener
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {

    private OnEmptyClickListener mListener;

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 10 dp converted to pixels and rounded; used as the space above and below the tip.
        int padding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.icon_no_data);
        addView(icon);
        TextView tips = new TextView(context);
        tips.setText("暂无数据");
        tips.setTextColor(Color.GRAY);
        tips.setPadding(0, padding, 0, padding);
        addView(tips);
        TextView retry = new TextView(context);
        retry.setText("点击重新加载");
        retry.setTextColor(Color.parseColor("#3F8CFF"));
        addView(retry);
        // The children are not made clickable, so a tap on any part of the layout reaches this
        // listener.
        setOnClickListener(this);
    }

    public void setOnEmptyOnClickListener(OnEmptyClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (mListener != null) {
            mListener.onEmptyClick();
        }
    }
}
