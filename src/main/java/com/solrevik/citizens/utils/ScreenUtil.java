package com.solrevik.citizens.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算。
 */
public class ScreenUtil {

    /** dp 转 px（四舍五入） */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
