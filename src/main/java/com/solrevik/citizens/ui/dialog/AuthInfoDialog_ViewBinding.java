/*
 * Wires an AuthInfoDialog to its layout. The constructor finds two input fields, two clickable
 * text buttons and four labels, and sends both button clicks to the dialog's onClick. It also
 * copies six message strings from resources into the dialog's fields. unbind undoes the view and
 * listener wiring and works only once, because it clears the stored target first.
 */
package com.solrevik.citizens.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class AuthInfoDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private AuthInfoDialog target;

  /**
   * Both click views are kept so unbind can detach the listeners attached here.
   */
  private View cancleClickView;
  private View nextStepClickView;

  @UiThread
  public AuthInfoDialog_ViewBinding(AuthInfoDialog target) {
    // Searches the whole dialog window from its decor view, so the dialog's content view must
    // already be set for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthInfoDialog_ViewBinding(final AuthInfoDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // description only feeds that error message.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
    target.et_id_card_number = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'et_id_card_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.btn_cancle, "field 'tvCancle'", TextView.class);
    cancleClickView = view;
    // The debouncing listener suppresses rapid repeat taps; both buttons share one handler, which
    // tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step' and method 'onClick'");
    target.btn_next_step = Utils.castView(view, R.id.btn_next_step, "field 'btn_next_step'", TextView.class);
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tv_id_card_number = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tv_id_card_number'", TextView.class);
    // The strings are read once from the view's context, so a later resource change reaches the
    // dialog only through a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.please_input_name = res.getString(R.string.please_input_name);
    target.name_and_id_number_cannot_be_empty = res.getString(R.string.name_and_id_number_cannot_be_empty);
    target.please_input_id_card_number = res.getString(R.string.please_input_id_card_number);
    target.name_cannot_be_empty = res.getString(R.string.name_cannot_be_empty);
    target.id_number_cannot_be_empty = res.getString(R.string.id_number_cannot_be_empty);
    target.id_number_not_ok = res.getString(R.string.id_number_not_ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthInfoDialog target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.et_id_card_number = null;
    target.tvCancle = null;
    target.btn_next_step = null;
    target.tvTitle = null;
    target.tvSecondTitle = null;
    target.tvNickname = null;
    target.tv_id_card_number = null;

    // Removing the listeners drops the views' references back to the dialog through the anonymous
    // listeners.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;
  }
}
