/*
 * Binds LongAuthActivity's authorization button, its phone and note fields and seven strings from
 * the layout and resources, and routes button clicks to the activity's onClick. Only the button
 * gets a stored view reference, because it is the only view carrying a listener that unbind must
 * detach.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class LongAuthActivity_ViewBinding implements Unbinder {
  private LongAuthActivity target;

  private View view2131296321;

  @UiThread
  public LongAuthActivity_ViewBinding(LongAuthActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongAuthActivity_ViewBinding(final LongAuthActivity target, View source) {
    this.target = target;

    View view;
    // The button serves as both a field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_authorization, "field 'btn_authorization' and method 'onClick'");
    target.btn_authorization = Utils.castView(view, R.id.btn_authorization, "field 'btn_authorization'", Button.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with the cast; these fields have no listener and
    // so need no stored reference.
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Each string is resolved once here and stays fixed for the life of the binding.
    target.please_input_user_phone = res.getString(R.string.please_input_user_phone);
    target.please_note_user_nickname = res.getString(R.string.please_note_user_nickname);
    target.please_input_correct_phone_number = res.getString(R.string.please_input_correct_phone_number);
    target.on_add_auth = res.getString(R.string.on_add_auth);
    target.auth_success = res.getString(R.string.auth_success);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.long_authorization = res.getString(R.string.long_authorization);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongAuthActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_authorization = null;
    target.et_user_phone = null;
    target.et_note = null;

    // The string fields stay set; only the three views and the click listener are released.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
