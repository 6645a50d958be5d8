/*
 * Connects LivePeopleDetailActivity's fields to its layout and loads its seven strings from
 * resources. The save text view is found once and used both for its field and for a click listener
 * that forwards to the activity's onClick. That view is kept in view2131296941 so that unbind can
 * remove the listener as well as clear the view fields, and unbind can be called only once per
 * instance.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class LivePeopleDetailActivity_ViewBinding implements Unbinder {
  private LivePeopleDetailActivity target;

  /**
   * Kept only so unbind can reach the view whose click listener it must remove.
   */
  private View view2131296941;

  @UiThread
  public LivePeopleDetailActivity_ViewBinding(LivePeopleDetailActivity target) {
    // The search root is the window's decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePeopleDetailActivity_ViewBinding(final LivePeopleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the error text names both of
    // them.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131296941 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before passing them on, which
    // cuts down on double save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick's switch on its id reaches the tv_save
        // case.
        target.onClick(p0);
      }
    });

    // Strings are resolved through the source view's context and stay set after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.live_people = res.getString(R.string.live_people);
    target.please_input_user_phone = res.getString(R.string.please_input_user_phone);
    target.phone_number_is_error = res.getString(R.string.phone_number_is_error);
    target.add_success = res.getString(R.string.add_success);
    target.please_auth = res.getString(R.string.please_auth);
    target.loading = res.getString(R.string.loading);
    target.on_save = res.getString(R.string.on_save);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePeopleDetailActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_account = null;
    target.et_phone_number = null;
    target.ll_save = null;
    target.tv_save = null;

    // Removing the listener drops its captured reference to the activity before the field is
    // cleared.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
