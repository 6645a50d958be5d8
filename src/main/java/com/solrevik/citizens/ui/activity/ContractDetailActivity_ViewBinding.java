/*
 * Binds ContractDetailActivity's views, three click targets and its string resources into the
 * activity's fields, and clears the views and listeners again in unbind. The constructor looks up
 * each id under the root view in a fixed order. A missing or wrongly typed view throws at that
 * point, so every field assigned after it, including all strings, stays unset.
 * tv_electronic_contract, tv_contact_landlord and rl_tips all call the same target.onClick, which
 * must tell them apart by view id. Strings are read once and outlive unbind.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ContractDetailActivity target;

  /**
   * This and the next two View fields keep the three clickable views so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View view2131296854;

  private View view2131296836;

  private View view2131296711;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // With the window's decor view as root, the lookup covers the whole window, so the content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, then cast to the field
    // type, so the same object can be stored and also given a listener.
    View view;
    // Each plain display field is found and cast in one step; the description string names the
    // field in the exception text if the id is absent or of another type.
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_house_address = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tv_house_address'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.tv_contract_number = Utils.findRequiredViewAsType(source, R.id.tv_contract_number, "field 'tv_contract_number'", TextView.class);
    target.tv_contract_time = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tv_contract_time'", TextView.class);
    target.tv_contract_status = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tv_contract_status'", TextView.class);
    target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
    target.tv_end_sign_ime = Utils.findRequiredViewAsType(source, R.id.tv_end_sign_ime, "field 'tv_end_sign_ime'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_pay_model = Utils.findRequiredViewAsType(source, R.id.tv_pay_model, "field 'tv_pay_model'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_rent_money = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tv_rent_money'", TextView.class);
    target.tv_rent_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_rent_pay_date, "field 'tv_rent_pay_date'", TextView.class);
    target.ll_other_info = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'll_other_info'", LinearLayout.class);
    target.tv_other_info = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tv_other_info'", TextView.class);
    // The description names both the field and the method because this view backs a field and an
    // onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_electronic_contract, "field 'tv_electronic_contract' and method 'onClick'");
    target.tv_electronic_contract = Utils.castView(view, R.id.tv_electronic_contract, "field 'tv_electronic_contract'", TextView.class);
    view2131296854 = view;
    // Debouncing drops a further click until the main thread has handled the current one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_landlord, "field 'tv_contact_landlord' and method 'onClick'");
    target.tv_contact_landlord = Utils.castView(view, R.id.tv_contact_landlord, "field 'tv_contact_landlord'", TextView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields after the first two click targets follow the same pattern: found and cast together,
    // with no listener.
    target.tv_tenants_username = Utils.findRequiredViewAsType(source, R.id.tv_tenants_username, "field 'tv_tenants_username'", TextView.class);
    target.tv_tenants_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_tenants_auth_status, "field 'tv_tenants_auth_status'", TextView.class);
    target.tv_tenants_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_tenants_phone_number, "field 'tv_tenants_phone_number'", TextView.class);
    target.tv_sign_time_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_title, "field 'tv_sign_time_title'", TextView.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    // view_note is stored as a plain View, so no cast is made and any widget type with that id is
    // accepted.
    target.view_note = Utils.findRequiredView(source, R.id.view_note, "field 'view_note'");
    target.tv_first_bill = Utils.findRequiredViewAsType(source, R.id.tv_first_bill, "field 'tv_first_bill'", TextView.class);
    target.ll_free_rent = Utils.findRequiredViewAsType(source, R.id.ll_free_rent, "field 'll_free_rent'", LinearLayout.class);
    target.tv_free_rent = Utils.findRequiredViewAsType(source, R.id.tv_free_rent, "field 'tv_free_rent'", TextView.class);
    target.ll_additional_clause = Utils.findRequiredViewAsType(source, R.id.ll_additional_clause, "field 'll_additional_clause'", LinearLayout.class);
    target.tv_additional_clause = Utils.findRequiredViewAsType(source, R.id.tv_additional_clause, "field 'tv_additional_clause'", TextView.class);
    target.ll_end_sign_ime = Utils.findRequiredViewAsType(source, R.id.ll_end_sign_ime, "field 'll_end_sign_ime'", LinearLayout.class);
    target.ll_first_bill = Utils.findRequiredViewAsType(source, R.id.ll_first_bill, "field 'll_first_bill'", LinearLayout.class);
    // Third and last click target; rl_tips is a RelativeLayout field, so a view of another type
    // under this id fails the cast.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    // Resources come from the root view's context; for the one-argument constructor that root is
    // the activity's decor view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are copied once at bind time and are not refreshed later by this class.
    target.contract_detail = res.getString(R.string.contract_detail);
    target.cancle_sign = res.getString(R.string.cancle_sign);
    target.cancle_sign_tips = res.getString(R.string.cancle_sign_tips);
    target.cancel_success = res.getString(R.string.cancel_success);
    target.sign_success = res.getString(R.string.sign_success);
    target.sign = res.getString(R.string.sign);
    target.to_pay = res.getString(R.string.to_pay);
    target.contact_landlord = res.getString(R.string.contact_landlord);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.to_auth = res.getString(R.string.to_auth);
    target.real_name_auth_tips = res.getString(R.string.real_name_auth_tips);
    target.sign_time = res.getString(R.string.sign_time);
    target.cancle_time = res.getString(R.string.cancle_time);
    target.zero = res.getString(R.string.zero);
    target.one = res.getString(R.string.one);
    target.two = res.getString(R.string.two);
    target.three = res.getString(R.string.three);
    target.guaranteed_value = res.getString(R.string.guaranteed_value);
    target.change_record_of_charging_rules = res.getString(R.string.change_record_of_charging_rules);
    target.electronic_contract = res.getString(R.string.electronic_contract);
    target.contract_shall_confirmation = res.getString(R.string.contract_shall_confirmation);
    target.determine_sign = res.getString(R.string.determine_sign);
    target.electronic_contract_service_agreement_for_sign = res.getString(R.string.electronic_contract_service_agreement_for_sign);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
    target.has_take_effect = res.getString(R.string.has_take_effect);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so the field can be cleared before the views are nulled.
    ContractDetailActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field assigned in the constructor is nulled here so the activity no longer
    // references its views; the string fields are left as they are.
    target.tv_contract_name = null;
    target.tv_house_address = null;
    target.tv_house_name = null;
    target.tv_contract_number = null;
    target.tv_contract_time = null;
    target.tv_contract_status = null;
    target.tv_sign_time = null;
    target.tv_end_sign_ime = null;
    target.tv_username = null;
    target.tv_auth_status = null;
    target.tv_phone_number = null;
    target.tv_pay_model = null;
    target.tv_deposit = null;
    target.tv_rent_money = null;
    target.tv_rent_pay_date = null;
    target.ll_other_info = null;
    target.tv_other_info = null;
    target.tv_electronic_contract = null;
    target.tv_contact_landlord = null;
    target.tv_tenants_username = null;
    target.tv_tenants_auth_status = null;
    target.tv_tenants_phone_number = null;
    target.tv_sign_time_title = null;
    target.ll_note = null;
    target.tv_note = null;
    target.view_note = null;
    target.tv_first_bill = null;
    target.ll_free_rent = null;
    target.tv_free_rent = null;
    target.ll_additional_clause = null;
    target.tv_additional_clause = null;
    target.ll_end_sign_ime = null;
    target.ll_first_bill = null;
    target.rl_tips = null;
    target.iv_msg = null;

    // Listeners are removed from the saved views, since the anonymous listeners hold the activity
    // through the final target parameter and would keep it reachable while the views live.
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
