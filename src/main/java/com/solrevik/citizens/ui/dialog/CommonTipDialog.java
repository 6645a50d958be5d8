/*
 * Shows a centred, cancelable tip with a title, a content line, a cancel button and a confirm
 * button, all set through setters once onCreate has bound the views. Cancel always dismisses.
 * Confirm calls the commit listener and dismisses only when a listener is set.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class CommonTipDialog extends Dialog {

  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.tv_content) TextView tv_content;
  @BindView(R.id.btn_cancle) TextView btn_cancle;
  @BindView(R.id.btn_to_pay) TextView btn_to_pay;
  @BindView(R.id.line_view) View line_view;

  private OnCommitListener mListener;
  /**
   * Used to resolve the transparent color when the cancel button is hidden.
   */
  private Context mContext;

  public CommonTipDialog(@NonNull Context context) {
    this(context,0);
  }

  public CommonTipDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
    mContext = context;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_common_tips);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_cancle, R.id.btn_to_pay})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_cancle:
        cancleDialog();
        break;
      // Without a listener, a confirm tap does nothing and the dialog stays open.
      case R.id.btn_to_pay:
        if(null != mListener){
          mListener.onClickListener();
          cancleDialog();
        }
        break;
      default:
        break;
    }
  }


  public void setTitle(String title){
    if(!TextUtils.isEmpty(title)){
      tv_title.setText(title);
    }
  }
  /**
   * Hiding uses GONE for the button but only makes the divider transparent, so the divider keeps
   * its place in the layout.
   */
  public void setCancleVisibility(boolean isCanle){
    if(isCanle){
      btn_cancle.setVisibility(View.VISIBLE);
      line_view.setVisibility(View.VISIBLE);
    }else{
      btn_cancle.setVisibility(View.GONE);
      line_view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }
  }
  public void setContent(String content){
    if(!TextUtils.isEmpty(content)){
      tv_content.setText(content);
    }
  }

  public void setCommitText(String commit){
    if(!TextUtils.isEmpty(commit)){
      btn_to_pay.setText(commit);
    }
  }

  public void setCancleText(String btnCancle){
    if(!TextUtils.isEmpty(btnCancle)){
      btn_cancle.setText(btnCancle);
    }
  }

  /**
   * No-op when already showing; cancleDialog likewise dismisses only a showing dialog.
   */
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

  public interface OnCommitListener{
    public void onClickListener();
  }

}
