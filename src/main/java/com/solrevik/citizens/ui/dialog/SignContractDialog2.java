/*
 * Collects a phone code in a centered dialog and starts a 60-second countdown on the fetch link as
 * soon as the dialog is created. The inner timer and the click handler share the isRun flag and
 * the activity taken from AppManager. The timer repaints and locks the link while it ticks and
 * unlocks it at the end, and a tap on the link restarts the timer and asks the caller for a new
 * code only when isRun is false. Next is enabled only while the field holds text, and committing
 * calls the listener but leaves the dialog open for getCode to be read.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.utils.DeviceUtils;

public class SignContractDialog2 extends Dialog{
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    private OnCommitListener mListener;
    private OnGetCodeListener getCodeListener;
    /**
     * Built once in onCreate and restarted in place by the fetch link, so there is a single
     * countdown per dialog.
     */
    private TimeCount time;
    private Activity activity;
    /**
     * Set true when the timer is constructed and false in onFinish. It decides whether the fetch
     * link may restart the countdown.
     */
    private boolean isRun=false;
    /**
     * Countdown length and tick spacing, in milliseconds: 60 000 ms in 1 000 ms steps, so the link
     * counts down through whole-second labels.
     */
    private long millisInFuture=60*1000;
    private long countDownInterval=1000;

    public SignContractDialog2(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
    }
    public SignContractDialog2(@NonNull Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog2);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
        // The colors and keyboard calls below go through this activity rather than through the
        // dialog's own context.
        activity = AppManager.getAppManager().currentActivity();
        if(activity!=null){
        }
        // The countdown begins when the dialog is created, before the user has tapped the fetch
        // link.
        time=new TimeCount(millisInFuture,countDownInterval);
        time.start();
        btn_next.setEnabled(false);
        btn_next.setTextColor(activity.getResources().getColor(R.color.shallow_black));
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only emptiness is checked. Any non-empty text, of any length, enables next and turns
            // it blue, and clearing the field disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    btn_next.setEnabled(false);
                    btn_next.setTextColor(activity.getResources().getColor(R.color.shallow_black));
                }else{
                    btn_next.setEnabled(true);
                    btn_next.setTextColor(activity.getResources().getColor(R.color.blue));
                }
            }
        });
        DeviceUtils.hideKeyBoard2(activity);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_next,R.id.tv_get_phone_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                cancleDialog();
                break;
            case R.id.btn_next:
                if(mListener == null) {
                    return;
                }
                // The dialog is not dismissed here, so it stays open after the commit callback.
                mListener.onClickListener();
                break;
            case R.id.tv_get_phone_code:
                // While a countdown runs the tap is ignored, so the new-code callback cannot fire
                // mid-countdown.
                if(!isRun){
                    time.start();
                    if (getCodeListener != null) {
                        getCodeListener.onGetCodeClick();
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every click, cancel included, to hide the soft keyboard.
        if(activity!=null){
            DeviceUtils.hideKeyboard(activity);
        }
    }

    public void showDialog() {
        if(!this.isShowing()) {
            this.show();
        }
    }

    public String getCode() {
        return et_phone_code.getText().toString();
    }

    public void cancleDialog(){
        if(this.isShowing()) this.dismiss();
    }

    public void setOnCommitListener(OnCommitListener listene){
        this.mListener = listene;
    }
    public void setOnGetCodeListener(OnGetCodeListener listener){
        this.getCodeListener=listener;
    }

    public interface OnCommitListener{
        void onClickListener();
    }

    public interface OnGetCodeListener{
        void onGetCodeClick();
    }
    /**
     * Its callbacks touch the dialog's views only when both the activity and the bound field
     * exist. Otherwise they cancel the timer so it stops firing.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            isRun=true;
        }
        @Override
        public void onFinish() {
            if(activity!=null&&et_phone_code!=null){
                tv_get_phone_code.setText(activity.getResources().getString(R.string.obtain));
                if(!tv_get_phone_code.isClickable()){
                    tv_get_phone_code.setClickable(true);
                }
                isRun=false;
                cancel();
            }else{
                cancel();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
            if(activity!=null&&et_phone_code!=null){
                if(tv_get_phone_code.isClickable()){
                    tv_get_phone_code.setClickable(false);
                }
                tv_get_phone_code.setTextColor(activity.getResources().getColor(R.color.authorization));
                // Shows whole seconds left, truncated: 45 300 ms remaining displays "45S".
                tv_get_phone_code.setText(millisUntilFinished / 1000 + "S");
            }else{
                cancel();
            }
        }
    }
}
