/*
 * Shows a non-cancelable loading dialog that plays a frame animation with a message, and can then
 * switch to a success or failure image that closes itself after two seconds. The layout is set and
 * the views are bound in onCreate, which runs on the first show. For that reason showDialog calls
 * show before touching any view, and showImageType needs showDialog to have run first. Every close
 * is a delayed runnable posted to a Handler that stops the animation and cancels the dialog unless
 * the host Activity is finishing.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;

import pl.droidsonroids.gif.GifImageView;

public class AnimationDialog extends Dialog {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_text)
    TextView text;
    @BindView(R.id.dialog_img)
    GifImageView gifImageView;
    private AnimationDrawable ainmation;
    /**
     * Created on the constructing thread, so the delayed runnables run on that thread's Looper.
     */
    private Handler mHandler = new Handler();
    private static final int TIME_OUT = 2000;
    private Activity mContext;
    private static final int DEFAULT_TIME_OUT = 50000;

    /**
     * themeResId is not used; the dialog always takes custom_dialog_style.
     */
    public AnimationDialog(@NonNull Activity context, int themeResId) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
    }

    public AnimationDialog(@NonNull Activity context) {
        this(context, 0);
        mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Binding must come after setContentView in initView, because the bound views exist only
        // once the layout is set.
        ButterKnife.bind(this);
    }

    private void initView() {
        setContentView(R.layout.layout_animation_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        final WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // 设置窗体显示位置
        params.gravity = Gravity.CENTER;
    }

    public void showImageType(int type, String msg) {
        switch (type) {
            case 1:
                // Type 1 only replaces the text and keeps the animation image in place. Types 2
                // and 3 swap it for the GIF view and start a 2000 ms auto-close.
                text.setText(MyApplication.getAppContext().getResources().getString(R.string.generated));
                break;
            case 2:
                img.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                beginSuccessTimeout(msg);
                break;
            case 3:
                beginFailedTimeout(msg);
                img.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void showDialog(String msg) {
        show();
        text.setText(msg);
        if (ainmation == null) {
            // The image background must be an AnimationDrawable or this cast throws; it is fetched
            // again after cancelAnimation clears it.
            ainmation = (AnimationDrawable) img.getBackground();
        }
        img.setVisibility(View.VISIBLE);
        gifImageView.setVisibility(View.GONE);
        ainmation.start();

        // Closes the dialog after 50000 ms unless the Activity is finishing. This runnable stays
        // queued even if a shorter timer closes the dialog first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    private void beginSuccessTimeout(String msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the close when the dialog is no longer showing or the Activity is
                // finishing.
                if (AnimationDialog.this != null && AnimationDialog.this.isShowing() && !mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }
            }
        }, TIME_OUT);
        gifImageView.setImageResource(R.drawable.icon_generated_success);
        text.setText(msg);
    }

    private void beginFailedTimeout(String msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AnimationDialog.this != null && AnimationDialog.this.isShowing() && !mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }

            }
        }, TIME_OUT);
        gifImageView.setImageResource(R.drawable.icon_generated_failed);
        text.setText(msg);
    }


    /**
     * Stops the drawable and drops the reference so the next showDialog reads it again from the
     * image background; a second call does nothing.
     */
    public void cancelAnimation() {
        if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
    }

}
