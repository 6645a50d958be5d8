/*
 * Collects a nickname and a second text field, and passes both, trimmed, to an OnCommitListener
 * once they pass checks that depend on the mode set by setInputWordType. Mode 1 wants 6 to 8
 * characters in a numeric field. Mode 2 wants a value that RegexUtils.checkMobile accepts in a
 * phone field. Any other mode, including the default 0, makes confirm do nothing. Failed checks
 * show a centered toast and keep the dialog open. The setters and setInputWordType touch bound
 * views, so they need the dialog created first.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.RegexUtils;
import com.solrevik.citizens.utils.ToastUtil;

public class OpenLockDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.et_nickname)
    EditText etNickName;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.btn_authorization)
    TextView tvAuthorization;

    @BindView(R.id.btn_cancle)
    TextView tvCancle;
    @BindString(R.string.please_input_nickname)
    String please_input_nickname;
    @BindString(R.string.please_input_password)
    String please_input_password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;

    @BindString(R.string.please_input_phone_number)
    String please_input_phone_number;
    @BindString(R.string.please_input_correct_phone_number)
    String please_input_correct_phone_number;

    /**
     * Validation mode read on confirm; it stays 0 until setInputWordType is called.
     */
    private int type;

    /**
     * Without a listener the confirm button neither validates nor reports.
     */
    private OnCommitListener mListener;

    public OpenLockDialog(@NonNull Context context) {
        this(context, 0);
    }

    public OpenLockDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_open_lock_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_authorization, R.id.btn_cancle})
    public void onClick(View view) {
        // Runs for both buttons, before any validation or dismissal.
        DeviceUtils.hideKeyBoard(getContext());
        // Trimming makes a nickname of only spaces count as empty.
        String nickName = etNickName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_authorization:
                if (mListener != null) {
                    switch (type) {
                        case 1:
                            if (TextUtils.isEmpty(nickName)) {
                                ToastUtil.showToastCenter(getContext(),please_input_nickname);
                                return;
                            }
                            // This value is not trimmed before the checks, so spaces count toward
                            // length. For example, "12345 " has length 6 and passes, then reaches
                            // the listener trimmed as "12345".
                            String phoneNumber = etPhoneNumber.getText().toString();
                            if (TextUtils.isEmpty(phoneNumber)) {
                                ToastUtil.showToastCenter(getContext(), please_input_password);
                                return;
                            }
                            // Bounds are inclusive: lengths 6, 7 and 8 pass, while 5 and 9 fail.
                            if (phoneNumber.length() < 6 || phoneNumber.length() > 8) {
                                ToastUtil.showToastCenter(getContext(), please_input_six_and_eight_length);
                                return;
                            }
                            // Nothing here dismisses the dialog after a successful commit.
                            mListener.onClickListener(etNickName.getText().toString().trim(), etPhoneNumber.getText().toString().trim());
                            break;
                        case 2:
                            if (TextUtils.isEmpty(nickName)) {
                                ToastUtil.showToastCenter(getContext(),please_input_nickname);
                                return;
                            }
                            // checkPhoneNumber shows its own toast on failure, so this branch only
                            // returns.
                            boolean isPhone = checkPhoneNumber();
                            if (!isPhone) {
                                return;
                            }
                            mListener.onClickListener(etNickName.getText().toString().trim(), etPhoneNumber.getText().toString().trim());
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.btn_cancle:
                // Cancel skips validation and the listener and just closes.
                cancleDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which
     * writes the layout's title view, not the window title, and ignores empty text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Recolors the nickname views and sets the field's enabled state only when title equals one
     * fixed string. Any other title changes nothing, and isEnabled is then ignored.
     */
    public void setEnabled(String title, boolean isEnabled) {
        if ("\u91cd\u7f6e\u5bc6\u7801".equals(title)) {
            tvNickname.setTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setHintTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setTextColor(getContext().getResources().getColor(R.color.shallow_black));
            etNickName.setEnabled(isEnabled);
        }
    }

    public void setSecondTitleVisibility(int visibility) {
        // Expects a View visibility constant such as View.GONE.
        tvSecondTitle.setVisibility(visibility);
    }

    public void setSecondTitle(String secondTitle) {
        if (!TextUtils.isEmpty(secondTitle)) {
            tvSecondTitle.setText(secondTitle);
        }
    }

    /**
     * Sets the nickname label view; setEtNickName fills the editable field.
     */
    public void setNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            tvNickname.setText(nickName);
        }
    }

    public void setAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            tvAccount.setText(account);
        }
    }

    public void setEtHintNickName(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            etNickName.setHint(hint);
        }
    }

    public void setEtNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
        }
    }

    public void setEtPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Sets the second field's hint, not its text, so the user still has to type a value.
            etPhoneNumber.setHint(phoneNumber);
        }
    }

    public void setCancle(String cancle) {
        if (!TextUtils.isEmpty(cancle)) {
            tvCancle.setText(cancle);
        }
    }

    public void setAuthorization(String authorization) {
        if (!TextUtils.isEmpty(authorization)) {
            tvAuthorization.setText(authorization);
        }
    }

    /**
     * Stores the mode for confirm and picks the keyboard. Values other than 1 and 2 are stored but
     * leave the input type unchanged.
     */
    public void setInputWordType(int type) {
        this.type = type;
        switch (type) {
            case 1:
                etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                break;
        }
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

    public void setOnCommitListener(OnCommitListener listene) {
        // Replaces any earlier listener; null turns the confirm button into a no-op.
        mListener = listene;
    }

    public interface OnCommitListener {
        /**
         * 点击确定按钮事件
         */
        void onClickListener(String nickName, String phoneNumber);
    }

    /**
     * 手机号码合法性验证
     */
    private boolean checkPhoneNumber() {
        // Trimmed before the checks, unlike the mode 1 path.
        String number = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToastCenter(getContext(), please_input_phone_number);
            return false;
        }
        // Format rules live in RegexUtils.checkMobile; this method only adds the toasts.
        boolean isPhoneNumber = RegexUtils.checkMobile(number);
        if (!isPhoneNumber) {
            ToastUtil.showToastCenter(getContext(), please_input_correct_phone_number);
            return false;
        }

        return true;
    }

}
