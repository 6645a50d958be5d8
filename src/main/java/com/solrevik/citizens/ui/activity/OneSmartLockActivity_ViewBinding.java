/*
 * Binds an OneSmartLockActivity to its layout: it looks up its containers, list, refresh layout
 * and status views, and loads its strings into fields. It routes taps on the add-password,
 * set-password and set-ID-card views to the activity's single onClick, which tells them apart by
 * view id. The two-argument constructor searches under a given root. The one-argument form uses
 * the window's decor view, so the content view must be set first. unbind clears each view field
 * and removes the three listeners, and can run only once.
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
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class OneSmartLockActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks an unbinding that has already
   * happened.
   */
  private OneSmartLockActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners after the activity
   * fields are cleared.
   */
  private View tvAddPasswordView;

  private View tvSetPasswordView;

  private View tvSetIdCardView;

  @UiThread
  public OneSmartLockActivity_ViewBinding(OneSmartLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneSmartLockActivity_ViewBinding(final OneSmartLockActivity target, View source) {
    this.target = target;

    // Any required view that is missing under source, or has the wrong type, makes the lookup
    // throw with the field name in the message.
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.ll_add_password = Utils.findRequiredViewAsType(source, R.id.ll_add_password, "field 'll_add_password'", LinearLayout.class);
    View view;
    // The same view instance is cast into the activity field and given the listener, so both refer
    // to one widget.
    view = Utils.findRequiredView(source, R.id.tv_add_password, "field 'tv_add_password' and method 'onClick'");
    target.tv_add_password = Utils.castView(view, R.id.tv_add_password, "field 'tv_add_password'", TextView.class);
    tvAddPasswordView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_app_status = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'tv_app_status'", TextView.class);
    // Reuses the local view variable; each listener is attached right after its view's lookup.
    view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tv_set_password' and method 'onClick'");
    target.tv_set_password = Utils.castView(view, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    tvSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_id_card, "field 'tv_set_id_card' and method 'onClick'");
    target.tv_set_id_card = Utils.castView(view, R.id.tv_set_id_card, "field 'tv_set_id_card'", TextView.class);
    tvSetIdCardView = view;
    // All three listeners call the same onClick, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_temp_tips = Utils.findRequiredViewAsType(source, R.id.ll_temp_tips, "field 'll_temp_tips'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // Strings are read through the source view's context, so they follow that context's
    // configuration at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.has_setting = res.getString(R.string.has_setting);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_tips = res.getString(R.string.delete_tips);
    target.delete_temp_password = res.getString(R.string.delete_temp_password);
    target.too_much_password = res.getString(R.string.too_much_password);
    target.delete_text = res.getString(R.string.delete_text);
    target.no_set_password = res.getString(R.string.no_set_password);
    target.too_much_data = res.getString(R.string.too_much_data);
    target.delete_live_people_tips_two = res.getString(R.string.delete_live_people_tips_two);
    target.delete_temp_password_tips = res.getString(R.string.delete_temp_password_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneSmartLockActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind call fail fast.
    this.target = null;

    target.ll_root_view = null;
    target.ll_add_password = null;
    target.tv_add_password = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_app_status = null;
    target.tv_set_password = null;
    target.tv_set_id_card = null;
    target.ll_temp_tips = null;
    target.emptyView = null;

    // After the listeners are removed, taps can no longer reach an activity whose view fields are
    // null.
    tvAddPasswordView.setOnClickListener(null);
    tvAddPasswordView = null;
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    tvSetIdCardView.setOnClickListener(null);
    tvSetIdCardView = null;
  }
}
