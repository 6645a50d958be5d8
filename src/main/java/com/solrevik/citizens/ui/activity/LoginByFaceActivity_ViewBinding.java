/*
 * Binds LoginByFaceActivity to its layout. It looks up each required view, casts it and assigns it
 * to the activity's fields, then attaches a TextWatcher and debounced click listeners that call
 * the activity's handlers, and fills the string fields from resources. Each attached view and
 * watcher is kept in a field so unbind can detach it. unbind clears the target first, so a second
 * call throws.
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

public class LoginByFaceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LoginByFaceActivity target;

  /**
   * Kept so unbind can remove exactly this watcher from the phone field.
   */
  private View phoneNumberView;
  private TextWatcher phoneNumberTextWatcher;
  private View btnFaceLoginView;
  private View userAgreementView;
  private View passwordForLoginView;
  private View failedLoginView;

  @UiThread
  public LoginByFaceActivity_ViewBinding(LoginByFaceActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByFaceActivity_ViewBinding(final LoginByFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, naming the field and
    // methods that depend on it.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    phoneNumberView = view;
    // Forwards all three TextWatcher callbacks; only afterTextChanged leads to real work in the
    // activity.
    phoneNumberTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_face_login, "field 'btn_face_login' and method 'onClick'");
    target.btn_face_login = Utils.castView(view, R.id.btn_face_login, "field 'btn_face_login'", TextView.class);
    btnFaceLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text links keep only their listeners, because the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_for_login, "method 'onClick'");
    passwordForLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed_login, "method 'onClick'");
    failedLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are resolved through the source view's context, so they follow the current resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.logining = res.getString(R.string.logining);
    target.title = res.getString(R.string.user_agreement_by_login);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByFaceActivity target = this.target;
    // Clearing target before detaching makes a second unbind fail instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.btn_face_login = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
    phoneNumberTextWatcher = null;
    phoneNumberView = null;
    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    btnFaceLoginView.setOnClickListener(null);
    btnFaceLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    passwordForLoginView.setOnClickListener(null);
    passwordForLoginView = null;
    failedLoginView.setOnClickListener(null);
    failedLoginView = null;
  }
}
