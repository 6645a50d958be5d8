/*
 * Connects DeleteAccountActivity to its layout. It looks up the annotated views under a root view,
 * forwards taps on the delete button to onClick through a debouncing listener, and loads the
 * string fields from the root view's resources. unbind reverses the view part, clearing the view
 * fields and the click listener so the activity no longer holds them.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private DeleteAccountActivity target;

  private View tvDeleteView;

  @UiThread
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has a different type, naming the
    // field in the message.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string fields are read once here and are not cleared by unbind.
    target.delete = res.getString(R.string.delete);
    target.delete_account = res.getString(R.string.delete_account);
    target.please_select_account = res.getString(R.string.please_select_account);
    target.is_realy_delete = res.getString(R.string.is_realy_delete);
    target.on_delete_account = res.getString(R.string.on_delete_account);
    target.expired = res.getString(R.string.expired);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.tv_delete = null;
    target.emptyView = null;
    target.ll_delete = null;

    // Removing the listener drops the reference the view holds back to the activity.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
