/*
 * Helpers that show or hide the soft keyboard, either through InputMethodManager or by setting the
 * window's soft-input mode.
 */
package com.solrevik.citizens.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏。
 */
public class DeviceUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** 隐藏键盘（对话框里用：没有 Activity 的焦点 View 时，键盘开着就切换为关） */
    public static void hideKeyBoard(Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null && imm.isAcceptingText()) {
            // toggleSoftInput flips the keyboard state, so the isAcceptingText check keeps it from
            // opening a keyboard that was closed.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 页面打开时不弹出键盘 */
    public static void hideKeyBoard2(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /** 隐藏当前焦点 View 的键盘 */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falling back to the decor view gives a window token even when no View has focus.
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 让输入框获得焦点并弹出键盘 */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The mode is set on the window, so the keyboard is shown when the window has focus rather
        // than by a direct show call.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
