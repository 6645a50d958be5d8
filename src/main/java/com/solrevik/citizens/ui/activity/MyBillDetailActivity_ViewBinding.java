/*
 * Binds the bill-detail activity's view fields, click handlers and string fields from its layout
 * and resources, and clears them again in unbind. The constructor looks up each view by id under
 * the given root view and casts it to the field's type; a missing or mismatched view makes binding
 * fail at once rather than later. Three clickable views are also kept in the numbered fields so
 * that unbind can detach their listeners. Every click on them goes to the activity's single
 * onClick. The string fields are filled once from the root view's context. unbind may run only
 * once, because a second call throws.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.FlexibleScrollView;

public class MyBillDetailActivity_ViewBinding implements Unbinder {
  private MyBillDetailActivity target;

  private View view2131296330;

  private View view2131296585;

  private View view2131296829;

  @UiThread
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillDetailActivity_ViewBinding(final MyBillDetailActivity target, View source) {
    // Kept only so that unbind can reach the activity and can detect a second call.
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bill_take_effect = Utils.findRequiredViewAsType(source, R.id.tv_bill_take_effect, "field 'tv_bill_take_effect'", TextView.class);
    target.rl_pay_method = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'rl_pay_method'", RelativeLayout.class);
    target.view_bill_take_effect = Utils.findRequiredView(source, R.id.view_bill_take_effect, "field 'view_bill_take_effect'");
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_bill_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_bill_pay_time, "field 'tv_bill_pay_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ll_pay_fee = Utils.findRequiredViewAsType(source, R.id.ll_pay_fee, "field 'll_pay_fee'", LinearLayout.class);
    // This view is both a field and a click target, so it is fetched untyped first, then cast for
    // the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay_fee, "field 'btnPayFee' and method 'onClick'");
    target.btnPayFee = Utils.castView(view, R.id.btn_pay_fee, "field 'btnPayFee'", Button.class);
    view2131296330 = view;
    // The debouncing listener drops taps that arrive in quick succession across bound views, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick, which has to tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    target.tv_bill_detail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tv_bill_detail'", TextView.class);
    target.llAddMore = Utils.findRequiredViewAsType(source, R.id.ll_add_more, "field 'llAddMore'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.rl_bill_pay_time = Utils.findRequiredViewAsType(source, R.id.rl_bill_pay_time, "field 'rl_bill_pay_time'", RelativeLayout.class);
    target.view_pay_method = Utils.findRequiredView(source, R.id.view_pay_method, "field 'view_pay_method'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FlexibleScrollView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.ll_original_price = Utils.findRequiredViewAsType(source, R.id.ll_original_price, "field 'll_original_price'", LinearLayout.class);
    // This view has no field in the activity; only its listener and the reference needed for
    // unbind are kept.
    view = Utils.findRequiredView(source, R.id.ll_look_contract, "method 'onClick'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_price_reason, "method 'onClick'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are resolved once here from the root view's context, so they hold the resource
    // values in effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.bill_month);
    target.cold_water_fee = res.getString(R.string.cold_water_fee);
    target.electricity = res.getString(R.string.electricity);
    target.bill_expiration_time = res.getString(R.string.bill_expiration_time);
    target.billing_pay_time = res.getString(R.string.billing_pay_time);
    target.totalMoney = res.getString(R.string.total_money);
    target.endScale = res.getString(R.string.end_scale);
    target.beginScale = res.getString(R.string.begin_scale);
    target.request_data = res.getString(R.string.request_data);
    target.pay_treasure = res.getString(R.string.pay_treasure);
    target.wechat = res.getString(R.string.wechat);
    target.offline_payment = res.getString(R.string.offline_payment);
    target.original_price = res.getString(R.string.original_price);
    target.contact_landlord = res.getString(R.string.contact_landlord);
    target.change_fee_note = res.getString(R.string.change_fee_note);
    target.close = res.getString(R.string.close);
    target.change_price_reason = res.getString(R.string.change_price_reason);
    target.loading = res.getString(R.string.loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the check above and throws instead
    // of running twice.
    this.target = null;

    target.tv_tips = null;
    target.tvMoney = null;
    target.tv_original_price = null;
    target.tv_address = null;
    target.tv_bill_take_effect = null;
    target.rl_pay_method = null;
    target.view_bill_take_effect = null;
    target.tv_pay_method = null;
    target.tv_bill_pay_time = null;
    target.tv_pay_time = null;
    target.tvTotalMoney = null;
    target.ll_pay_fee = null;
    target.btnPayFee = null;
    target.tv_bill_detail = null;
    target.llAddMore = null;
    target.ivStatus = null;
    target.rl_bill_pay_time = null;
    target.view_pay_method = null;
    target.emptyView = null;
    target.scrollView = null;
    target.iv_msg = null;
    target.ll_original_price = null;

    // The listeners capture the activity, so detaching them before dropping the references stops
    // the views from keeping the activity reachable.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
