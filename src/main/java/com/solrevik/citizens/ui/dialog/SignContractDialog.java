/*
 * Shows a centered consent dialog with two checkboxes whose combined state gates the next button,
 * and passes taps to three optional callbacks set by the caller. The layout is inflated and the
 * views are bound in onCreate, so the bound fields are null until the dialog is first shown. Next
 * reaches the commit callback only when both boxes are checked, and the dialog then dismisses
 * itself. The two text links only call their listeners and leave the dialog open.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class SignContractDialog extends Dialog{
    @BindView(R.id.cb_contract_service_agreement)
    CheckBox cb_contract_service_agreement;
    @BindView(R.id.cb_electronic_contract)
    CheckBox  cb_electronic_contract;
    @BindView(R.id.btn_next)
    TextView btn_next;
    private OnCommitListener mListener;
    private OnElectronicContractListener contractListener;
    private OnServiceAgreementListener agreementListener;
    /**
     * Kept so the checkbox listeners can look up colors when they recolor the next button.
     */
    private Context mContext;


    public SignContractDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The style passed to the superclass is always CustomDialogStyle, whatever themeResId holds.
     */
    public SignContractDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CustomDialogStyle);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_sign_contract_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout that call sets.
        ButterKnife.bind(this);
        // Each checkbox listener reads the other box, so next is colored and enabled only when
        // both are checked. Unchecking either box grays and disables it again. The two listeners
        // mirror each other and must be changed together.
        cb_contract_service_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked&&cb_electronic_contract.isChecked()){
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.color_photo));
                    btn_next.setEnabled(true);
                }else {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    btn_next.setEnabled(false);
                }
            }
        });
        cb_electronic_contract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked&&cb_contract_service_agreement.isChecked()){
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.color_photo));
                    btn_next.setEnabled(true);
                }else {
                    btn_next.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                    btn_next.setEnabled(false);
                }
            }
        });
    }

    /**
     * One handler serves four views and dispatches by id. A tap on tv_electronic_contract goes to
     * the service-agreement listener, and a tap on tv_electronic_contract_service_agreement goes
     * to the electronic-contract listener.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_next,R.id.tv_electronic_contract_service_agreement,R.id.tv_electronic_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_electronic_contract:
                if(agreementListener!=null){
                    agreementListener.onAgreementClick();
                }
                break;
            case R.id.tv_electronic_contract_service_agreement:
                if(contractListener!=null){
                    contractListener.onElectronicClick();
                }
                break;
            case R.id.btn_cancle:
                cancleDialog();
                break;
            case R.id.btn_next:
                // With no commit listener set, next does nothing and the dialog stays open.
                if(mListener != null) {
                    // Both boxes are checked again at click time, so the commit callback and the
                    // dismiss run only once both are ticked, whatever the button's enabled state
                    // is.
                    if(!cb_contract_service_agreement.isChecked()||!cb_electronic_contract.isChecked()) return;
                    mListener.onClickListener();
                    cancleDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The show and dismiss helpers check isShowing first, so repeated calls do nothing.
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
    public void setOnelectronicContractListener(OnElectronicContractListener listene){
        this.contractListener = listene;
    }
    public void setOnServiceAgreementListener(OnServiceAgreementListener listene){
        this.agreementListener = listene;
    }

    public interface OnCommitListener{
        void onClickListener();
    }
    public interface OnElectronicContractListener{
        void onElectronicClick();
    }
    public interface OnServiceAgreementListener{
        void onAgreementClick();
    }
}
