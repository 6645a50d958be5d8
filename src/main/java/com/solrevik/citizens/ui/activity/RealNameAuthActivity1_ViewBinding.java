/*
 * Wires RealNameAuthActivity1 to its layout: the start button gets a debouncing click listener
 * that forwards to the activity's onClick, and the title string is read from resources into the
 * activity's field. No view is stored on the activity, so unbind only detaches and drops that one
 * listener, and it throws if called twice.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class RealNameAuthActivity1_ViewBinding implements Unbinder {
  private RealNameAuthActivity1 target;

  private View tvStartAuthView;

  @UiThread
  public RealNameAuthActivity1_ViewBinding(RealNameAuthActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity1_ViewBinding(final RealNameAuthActivity1 target, View source) {
    this.target = target;

    View view;
    // The button is required even though no field holds it; a layout without this id fails here.
    view = Utils.findRequiredView(source, R.id.tv_start_auth, "method 'onClick'");
    tvStartAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.real_name_auth = res.getString(R.string.real_name_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity1 target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvStartAuthView.setOnClickListener(null);
    tvStartAuthView = null;
  }
}
