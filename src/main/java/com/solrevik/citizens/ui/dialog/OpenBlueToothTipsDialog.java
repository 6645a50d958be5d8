/*
 * Shows a centered, cancelable tips dialog with a checkbox and one acknowledge button. Tapping the
 * button calls exactly one of two optional callbacks, chosen by the checkbox state, and then
 * dismisses the dialog. Callers register the callbacks with setOnCancleClick and setOnIKnowClick;
 * a callback left unset is skipped.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class OpenBlueToothTipsDialog extends Dialog {
    @BindView(R.id.cb_no_longer_remind)
    CheckBox cb_no_longer_remind;

    /**
     * Called on acknowledge when the checkbox is ticked.
     */
    private OnCancleListener listener;
    /**
     * Called on acknowledge when the checkbox is not ticked.
     */
    private OnIKnowListener oListener;

    public OpenBlueToothTipsDialog(@NonNull Context context) {
        this(context, 0);
    }

    public OpenBlueToothTipsDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_blue_tooth_tips_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must follow setContentView so the checkbox exists when its listener is attached
        // below.
        ButterKnife.bind(this);

        cb_no_longer_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (!compoundButton.isPressed()) {
                    return;
                }
            }
        });
    }

    @OnClick(R.id.tv_i_know)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_know:
                // The checkbox alone picks the path. If it is ticked, only onCancleClick runs;
                // otherwise only onIKnowClick runs. Both never run together.
                if(cb_no_longer_remind.isChecked()){
                    if (listener != null)
                        listener.onCancleClick();
                }else{
                    if(oListener != null){
                        oListener.onIKnowClick();
                    }
                }

                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                cancleDialog();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // Guarding on isShowing makes repeated calls do nothing.
        if (!isShowing()) {
            show();
        }
    }

    public void cancleDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; null disables the ticked path.
     */
    public void setOnCancleClick(OnCancleListener listener) {
        this.listener = listener;
    }

    public interface OnCancleListener {
        void onCancleClick();
    }

    /**
     * Replaces any earlier listener; null disables the unticked path.
     */
    public void setOnIKnowClick(OnIKnowListener listener){
        this.oListener = listener;
    }

    public interface OnIKnowListener {
        void onIKnowClick();
    }

}
