/*
 * Connects VisitorsPasswordActivity to its layout. Each field is looked up under a root view, cast
 * to its declared widget type and assigned, and the four clickable views get listeners that
 * forward to target.onClick. Resource strings are resolved once through the root view's Context
 * and copied into the activity's string fields. unbind reverses the view part by clearing the
 * widget fields and click listeners, and it may be called only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class VisitorsPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings were already released.
   */
  private VisitorsPasswordActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivSelecteTimeView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View btnGeneratePasswordView;

  @UiThread
  public VisitorsPasswordActivity_ViewBinding(VisitorsPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorsPasswordActivity_ViewBinding(final VisitorsPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the text
    // argument, instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_selecte_time, "field 'iv_selecte_time' and method 'onClick'");
    // castView checks the widget type, so a layout that uses a different widget for this id fails
    // at bind time instead of at first use.
    target.iv_selecte_time = Utils.castView(view, R.id.iv_selecte_time, "field 'iv_selecte_time'", ImageView.class);
    ivSelecteTimeView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click arriving right after
    // another. Every clickable view forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field has no click handler, so it is bound directly by type and is not kept for
    // unbind.
    target.et_setting_password = Utils.findRequiredViewAsType(source, R.id.et_setting_password, "field 'et_setting_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_password, "field 'btn_generate_password' and method 'onClick'");
    target.btn_generate_password = Utils.castView(view, R.id.btn_generate_password, "field 'btn_generate_password'", Button.class);
    btnGeneratePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);

    // Strings are fetched through the source view's Context; with the one-argument constructor
    // that source is the activity's decor view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These string assignments are not undone in unbind, which clears only view references and
    // listeners.
    target.add_password_success = res.getString(R.string.add_password_success);
    target.please_select_end_time = res.getString(R.string.please_select_end_time);
    target.please_select_start_time = res.getString(R.string.please_select_start_time);
    target.please_input_password = res.getString(R.string.please_input_password);
    target.please_input_six_and_eight_length = res.getString(R.string.please_input_six_and_eight_length);
    target.start_time_can_not_big_than_end_time = res.getString(R.string.start_time_can_not_big_than_end_time);
    target.temp_password_tips = res.getString(R.string.temp_password_tips);
    target.is_same_day = res.getString(R.string.is_same_day);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.temp_authorization = res.getString(R.string.temp_authorization);
    target.start_time_can_not_small_than_current_time = res.getString(R.string.start_time_can_not_small_than_current_time);
    target.end_time_can_not_small_than_current_time = res.getString(R.string.end_time_can_not_small_than_current_time);
    target.please_note_user_name = res.getString(R.string.please_note_user_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsPasswordActivity target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released.
    this.target = null;

    target.iv_selecte_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_setting_password = null;
    target.btn_generate_password = null;
    target.et_user_name = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    ivSelecteTimeView.setOnClickListener(null);
    ivSelecteTimeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnGeneratePasswordView.setOnClickListener(null);
    btnGeneratePasswordView = null;
  }
}
