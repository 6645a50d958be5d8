/*
 * Binds the call screen's views and string resources onto a PhoneCallActivity and later releases
 * them. The constructor looks up each required view under the given root, casts it to the field's
 * widget type and stores it on the activity. Four of those views also get a debouncing click
 * listener that forwards to the activity's single onClick, which must tell them apart by view id.
 * Strings are read once from the root view's resources. unbind may run only once: it clears the
 * activity's view fields and detaches the four listeners, while the string fields stay set.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class PhoneCallActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private PhoneCallActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after the activity's references are cleared.
   */
  private View tvHangUpView;
  private View tvHandsFreeView;
  private View tvCloseHandsFreeView;
  private View layoutOpenDoorView;

  @UiThread
  public PhoneCallActivity_ViewBinding(PhoneCallActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCallActivity_ViewBinding(final PhoneCallActivity target, View source) {
    this.target = target;

    View view;
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.tv_image_tips = Utils.findRequiredViewAsType(source, R.id.tv_image_tips, "field 'tv_image_tips'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast for the activity field and
    // also given a listener; the description string appears in the error if this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tv_hang_up' and method 'onClick'");
    target.tv_hang_up = Utils.castView(view, R.id.tv_hang_up, "field 'tv_hang_up'", TextView.class);
    tvHangUpView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been released on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_open_guard = Utils.findRequiredViewAsType(source, R.id.tv_open_guard, "field 'tv_open_guard'", TextView.class);
    target.img_shake = Utils.findRequiredViewAsType(source, R.id.img_shake, "field 'img_shake'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hands_free, "field 'tv_hands_free' and method 'onClick'");
    target.tv_hands_free = Utils.castView(view, R.id.tv_hands_free, "field 'tv_hands_free'", TextView.class);
    tvHandsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_hands_free, "field 'tv_close_hands_free' and method 'onClick'");
    target.tv_close_hands_free = Utils.castView(view, R.id.tv_close_hands_free, "field 'tv_close_hands_free'", TextView.class);
    tvCloseHandsFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_open_door, "field 'layout_open_door' and method 'onClick'");
    target.layout_open_door = Utils.castView(view, R.id.layout_open_door, "field 'layout_open_door'", LinearLayout.class);
    layoutOpenDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    // Strings come from the root view's context, so they follow that context's configuration, such
    // as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.call_error = res.getString(R.string.call_error);
    target.call_cannot_online = res.getString(R.string.call_cannot_online);
    target.call_end = res.getString(R.string.call_end);
    target.call_answered = res.getString(R.string.call_answered);
    target.call_suspended = res.getString(R.string.call_suspended);
    target.call_auto_hangup = res.getString(R.string.call_auto_hangup);
    target.call_hands_free = res.getString(R.string.call_hands_free);
    target.open_succ = res.getString(R.string.open_succ);
    target.open_fail = res.getString(R.string.open_fail);
    target.answer = res.getString(R.string.answer);
    target.hang_up = res.getString(R.string.hang_up);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCallActivity target = this.target;
    // A second unbind fails here instead of reaching the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address_name = null;
    target.tv_address = null;
    target.iv_user_photo = null;
    target.tv_image_tips = null;
    target.tv_hang_up = null;
    target.tv_open_guard = null;
    target.img_shake = null;
    target.tv_hands_free = null;
    target.tv_close_hands_free = null;
    target.tv_state = null;
    target.layout_open_door = null;

    // Detaching the listeners stops a late click from calling onClick on an activity whose view
    // fields are already null.
    tvHangUpView.setOnClickListener(null);
    tvHangUpView = null;
    tvHandsFreeView.setOnClickListener(null);
    tvHandsFreeView = null;
    tvCloseHandsFreeView.setOnClickListener(null);
    tvCloseHandsFreeView = null;
    layoutOpenDoorView.setOnClickListener(null);
    layoutOpenDoorView = null;
  }
}
