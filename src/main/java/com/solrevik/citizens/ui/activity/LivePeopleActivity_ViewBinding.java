/*
 * Connects LivePeopleActivity's fields to its layout. The constructor finds each required view by
 * id, checks its type and stores it on the activity, then loads two strings from resources. unbind
 * clears the view fields once and forgets the activity, so each binding instance can be cleared
 * only one time.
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

public class LivePeopleActivity_ViewBinding implements Unbinder {
  private LivePeopleActivity target;

  @UiThread
  public LivePeopleActivity_ViewBinding(LivePeopleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePeopleActivity_ViewBinding(LivePeopleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);

    // Strings are resolved through the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contractSuccess = res.getString(R.string.contract_success);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePeopleActivity target = this.target;
    // target is nulled below, so a second call ends up here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view fields are cleared; the two strings stay on the activity.
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;
  }
}
