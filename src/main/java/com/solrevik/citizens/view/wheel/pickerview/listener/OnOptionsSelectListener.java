/*
 * Receives three option indices together with a View.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

import android.view.View;

/**
 * 获取条件选项的监听
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
