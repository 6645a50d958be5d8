package com.solrevik.citizens.view.wheel.pickerview.listener;

/**
 * 选择时间回调
 */
public interface ISelectTimeCallback {

    //选择时间回调
    void onTimeSelectChanged();
}
