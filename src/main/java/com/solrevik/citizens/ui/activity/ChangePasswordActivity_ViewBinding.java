/*
 * Wires ChangePasswordActivity's annotated fields: it finds the password field, submit button, tip
 * texts and tips row in the root view, adds a TextWatcher that passes each edit event to the
 * activity's three text methods, and routes clicks on the button and the tips row to the same
 * onClick. unbind clears the fields, removes the watcher and both click listeners, and throws if
 * called twice.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the password field so unbind can remove the watcher added here.
   */
  private View view7f0c01e4;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher view7f0c01e4TextWatcher;

  private View view7f0c0189;

  private View view7f0c0234;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves the field and all three text-change methods.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f0c01e4 = view;
    // Each TextWatcher callback passes its arguments straight to the matching activity method, and
    // afterTextChanged drives checkWords.
    view7f0c01e4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedNumber(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedNumber(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c01e4TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tv_update_password' and method 'onClick'");
    target.tv_update_password = Utils.castView(view, R.id.tv_update_password, "field 'tv_update_password'", TextView.class);
    view7f0c0189 = view;
    // Debounced click listener, so a rapid double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_password_second_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_password_second_tips2, "field 'tv_password_second_tips2'", TextView.class);
    target.tv_password_four_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_password_four_tips4, "field 'tv_password_four_tips4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    view7f0c0234 = view;
    // The tips row uses the same onClick, and the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.generate_password = res.getString(R.string.generate_password);
    // The field update_password is filled from the resource named update_passwor.
    target.update_password = res.getString(R.string.update_passwor);
    target.get_password = res.getString(R.string.get_password);
    target.password_set = res.getString(R.string.password_set);
    target.generated = res.getString(R.string.generated);
    target.generated_success = res.getString(R.string.generated_success);
    target.generated_failed = res.getString(R.string.generated_failed);
    target.commit_update_ok = res.getString(R.string.commit_update_ok);
    target.password_second_tips2 = res.getString(R.string.password_second_tips2);
    target.password_four_tips4 = res.getString(R.string.password_four_tips4);
    target.password_second_tips2_two = res.getString(R.string.password_second_tips2_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.tv_update_password = null;
    target.tv_password_second_tips2 = null;
    target.tv_password_four_tips4 = null;
    target.rl_tips = null;

    ((TextView) view7f0c01e4).removeTextChangedListener(view7f0c01e4TextWatcher);
    view7f0c01e4TextWatcher = null;
    view7f0c01e4 = null;
    // Both click listeners are detached so neither keeps a reference to the activity.
    view7f0c0189.setOnClickListener(null);
    view7f0c0189 = null;
    view7f0c0234.setOnClickListener(null);
    view7f0c0234 = null;
  }
}
