/*
 * Called when the picker is dismissed, with an Object argument.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

/**
 * 条件选择器关闭监听
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
