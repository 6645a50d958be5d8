/*
 * Wires the tv_i_know view of an OpenBlueToothTipsActivity to the activity's onClick through a
 * debouncing listener, and undoes that wiring in unbind; a second unbind finds target already null
 * and throws.
 */
package com.solrevik.citizens.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class OpenBlueToothTipsActivity_ViewBinding implements Unbinder {
  private OpenBlueToothTipsActivity target;

  private View view2131296879;

  @UiThread
  public OpenBlueToothTipsActivity_ViewBinding(OpenBlueToothTipsActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothTipsActivity_ViewBinding(final OpenBlueToothTipsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the target method if the layout has no
    // tv_i_know.
    view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    view2131296879 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
  }
}
