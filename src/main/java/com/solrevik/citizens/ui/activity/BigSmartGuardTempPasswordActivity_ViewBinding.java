/*
 * Wires BigSmartGuardTempPasswordActivity's annotated fields at creation: each view is found in
 * the given root view and cast to its field type, the generate button's clicks are routed to
 * onClick, and the string resources are copied into the string fields. unbind reverses this by
 * clearing the view fields and the click listener, and it may run only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class BigSmartGuardTempPasswordActivity_ViewBinding implements Unbinder {
  private BigSmartGuardTempPasswordActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view7f0c0234;

  @UiThread
  public BigSmartGuardTempPasswordActivity_ViewBinding(BigSmartGuardTempPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigSmartGuardTempPasswordActivity_ViewBinding(final BigSmartGuardTempPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.ll_generate_guard_password = Utils.findRequiredViewAsType(source, R.id.ll_generate_guard_password, "field 'll_generate_guard_password'", LinearLayout.class);
    // A single lookup serves both the field assignment and the click wiring, so both refer to the
    // same view object.
    view = Utils.findRequiredView(source, R.id.tv_generate_guard_password, "field 'tv_generate_guard_password' and method 'onClick'");
    target.tv_generate_guard_password = Utils.castView(view, R.id.tv_generate_guard_password, "field 'tv_generate_guard_password'", TextView.class);
    view7f0c0234 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from starting
    // two generations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_password_status = Utils.findRequiredViewAsType(source, R.id.ll_password_status, "field 'll_password_status'", LinearLayout.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);

    // Strings come from the root view's context resources, the same context the activity runs in.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.temp_authorization = res.getString(R.string.temp_authorization);
    target.user_did_not_fill_in = res.getString(R.string.user_did_not_fill_in);
    target.user_rules = res.getString(R.string.user_rules);
    target.generated = res.getString(R.string.generated);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.generated_success = res.getString(R.string.generated_success);
    target.effect = res.getString(R.string.effect);
    target.failure_effect = res.getString(R.string.failure_effect);
    target.valid_until = res.getString(R.string.valid_until);
    target.visitor_password_can_opened = res.getString(R.string.visitor_password_can_opened);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigSmartGuardTempPasswordActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.tv_password_status = null;
    target.tv_password = null;
    target.ll_generate_guard_password = null;
    target.tv_generate_guard_password = null;
    target.ll_password_status = null;
    target.tv_effective_time = null;
    target.tv_attention = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    view7f0c0234.setOnClickListener(null);
    view7f0c0234 = null;
  }
}
