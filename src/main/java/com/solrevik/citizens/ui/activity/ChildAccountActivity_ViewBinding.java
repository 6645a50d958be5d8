/*
 * Copies ChildAccountActivity's views and string resources into its fields and routes both row
 * clicks to its onClick, then clears the views and listeners again in unbind. Each required id is
 * looked up under the given root view, and a missing or wrongly typed view throws at construction
 * rather than leaving a null field.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class ChildAccountActivity_ViewBinding implements Unbinder {
  private ChildAccountActivity target;

  /**
   * Kept only so unbind can detach the click listener from the password row; view2131296702 does
   * the same for the id-card row.
   */
  private View view2131296703;

  private View view2131296702;

  @UiThread
  public ChildAccountActivity_ViewBinding(ChildAccountActivity target) {
    // Uses the window's decor view as root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildAccountActivity_ViewBinding(final ChildAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "field 'rl_setting_password' and method 'onClick'");
    target.rl_setting_password = Utils.castView(view, R.id.rl_setting_password, "field 'rl_setting_password'", RelativeLayout.class);
    view2131296703 = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // current one, so a double tap does not start two activities; both rows share target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_id_card, "field 'rl_setting_id_card' and method 'onClick'");
    target.rl_setting_id_card = Utils.castView(view, R.id.rl_setting_id_card, "field 'rl_setting_id_card'", RelativeLayout.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_id_card_status = Utils.findRequiredViewAsType(source, R.id.tv_id_card_status, "field 'tv_id_card_status'", TextView.class);
    target.tv_password_tips = Utils.findRequiredViewAsType(source, R.id.tv_password_tips, "field 'tv_password_tips'", TextView.class);
    target.tv_id_card_tips = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tips, "field 'tv_id_card_tips'", TextView.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    // Strings are resolved once from the root view's context and are not cleared in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.request_data = res.getString(R.string.request_data);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.has_opened = res.getString(R.string.has_opened);
    target.did_open = res.getString(R.string.did_open);
    target.smart_door_lock = res.getString(R.string.smart_door_lock);
    target.setting_password = res.getString(R.string.setting_password);
    target.update_passwor = res.getString(R.string.update_passwor);
    target.contract_id_card_open_door = res.getString(R.string.contract_id_card_open_door);
    target.open_door_lock_by_id_card = res.getString(R.string.open_door_lock_by_id_card);
    target.has_setting = res.getString(R.string.has_setting);
    target.did_setting = res.getString(R.string.did_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAccountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_password = null;
    target.rl_setting_id_card = null;
    target.tv_id_card_status = null;
    target.tv_password_tips = null;
    target.tv_id_card_tips = null;
    target.tv_password_status = null;

    // Removing the listeners drops their reference to the activity, which the anonymous classes
    // captured through the final target parameter.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
