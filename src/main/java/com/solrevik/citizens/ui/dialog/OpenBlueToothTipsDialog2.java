/*
 * Shows a centered, cancelable dialog with a single acknowledge view that only closes it; nothing
 * is reported to callers. The click reaches onClick through the binding class for this dialog, set
 * up by ButterKnife.bind in onCreate.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class OpenBlueToothTipsDialog2 extends Dialog {
    public OpenBlueToothTipsDialog2(@NonNull Context context) {
        this(context, 0);
    }

    public OpenBlueToothTipsDialog2(@NonNull Context context, int themeResId) {
        // Both constructors give the dialog R.style.CustomDialogStyle.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_blue_tooth_tips_dialog2);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must come after setContentView so the acknowledge view exists.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_i_know)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_know:
                // Acknowledge does nothing more than close the dialog.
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
        // Dismissing only when showing makes a second call harmless.
        if (isShowing()) {
            dismiss();
        }
    }

}
