/*
 * Binds UpdatePhoneActivity's views, listeners and strings with Butter Knife. The constructor
 * finds four required views under the given root and stores them in the activity's fields. It
 * attaches a TextWatcher to each input that forwards all three callbacks to the activity, and adds
 * debounced click listeners to the code link and the submit button, both of which call onClick.
 * The @BindString fields are filled from resources in the same pass. unbind reverses all of this:
 * it nulls the activity's view fields and detaches every listener, and it can succeed only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings have already been released.
   */
  private UpdatePhoneActivity target;

  /**
   * Each view is kept together with its listener so that unbind can remove exactly the watcher
   * added here.
   */
  private View view2131296401;

  private TextWatcher view2131296401TextWatcher;

  private View view2131296400;

  private TextWatcher view2131296400TextWatcher;

  private View view2131296869;

  private View view2131296323;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // methods in that error.
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number', method 'beforeTextChangedNumber', method 'onTextChangedNumber', and method 'afterTextChangedNumber'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    view2131296401 = view;
    // All three callbacks are forwarded, so the activity's empty before and on handlers are still
    // called; only the after handler does any work.
    view2131296401TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296401TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    view2131296400 = view;
    view2131296400TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296400TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
    target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
    view2131296869 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_update, "field 'btn_commit_update' and method 'onClick'");
    target.btn_commit_update = Utils.castView(view, R.id.btn_commit_update, "field 'btn_commit_update'", Button.class);
    view2131296323 = view;
    // Shares onClick with the code link; the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are resolved once, at bind time, into the activity's @BindString fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.update_phone_number = res.getString(R.string.update_phone_number);
    target.please_input_number = res.getString(R.string.please_input_number);
    target.please_check_correct_phone_number = res.getString(R.string.please_check_correct_phone_number);
    target.getPhoneCodeMsg = res.getString(R.string.get_phone_code);
    target.after_get = res.getString(R.string.after_get);
    target.on_save = res.getString(R.string.on_save);
    target.update_phone_success = res.getString(R.string.update_phone_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.et_phone_code = null;
    target.tv_get_phone_code = null;
    target.btn_commit_update = null;

    ((TextView) view2131296401).removeTextChangedListener(view2131296401TextWatcher);
    // Each watcher is removed before its reference is dropped, so the EditTexts stop calling into
    // the activity.
    view2131296401TextWatcher = null;
    view2131296401 = null;
    ((TextView) view2131296400).removeTextChangedListener(view2131296400TextWatcher);
    view2131296400TextWatcher = null;
    view2131296400 = null;
    // Clearing the click listeners releases the anonymous listeners, which hold a reference to
    // target.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
