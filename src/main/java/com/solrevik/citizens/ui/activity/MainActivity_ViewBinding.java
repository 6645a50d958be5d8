/*
 * Binds MainActivity's layout to the activity's fields and click handling. The constructor looks
 * up each required view by resource id, casts it to the field's type and stores it on the
 * activity. It attaches a debouncing click listener to each clickable view that forwards every tap
 * to the activity's single onClick, then copies a block of string resources into the activity's
 * String fields. References to the clickable views are also kept here so that unbind can later
 * detach their listeners. Binding must run on the UI thread once the views exist, and unbind can
 * run only once, after which this object is spent.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrevik.citizens.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object from binding onward and
 * call unbind when its views are torn down.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which nulls it and then
   * treats that null as its already-cleared marker.
   */
  private MainActivity target;

  /**
   * Each of these View fields holds a view that received a click listener in the constructor, kept
   * only so unbind can remove that listener. The activity's own fields cannot serve for this,
   * because several of these views (ll_status and the rl_ rows after it) are never stored on the
   * activity.
   */
  private View llUserInfoView;

  private View llTipsView;

  private View tvShowPasswordView;

  private View ivRightArrowView;

  private View tvHomeView;

  private View rlMineView;

  private View llStatusView;

  private View rlSmartDoorLockView;

  private View rlLivePeopleView;

  private View rlMyBillView;

  private View rlContractManagementView;

  private View rlSettingView;

  private View rlSmartGuardView;

  private View rlContactCustomerServiceView;

  private View rlManagerPasswordView;

  private View rlAccountManagerView;

  private View rlChildAccountView;

  private View rlRealNameAuthView;

  private View rlUnAuthView;

  private View rlStayInInformationView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below cannot find their ids and binding fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so every lookup searches only the tree under source; as the annotation
   * states, it must be called on the UI thread.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored before any lookup, so that unbind later has the activity to clear and the listeners'
    // captured target is the same activity.
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent under source or
    // the view found is not of the given class. A layout edit that drops or retypes one of these
    // ids therefore breaks binding at startup instead of leaving a null field.
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.view_home = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'view_home'", FrameLayout.class);
    // view_mine is bound as a plain View with no cast, so any view type under that id is accepted.
    target.view_mine = Utils.findRequiredView(source, R.id.view_mine, "field 'view_mine'");
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // One view serves two bindings. findRequiredView fetches it once with a message covering both
    // the field and the click method, castView then types it for the field, and the raw reference
    // goes to llUserInfoView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onClick'");
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    llUserInfoView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled; its flag is shared by all such listeners and re-enabled on the next main-thread
    // post. Every listener here forwards the clicked view to target.onClick, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_door_gaurd_tips = Utils.findRequiredViewAsType(source, R.id.ll_door_gaurd_tips, "field 'll_door_gaurd_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tips, "field 'll_tips' and method 'onClick'");
    target.ll_tips = Utils.castView(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    llTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_tips_title = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tv_tips_title'", TextView.class);
    target.tv_tips_content = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tv_tips_content'", TextView.class);
    // mProgressBar is bound as an ImageView rather than a ProgressBar, so the element under
    // progressBarNormal must be an ImageView or the cast fails.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarNormal, "field 'mProgressBar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_password, "field 'tv_show_password' and method 'onClick'");
    target.tv_show_password = Utils.castView(view, R.id.tv_show_password, "field 'tv_show_password'", TextView.class);
    tvShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_right_arrow shares target.onClick with every other clickable view here, so a new case in
    // that handler also needs its id wired up in this constructor.
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'iv_right_arrow' and method 'onClick'");
    target.iv_right_arrow = Utils.castView(view, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    ivRightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These badge and label views get no listeners, so unbind only nulls their fields and keeps no
    // separate reference for them.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.iv_smart_door_lock_msg = Utils.findRequiredViewAsType(source, R.id.iv_smart_door_lock_msg, "field 'iv_smart_door_lock_msg'", ImageView.class);
    target.iv_smart_guard_msg = Utils.findRequiredViewAsType(source, R.id.iv_smart_guard_msg, "field 'iv_smart_guard_msg'", ImageView.class);
    target.iv_live_people_msg = Utils.findRequiredViewAsType(source, R.id.iv_live_people_msg, "field 'iv_live_people_msg'", ImageView.class);
    target.iv_my_bill_msg = Utils.findRequiredViewAsType(source, R.id.iv_my_bill_msg, "field 'iv_my_bill_msg'", ImageView.class);
    target.iv_contract_management_msg = Utils.findRequiredViewAsType(source, R.id.iv_contract_management_msg, "field 'iv_contract_management_msg'", ImageView.class);
    target.iv_settting_msg = Utils.findRequiredViewAsType(source, R.id.iv_settting_msg, "field 'iv_settting_msg'", ImageView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // From here on, views are bound only for clicks. The message names just the method, nothing is
    // written to the activity, and the local field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each rl_ row below repeats the same pattern: look up the view, keep it for unbind, and
    // attach a forwarding listener. unbind releases these views in the same order, so adding a row
    // means adding both a field and a release step.
    view = Utils.findRequiredView(source, R.id.rl_smart_door_lock, "method 'onClick'");
    rlSmartDoorLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_people, "method 'onClick'");
    rlLivePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'onClick'");
    rlMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract_management, "method 'onClick'");
    rlContractManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_guard, "method 'onClick'");
    rlSmartGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_customer_service, "method 'onClick'");
    rlContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manager_password, "method 'onClick'");
    rlManagerPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "method 'onClick'");
    rlAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_child_account, "method 'onClick'");
    rlChildAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onClick'");
    rlRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_un_auth, "method 'onClick'");
    rlUnAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stay_in_information, "method 'onClick'");
    rlStayInInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are resolved through the context of source, so they reflect that context's resource
    // configuration (such as locale) at bind time. They are read once here, and nothing in this
    // class refreshes them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These fields hold String values rather than views, so unbind leaves them set and they stay
    // readable on the activity after unbinding.
    target.tv_user_unauthorized = res.getString(R.string.tv_user_unauthorized);
    target.tv_user_authorized = res.getString(R.string.tv_user_authorized);
    target.exitApp = res.getString(R.string.exit_app);
    target.no_net_work = res.getString(R.string.no_net_work);
    target.slow_net_speed = res.getString(R.string.slow_net_speed);
    target.on_open_lock_title = res.getString(R.string.on_open_lock_title);
    target.on_open_lock_tips = res.getString(R.string.on_open_lock_tips);
    target.on_open_lock_success_title = res.getString(R.string.on_open_lock_success_title);
    target.on_open_lock_success_tips = res.getString(R.string.on_open_lock_success_tips);
    target.on_open_lock_error_title = res.getString(R.string.on_open_lock_error_title);
    target.on_open_lock_error_tips = res.getString(R.string.on_open_lock_error_tips);
    target.current_net_can_not_word = res.getString(R.string.current_net_can_not_word);
    target.no_password_set_can_go_to_settings_immediately = res.getString(R.string.no_password_set_can_go_to_settings_immediately);
    target.open_guard = res.getString(R.string.open_guard);
    target.low_battery = res.getString(R.string.low_battery);
    target.get_password_failed = res.getString(R.string.get_password_failed);
    target.show_password = res.getString(R.string.show_password);
    target.docur_tips = res.getString(R.string.docur_tips);
    target.open_gaurd_tips = res.getString(R.string.open_gaurd_tips);
    target.deal_freeze_bill = res.getString(R.string.deal_freeze_bill);
    target.unlock_permissions_frozen = res.getString(R.string.unlock_permissions_frozen);
    target.deal_freeze_bill_and_contact_landlord = res.getString(R.string.deal_freeze_bill_and_contact_landlord);
    target.no_check_in_information_is_added = res.getString(R.string.no_check_in_information_is_added);
    target.open_lock_success = res.getString(R.string.open_lock_success);
    target.open_guard_success = res.getString(R.string.open_guard_success);
    target.welcome_to_newcitizens = res.getString(R.string.welcome_to_newcitizens);
    target.contact_customer_service = res.getString(R.string.contact_customer_service);
    target.unlocking_permissions_have_been_frozen = res.getString(R.string.unlocking_permissions_have_been_frozen);
    target.no_net = res.getString(R.string.no_net);
    target.open_lock_please_wait_patiently = res.getString(R.string.open_lock_please_wait_patiently);
    target.bluetooth_unlocks_seconds_faster = res.getString(R.string.bluetooth_unlocks_seconds_faster);
    target.future_bluetooth_click_to_see_unlock_mode = res.getString(R.string.future_bluetooth_click_to_see_unlock_mode);
    target.app_name = res.getString(R.string.app_name);
    target.low_power_room = res.getString(R.string.low_power_room);
    target.real_name_auth = res.getString(R.string.real_name_auth);
    target.loading = res.getString(R.string.loading);
    target.pay_tips = res.getString(R.string.pay_tips);
    target.pay_tips_content = res.getString(R.string.pay_tips_content);
    target.to_pay = res.getString(R.string.to_pay);
    target.sign_tip = res.getString(R.string.sign_tip);
    target.to_pay_tips = res.getString(R.string.to_pay_tips);
    target.to_sign = res.getString(R.string.to_sign);
    target.auth_tips = res.getString(R.string.auth_tips);
    target.to_auth_and_safety = res.getString(R.string.to_auth_and_safety);
    target.to_auth = res.getString(R.string.to_auth);
    target.set_emergency_password = res.getString(R.string.set_emergency_password);
    target.to_set_up = res.getString(R.string.to_set_up);
    target.auth_failed = res.getString(R.string.auth_failed);
    target.on_auth = res.getString(R.string.on_auth);
    target.auth_face_success = res.getString(R.string.auth_face_success);
    target.password_no_set_tips = res.getString(R.string.password_no_set_tips);
    target.contract_expiration_reminder = res.getString(R.string.contract_expiration_reminder);
    target.contact_landlord_for_contract_expiration_reminder = res.getString(R.string.contact_landlord_for_contract_expiration_reminder);
    target.lock_contract = res.getString(R.string.lock_contract);
    target.close = res.getString(R.string.close);
    target.call_suspended = res.getString(R.string.call_suspended);
    target.open_lock = res.getString(R.string.open_lock);
    target.access_control_settings_remind = res.getString(R.string.access_control_settings_remind);
    target.set_guard_password = res.getString(R.string.set_guard_password);
    target.bluetooth_not_available = res.getString(R.string.bluetooth_not_available);
    target.fill_in_reminder_identity_information = res.getString(R.string.fill_in_reminder_identity_information);
    target.identity_information_tips = res.getString(R.string.identity_information_tips);
    target.to_fill_in = res.getString(R.string.to_fill_in);
    target.identity_information = res.getString(R.string.identity_information);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the per-field work, while the local
    // still reaches the activity for the clearing below.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so that a repeat call, even one after a later step here has
    // thrown, reports already-cleared instead of running again.
    this.target = null;

    // Only view fields are cleared; the String fields set in the constructor keep their values.
    // After this point the activity no longer references its views through these fields, and any
    // later use of them hits null.
    target.iv_user_header = null;
    target.view_home = null;
    target.view_mine = null;
    target.tvPhoneNumber = null;
    target.tvStatus = null;
    target.iv_status = null;
    target.mViewPager = null;
    target.ll_user_info = null;
    target.recyclerView = null;
    target.ll_door_gaurd_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.tv_tips_title = null;
    target.tv_tips_content = null;
    target.mProgressBar = null;
    target.tv_show_password = null;
    target.iv_right_arrow = null;
    target.tv_home = null;
    target.rl_mine = null;
    target.iv_msg = null;
    target.tv_mine = null;
    target.iv_smart_door_lock_msg = null;
    target.iv_smart_guard_msg = null;
    target.iv_live_people_msg = null;
    target.iv_my_bill_msg = null;
    target.iv_contract_management_msg = null;
    target.iv_settting_msg = null;
    target.view_line = null;

    // Each listener is removed before its reference is dropped, because the listener captures the
    // activity and would otherwise keep it reachable through the view for as long as the view
    // lives.
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llTipsView.setOnClickListener(null);
    llTipsView = null;
    tvShowPasswordView.setOnClickListener(null);
    tvShowPasswordView = null;
    ivRightArrowView.setOnClickListener(null);
    ivRightArrowView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    rlSmartDoorLockView.setOnClickListener(null);
    rlSmartDoorLockView = null;
    rlLivePeopleView.setOnClickListener(null);
    rlLivePeopleView = null;
    rlMyBillView.setOnClickListener(null);
    rlMyBillView = null;
    rlContractManagementView.setOnClickListener(null);
    rlContractManagementView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlSmartGuardView.setOnClickListener(null);
    rlSmartGuardView = null;
    rlContactCustomerServiceView.setOnClickListener(null);
    rlContactCustomerServiceView = null;
    rlManagerPasswordView.setOnClickListener(null);
    rlManagerPasswordView = null;
    rlAccountManagerView.setOnClickListener(null);
    rlAccountManagerView = null;
    rlChildAccountView.setOnClickListener(null);
    rlChildAccountView = null;
    rlRealNameAuthView.setOnClickListener(null);
    rlRealNameAuthView = null;
    rlUnAuthView.setOnClickListener(null);
    rlUnAuthView = null;
    // The last view is released here. After this the binding holds no references and cannot be
    // used again.
    rlStayInInformationView.setOnClickListener(null);
    rlStayInInformationView = null;
  }
}
