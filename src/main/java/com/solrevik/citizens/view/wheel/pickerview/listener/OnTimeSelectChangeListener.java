/*
 * Receives the Date when the time selection changes.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

import java.util.Date;

/**
 * 选择时间回调
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
