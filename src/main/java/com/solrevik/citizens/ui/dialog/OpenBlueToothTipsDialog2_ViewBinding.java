/*
 * Connects the dialog's acknowledge view to its onClick method and removes that link in unbind.
 * The one-argument constructor searches the dialog window's decor view. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.solrevik.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class OpenBlueToothTipsDialog2_ViewBinding implements Unbinder {
  private OpenBlueToothTipsDialog2 target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view2131296879;

  @UiThread
  public OpenBlueToothTipsDialog2_ViewBinding(OpenBlueToothTipsDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothTipsDialog2_ViewBinding(final OpenBlueToothTipsDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    view2131296879 = view;
    // The debouncing listener drops repeat clicks in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already cleared, which makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener breaks the view's reference back to the dialog.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
