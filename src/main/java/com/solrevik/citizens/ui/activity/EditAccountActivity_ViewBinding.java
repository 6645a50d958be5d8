/*
 * Connects EditAccountActivity to its layout. It finds eleven views and copies seventeen string
 * resources into the activity's fields. It also routes clicks on the tips arrow, the format button
 * and the password row to the activity's single onClick method. unbind clears those fields and
 * detaches the three listeners, and it can run only once.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while non-null it marks the bindings as live.
   */
  private EditAccountActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the three click listeners after
   * those fields are nulled.
   */
  private View ivTipsView;
  private View startFormatIdCardView;
  private View rlPasswordView;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and fails with the quoted description
    // if the id is missing or the view has another type.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    target.tv_id_card_status = Utils.findRequiredViewAsType(source, R.id.tv_id_card_status, "field 'tv_id_card_status'", TextView.class);
    target.tv_app_status = Utils.findRequiredViewAsType(source, R.id.tv_app_status, "field 'tv_app_status'", TextView.class);
    target.tv_password_status = Utils.findRequiredViewAsType(source, R.id.tv_password_status, "field 'tv_password_status'", TextView.class);
    // Clickable views are first looked up as plain Views so the same reference can get a listener
    // and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'iv_tips' and method 'onClick'");
    target.iv_tips = Utils.castView(view, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    ivTipsView = view;
    // All three listeners forward to the activity's one onClick, which tells them apart by view
    // id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_id_card_tips = Utils.findRequiredViewAsType(source, R.id.ll_id_card_tips, "field 'll_id_card_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_format_id_card, "field 'start_format_id_card' and method 'onClick'");
    target.start_format_id_card = Utils.castView(view, R.id.start_format_id_card, "field 'start_format_id_card'", TextView.class);
    startFormatIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_password_right = Utils.findRequiredViewAsType(source, R.id.iv_password_right, "field 'iv_password_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'rl_password' and method 'onClick'");
    target.rl_password = Utils.castView(view, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_right_id_card_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_id_card_icon, "field 'iv_right_id_card_icon'", TextView.class);

    // The strings are copied once from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.save = res.getString(R.string.save);
    target.please_note_user_nickname = res.getString(R.string.please_note_user_nickname);
    target.on_save = res.getString(R.string.on_save);
    target.mine = res.getString(R.string.mine);
    target.request_data = res.getString(R.string.request_data);
    target.has_opened = res.getString(R.string.has_opened);
    target.did_open = res.getString(R.string.did_open);
    target.has_setting = res.getString(R.string.has_setting);
    target.did_setting = res.getString(R.string.did_setting);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.cancle_format_id_card = res.getString(R.string.cancle_format_id_card);
    target.open_failed = res.getString(R.string.open_failed);
    target.open_door_lock_by_id_card = res.getString(R.string.open_door_lock_by_id_card);
    target.edit_account = res.getString(R.string.edit_account);
    target.format_id_card = res.getString(R.string.format_id_card);
    target.open_door_by_card = res.getString(R.string.open_door_by_card);
    target.open_id_card_tips = res.getString(R.string.open_id_card_tips);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind throws, since target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.et_note = null;
    target.tv_id_card_status = null;
    target.tv_app_status = null;
    target.tv_password_status = null;
    target.iv_tips = null;
    target.ll_id_card_tips = null;
    target.start_format_id_card = null;
    target.iv_password_right = null;
    target.rl_password = null;
    target.iv_right_id_card_icon = null;

    // Removing the listeners drops the activity reference held by their anonymous classes through
    // the captured target.
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    startFormatIdCardView.setOnClickListener(null);
    startFormatIdCardView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
  }
}
