/*
 * Binds an OneLivePeopleActivity to its layout: it looks up the views the activity uses, attaches
 * the click handler for the add button, and loads its message strings into fields. The
 * two-argument constructor does all the lookups under a given root view. The one-argument form
 * uses the window's decor view, so the activity's content view must already be set when it runs.
 * unbind reverses the view bindings and can run only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.FlexibleScrollView;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class OneLivePeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private OneLivePeopleActivity target;

  /**
   * Kept only so unbind can remove the click listener later; the field on the activity is nulled
   * before that happens.
   */
  private View tvAddLivePeopleView;

  @UiThread
  public OneLivePeopleActivity_ViewBinding(OneLivePeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneLivePeopleActivity_ViewBinding(final OneLivePeopleActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is not found under
    // source or the view has the wrong type.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_scroll_view = Utils.findRequiredViewAsType(source, R.id.fl_scroll_view, "field 'fl_scroll_view'", FlexibleScrollView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.ll_add_live_people = Utils.findRequiredViewAsType(source, R.id.ll_add_live_people, "field 'll_add_live_people'", LinearLayout.class);
    View view;
    // The view is fetched once and used twice: cast into the activity field, and given the
    // listener that calls the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_add_live_people, "field 'tv_add_live_people' and method 'onClick'");
    target.tv_add_live_people = Utils.castView(view, R.id.tv_add_live_people, "field 'tv_add_live_people'", TextView.class);
    tvAddLivePeopleView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on the add button reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings come from the source view's context, so they match that context's locale and
    // configuration when binding happens.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tv_user_unauthorized = res.getString(R.string.tv_user_unauthorized);
    target.delete_tips = res.getString(R.string.delete_tips);
    target.delete_live_people = res.getString(R.string.delete_live_people);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.too_much_live_people = res.getString(R.string.too_much_live_people);
    target.no_live_people = res.getString(R.string.no_live_people);
    target.delete_live_people_tips_two = res.getString(R.string.delete_live_people_tips_two);
    target.delete_temp_password_tips = res.getString(R.string.delete_temp_password_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLivePeopleActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.fl_scroll_view = null;
    target.empty_view = null;
    target.ll_add_live_people = null;
    target.tv_add_live_people = null;

    // Removing the listener stops later taps from reaching an activity whose view fields are null.
    tvAddLivePeopleView.setOnClickListener(null);
    tvAddLivePeopleView = null;
  }
}
