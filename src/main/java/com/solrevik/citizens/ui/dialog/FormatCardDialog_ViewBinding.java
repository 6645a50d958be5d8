/*
 * Binds a FormatCardDialog's cancel and times views and sends cancel clicks to its onClick. unbind
 * clears both fields and the listener, and can run only once.
 */
package com.solrevik.citizens.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class FormatCardDialog_ViewBinding implements Unbinder {
  private FormatCardDialog target;

  private View cancelClickView;

  @UiThread
  public FormatCardDialog_ViewBinding(FormatCardDialog target) {
    // Searches from the decor view, so the content view must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormatCardDialog_ViewBinding(final FormatCardDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener suppresses rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatCardDialog target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_times = null;

    // Removing the listener drops the view's reference back to the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
