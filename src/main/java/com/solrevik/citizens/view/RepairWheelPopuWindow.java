/*
 * Bottom popup with a cancel and confirm bar above a NumberPicker that shows each house as
 * building-room text. initData wraps the list in a WheelAdapter, fills the picker's labels and
 * range, and sets the starting index. Wheel changes keep mSelectIndex current. Confirm reads that
 * index from the adapter and stores it on the bean, then passes the bean to the listener, or null
 * when there is no list or the list is empty.
 */
package com.solrevik.citizens.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrevik.citizens.model.repair.RepairHouseListBean;
import com.solrevik.citizens.view.wheel.adapter.WheelAdapter;
import com.solrevik.citizens.view.wheel.listener.OnItemSelectedListener;

import java.util.List;

/**
 * 报修选择房屋：底部弹出的滚轮，显示“楼栋-房间”，点确定回调所选房屋（并记下它在列表中的位置）
 */
public class RepairWheelPopuWindow extends PopupWindow {

    private final Activity mActivity;
    private final NumberPicker mWheel;
    /**
     * Null until initData is called; confirm then reports null.
     */
    private WheelAdapter<RepairHouseListBean> mAdapter;
    /**
     * Current wheel position, updated by picker changes and by initData; initData sets it directly
     * because setValue does not notify the change listener.
     */
    private int mSelectIndex;
    private PopupOnItemClickListener mListener;

    public interface PopupOnItemClickListener {
        /** 所选房屋，列表为空时为 null */
        void onItemClick(RepairHouseListBean bean);
    }

    public RepairWheelPopuWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = barButton(android.R.string.cancel);
        TextView submit = barButton(android.R.string.ok);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes cancel to the left edge and confirm to the
        // right.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the popup; closing is left to the listener or to
                // cancel.
                RepairHouseListBean bean = null;
                if (mAdapter != null && mAdapter.getItemsCount() > 0) {
                    bean = mAdapter.getItem(mSelectIndex);
                    // Writes the position onto the bean itself, which is the same object held in
                    // the list passed to initData.
                    bean.setIndex(mSelectIndex);
                }
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
        mWheel = new NumberPicker(activity);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard.
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final OnItemSelectedListener onItemSelected = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectIndex = index;
            }
        };
        mWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Picker values are list indices because the range runs from 0 to size minus 1.
                onItemSelected.onItemSelected(newVal);
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(mWheel);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView barButton(int textId) {
        // 15 dp in pixels, rounded, on all four sides of each bar button.
        int padding = (int) (15 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        TextView button = new TextView(mActivity);
        button.setText(textId);
        button.setTextColor(Color.parseColor("#3F8CFF"));
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** 设置房屋列表和当前选中位置 */
    public void initData(final List<RepairHouseListBean> datas, int selectIndex) {
        mAdapter = new WheelAdapter<RepairHouseListBean>() {
            @Override
            public int getItemsCount() {
                // The adapter reads the caller's list directly, so count and items reflect that
                // list as it is when they are called.
                return datas.size();
            }

            @Override
            public RepairHouseListBean getItem(int index) {
                return datas.get(index);
            }

            @Override
            public int indexOf(RepairHouseListBean o) {
                return datas.indexOf(o);
            }
        };
        int count = mAdapter.getItemsCount();
        // At least one slot, so the picker always has a label; an empty list shows one blank entry
        // in a 0 to 0 range.
        String[] names = new String[Math.max(1, count)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            RepairHouseListBean bean = mAdapter.getItem(i);
            names[i] = bean.getBuildName() + "-" + bean.getRoomName();
        }
        // NumberPicker checks a displayed-values array against its current range. So the old array
        // is cleared, the new range is set, and only then is the new array applied.
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(names.length - 1);
        mWheel.setDisplayedValues(names);
        // With wrapping off, the wheel stops at the first and last house.
        mWheel.setWrapSelectorWheel(false);
        // An out-of-range start falls back to 0; for example, index 5 with three houses selects
        // the first.
        mSelectIndex = selectIndex >= 0 && selectIndex < count ? selectIndex : 0;
        mWheel.setValue(mSelectIndex);
    }

    public void setPopupOnItemClickListener(PopupOnItemClickListener listener) {
        mListener = listener;
    }

    /** 在 parent 所在窗口底部弹出 */
    public void showAtDropDownCenter(View parent) {
        // The parent view only identifies the window; the popup sits at that window's bottom edge,
        // centred horizontally.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
