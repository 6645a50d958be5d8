/*
 * Shows a centered, cancelable dialog with one acknowledge view that only closes it, without
 * reporting to callers. Views and the click handler are bound in onCreate, so clicks work once the
 * dialog has been shown.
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

public class SetPasswordTipsDialog extends Dialog {
    public SetPasswordTipsDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SetPasswordTipsDialog(@NonNull Context context, int themeResId) {
        // Both constructors give the dialog R.style.CustomDialogStyle.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_set_password_tips_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must come after setContentView so the acknowledge view exists.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_i_know)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_know:
                // Acknowledge only closes the dialog.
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
