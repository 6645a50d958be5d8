/*
 * Narrows CommonDialog2 to a single title line, and renames its confirm-button setters to forward
 * to the parent's. The cancel listener is adapted from a local interface.
 */
package com.solrevik.citizens.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * 只有一行标题的确认/取消对话框：CommonDialog2 去掉第二、三行文字。
 * 确认回调沿用 CommonDialog2.OnCommitListener，取消回调为 onCancleClickListener。
 */
public class CommonDialog extends CommonDialog2 {

  public CommonDialog(@NonNull Context context) {
    super(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hidden after super.onCreate, so the parent has finished its own setup before these views
    // change.
    tv_second_title.setVisibility(View.GONE);
    setThirdVisibility(false);
  }

  /** 确认按钮文字 */
  public void setCommintText(String text) {
    setOkBtnText(text);
  }

  /** 确认按钮文字颜色 */
  public void setCommintTextColor(int color) {
    setRightButtonColor(color);
  }

  public void setOnCancleListener(final OnCancleListener listener) {
    // Wraps the caller's listener in a CommonDialog2.OnCancleListener whose callback forwards to
    // onCancleClickListener, so callers implement only the local interface.
    super.setOnCancleListener(new CommonDialog2.OnCancleListener() {
      @Override
      public void OnClickListener() {
        listener.onCancleClickListener();
      }
    });
  }

  public interface OnCancleListener {
    void onCancleClickListener();
  }
}
