/*
 * Shows toast messages, mostly through one shared Toast, so a new message replaces the text of the
 * visible one instead of queueing behind it. That toast is created only once, so its context,
 * duration and gravity come from whichever method created it, until showToastCenter discards and
 * recreates it. showToast is separate: it builds a fresh centered toast from a custom layout each
 * time.
 */
package com.solrevik.citizens.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;

/**
 * Toast 显示
 */
public class ToastUtil {
    /**
     * Shared by showShort, showLong and showToastCenter; toasts need a thread with a Looper,
     * normally the main thread.
     */
    private static Toast mToast = null;

    /**
     * 短时间显示Toast信息
     * @param mContext
     * @param info 要显示的内容
     */
    public static void showShort(Context mContext, String info) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
        } else {
            // Only the text changes: if showLong created the toast, this short message still shows
            // for the long duration and stays centered.
            mToast.setText(info);
        }
        mToast.show();
    }

    /**
     * 短时间显示Toast信息 
     * @param mContext
     * @param info 要显示的string
     */
    public static void showShort(Context mContext, int info) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
        }
        mToast.show();
    }

    /**
     * 长时间显示Toast信息
     * @param mContext
     * @param info 要显示的内容
     */
    public static void showLong(Context mContext, String info) {
        // Empty or null text is ignored; centering applies only when this call creates the toast.
        if (!TextUtils.isEmpty(info)) {
            if (mToast == null) {
                mToast = Toast.makeText(mContext, info, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER,mToast.getXOffset() / 2, mToast.getYOffset() / 2);

            } else {
                mToast.setText(info);
            }
            mToast.show();
        }
    }

    /**
     * 长时间显示Toast信息
     * @param mContext
     * @param info 要显示的string
     */
    public static void showLong(Context mContext, int info) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, info, Toast.LENGTH_LONG);
        } else {
            mToast.setText(info);
        }
        mToast.show();
    }


    /**
     * @description 自定义toast，在屏幕的正中间
     * @param msg 需要展示的内容
     */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Context context = MyApplication.getAppContext();
            // Inflated from the application context so no activity is needed; each call shows an
            // independent toast that can overlap the shared one.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_vip_toast, null);
            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            tvText.setText(msg);

            Toast toast = new Toast(context);
            Lg.d("tw = " + toast.getXOffset());
            Lg.d("th = " + toast.getYOffset());
            //设置显示的位置（整个屏幕的中间）
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            //设置显示时间，0：短时间，1：长时间
            toast.setDuration(0);
            //关联需要显示的视图
            toast.setView(view);
            //显示toast
            toast.show();
        }
    }


    /**
     * 显示提示语
     * @param msg
     */
    public static void showToastCenter(Context mContext, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Dropping the shared toast forces a new one, so the previous message vanishes at once and
        // this one is always centered and long, whatever earlier calls configured.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, mToast.getXOffset() / 2, mToast.getYOffset() / 2);
        } else {
            mToast.setText(msg);

        }
        if (msg.length() >= 10) {
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

}
