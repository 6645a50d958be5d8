/*
 * Connects UpdateLoginPasswordActivity to its layout. The constructor finds each required view and
 * stores it in the activity's field. It attaches TextWatchers that forward to the activity's
 * per-field text callbacks and click listeners that forward to its onClick, and it loads eight
 * strings. It also keeps each listened view and its watcher in its own fields. unbind uses them to
 * detach exactly the listeners it added and clear the activity's view fields, and it may run only
 * once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class UpdateLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds nothing and throws.
   */
  private UpdateLoginPasswordActivity target;

  /**
   * Each view is kept beside its watcher so unbind can remove the same listener instance it added.
   */
  private View et_phone_code_view;
  private TextWatcher et_phone_code_text_watcher;
  private View tv_get_phone_code_view;
  private View et_new_password_view;
  private TextWatcher et_new_password_text_watcher;
  private View et_commit_password_view;
  private TextWatcher et_commit_password_text_watcher;
  private View btn_set_password_view;

  @UiThread
  public UpdateLoginPasswordActivity_ViewBinding(UpdateLoginPasswordActivity target) {
    // Searches for every id in the activity's whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPasswordActivity_ViewBinding(final UpdateLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // If the id is missing from the layout, findRequiredView throws, and the message names the
    // field and methods given in this description.
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code', method 'beforeTextChangedPhoneCode', method 'onTextChangedPhoneCode', and method 'afterTextChangedPhoneCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    et_phone_code_view = view;
    // Forwards each of the three TextWatcher callbacks to the activity's matching phone-code
    // method.
    et_phone_code_text_watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPhoneCode(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedPhoneCode(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedPhoneCode(s);
      }
    };
    ((TextView) view).addTextChangedListener(et_phone_code_text_watcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
    target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
    tv_get_phone_code_view = view;
    // Both clickable views share the activity's single onClick, which dispatches on the view id.
    // The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'et_new_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_new_password = Utils.castView(view, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    et_new_password_view = view;
    et_new_password_text_watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedNumber(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedNumber(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedNumber(s);
      }
    };
    ((TextView) view).addTextChangedListener(et_new_password_text_watcher);
    view = Utils.findRequiredView(source, R.id.et_commit_password, "field 'et_commit_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_commit_password = Utils.castView(view, R.id.et_commit_password, "field 'et_commit_password'", EditText.class);
    et_commit_password_view = view;
    et_commit_password_text_watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedCode(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChangedCode(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedCode(s);
      }
    };
    ((TextView) view).addTextChangedListener(et_commit_password_text_watcher);
    view = Utils.findRequiredView(source, R.id.btn_set_password, "field 'btn_set_password' and method 'onClick'");
    target.btn_set_password = Utils.castView(view, R.id.btn_set_password, "field 'btn_set_password'", TextView.class);
    btn_set_password_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings come from the source view's context, after all views have been bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.password_rule_has_digital_letter = res.getString(R.string.password_rule_has_digital_letter);
    target.password_number_must_not_be_more_than_sixteen_bits = res.getString(R.string.password_number_must_not_be_more_than_sixteen_bits);
    target.passwords_must_not_contain_punctuation_marks = res.getString(R.string.passwords_must_not_contain_punctuation_marks);
    target.new_password_and_the_confirm_password_should_be_the_same = res.getString(R.string.new_password_and_the_confirm_password_should_be_the_same);
    target.update_login_password = res.getString(R.string.update_login_password);
    target.update_login_password_success = res.getString(R.string.update_login_password_success);
    target.setting = res.getString(R.string.setting);
    target.after_get = res.getString(R.string.after_get);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the activity's view fields first, then detaches each watcher and click listener and
    // drops its own references. The string fields are left as they are.
    UpdateLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_number = null;
    target.et_phone_code = null;
    target.tv_get_phone_code = null;
    target.et_new_password = null;
    target.et_commit_password = null;
    target.btn_set_password = null;

    ((TextView) et_phone_code_view).removeTextChangedListener(et_phone_code_text_watcher);
    et_phone_code_text_watcher = null;
    et_phone_code_view = null;
    tv_get_phone_code_view.setOnClickListener(null);
    tv_get_phone_code_view = null;
    ((TextView) et_new_password_view).removeTextChangedListener(et_new_password_text_watcher);
    et_new_password_text_watcher = null;
    et_new_password_view = null;
    ((TextView) et_commit_password_view).removeTextChangedListener(et_commit_password_text_watcher);
    et_commit_password_text_watcher = null;
    et_commit_password_view = null;
    btn_set_password_view.setOnClickListener(null);
    btn_set_password_view = null;
  }
}
