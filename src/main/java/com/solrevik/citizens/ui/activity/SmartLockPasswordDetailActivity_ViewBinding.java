/*
 * Connects SmartLockPasswordDetailActivity to its layout and resources, and later disconnects it.
 * The constructor finds each required view by id, casts it into the activity's field, and loads
 * ten string resources into its string fields. The password field gets a TextWatcher, and the two
 * clickable views get click listeners; each forwards to the activity's annotated methods. Views
 * that carry listeners are also kept here, so unbind can detach exactly those listeners after
 * clearing the activity's fields. unbind works only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class SmartLockPasswordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private SmartLockPasswordDetailActivity target;

  /**
   * Listener-bearing views are kept apart from the activity's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View etPassword;
  private TextWatcher etPasswordTextWatcher;
  private View tvUpdatePassword;
  private View rlTips;

  @UiThread
  public SmartLockPasswordDetailActivity_ViewBinding(SmartLockPasswordDetailActivity target) {
    // The window's decor view is the search root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockPasswordDetailActivity_ViewBinding(final SmartLockPasswordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout. The description text names the field and the
    // methods in that error.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPassword = view;
    // One watcher instance forwards all three callbacks. It is kept so that
    // removeTextChangedListener removes this exact instance.
    etPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tv_update_password' and method 'onClick'");
    target.tv_update_password = Utils.castView(view, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
    tvUpdatePassword = view;
    // Both this button and the tips row call the same onClick, which tells them apart by view id.
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    rlTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_password_second_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips2, "field 'tv_password_second_tips2'", TextView.class);
    target.tv_password_four_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_password_four_tips4, "field 'tv_password_four_tips4'", TextView.class);
    // Strings are loaded from the source view's context at bind time, not looked up again later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.generate_password = res.getString(R.string.generate_password);
    target.update_password = res.getString(R.string.update_passwor);
    target.get_password = res.getString(R.string.get_password);
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.password_second_tips2 = res.getString(R.string.password_second_tips2);
    target.password_four_tips4 = res.getString(R.string.password_four_tips4);
    target.password_second_tips2_two = res.getString(R.string.password_second_tips2_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockPasswordDetailActivity target = this.target;
    // Stops a double unbind, which would otherwise call setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they do not hold the layout after unbinding.
    target.et_password = null;
    target.tv_update_password = null;
    target.rl_tips = null;
    target.tv_password_second_tips2 = null;
    target.tv_password_four_tips4 = null;

    ((TextView) etPassword).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPassword = null;
    tvUpdatePassword.setOnClickListener(null);
    tvUpdatePassword = null;
    rlTips.setOnClickListener(null);
    rlTips = null;
  }
}
