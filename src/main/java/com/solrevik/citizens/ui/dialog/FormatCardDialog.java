/*
 * Shows a centred dialog with a times text and a single cancel button. A tap on cancel calls the
 * optional cancel listener and then dismisses. setTimes changes a bound view, so it needs onCreate
 * to have run.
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

public class FormatCardDialog extends Dialog {

  @BindView(R.id.tv_cancel) TextView tv_cancel;
  @BindView(R.id.tv_times) TextView tv_times;

  private OnCancleListener mCancleListener;

  public FormatCardDialog(@NonNull Context context) {
    this(context,0);
  }

  public FormatCardDialog(@NonNull Context context, int themeResId) {
    super(context, R.style.CustomDialogStyle);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.layout_format_card_dialog);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.gravity = Gravity.CENTER;
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_cancel})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        if(null != mCancleListener){
          mCancleListener.onCancleClickListener();
        }
        break;
      default:
        break;
    }
    // Dismisses after every handled click, whether or not a listener is set.
    cancleDialog();
  }

  public void setTimes(String title){
    // Null or empty text leaves the layout's text in place.
    if(!TextUtils.isEmpty(title)){
      tv_times.setText(title);
    }
  }

  /**
   * Showing twice is a no-op, and cancleDialog dismisses only a showing dialog.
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

  public void setOnCancleListener(OnCancleListener listener){
    this.mCancleListener = listener;
  }

  public interface  OnCancleListener{
    public void onCancleClickListener();
  }
}
