/*
 * Binds SmartLockAndLivePeopleActivity to its layout and resources. The constructors look up four
 * required views under source, which defaults to the window's decor view, and read four strings
 * from source's context. unbind nulls the view fields and can run only once. The isSmartLock,
 * isOnStop, datas, adapter and presenter fields are not touched here and stay with the activity.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartLockAndLivePeopleActivity_ViewBinding implements Unbinder {
  private SmartLockAndLivePeopleActivity target;

  @UiThread
  public SmartLockAndLivePeopleActivity_ViewBinding(SmartLockAndLivePeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockAndLivePeopleActivity_ViewBinding(SmartLockAndLivePeopleActivity target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // contractSuccess is filled here like the other strings, although the activity itself never
    // reads it.
    target.contractSuccess = res.getString(R.string.contract_success);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.live_people = res.getString(R.string.live_people);
    target.no_live_people = res.getString(R.string.no_live_people);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockAndLivePeopleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are nulled. The string fields keep their values.
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.empty_view = null;
    target.rl_empty_view = null;
  }
}
