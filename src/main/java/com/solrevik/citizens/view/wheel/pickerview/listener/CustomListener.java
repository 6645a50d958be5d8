/*
 * Receives the picker's custom layout View.
 */
package com.solrevik.citizens.view.wheel.pickerview.listener;

import android.view.View;

/**
 * Picker自定义界面监听
 */
public interface CustomListener {

    void customLayout(View v);
}
