/*
 * Wires a LoginPasswordActivity to its layout. The constructor looks up the phone and password
 * fields, the login button and three other clickable texts under the given root view, and stores
 * the three typed fields in the activity. It then forwards every text change and click to the
 * activity's handler methods and loads two strings from resources. The view and watcher fields
 * exist so that unbind can detach exactly what was attached. Bind once after the layout is set and
 * unbind at most once, because a second unbind throws.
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

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View view2131296401;

  /**
   * Kept so unbind can remove this same watcher instance; a newly built watcher would not match
   * the one registered on the field.
   */
  private TextWatcher view2131296401TextWatcher;

  private View view2131296399;

  private TextWatcher view2131296399TextWatcher;

  private View view2131296327;

  private View view2131296917;

  private View view2131296859;

  private View view2131296977;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy; the description string
    // only names the field and handler methods in that error message.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    view2131296401 = view;
    // Each callback passes its arguments through unchanged, so the activity's handlers see exactly
    // the start, before, count and after values the EditText reports.
    view2131296401TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296401TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view2131296399 = view;
    view2131296399TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296399TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296327 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click
    // has been handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field is assigned for this view; all four clickable views share one onClick,
    // which has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_for_login, "method 'onClick'");
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_failed_login, "method 'onClick'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read through the source view's context, which for the one-argument
    // constructor belongs to the activity itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.logining = res.getString(R.string.logining);
    target.title = res.getString(R.string.user_agreement_by_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // Clearing target first means any later unbind call fails here instead of detaching the
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields the constructor assigned are cleared; the two string fields stay
    // set.
    target.et_phone_number = null;
    target.et_password = null;
    target.btnLogin = null;

    ((TextView) view2131296401).removeTextChangedListener(view2131296401TextWatcher);
    // Each watcher is removed while its view is still referenced, because once both references are
    // dropped nothing could detach it from the EditText.
    view2131296401TextWatcher = null;
    view2131296401 = null;
    ((TextView) view2131296399).removeTextChangedListener(view2131296399TextWatcher);
    view2131296399TextWatcher = null;
    view2131296399 = null;
    // Setting a null listener releases the debouncing listener, which keeps a reference to the
    // activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
