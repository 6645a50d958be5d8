/*
 * Connects SmartGuardDetailActivity to its layout: eleven view fields, two views whose clicks go
 * to the activity's onClick, and twenty-five strings from resources. The default constructor uses
 * the window's decor view as the root for lookups. The two clickable views are also kept here, so
 * unbind can detach their listeners after clearing the activity's view fields and dropping its own
 * target reference. Calling unbind a second time throws.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class SmartGuardDetailActivity_ViewBinding implements Unbinder {
  private SmartGuardDetailActivity target;

  /**
   * Holds the tv_add_password view so unbind can remove its click listener after the activity's
   * field for it has been nulled.
   */
  private View tvAddPasswordView;

  /**
   * rl_setting_password has no field in the activity, so this is the only reference through which
   * its listener can be removed.
   */
  private View rlSettingPasswordView;

  @UiThread
  public SmartGuardDetailActivity_ViewBinding(SmartGuardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartGuardDetailActivity_ViewBinding(final SmartGuardDetailActivity target, View source) {
    this.target = target;

    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.ll_add_password = Utils.findRequiredViewAsType(source, R.id.ll_add_password, "field 'll_add_password'", LinearLayout.class);
    View view;
    // A single lookup serves both the typed field and the click listener, and the description
    // string names both uses for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_password, "field 'tv_add_password' and method 'onClick'");
    target.tv_add_password = Utils.castView(view, R.id.tv_add_password, "field 'tv_add_password'", TextView.class);
    tvAddPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the tapped view itself, which lets one handler serve both
        // tv_add_password and rl_setting_password.
        target.onClick(p0);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_app_status = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'tv_app_status'", TextView.class);
    target.tv_set_password = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", Switch.class);
    target.ll_temp_password = Utils.findRequiredViewAsType(source, R.id.ll_temp_password, "field 'll_temp_password'", LinearLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.rl_open_door = Utils.findRequiredViewAsType(source, R.id.rl_open_door, "field 'rl_open_door'", RelativeLayout.class);
    // Only a listener is attached here. No field is set, because the activity declares none for
    // this view.
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onClick'");
    rlSettingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings come from the context of source, so they follow that context's resources, such as
    // its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.has_been_opened_can_be_used_directly = res.getString(R.string.has_been_opened_can_be_used_directly);
    target.did_setting = res.getString(R.string.did_setting);
    target.has_setting = res.getString(R.string.has_setting);
    target.max_item_password = res.getString(R.string.max_item_password);
    target.auth_tips = res.getString(R.string.auth_tips);
    target.complete_auth = res.getString(R.string.complete_auth);
    target.to_auth = res.getString(R.string.to_auth);
    target.house_frozen_and_can_not_operated = res.getString(R.string.house_frozen_and_can_not_operated);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_tips = res.getString(R.string.delete_tips);
    target.delete_temp_password = res.getString(R.string.delete_temp_password);
    target.delete_text = res.getString(R.string.delete_text);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.in_open = res.getString(R.string.in_open);
    target.open_success = res.getString(R.string.open_success);
    target.open_guard_failed = res.getString(R.string.open_guard_failed);
    target.delete_visitors_password = res.getString(R.string.delete_visitors_password);
    target.face_swipe_access_is_close = res.getString(R.string.face_swipe_access_is_close);
    target.on_close = res.getString(R.string.on_close);
    target.on_close_success = res.getString(R.string.on_close_success);
    target.on_close_failed = res.getString(R.string.on_close_failed);
    target.check_network = res.getString(R.string.check_network);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGuardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before it could clear anything twice.
    this.target = null;

    target.ll_root_view = null;
    target.ll_add_password = null;
    target.tv_add_password = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_app_status = null;
    target.tv_set_password = null;
    target.key = null;
    target.ll_temp_password = null;
    target.tv_empty_view = null;
    target.rl_open_door = null;

    // Listeners are removed so that these views, if they outlive the binding, no longer call back
    // into the activity.
    tvAddPasswordView.setOnClickListener(null);
    tvAddPasswordView = null;
    rlSettingPasswordView.setOnClickListener(null);
    rlSettingPasswordView = null;
  }
}
