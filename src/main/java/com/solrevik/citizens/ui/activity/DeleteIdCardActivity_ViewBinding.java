/*
 * Connects DeleteIdCardActivity to its layout. It looks up the delete text view and the tips
 * layout, stores them in the activity's fields and sends clicks on both to the activity's single
 * onClick method. It also copies eight string resources into the activity's fields. unbind undoes
 * the view and listener wiring once, and a second call throws.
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

public class DeleteIdCardActivity_ViewBinding implements Unbinder {
  private DeleteIdCardActivity target;

  private View tvDeleteIdCardView;
  private View rlTipsView;

  @UiThread
  public DeleteIdCardActivity_ViewBinding(DeleteIdCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteIdCardActivity_ViewBinding(final DeleteIdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_delete_id_card, "field 'tv_delete_id_card' and method 'onClick'");
    target.tv_delete_id_card = Utils.castView(view, R.id.tv_delete_id_card, "field 'tv_delete_id_card'", TextView.class);
    tvDeleteIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    rlTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The resources come from the root view's context, so the strings follow that context's locale
    // at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.delete_tips = res.getString(R.string.delete_tips);
    target.determine_delete_add_id_card = res.getString(R.string.determine_delete_add_id_card);
    target.id_card_set = res.getString(R.string.id_card_set);
    target.on_delete = res.getString(R.string.on_delete);
    target.delete_success = res.getString(R.string.delete_success);
    target.delete_failed = res.getString(R.string.delete_failed);
    target.delete_text = res.getString(R.string.delete_text);
    target.please_turn_on_bluetooth = res.getString(R.string.please_turn_on_bluetooth);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteIdCardActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a repeated unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_id_card = null;
    target.rl_tips = null;

    tvDeleteIdCardView.setOnClickListener(null);
    tvDeleteIdCardView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;
  }
}
