/*
 * Connects LoginActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id and stores it in the activity. It then attaches
 * text watchers that pass every phone and code edit to the activity's six text handlers, attaches
 * debounced click listeners that all call onViewClicked, and loads the string resources. It keeps
 * its own references to each view and listener so that unbind can detach exactly what it attached
 * and set the activity's view fields to null.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only for unbind, which needs the same watcher instance to remove it and the same view to
   * clear its click listener.
   */
  private View phoneNumberView;
  private TextWatcher phoneNumberTextWatcher;
  private View phoneCodeView;
  private TextWatcher phoneCodeTextWatcher;
  private View getPhoneCodeView;
  private View ivCloseView;
  private View btnLoginView;
  private View userAgreementView;
  private View passwordForLoginView;
  private View failedLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so every id is looked up in the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // The description names the field and its three handlers and appears in the error raised if
    // the view is missing; castView likewise fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumber', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.phoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'phoneNumber'", EditText.class);
    phoneNumberView = view;
    // Each callback passes straight to the matching activity method, so afterTextChangedNumber
    // runs after every edit, including setText calls made in code.
    phoneNumberTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'phoneCode', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.phoneCode = Utils.castView(view, R.id.et_phone_code, "field 'phoneCode'", EditText.class);
    phoneCodeView = view;
    phoneCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'getPhoneCode' and method 'onViewClicked'");
    target.getPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'getPhoneCode'", TextView.class);
    getPhoneCodeView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the reset it posts after a click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no activity field. Only a click listener is attached, and
    // onViewClicked's switch tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_password_for_login, "method 'onViewClicked'");
    passwordForLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed_login, "method 'onViewClicked'");
    failedLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Strings are read once, from the source view's resources, when the binding is built.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.promptInformation = res.getString(R.string.please_input_phone_number_and_phone_code);
    target.phoneNumberInfo = res.getString(R.string.please_input_phone_number);
    target.please_check_correct_phone_number = res.getString(R.string.please_check_correct_phone_number);
    target.please_input_phone_code_words = res.getString(R.string.please_input_phone_code_words);
    target.please_input_phone_number_and_code = res.getString(R.string.please_input_phone_number_and_code);
    target.after_get = res.getString(R.string.after_get);
    target.getPhoneCodeMsg = res.getString(R.string.get_phone_code);
    target.title = res.getString(R.string.user_agreement_by_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With getPhoneCode set to null here, TimeCount's null checks cancel the countdown instead of
    // updating a detached label.
    target.iv_logo = null;
    target.phoneNumber = null;
    target.phoneCode = null;
    target.getPhoneCode = null;
    target.ivClose = null;
    target.btnLogin = null;
    target.tv_user_agreement = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeTextWatcher);
    phoneCodeTextWatcher = null;
    phoneCodeView = null;
    // Click listeners are cleared on each kept view, as the watchers were removed above, so no
    // callback reaches the unbound activity.
    getPhoneCodeView.setOnClickListener(null);
    getPhoneCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    passwordForLoginView.setOnClickListener(null);
    passwordForLoginView = null;
    failedLoginView.setOnClickListener(null);
    failedLoginView = null;
  }
}
