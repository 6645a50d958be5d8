/*
 * Shows a dialog with a password view, a message and two footers: the ll_to_set row or a lone
 * close button, switched by showToSet and showClose. Any of the three bound buttons dismisses the
 * dialog, and only tv_to_set first notifies the OnSetPasswordListener. The setters and footer
 * switches touch views bound in onCreate, so call them after the dialog has been created.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class ShowPasswordDialog extends Dialog {
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_to_set)
    LinearLayout ll_to_set;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Notified only by the tv_to_set button; when null, that button just closes the dialog.
     */
    private OnSetPasswordListener mListener;

    public ShowPasswordDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ShowPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_show_password_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    /**
     * The password view becomes visible only when text is given; empty input leaves both its text
     * and its visibility unchanged.
     */
    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            tv_password.setText(password);
            tv_password.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String content) {
        // Empty content keeps the previous message.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    public void showToSet() {
        // Shows the ll_to_set row and hides close, so only one footer is visible.
        ll_to_set.setVisibility(View.VISIBLE);
        tv_close.setVisibility(View.GONE);
    }

    public void showClose() {
        // The reverse of showToSet: hides ll_to_set and shows close.
        ll_to_set.setVisibility(View.GONE);
        tv_close.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        // Hides the message permanently; no method here makes it visible again.
        tv_content.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_to_set, R.id.tv_cancel, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_set:
                // The listener runs before the dismissal below, while the dialog is still showing.
                if (mListener != null)
                    mListener.onSetPassword();
                break;
            default:
                break;
        }
        // Runs for every bound button after the switch, so cancel and close need no case of their
        // own.
        cancleDialog();
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void cancleDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setOnSetPasswordListener(OnSetPasswordListener listener) {
        // Replaces any earlier listener; null leaves tv_to_set only closing the dialog.
        mListener = listener;
    }

    public interface OnSetPasswordListener {
        void onSetPassword();
    }
}
