/*
 * Binds StayInformationFragment's layout. The constructor finds seven required views by id and
 * assigns them to the fragment's fields. It then loads two string arrays from the resources of the
 * view's context. unbind may run once; it clears the view fields and its own reference to the
 * fragment, and leaves the arrays set.
 */
package com.solrevik.citizens.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.FlexibleScrollView;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

public class StayInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private StayInformationFragment target;

  @UiThread
  public StayInformationFragment_ViewBinding(StayInformationFragment target, View source) {
    this.target = target;

    // If an id is missing from source, or the view has another class, the lookup fails with the
    // quoted field name in the message. A layout change that breaks a binding therefore shows up
    // at bind time.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FlexibleScrollView.class);
    target.ll_add_more = Utils.findRequiredViewAsType(source, R.id.ll_add_more, "field 'll_add_more'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.tv_contract_date = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'tv_contract_date'", TextView.class);
    target.rl_contract_date = Utils.findRequiredViewAsType(source, R.id.rl_contract_date, "field 'rl_contract_date'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays are read once at bind time; later resource changes reach these fields only
    // through a new binding.
    target.myStayInformations = res.getStringArray(R.array.my_stay_information);
    target.landlordStayInformation = res.getStringArray(R.array.landlord_stay_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayInformationFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are nulled, so the fragment keeps no references into a discarded layout.
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.scrollView = null;
    target.ll_add_more = null;
    target.emptyView = null;
    target.tv_contract_date = null;
    target.rl_contract_date = null;
  }
}
