/*
 * Wires SmartGuardActivity's fields from its layout and resources. The single-argument constructor
 * searches the window's decor view. The two-argument one looks up three required views in source
 * and reads two strings. unbind nulls the view fields and can run only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartGuardActivity_ViewBinding implements Unbinder {
  private SmartGuardActivity target;

  @UiThread
  public SmartGuardActivity_ViewBinding(SmartGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartGuardActivity_ViewBinding(SmartGuardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.no_guard_access_equipment = res.getString(R.string.no_guard_access_equipment);
    target.smart_guard = res.getString(R.string.smart_guard);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGuardActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The string fields keep their values after unbind.
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;
  }
}
