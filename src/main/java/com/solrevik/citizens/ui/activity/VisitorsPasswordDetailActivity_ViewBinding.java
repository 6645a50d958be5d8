/*
 * Binds the five widgets and five strings of VisitorsPasswordDetailActivity from a root view,
 * which by default is the activity's decor view. Every view is required and type-checked, so a
 * missing or mismatched id throws while binding. No click listeners are set here, because the
 * activity wires the toolbar's save action itself. unbind nulls the widget fields once and throws
 * if it is called again.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class VisitorsPasswordDetailActivity_ViewBinding implements Unbinder {
  private VisitorsPasswordDetailActivity target;

  @UiThread
  public VisitorsPasswordDetailActivity_ViewBinding(VisitorsPasswordDetailActivity target) {
    // The decor view is the search root, so each id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorsPasswordDetailActivity_ViewBinding(VisitorsPasswordDetailActivity target,
      View source) {
    this.target = target;

    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);

    // Strings come from the root view's Context and stay set after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.please_note_user_nickname = res.getString(R.string.please_note_user_nickname);
    target.on_save = res.getString(R.string.on_save);
    target.temp_authorization = res.getString(R.string.temp_authorization);
    target.save = res.getString(R.string.save);
    target.request_data = res.getString(R.string.request_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsPasswordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_password = null;
    target.et_user_name = null;
    target.tv_password_status = null;
  }
}
