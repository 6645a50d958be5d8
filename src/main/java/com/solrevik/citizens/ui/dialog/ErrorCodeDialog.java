/*
 * Shows a centred error message with a title, content and a close button. Content is either plain
 * text or a SpannableString whose clickable spans respond to taps. A tap on close calls the
 * optional commit listener and dismisses; a tap on the content only dismisses. The setters need
 * onCreate to have bound the views.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class ErrorCodeDialog extends Dialog {

  @BindView(R.id.tv_title) TextView tv_title; //title
  @BindView(R.id.tv_content) TextView tv_content; //content
  @BindView(R.id.tv_close) TextView tv_close; //关闭

  private OnCommitClickListener mListener;

  public ErrorCodeDialog(@NonNull Context context) {
    this(context,0);
  }

  public ErrorCodeDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_error_dialog);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  //设置显示标题
  public void setTitleText(String title){
    if(!TextUtils.isEmpty(title)){
      tv_title.setText(title);
    }

  }

  //设置显示内容
  public void setContent(SpannableString content){
    // A null span is ignored. The transparent highlight hides the color shown on a tapped link,
    // and LinkMovementMethod is what lets clickable spans receive taps.
    if(content != null){
      tv_content.setText(content);
      tv_content.setHighlightColor(Color.TRANSPARENT);
      tv_content.setText(content);
      tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
  //设置显示内容
  public void setContentText(String content){
    if(!TextUtils.isEmpty(content)){
      tv_content.setText(content);
    }
  }

  //设置关闭按钮文字
  public void setColseText(String content){
    if(!TextUtils.isEmpty(content)){
      tv_close.setText(content);
    }
  }
  /**
   * Exposes the content view so callers can style it further; it is null before onCreate.
   */
  public TextView getContextTextView(){
    return tv_content;
  }
  //关闭对话框
  @OnClick({R.id.tv_close, R.id.tv_content})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        if(null != mListener){
          mListener.onCommitClick();
        }
        cancleDialog();
        break;
      // A tap on the content closes the dialog without calling the listener.
      case R.id.tv_content:
        cancleDialog();
        break;
        default:
          break;
    }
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

  public void setOnCommitClickListener(OnCommitClickListener listener){
    this.mListener = listener;
  }
  public interface OnCommitClickListener{
    public void onCommitClick();
  }
}
