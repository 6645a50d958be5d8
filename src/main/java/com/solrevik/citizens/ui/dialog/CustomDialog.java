/*
 * Shows a non-cancelable loading dialog with a message and an animated image, and closes it on its
 * own if it stays up too long. Each show starts a timeout timer through the show listener. cancel,
 * whether called by the timer or a caller, stops both the animation and the timer. The image
 * animates only while the window has focus.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevik.citizens.R;

import java.util.Timer;
import java.util.TimerTask;

public class CustomDialog extends Dialog {
    private Timer timer;
    private TimerTask timerTask;
    /**
     * 40 * 1000 ms is 40 seconds, counted from each show until the timer cancels the dialog.
     */
    private final int TIME_OUT = 40 * 1000;

    public CustomDialog(Context context) {
        super(context);
        // Both constructors register the same listener, so every show, including the first,
        // restarts the timeout.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                beginTimeout();
            }
        });
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                beginTimeout();
            }
        });
    }

    public static CustomDialog show(Context context, CharSequence message) {
        // Builds, shows and returns the dialog in one step; callers keep the result to close it
        // later.
        CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        // A null or empty message falls back to a fixed default text.
        tvText.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
        dialog.setContentView(view);
        // The back key cannot close it, so it ends through cancel or the timeout.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    private AnimationDrawable ainmation = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ImageView imgage = (ImageView) findViewById(R.id.dialog_img);
            // The dialog_img background must be an AnimationDrawable or this cast throws. It is
            // started on each focus gain and stopped and dropped on focus loss.
            ainmation = (AnimationDrawable) imgage.getBackground();
            ainmation.start();
        } else {
            if (ainmation != null) {
                ainmation.stop();
                ainmation = null;
            }
        }
    }

    @Override
    public void cancel() {
        // Stopping the animation and the timer after super.cancel keeps neither running once the
        // dialog is closed.
        super.cancel();
        if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
        cancelTimeout();
    }

    private void beginTimeout() {
        // Clearing any earlier timer first means only one timeout is pending at a time, even after
        // repeated shows.
        cancelTimeout();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (CustomDialog.this != null) {
                    CustomDialog.this.cancel();
                }
            }
        };
        timer.schedule(timerTask, TIME_OUT);
    }

    /**
     * A cancelled Timer and TimerTask are never reused; beginTimeout always makes new ones.
     */
    private void cancelTimeout() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }
}
