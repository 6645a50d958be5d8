/*
 * Collects a name and an ID card number in a cancelable dialog and hands both to an
 * OnCommitListener once they pass validation. ButterKnife binds the views and error strings in
 * onCreate, which runs on the first show, so the text setters need showDialog to have been called
 * before them. The cancel button dismisses the dialog. The next-step button runs checkWords, which
 * shows one centered toast for the first failed rule; only on success are the trimmed values
 * passed to the listener, and the dialog stays open.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class AuthInfoDialog extends Dialog {
    /**
     * These texts are injected by ButterKnife.bind and stay null until onCreate has run.
     */
    @BindString(R.string.name_and_id_number_cannot_be_empty)
    String name_and_id_number_cannot_be_empty;
    @BindString(R.string.name_cannot_be_empty)
    String name_cannot_be_empty;
    @BindString(R.string.id_number_cannot_be_empty)
    String id_number_cannot_be_empty;
    @BindString(R.string.id_number_not_ok)
    String id_number_not_ok;
    @BindString(R.string.please_input_name)
    String please_input_name;
    @BindString(R.string.please_input_id_card_number)
    String please_input_id_card_number;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.et_nickname)
    EditText etNickName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.btn_cancle)
    TextView tvCancle;
    @BindView(R.id.btn_next_step)
    TextView btn_next_step;

    //身份证
    @BindView(R.id.tv_id_card_number)
    TextView tv_id_card_number;
    @BindView(R.id.et_id_card_number)
    EditText et_id_card_number;

    /**
     * Optional: with no listener set, a commit that passes validation reaches no one.
     */
    private OnCommitListener mListener;

    public AuthInfoDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * themeResId is not used; the dialog always takes CustomDialogStyle.
     */
    public AuthInfoDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 弹框初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.layout_auth_info_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding comes after setContentView because the annotated views live in that layout.
        ButterKnife.bind(this);
    }

    /**
     * 按钮点击事件
     *
     * @param view 按钮view
     */
    @OnClick({R.id.btn_cancle, R.id.btn_next_step})
    public void onClick(View view) {
        //隐藏键盘
        DeviceUtils.hideKeyBoard(getContext());
        // 针对于button要获取点击后的输入的昵称
        String nickName = etNickName.getText().toString().trim();
        // Both values are read before the switch, but only the next-step branch uses them;
        // checkWords reads the fields again on its own.
        String idCradNumber = et_id_card_number.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_cancle:
                cancleDialog();
                break;
            case R.id.btn_next_step:
                // checkWords shows its own error toast, so a false result simply stops here.
                if (checkWords()) {
                    if (mListener != null) {
                        mListener.onClickListener(nickName, idCradNumber);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查编辑框的输入合法性
     */
    private boolean checkWords() {
        boolean result = false;
        String nickName = etNickName.getText().toString().trim();
        String idCradNumber = et_id_card_number.getText().toString().trim();
        // Checks run in order and stop at the first failure: both empty, name empty, ID empty,
        // then RegexUtils.checkIdCard on the trimmed ID. For example, a filled name with a blank
        // ID shows only id_number_cannot_be_empty. Whitespace-only input counts as empty because
        // of trim.
        if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(idCradNumber)) {
            ToastUtil.showToastCenter(getContext(), name_and_id_number_cannot_be_empty);
        } else if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToastCenter(getContext(), name_cannot_be_empty);
        } else if (TextUtils.isEmpty(idCradNumber)) {
            ToastUtil.showToastCenter(getContext(), id_number_cannot_be_empty);
        } else if (!RegexUtils.checkIdCard(idCradNumber)) {
            ToastUtil.showToastCenter(getContext(), id_number_not_ok);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 设置第一行文字
     *
     * @param title 标题文字
     */
    public void setTitle(String title) {
        // A null or empty argument is ignored and the previous text kept; every text setter below
        // follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置第二行文字
     *
     * @param title 标题文字
     */
    public void setSecondTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvSecondTitle.setText(title);
        }
    }

    /**
     * 设置昵称
     *
     * @param title 标题文字
     */
    public void setNickName(String title) {
        if (!TextUtils.isEmpty(title)) {
            etNickName.setText(title);
            // Moves the cursor to the end of the prefilled name so typing appends to it.
            etNickName.setSelection(title.length());
        }
    }

    /**
     * 设置idCardNumber
     *
     * @param title 标题文字
     */
    public void setIdCardNumber(String title) {
        if (!TextUtils.isEmpty(title)) {
            et_id_card_number.setText(title);
            et_id_card_number.setSelection(title.length());
        }
    }

    /**
     * 设置输入框默认文字
     *
     * @param title 默认文字
     */
    public void setEtHintNickName(String title) {
        if (!TextUtils.isEmpty(title)) {
            etNickName.setHint(title);

        }
    }

    /**
     * 设置输入框默认文字
     *
     * @param title 默认文字
     */
    public void setEtNickName(String title) {
        // Sets the name text like setNickName but does not move the cursor.
        if (!TextUtils.isEmpty(title)) {
            etNickName.setText(title);
        }
    }

    /**
     * 设置输入框默认文字
     *
     * @param title 默认文字
     */
    public void setEtIdCardNumber(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Sets the hint of the ID field, not its text.
            et_id_card_number.setHint(title);
        }
    }

    /**
     * 设置取消按钮文字
     *
     * @param title 取消按钮文字
     */
    public void setCancle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvCancle.setText(title);
        }
    }

    /**
     * 设置提交按钮文字
     *
     * @param title 提交按钮文字
     */
    public void setNextStep(String title) {
        if (!TextUtils.isEmpty(title)) {
            btn_next_step.setText(title);
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Guarded so repeated calls do not show the dialog twice; the first show runs onCreate and
        // binds the views.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 关闭dialog
     */
    public void cancleDialog() {
        // Only dismisses a visible dialog, so a second call has no effect.
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 设置监听器
     *
     * @param listene 监听器
     */
    public void setOnCommitListener(OnCommitListener listene) {
        // Replaces any earlier listener; passing null turns off the commit callback.
        mListener = listene;
    }

    /**
     * dialog 提交事件监听器
     */
    public interface OnCommitListener {
        /**
         * @param nickName     昵称
         * @param idCardNumber 证件号码
         */
        void onClickListener(String nickName, String idCardNumber);
    }
}
