package com.solrevik.citizens.utils;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动（需 VIBRATE 权限）。
 */
public class VibratorUtil {

    /** 震动 milliseconds 毫秒 */
    public static void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /** 按 pattern 震动，repeat 为从 pattern 的哪一位重复，-1 不重复 */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat);
    }

    /** 停止震动 */
    public static void virateCancle(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.cancel();
    }
}
