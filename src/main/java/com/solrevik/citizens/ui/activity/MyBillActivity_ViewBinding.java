/*
 * Wires a MyBillActivity to its layout. The constructor looks up three required views by id and
 * stores them in the activity's fields. It attaches a debounced click listener on the empty view
 * that calls the activity's onClick, and copies six string resources into the activity's string
 * fields. unbind undoes the view part: it nulls the three view fields and detaches the listener,
 * and the string fields stay set.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MyBillActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view7f090081;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onClick'");
    view7f090081 = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so onClick is
    // not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contractSuccess = res.getString(R.string.contract_success);
    target.monthMsg = res.getString(R.string.bill_month);
    target.fee = res.getString(R.string.fee);
    target.look = res.getString(R.string.look);
    target.to_pay = res.getString(R.string.to_pay);
    target.my_bill = res.getString(R.string.my_bill);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.rl_empty_view = null;

    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
