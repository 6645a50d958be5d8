/*
 * Shows a centred, cancelable two-button confirm dialog whose title, second and third text lines,
 * button labels and colors are set through setters. Views are bound in onCreate, which Dialog runs
 * on first create or show, so every setter must come after that or it hits a null field. Each
 * button click first calls its optional listener and then dismisses the dialog.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class CommonDialog2 extends Dialog {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.btn_cancle) TextView btn_cancle;
  @BindView(R.id.tv_second_title) TextView tv_second_title;
  @BindView(R.id.btn_authorization) TextView btn_authorization;
  @BindView(R.id.tv_third_title) TextView tv_third_title;

  private OnCommitListener mListener;
  private OnCancleListener listener;

  public CommonDialog2(@NonNull Context context) {
    this(context,0);
  }

  public CommonDialog2(@NonNull Context context, int themeResId) {
    // Every instance takes the CustomDialogStyle theme whatever themeResId is passed.
    super(context, R.style.CustomDialogStyle);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_delete_user_to_dialog);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_authorization, R.id.btn_cancle})
  public void onClick(View view) {
    // The listener runs before dismissal. Calling showDialog from inside it does nothing because
    // the dialog is still showing, and the dialog then closes.
    switch (view.getId()) {
      case R.id.btn_cancle:
        if(listener != null){
          listener.OnClickListener();
        }
        cancleDialog();
        break;
      case R.id.btn_authorization:
        if(null != mListener){
          if(null != mListener){
            mListener.onClickListener();
          }
        }
        cancleDialog();
        break;
      default:
        break;
    }
  }

  public void setOkBtnText(String title){
    // Null or empty text leaves the current label from the layout unchanged; every text setter
    // here follows the same rule.
    if(!TextUtils.isEmpty(title)){
      btn_authorization.setText(title);
    }
  }

  public void setCancleBtnText(String title){
    if(!TextUtils.isEmpty(title)){
      btn_cancle.setText(title);
    }
  }

  public void setTitleText(String title){
    if(!TextUtils.isEmpty(title)){
      tvTitle.setText(title);
    }
  }
  //设置Title的颜色
  public void setSecondTitleTextColor(int color){
    tv_second_title.setTextColor(color);
  }
  //设置Title的居中位置
  public void setSecondTitleTextGravity(int gravity){
    // Codes map 1 to left, 2 to top, 3 to right and 4 to bottom; any other value, such as 0,
    // centres the text. Each call replaces the whole gravity, so for example 2 drops the
    // horizontal centring.
    switch (gravity){
      case 1:
        tv_second_title.setGravity(Gravity.LEFT);
        break;
      case 2:
        tv_second_title.setGravity(Gravity.TOP);
        break;
      case 3:
        tv_second_title.setGravity(Gravity.RIGHT);
        break;
      case 4:
        tv_second_title.setGravity(Gravity.BOTTOM);
        break;
      default:
        tv_second_title.setGravity(Gravity.CENTER);
        break;
    }
  }
  //设置Title的内容
  public void setSecondTitleText(String title){
    if(!TextUtils.isEmpty(title)){
      tv_second_title.setText(title);
    }
  }
  //设置Title的颜色
  public void setSecondTitleColor(int color){
    tv_second_title.setTextColor(color);
  }
  public void setThirdText(String title){
    if(!TextUtils.isEmpty(title)){
      tv_third_title.setText(title);
    }
  }
  public void setThirdVisibility(boolean isVisibility){
    if(isVisibility){
      tv_third_title.setVisibility(View.VISIBLE);
    }else{
      tv_third_title.setVisibility(View.GONE);
    }

  }
  //给第三行文字中间部分上色
  public void setThirdSpannableColor(String textStr, String endStr) {
    // The color span starts one character into endStr and stops before its last character. With
    // textStr "ab" and endStr "(12)", the text "ab(12)" has length 6, so the span covers indices 3
    // to 5, that is "12". An endStr shorter than two characters puts the start past the end, and
    // setSpan throws.
    SpannableString  span = new SpannableString( textStr+endStr);
    span.setSpan(new ForegroundColorSpan( Color.parseColor("#FE4249")),
    textStr.length()+1 , span.length() - 1 ,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
    tv_third_title.setText(span);
  }
  //设置Title的颜色
  public void setTitleColor(int color){
    // Colors the second line, the same view that setSecondTitleTextColor and setSecondTitleColor
    // change.
    tv_second_title.setTextColor(color);
  }

  /**
   * Changes the cancel button's text color, as setLeftButtonColor does.
   */
  public void setContentColor(int color){
    btn_cancle.setTextColor(color);
  }

  //设置左侧按钮字体颜色
  public void setLeftButtonColor(int color){
    btn_cancle.setTextColor(color);
  }

  //设置右侧按钮字体颜色
  public void setRightButtonColor(int color){
    btn_authorization.setTextColor(color);
  }

  /**
   * The isShowing guard makes repeated calls harmless; cancleDialog likewise dismisses only a
   * showing dialog.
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

  public void setOnCancleListener(OnCancleListener listener){
    this.listener = listener;
  }

  /**
   * Commit and cancel listeners are separate interfaces and both are optional; a null one is
   * skipped on click.
   */
  public interface OnCommitListener{
    public void onClickListener();
  }
  public interface  OnCancleListener{
    public void OnClickListener();
  }

}
