/*
 * Binds MainRoomFragment's views and strings from a root view. The constructor looks up five
 * required views by id, casts each to its declared type and assigns it to the fragment's fields.
 * It then copies nineteen string resources into the fragment's String fields. unbind may run once
 * after construction; it nulls the view fields and drops the reference to the fragment, while the
 * string fields keep their values.
 */
package com.solrevik.citizens.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.SlideUnlockView;

import pl.droidsonroids.gif.GifImageView;

public class MainRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark bindings that were
   * already cleared.
   */
  private MainRoomFragment target;

  @UiThread
  public MainRoomFragment_ViewBinding(MainRoomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing from source or
    // the view has another type; the quoted field name goes into that failure message, so the
    // broken binding can be located.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.slideUnlockView = Utils.findRequiredViewAsType(source, R.id.slideUnlockView, "field 'slideUnlockView'", SlideUnlockView.class);
    target.iv_main_room_bg = Utils.findRequiredViewAsType(source, R.id.iv_main_room_bg, "field 'iv_main_room_bg'", ImageView.class);
    target.tv_room_title = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tv_room_title'", TextView.class);
    target.iv_text_tips = Utils.findRequiredViewAsType(source, R.id.iv_text_tips, "field 'iv_text_tips'", GifImageView.class);
    // Strings come from the resources of the view's own context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.open_door_lock = res.getString(R.string.open_door_lock);
    target.open_guard = res.getString(R.string.open_guard);
    target.open_guard_success = res.getString(R.string.open_guard_success);
    target.net_is_not_available = res.getString(R.string.net_is_not_available);
    target.on_open_lock_title = res.getString(R.string.on_open_lock_title);
    target.on_open_lock_tips = res.getString(R.string.on_open_lock_tips);
    target.on_open_lock_success_title = res.getString(R.string.on_open_lock_success_title);
    target.on_open_lock_success_tips = res.getString(R.string.on_open_lock_success_tips);
    target.on_open_lock_error_title = res.getString(R.string.on_open_lock_error_title);
    target.on_open_lock_error_tips = res.getString(R.string.on_open_lock_error_tips);
    target.welcome_to_newcitizens = res.getString(R.string.welcome_to_newcitizens);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.open_door_success = res.getString(R.string.open_door_success);
    target.open_lock_please_wait_patiently = res.getString(R.string.open_lock_please_wait_patiently);
    target.you_not_have_smart_lock_installed = res.getString(R.string.you_not_have_smart_lock_installed);
    target.unlocking_permissions_have_been_frozen = res.getString(R.string.unlocking_permissions_have_been_frozen);
    target.password_no_set_tips = res.getString(R.string.password_no_set_tips);
    target.set_emergency_password = res.getString(R.string.set_emergency_password);
    target.to_set_up = res.getString(R.string.to_set_up);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRoomFragment target = this.target;
    // A second call throws instead of passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, so the fragment keeps no views of a discarded layout; the
    // strings stay assigned.
    target.mCardView = null;
    target.slideUnlockView = null;
    target.iv_main_room_bg = null;
    target.tv_room_title = null;
    target.iv_text_tips = null;
  }
}
