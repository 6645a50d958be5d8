package com.solrevik.citizens.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solrevik.citizens.view.wheel.pickerview.adapter.NumericWheelAdapter;
import com.solrevik.citizens.view.wheel.pickerview.listener.ISelectTimeCallback;
import com.solrevik.citizens.view.wheel.pickerview.listener.OnTimeSelectListener;
import com.solrevik.citizens.view.wheel.pickerview.utils.PickerViewAnimateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的年/月/日/时/分选择器。每列是一个滚轮，取值范围来自 NumericWheelAdapter；
 * 点"确定"后把选中的时间交给 OnClickTimeListener。一个实例可反复 show，监听可随时替换。
 */
public class TimePickerUtils {
    private static final int YEARS = 5; // 可选今年起 5 年

    private Activity mActivity;
    private Dialog mDialog;
    private LinearLayout mContentView;
    /** 年 月 日 时 分 */
    private final NumberPicker[] wheels = new NumberPicker[5];
    private OnClickTimeListener mListener;

    public TimePickerUtils(Activity activity) {
        mActivity = activity;
    }

    public void initTimePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        NumericWheelAdapter[] adapters = {new NumericWheelAdapter(year, year + YEARS - 1),
                new NumericWheelAdapter(1, 12), new NumericWheelAdapter(1, 31),
                new NumericWheelAdapter(0, 23), new NumericWheelAdapter(0, 59)};
        // 年、月变化时修正当月天数
        final ISelectTimeCallback dayCallback = new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        LinearLayout row = new LinearLayout(mActivity);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(mActivity);
            wheel.setMinValue((Integer) adapters[i].getItem(0));
            wheel.setMaxValue((Integer) adapters[i].getItem(adapters[i].getItemsCount() - 1));
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value < 10 ? "0" + value : String.valueOf(value);
                }
            });
            if (i < 2) {
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        dayCallback.onTimeSelectChanged();
                    }
                });
            }
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        final OnTimeSelectListener onTimeSelect = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mListener != null) {
                    mListener.onClickTime(date);
                }
            }
        };
        LinearLayout bar = new LinearLayout(mActivity);
        TextView cancel = barButton(android.R.string.cancel);
        TextView submit = barButton(android.R.string.ok);
        bar.addView(cancel);
        bar.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onTimeSelect.onTimeSelect(getSelectedDate(), v);
            }
        });

        mContentView = new LinearLayout(mActivity);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        mContentView.addView(bar);
        mContentView.addView(row);

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barButton(int textId) {
        TextView button = new TextView(mActivity);
        button.setText(textId);
        button.setTextSize(16);
        int padding = ScreenUtil.dip2px(mActivity, 15);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setOnClickTimeListener(OnClickTimeListener listener) {
        mListener = listener;
    }

    /**
     * 以 textView 上的时间（yyyy-MM-dd HH:mm）为初值弹出，读不出时用当前时间。
     */
    public void showTimeDialog(TextView textView) {
        Calendar c = Calendar.getInstance();
        String text = textView == null ? "" : textView.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                c.setTime(new SimpleDateFormat(DBConstants.Y_M_D_H_M_FORMAT, Locale.getDefault()).parse(text));
            } catch (ParseException ignored) {
            }
        }
        wheels[0].setValue(c.get(Calendar.YEAR));
        wheels[1].setValue(c.get(Calendar.MONTH) + 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(c.get(Calendar.MINUTE));
        mDialog.show();
        mContentView.startAnimation(AnimationUtils.loadAnimation(mActivity,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue());
        return c.getTime();
    }

    public interface OnClickTimeListener {
        void onClickTime(Date date);
    }
}
