/*
 * Binds SettingPasswordActivity's single password field and its eight string resources from the
 * activity's view tree. No listeners are attached, so unbind only nulls the field, and it may run
 * only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // The decor view is used as the root, so the field is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target, View source) {
    this.target = target;

    // The lookup throws with this description if the id is missing or the view is not an EditText.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.setting_password = res.getString(R.string.setting_password);
    target.save = res.getString(R.string.save);
    target.request_data = res.getString(R.string.request_data);
    target.please_input_password = res.getString(R.string.please_input_password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.on_save = res.getString(R.string.on_save);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.password_has_effect = res.getString(R.string.password_has_effect);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
  }
}
