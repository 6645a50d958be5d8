/*
 * Receives three option indices when the selection changes.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

/**
 * 选项选择变化监听
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int option2, int options3);
}
