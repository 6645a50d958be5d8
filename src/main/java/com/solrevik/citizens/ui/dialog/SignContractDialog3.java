/*
 * Shows a centered dialog with a title, body text and a pay button, and the caller can replace any
 * of their texts. Tapping pay calls the commit listener and then dismisses the dialog, while
 * cancel only dismisses it.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class SignContractDialog3 extends Dialog{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_to_pay)
    TextView btn_to_pay;

    private OnCommitListener mListener;
    private Context mContext;


    public SignContractDialog3(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The style passed to the superclass is always CustomDialogStyle, whatever themeResId holds.
     */
    public SignContractDialog3(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog3);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                cancleDialog();
                break;
            case R.id.btn_to_pay:
                // Without a listener the pay button does nothing and the dialog stays open.
                if(mListener != null) {
                    mListener.onClickListener();
                    cancleDialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * These text setters write into views bound in onCreate, so the dialog must have been created
     * before they are called. Null or empty text keeps whatever the layout already shows. For a
     * String argument this overload is chosen over Dialog's CharSequence setTitle.
     */
    public void setTitle(String str){
        if(!TextUtils.isEmpty(str)){
            this.tv_title.setText(str);
        }
    }
    public void setContent(String str){
        if(!TextUtils.isEmpty(str)){
            this.tv_content.setText(str);
        }
    }
    public void setCommitText(String str){
        if(!TextUtils.isEmpty(str)){
            this.btn_to_pay.setText(str);
        }
    }
    /**
     * Shows or dismisses only when that changes the state, so repeated calls do nothing.
     */
    public void showDialog() {
        if(!this.isShowing()) this.show();
    }
    public void cancleDialog(){
        if(this.isShowing()) this.dismiss();
    }
    public void setOnCommitListener(OnCommitListener listene){
        this.mListener = listene;
    }
    public interface OnCommitListener{
        void onClickListener();
    }
}
