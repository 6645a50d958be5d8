/*
 * Fills OnAuthActivity's real_name_auth string from resources; it binds no views, so unbind has
 * nothing to clear.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.solrevik.citizens.R;

public class OnAuthActivity_ViewBinding implements Unbinder {
  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target) {
    // The activity itself serves as the Context for resolving the string.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target, View source) {
    // This deprecated form only takes the view's context and ignores the view itself.
    this(target, source.getContext());
  }

  @UiThread
  public OnAuthActivity_ViewBinding(OnAuthActivity target, Context context) {
    target.real_name_auth = context.getResources().getString(R.string.real_name_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
