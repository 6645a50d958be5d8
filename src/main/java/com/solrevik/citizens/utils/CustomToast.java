/*
 * Shows short, centred toasts with a custom layout, reusing one static Toast so a new message
 * replaces the current text instead of queueing another toast.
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

public class CustomToast {
    private static Toast mToast = null;

    public static void showToast(String text) {
        // Null or empty text shows nothing and leaves the stored Toast untouched.
        if (!TextUtils.isEmpty(text)) {
            TextView tvText;
            if (null == mToast) {
                // The application context is used because the Toast is held statically and
                // outlives any Activity.
                Context appContext = MyApplication.getAppContext();
                View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_vip_toast, null);
                tvText = layout.findViewById(R.id.tv_text);
                mToast = new Toast(appContext);
                mToast.setGravity(Gravity.CENTER, mToast.getXOffset() / 2, mToast.getYOffset() / 2);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(layout);
            } else {
                // Later calls find the TextView again inside the stored layout instead of keeping
                // a separate reference to it.
                View view = mToast.getView();
                tvText = view.findViewById(R.id.tv_text);
            }

            if (null != tvText){
                tvText.setText(text);
                mToast.show();
            }
        }
    }
}
