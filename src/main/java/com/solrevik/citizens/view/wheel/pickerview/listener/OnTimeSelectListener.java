/*
 * Receives the selected Date together with a View.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器 获取时间的监听
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
