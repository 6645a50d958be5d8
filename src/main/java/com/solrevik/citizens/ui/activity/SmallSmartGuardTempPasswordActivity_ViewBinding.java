/*
 * Butter Knife binding for the temporary-password screen. The constructor finds twelve views in a
 * root view and resolves twelve strings. It installs one debouncing click listener on each of
 * three views, and each listener forwards to the activity's single onClick, which branches on the
 * view id. unbind nulls the view fields, removes those three listeners and throws if called a
 * second time.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class SmallSmartGuardTempPasswordActivity_ViewBinding implements Unbinder {
  private SmallSmartGuardTempPasswordActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View tvGeneratePasswordView;

  private View llStartTimeView;

  private View llEndTimeView;

  @UiThread
  public SmallSmartGuardTempPasswordActivity_ViewBinding(
      SmallSmartGuardTempPasswordActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallSmartGuardTempPasswordActivity_ViewBinding(SmallSmartGuardTempPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or its view has the wrong type, which names
    // the field in the message.
    target.ll_generate_password = Utils.findRequiredViewAsType(source, R.id.ll_generate_password, "field 'll_generate_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'");
    target.tv_generate_password = Utils.castView(view, R.id.tv_generate_password, "field 'tv_generate_password'", TextView.class);
    tvGeneratePasswordView = view;
    // The generate view, the start row and the end row each get their own listener instance, but
    // all three call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    // A click on the row container, not on the inner text, is what opens the start picker.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'onClick'");
    target.ll_start_time = Utils.castView(view, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    // The end row is wired the same way as the start row.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onClick'");
    target.ll_end_time = Utils.castView(view, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    target.iv_start_time = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'iv_start_time'", ImageView.class);
    target.iv_end_time = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'iv_end_time'", ImageView.class);
    // The strings come from the root view's context resources and so follow its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.user_did_not_fill_in = res.getString(R.string.user_did_not_fill_in);
    target.user_rules = res.getString(R.string.user_rules);
    target.end_time_must_big_than_current_time = res.getString(R.string.end_time_must_big_than_current_time);
    target.end_time_must_big_than_start_time = res.getString(R.string.end_time_must_big_than_start_time);
    target.valid_time_must_small_rule_time2 = res.getString(R.string.valid_time_must_small_rule_time2);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.loading = res.getString(R.string.loading);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.temp_authorization = res.getString(R.string.temp_authorization);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallSmartGuardTempPasswordActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity. Any use of these fields after
    // unbind would hit null.
    target.ll_generate_password = null;
    target.tv_generate_password = null;
    target.et_user_name = null;
    target.ll_start_time = null;
    target.tv_start_time = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.ll_password = null;
    target.tv_password = null;
    target.tv_password_status = null;
    target.iv_start_time = null;
    target.iv_end_time = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    tvGeneratePasswordView.setOnClickListener(null);
    tvGeneratePasswordView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
