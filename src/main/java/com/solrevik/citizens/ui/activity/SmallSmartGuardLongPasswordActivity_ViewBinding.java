/*
 * Butter Knife binding for the long-password screen. The constructor finds the two text views in a
 * root view, resolves the five strings and routes clicks on the generate view to the activity's
 * onClick. unbind undoes this and may run only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class SmallSmartGuardLongPasswordActivity_ViewBinding implements Unbinder {
  private SmallSmartGuardLongPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View tvGeneratePasswordView;

  @UiThread
  public SmallSmartGuardLongPasswordActivity_ViewBinding(
      SmallSmartGuardLongPasswordActivity target) {
    // With no root given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallSmartGuardLongPasswordActivity_ViewBinding(SmallSmartGuardLongPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type, which names the field in the message.
    target.tv_click_generate = Utils.findRequiredViewAsType(source, R.id.tv_click_generate, "field 'tv_click_generate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_generate_password, "field 'tv_generate_password' and method 'onClick'");
    target.tv_generate_password = Utils.castView(view, R.id.tv_generate_password, "field 'tv_generate_password'", TextView.class);
    tvGeneratePasswordView = view;
    // The debouncing listener drops rapid repeat taps, so one tap sends one generate request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings come from the root view's context resources and so follow its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.update_password = res.getString(R.string.update_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallSmartGuardLongPasswordActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_click_generate = null;
    target.tv_generate_password = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener.
    tvGeneratePasswordView.setOnClickListener(null);
    tvGeneratePasswordView = null;
  }
}
