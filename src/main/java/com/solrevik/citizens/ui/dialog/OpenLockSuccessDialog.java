/*
 * Provides a progress-style dialog with a message and a frame animation, built and shown in one
 * step by the static show method. Each time the window gains focus, the animation is taken from
 * the background of the dialog_img view and started. It is stopped and released on focus loss or
 * on cancel. Contexts other than an Activity get an overlay window type.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevik.citizens.R;

public class OpenLockSuccessDialog  extends Dialog{
    /**
     * Holds the animation only while the window has focus; it is null otherwise.
     */
    private AnimationDrawable ainmation = null;
    public OpenLockSuccessDialog(Context context) {
        super(context);
    }
    public OpenLockSuccessDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Builds, configures and shows the dialog, then returns it so the caller can later cancel it.
     */
    public static OpenLockSuccessDialog show(Context context, CharSequence message) {
        OpenLockSuccessDialog dialog = new OpenLockSuccessDialog(context, R.style.custom_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
        TextView msg = (TextView) v.findViewById(R.id.tv_text);
        // A null or empty message falls back to a fixed default text.
        msg.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Outside an activity the window type is set to an overlay type, which Android allows only
        // with the overlay permission.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // Showing happens here, so the returned dialog is already visible.
        dialog.show();

        return dialog;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ImageView img = (ImageView) findViewById(R.id.dialog_img);
            // The cast requires that the view's background is an AnimationDrawable; any other
            // drawable throws ClassCastException.
            ainmation = (AnimationDrawable) img.getBackground();
            ainmation.start();
        } else if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
    }
    @Override
    public void cancel() {
        super.cancel();
        // The stop runs after super.cancel(), so a cancelled dialog releases its animation too.
        if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
    }

}
