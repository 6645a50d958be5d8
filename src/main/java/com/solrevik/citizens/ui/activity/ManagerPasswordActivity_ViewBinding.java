/*
 * Fills ManagerPasswordActivity's annotated view fields and string fields from a root view, and
 * clears the view fields again on unbind.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class ManagerPasswordActivity_ViewBinding implements Unbinder {
  private ManagerPasswordActivity target;

  @UiThread
  public ManagerPasswordActivity_ViewBinding(ManagerPasswordActivity target) {
    // Without an explicit root the window's decor view is searched, so binding has to happen after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerPasswordActivity_ViewBinding(ManagerPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.rbPassword = Utils.findRequiredViewAsType(source, R.id.rb_password, "field 'rbPassword'", RadioButton.class);
    target.rbApp = Utils.findRequiredViewAsType(source, R.id.rb_app, "field 'rbApp'", RadioButton.class);
    target.rbIdCard = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'rbIdCard'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    target.lineAPP = Utils.findRequiredView(source, R.id.line_app, "field 'lineAPP'");
    target.lineIdCard = Utils.findRequiredView(source, R.id.line_id_card, "field 'lineIdCard'");

    // String fields are resolved once, from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.authorization = res.getString(R.string.authorization);
    target.password_authorization = res.getString(R.string.password_authorization);
    target.nickname = res.getString(R.string.nickname);
    target.please_input_usernick = res.getString(R.string.please_input_usernick);
    target.password = res.getString(R.string.password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.app_open_lock_authorization = res.getString(R.string.app_open_lock_authorization);
    target.please_input_nickname = res.getString(R.string.please_input_nickname);
    target.account = res.getString(R.string.account);
    target.please_input_phone_number = res.getString(R.string.please_input_phone_number);
    target.manager_password = res.getString(R.string.manager_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPasswordActivity target = this.target;
    // A second unbind is rejected. target is cleared before the fields, so the binding holds no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the string fields keep their values.
    target.mRadioGroup = null;
    target.rbPassword = null;
    target.rbApp = null;
    target.rbIdCard = null;
    target.mViewPager = null;
    target.linePassword = null;
    target.lineAPP = null;
    target.lineIdCard = null;
  }
}
