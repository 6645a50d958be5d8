/*
 * Asks the user to accept or decline a contract. setContractId stores an id, setContractTips fills
 * a formatted prompt, and either button passes the stored id to its optional listener before the
 * dialog closes. Views and the format string are bound in onCreate, so setContractTips needs the
 * dialog created or shown first.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class ContractDialog extends Dialog {


  /**
   * Format string whose placeholder setContractTips fills; it is bound together with the views in
   * onCreate.
   */
  @BindString(R.string.contract_tips) String contract_tips;
  @BindView(R.id.tv_contract) TextView tv_contract;
  @BindView(R.id.tv_no_contract) TextView tv_no_contract;
  @BindView(R.id.tv_contract_tips) TextView tv_contract_tips;
  /**
   * Stays 0 if setContractId is never called, and then both listeners receive 0.
   */
  private long contractId;
  private OnCommitListener mListener;
  private OnCancleListener mCancleListener;

  public ContractDialog(@NonNull Context context) {
    this(context,0);
  }

  public ContractDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_contract_dialog);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_contract, R.id.tv_no_contract})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_contract:
        if(null != mListener){
          mListener.onClickListener(contractId);
        }
        break;
      case R.id.tv_no_contract:
        if(null != mCancleListener){
          mCancleListener.onCancleClickListener(contractId);
        }
        break;
      default:
        break;
    }
    // Runs after every click, whether or not a listener was set.
    cancleDialog();
  }

  public void setContractTips(String title){
    if(!TextUtils.isEmpty(title)){
      // The title fills the resource's format placeholder. String.format throws if the resource
      // asks for more than one argument.
      tv_contract_tips.setText(String.format(contract_tips,title));
    }

  }

  public void setContractId(long contractId){
    this.contractId = contractId;
  }
  public void showDialog (){
    if(!isShowing()){
      show();
    }
  }

  public void cancleDialog(){
    if(isShowing()){
      dismiss();
    }
  }

  public void setOnCommitListener(OnCommitListener listene){
    this.mListener = listene;
  }

  public void setOnCancleListener(OnCancleListener listener){
    this.mCancleListener = listener;
  }

  public interface OnCommitListener{
    public void onClickListener(long contractId);
  }
  public interface  OnCancleListener{
    public void onCancleClickListener(long contractId);
  }
}
