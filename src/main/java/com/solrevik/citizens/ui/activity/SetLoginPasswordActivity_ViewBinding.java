/*
 * Connects SetLoginPasswordActivity's annotated fields and handlers to its layout. The constructor
 * looks up the four views, attaches a TextWatcher to each password field that forwards all three
 * text callbacks, installs a debounced click listener on the button and copies seven string
 * resources into the activity. It keeps the views and watcher objects it created so that unbind
 * can detach exactly those listeners and null the activity's view fields. unbind may be called
 * only once.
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

public class SetLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private SetLoginPasswordActivity target;

  /**
   * The views and watchers are kept only for unbind, because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View etCommitPasswordView;
  private TextWatcher etCommitPasswordTextWatcher;
  private View btnSetPasswordView;

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(SetLoginPasswordActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(final SetLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws, using this description, if the id is absent or the
    // view has the wrong type.
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // The description names the field and all three handlers, so an error for a missing view lists
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    etPasswordView = view;
    // Maps TextWatcher's three callbacks one to one onto the activity's methods and passes the
    // arguments unchanged.
    etPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    // Same wiring for the confirmation field, routed to the activity's Code handlers.
    view = Utils.findRequiredView(source, R.id.et_commit_password, "field 'et_commit_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_commit_password = Utils.castView(view, R.id.et_commit_password, "field 'et_commit_password'", EditText.class);
    etCommitPasswordView = view;
    etCommitPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCommitPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_set_password, "field 'btn_set_password' and method 'onClick'");
    target.btn_set_password = Utils.castView(view, R.id.btn_set_password, "field 'btn_set_password'", TextView.class);
    btnSetPasswordView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled and the next frame posts, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings come from the root view's context, which is the activity when the one-argument
    // constructor is used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.set_login_password = res.getString(R.string.set_login_password);
    target.password_rule_has_digital_letter = res.getString(R.string.password_rule_has_digital_letter);
    target.passwords_must_not_contain_punctuation_marks = res.getString(R.string.passwords_must_not_contain_punctuation_marks);
    target.new_password_and_the_confirm_password_should_be_the_same = res.getString(R.string.new_password_and_the_confirm_password_should_be_the_same);
    target.login_password_set_successfully = res.getString(R.string.login_password_set_successfully);
    target.setting = res.getString(R.string.setting);
    target.password_number_must_not_be_more_than_sixteen_bits = res.getString(R.string.password_number_must_not_be_more_than_sixteen_bits);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPasswordActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so the activity no longer references views after
    // unbinding.
    target.tv_phone_number = null;
    target.et_password = null;
    target.et_commit_password = null;
    target.btn_set_password = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    ((TextView) etCommitPasswordView).removeTextChangedListener(etCommitPasswordTextWatcher);
    etCommitPasswordTextWatcher = null;
    etCommitPasswordView = null;
    // Removes the debounced listener set in the constructor.
    btnSetPasswordView.setOnClickListener(null);
    btnSetPasswordView = null;
  }
}
