/*
 * Shows one smart door guard's access settings for the current user and lets them manage the
 * guard: a face-access switch, a long-term password entry and a list of temporary passwords.
 * Detail data comes back through presenter callbacks and is stored in resultData. That field
 * drives the UI and every later action, so actions that need it show a network toast while it is
 * still null. Turning the switch on either uploads the face permission at once or, for users not
 * yet verified, runs a token fetch, an RPSDK face check, a result query and then the same upload.
 * Each resume pulls fresh detail, and the supplier code decides whether the small or big password
 * screens open.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.buried.AuthBuriedBean;
import com.solrevik.citizens.model.lock.SmartGuardDetailBean;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.model.lock.SmartGuardRoomUidBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.presenter.AuthPresenter;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.CloseSmartGuardPresenter;
import com.solrevik.citizens.presenter.SmartGuardDetailPresenter;
import com.solrevik.citizens.presenter.SmartGuardRoomUidPresenter;
import com.solrevik.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.CloseSmartGuardView;
import com.solrevik.citizens.ui.view.SmartGuardDetailView;
import com.solrevik.citizens.ui.view.SmartGuardRoomUidView;
import com.solrevik.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;
import com.google.gson.Gson;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the callback target for all six presenters created in initView. Nearly every
 * callback returns early when isFinishing() is true, so late network replies do not touch views of
 * a closing screen.
 */
public class SmartGuardDetailActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener,
        SmartGuardDetailView, AuthView, BuriedView, UploadSmartGuardPermissionsView, SmartGuardRoomUidView, CloseSmartGuardView {


    /**
     * Backing list shared with the adapter; updateUi clears and refills this same instance instead
     * of replacing it, because the adapter was built around this reference. Its size is also what
     * the temp-password limit is checked against.
     */
    private List<SmartGuardDetailBean.TempList> datas;
    private BaseRecyclerAdapter<SmartGuardDetailBean.TempList> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.key)
    Switch key;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindString(R.string.max_item_password)
    String max_item_password;
    @BindString(R.string.to_auth)
    String to_auth;
    @BindString(R.string.complete_auth)
    String complete_auth;
    @BindString(R.string.delete_visitors_password)
    String delete_visitors_password;
    private SmartGuardDetailPresenter mPresenter;
    private AuthPresenter mAuthPresenter;
    private UploadSmartGuardPermissionsPresenter uPresenter;
    private SmartGuardRoomUidPresenter rUPresenter;
    private CloseSmartGuardPresenter cPresenter;
    /**
     * Last detail received from getRkeInfoSuccess; it stays null until the first successful load
     * and is never reset on a later failure, so a failed refresh keeps the older data.
     */
    private SmartGuardDetailBean resultData;
    /**
     * Guard id from the SMART_GUARD_ID extra, 0 when the extra is absent; it is sent with the
     * detail, delete, upload and close requests.
     */
    private int rkeId;
    /**
     * Set only by getUserRoomUidSuccess, so it is still null when the big-guard screens are opened
     * before that reply arrives or after it failed.
     */
    private String uid;
    @BindView(R.id.ll_add_password)
    LinearLayout ll_add_password;
    @BindView(R.id.ll_temp_password)
    LinearLayout ll_temp_password;
    @BindString(R.string.delete_temp_password)
    String delete_temp_password;
    @BindView(R.id.tv_add_password)
    TextView tv_add_password;
    @BindView(R.id.rl_open_door)
    RelativeLayout rl_open_door;
    @BindView(R.id.tv_app_status)
    TextView tv_app_status;
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.delete_text)
    String delete_text;
    @BindString(R.string.auth_tips)
    String auth_tips;

    @BindString(R.string.did_setting)
    String did_setting;
    @BindString(R.string.has_been_opened_can_be_used_directly)
    String has_been_opened_can_be_used_directly;
    @BindString(R.string.has_setting)
    String has_setting;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.face_swipe_access_is_close)
    String face_swipe_access_is_close;
    @BindString(R.string.check_network)
    String check_network;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.delete_failed)
    String delete_failed;
    @BindString(R.string.on_delete)
    String on_delete;
    @BindString(R.string.on_close)
    String on_close;

    @BindString(R.string.open_success)
    String open_success;
    @BindString(R.string.in_open)
    String in_open;
    @BindString(R.string.open_guard_failed)
    String open_guard_failed;
    @BindString(R.string.on_close_success)
    String on_close_success;
    @BindString(R.string.on_close_failed)
    String on_close_failed;
    @BindString(R.string.house_frozen_and_can_not_operated)
    String house_frozen_and_can_not_operated;
    /**
     * Result of the last successful permission upload; when face access is turned off, its manage
     * id is used in preference to the one in resultData.
     */
    private SmartGuardPasswordDetailBean data;
    private int buildId;
    private String buillName;
    private String zgRoomId;
    private Gson gson;
    private BuriedPresenter buriedPresenter;
    private static final int MAX_TEMP_PASSWORD = 30;  // 临时密码最大添加个数 30个

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_guard_detail;
    }

    @Override
    protected void initView() {
        // Each presenter gets this activity as its view, so their results come back through the
        // callback methods below.
        mToolbarView.setHiddenRightView();
        mPresenter = new SmartGuardDetailPresenter(this);
        mAuthPresenter = new AuthPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        cPresenter = new CloseSmartGuardPresenter(this);
        rUPresenter = new SmartGuardRoomUidPresenter(this);
        gson = new Gson();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing integer extras fall back to 0 and missing strings to null; no check stops
            // the screen from loading with these defaults.
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
            zgRoomId = intent.getStringExtra("SMART_GUARD_ZGHL_ID");
            buildId = intent.getIntExtra("BUILD_ID", 0);
            String title = intent.getStringExtra("SMART_GUARD_TITLE");
            buillName = intent.getStringExtra("BUILL_NAME");
            mToolbarView.setTitleText(title);
        }
        // Pull-to-refresh reloads the detail. onResume calls autoRefresh, so this listener is also
        // the path of the first load and of every reload after returning from another screen.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getRkeInfo(rkeId);
            }
        });

        // Load-more is off because the whole temp-password list comes in one detail response.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
        datas = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<SmartGuardDetailBean.TempList>(mActivity, datas, R.layout.layout_one_smart_lock_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SmartGuardDetailBean.TempList item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTempName());
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                int tempStatus = item.getTempStatus();
                // Status 1 shows the effective text and 2 the failed text; any other value sets no
                // text on the row.
                switch (tempStatus) {
                    case 1:
                        tv_status.setText(effect);
                        break;
                    case 2:
                        tv_status.setText(failure_effect);
                        break;
                    default:
                        break;
                }
                ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is offered only after the detail has loaded; the item is
                        // captured so the dialog and the request use the row that was tapped.
                        if (resultData != null) {
                            CommonDialog2 dialog = new CommonDialog2(mActivity);
                            dialog.showDialog();
                            dialog.setTitleText(delete_tips);
                            dialog.setOkBtnText(delete_text);
                            // The password name is appended in braces after the prompt text, e.g.
                            // a row named Guest yields the prompt followed by {Guest}.
                            dialog.setSecondTitleText(delete_visitors_password + "{" + item.getTempName() + "}");
                            dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                            dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                            dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                @Override
                                public void onClickListener() {
                                    // The loading animation stays up until
                                    // deleteSmallSmartGuardTempIdSuccess or
                                    // deleteSmallSmartGuardTempIdFailed replaces it with a result
                                    // image.
                                    showAnimationDilog(on_delete);
                                    mPresenter.deleteSmallGuardTempId(rkeId, item.getTempManageId());
                                }
                            });
                        }
                    }
                });

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Starts off; updateUi later sets the real state from the server's face flag.
        key.setChecked(false);
        key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while the switch is pressed start requests, so setChecked
                // calls from updateUi and the result callbacks made outside a touch pass through
                // without action.
                if (buttonView.isPressed()) {
                    if (resultData == null) {
                        // Without loaded detail nothing can be sent, so the tap is undone and the
                        // user is told to check the network.
                        key.setChecked(!key.isChecked());
                        ToastUtil.showToastCenter(mActivity, check_network);
                        return;
                    }
                    SmartGuardDetailBean.Manage manage = resultData.getManage();
                    if (manage != null) {
                        int faceUpd = manage.getFaceUpd();
                        // A faceUpd of 0 blocks changes to face access; the tap is undone and the
                        // frozen-house message is shown.
                        if (faceUpd == 0) {
                            key.setChecked(!key.isChecked());
                            ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                            return;
                        }
                    }
                    if (isChecked) {
                        // User info is cached as JSON under USER_INFO_KEY; getAuthUserInfoSuccess
                        // rewrites it after verification, so authFlag read here reflects the last
                        // refresh.
                        String jsonData = SPreferenceUtil.getValue("USER_INFO_KEY", "");
                        if (!TextUtils.isEmpty(jsonData)) {
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(jsonData, UserBean.class);
                            if (userBean != null) {
                                int authFlag = userBean.getAuthFlag();
                                // A user with authFlag 1 is already verified, so the permission
                                // upload goes out at once with type 2 and empty string arguments.
                                if (1 == authFlag) {
                                    showAnimationDilog(in_open);
                                    uPresenter.uploadPermissions(rkeId, 2, "", "", "", "");
                                } else {
                                    // Unverified users are asked to verify first. Confirming
                                    // starts the token fetch that leads through
                                    // getRPBasicTokenSuccess to the face check, and cancelling
                                    // puts the switch back to off.
                                    CommonDialog2 dialog = new CommonDialog2(mActivity);
                                    dialog.showDialog();
                                    dialog.setTitleText(auth_tips);
                                    dialog.setOkBtnText(to_auth);
                                    dialog.setSecondTitleText(complete_auth);
                                    dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                                    dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.light_blue));
                                    dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                        @Override
                                        public void onClickListener() {
                                            showAnimationDilog(in_open);
                                            mAuthPresenter.getRPBasicToken();
                                        }
                                    });
                                    dialog.setOnCancleListener(new CommonDialog2.OnCancleListener() {
                                        @Override
                                        public void OnClickListener() {
                                            key.setChecked(false);
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // The manage id for closing comes from the last upload result if there is
                        // one, otherwise from the detail's face manage id, and stays 0 when
                        // neither exists.
                        int manageId = 0;
                        if (data != null) {
                            manageId = data.getManageId();
                        } else {
                            if (manage != null) {
                                manageId = manage.getFaceManageId();
                            }
                        }
                        showAnimationDilog(on_close);
                        // CloseSmartGuardSuccess and CloseSmartGuardFailed set the final switch
                        // state and hide the animation with a result image.
                        cPresenter.deleteSmartGuardFace(rkeId, manageId);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Logs the cached user's phone into ZghlMClient and starts its service on success; errors
        // are only logged. The login reads getPhone() from whatever the cached JSON parses to.
        String jsonData = SPreferenceUtil.getValue("USER_INFO_KEY", "");
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(jsonData, UserBean.class);
            if (!TextUtils.isEmpty(userBean.getPhone())) {
                ZghlMClient.getInstance().login(userBean.getPhone(), new ZghlStateListener() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        Lg.e("code=" + code + "msg=" + msg);
                        ZghlMClient.startService();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Lg.e("errorCode=" + errorCode + "errorMsg=" + errorMsg);
                    }
                });
            }
        }
        // Requested regardless of the login outcome and without waiting for it; the reply fills
        // uid for the big-guard screens.
        rUPresenter.getUserRoomUid(buildId);
    }

    /**
     * Both buttons first need loaded detail and an unfrozen state, then route to the small or big
     * variant of a password screen depending on the supplier code.
     */
    @OnClick({R.id.rl_setting_password, R.id.tv_add_password})
    public void onClick(View view) {
        Intent intent = new Intent();
        int supplier;
        switch (view.getId()) {
            case R.id.rl_setting_password:
                if (resultData == null) {
                    ToastUtil.showToastCenter(mActivity, check_network);
                    return;
                }
                SmartGuardDetailBean.Manage manage = resultData.getManage();
                if (manage != null) {
                    int pwdUpd = manage.getPwdUpd();
                    // For the long-term password a pwdUpd of 0 means frozen; the check is skipped
                    // when the detail has no manage block.
                    if (pwdUpd == 0) {
                        ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                        return;
                    }
                }
                supplier = resultData.getSupplier();
                // Supplier 1 opens the small-guard screen and passes the password manage id only
                // when pwd is 1, meaning a password already exists; the big-guard screen gets that
                // id whenever manage is present.
                if (1 == supplier) {
                    intent.setClass(mActivity, SmallSmartGuardLongPasswordActivity.class);
                    if (manage != null) {
                        int pwd = manage.getPwd();
                        if (1 == pwd) {  // pwd已设置
                            intent.putExtra("SMART_GUARD_MANAGE_ID", manage.getPwdManageId());
                        }
                    }
                    // The guard id sent on comes from the response rather than from the launching
                    // intent.
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, BigSmartGuardLongPasswordActivity.class);
                    if (manage != null) {
                        intent.putExtra("SMART_GUARD_MANAGE_ID", manage.getPwdManageId());
                    }
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_password:
                if (resultData == null) {
                    ToastUtil.showToastCenter(mActivity, check_network);
                    return;
                }
                // Temporary passwords are frozen when the top-level tempUpd equals 2, unlike the
                // long-term password and face checks, which read 0 from the manage block.
                int tempUpd = resultData.getTempUpd();
                if (2 == tempUpd) {
                    ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                    return;
                }
                // The check uses >=, so with 30 items already listed (30 >= 30) adding is refused.
                if (datas.size() >= MAX_TEMP_PASSWORD) {
                    ToastUtil.showToastCenter(mActivity, max_item_password);
                    return;
                }
                supplier = resultData.getSupplier();
                if (1 == supplier) {
                    intent.setClass(mActivity, SmallSmartGuardTempPasswordActivity.class);
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    // True marks creation of a new temporary password; onItemClick passes false to
                    // open an existing one.
                    intent.putExtra("IS_SET_SMART_GUARD_PWD", true);
                    startActivity(intent);
                } else {
                    // The big-guard screen also needs the room id, uid, build id and build name
                    // passed through from this screen.
                    intent.setClass(mActivity, BigSmartGuardTempPasswordActivity.class);
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    intent.putExtra("SMART_GUARD_ZGHL_ID", zgRoomId);
                    intent.putExtra("IS_SET_SMART_GUARD_PWD", true);
                    intent.putExtra("UID", uid);
                    intent.putExtra("BUILD_ID", buildId);
                    intent.putExtra("BUILL_NAME", buillName);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener, so the detail and list reload each time the screen comes
        // back, e.g. after a password was added or changed elsewhere; any leftover loading
        // animation is also closed.
        mRefreshView.autoRefresh();
        dismissAnimationDialog();
    }

    /**
     * Opens the same temp-password screen as adding, but puts the row's temp manage id under the
     * SMART_GUARD_ID key with the flag false. resultData is read directly; rows exist only after
     * updateUi filled datas, which happens after resultData is stored.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        int supplier = resultData.getSupplier();
        if (1 == supplier) {
            intent.setClass(mActivity, SmallSmartGuardTempPasswordActivity.class);
        } else {
            intent.setClass(mActivity, BigSmartGuardTempPasswordActivity.class);
        }
        intent.putExtra("SMART_GUARD_ID", datas.get(position).getTempManageId());
        intent.putExtra("SMART_GUARD_ZGHL_ID", zgRoomId);
        intent.putExtra("IS_SET_SMART_GUARD_PWD", false);
        intent.putExtra("UID", uid);
        intent.putExtra("BUILD_ID", buildId);
        intent.putExtra("BUILL_NAME", buillName);
        startActivity(intent);
    }

    @Override
    public void getRkeInfoSuccess(SmartGuardDetailBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        // Stored before updateUi so the switch and click handlers see the same data the screen
        // shows.
        resultData = data;
        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
        updateUi(data);
    }

    /**
     * All UI changes happen only when the detail has a manage block; without one the previous
     * state of the screen stays as it was.
     */
    private void updateUi(SmartGuardDetailBean data) {
        SmartGuardDetailBean.Manage manage = data.getManage();
        if (manage != null) {
            // Both password sections are made visible first and then hidden again for grade 2, so
            // a change of grade between refreshes is reflected both ways.
            ll_add_password.setVisibility(View.VISIBLE);
            ll_temp_password.setVisibility(View.VISIBLE);
            int grade = data.getGrade(); // 用户等级, 1->物业管理员，2->普通住户
            if (2 == grade) {
                ll_add_password.setVisibility(View.GONE);
                ll_temp_password.setVisibility(View.GONE);
            }
            int supplier = data.getSupplier();
            // The open-door row is hidden for supplier 1 and shown for every other supplier value.
            if (1 == supplier) {
                rl_open_door.setVisibility(View.GONE);
            } else {
                rl_open_door.setVisibility(View.VISIBLE);
            }
            int app = manage.getApp();
            tv_app_status.setVisibility(View.VISIBLE);
            tv_set_password.setVisibility(View.VISIBLE);
            // App status 0 shows the not-set text in red and 1 the ready text in the status color;
            // other values leave the previous text.
            switch (app) {
                case 0:
                    tv_app_status.setText(did_setting);
                    tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.red));
                    break;
                case 1:
                    tv_app_status.setText(has_been_opened_can_be_used_directly);
                    tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                    break;
                default:
                    break;
            }

            int pwd = manage.getPwd();
            switch (pwd) {
                case 0:
                    tv_set_password.setText(did_setting);
                    tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.red));
                    break;
                case 1:
                    tv_set_password.setText(has_setting);
                    tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                    break;
                default:
                    break;
            }
            int face = manage.getFace();
            // Face 1 shows the switch on only when the cached user also has authFlag 1; missing
            // user info or any other flag shows it off. Face 0 shows off, and other values keep
            // the current state.
            switch (face) {
                case 0:
                    key.setChecked(false);
                    break;
                case 1:
                    String jsonData = SPreferenceUtil.getValue("USER_INFO_KEY", "");
                    if (!TextUtils.isEmpty(jsonData)) {
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(jsonData, UserBean.class);
                        if (userBean != null) {
                            int authFlag = userBean.getAuthFlag();
                            if (1 == authFlag) {
                                key.setChecked(true);
                                // This break leaves the switch statement, skipping the two
                                // setChecked(false) calls below it.
                                break;
                            }
                        }
                        key.setChecked(false);
                        break;
                    }
                    key.setChecked(false);
                    break;
                default:
                    break;
            }
            List<SmartGuardDetailBean.TempList> tempLists = data.getTempList();
            // An empty or missing list shows the empty view in place of the recycler; the
            // adapter's data is not touched in that branch.
            if (tempLists == null || tempLists.isEmpty()) {
                tv_empty_view.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                tv_empty_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Refilled in place so the adapter, which holds this list, sees the new items
                // after the notify call.
                datas.clear();
                datas.addAll(tempLists);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getRkeInfoFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // The server message is shown, both refresh states end and the list is hidden behind the
        // empty view; resultData keeps any earlier value.
        ToastUtil.showToastCenter(mActivity, msg);
        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
        tv_empty_view.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void deleteSmallSmartGuardTempIdSuccess(String s) {
        if (isFinishing()) {
            return;
        }
        // Reloading is what removes the deleted row; datas is not edited locally. Result image
        // type 2 goes with success texts and 3 with failure texts throughout this screen.
        mRefreshView.autoRefresh();
        showImageType(2, delete_success);
    }

    @Override
    public void deleteSmallSmartGuardTempIdFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        showImageType(3, delete_failed);
    }

    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        if (isFinishing()) {
            return;
        }
        // A tracking record (result 0, trigger type 1, category 3) notes the start of verification
        // before RPSDK runs the face check with the token. When the check completes, the
        // verification result is fetched whatever audit value came back.
        dismissLoading();
        if (data != null) {
            AuthBuriedBean bean = new AuthBuriedBean();
            bean.setResult(0);
            bean.setTriggerType(1);
            buriedPresenter.dataRecord(gson.toJson(bean), 3);
            RPSDK.start(data.getToken(), mActivity, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    Lg.e(audit.toString());
                    mAuthPresenter.getAuthResult();  // 获取人脸识别认证结果
                }
            });
        }
    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        // The token failure is shown twice, as the server message and as the failed-opening image,
        // and the refresh resets the switch from the server's face flag.
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        showImageType(3, open_guard_failed);
        mRefreshView.autoRefresh();
    }

    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // The user info refresh updates the cached authFlag for later switch taps. A tracking
        // record is sent only for states 1 and 2, while the permission upload and switch-on follow
        // for every state value.
        mAuthPresenter.getUserInfomation(); // 刷新用户信息
        int state = data.getState();
        AuthBuriedBean bean = new AuthBuriedBean();
        bean.setTriggerType(2);
        bean.setResult(state);
        if (1 == state || 2 == state) {
            buriedPresenter.dataRecord(gson.toJson(bean), 3);
        }
        uPresenter.uploadPermissions(rkeId, 2, "", "", "", "");
        // Set while not pressed, so the switch listener does not send a second request; if the
        // upload then fails, uploadPermissionsFailed flips it back off.
        key.setChecked(true);
    }

    @Override
    public void getAtuhResultFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        // Even on failure the user info is refreshed, and a tracking record with result 2 and
        // trigger type 2 is sent before the failed-opening image.
        mAuthPresenter.getUserInfomation(); // 刷新用户信息
        AuthBuriedBean bean = new AuthBuriedBean();
        bean.setResult(2);
        bean.setTriggerType(2);
        buriedPresenter.dataRecord(gson.toJson(bean), 3);
        showImageType(3, open_guard_failed);
    }

    @Override
    public void getAuthUserInfoSuccess(UserBean userBean) {
        if (isFinishing()) {
            return;
        }
        if (userBean != null) {
            // Overwrites the cached user JSON, which the switch listener, updateUi and loadData
            // read later.
            SPreferenceUtil.setValue("USER_INFO_KEY", new Gson().toJson(userBean));
        }
    }

    /**
     * A failed user refresh changes nothing, so the cached user info keeps its previous value.
     */
    @Override
    public void getAuthUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * Tracking results need no reaction on this screen.
     */
    @Override
    public void dataRecordSuccess(String s) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data) {
        if (isFinishing()) {
            return;
        }
        // Kept so that a later close uses the manage id from this upload rather than the one in
        // the older detail.
        this.data = data;
        showImageType(2, open_success);
    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        showImageType(3, open_guard_failed);
        // Flips the switch back, undoing the on state set by the tap or by getAtuhResultSuccess.
        key.setChecked(!key.isChecked());
    }

    @Override
    public void getUserRoomUidSuccess(SmartGuardRoomUidBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        // A null reply leaves uid unchanged, so the big-guard screens receive its earlier value or
        // null.
        uid = data.getUid();
    }

    @Override
    public void getUserRoomUidFailed(int code, String msg) {
        if (isFinishing()) {
        }
    }

    @Override
    public void CloseSmartGuardSuccess(String s) {
        if (isFinishing()) {
            return;
        }
        // Set explicitly here because the switch is changed by code on both outcomes of a close:
        // off after success, back on after failure, since closing started from the on state.
        key.setChecked(false);
        showImageType(2, on_close_success);
    }

    @Override
    public void CloseSmartGuardFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        key.setChecked(true);
        showImageType(3, on_close_failed);
    }
}
