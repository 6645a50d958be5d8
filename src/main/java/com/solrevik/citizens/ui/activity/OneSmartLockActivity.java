/*
 * Shows one smart lock authorization: its temporary passwords and whether the long-term password
 * and ID card are set. It also lets the user add or delete temporary passwords and open the
 * password and ID-card screens. Each onResume triggers a refresh, and the refresh listener asks
 * the presenter for details by authId. The success callback stores the response in data, refills
 * datas for the adapter, and caches supplier, pwd and idcard. The click handlers and the delete
 * dialog read those cached values, so until the first load succeeds, data is null and supplier and
 * idcard are 0. A successful delete triggers another refresh.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;
import com.solrevik.citizens.presenter.SmartLockPermissionsPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.view.SmartLockPermissionsView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:智能锁门禁详情
 */

public class OneSmartLockActivity extends BaseActivity implements SmartLockPermissionsView, BaseRecyclerAdapter.OnItemClickListener {
    /* 普通智能锁临时密码最多数量 */
    private static final int MAX_TEMP_PASSWORD = 30;
    /* 蓝牙锁临时密码最多数量 */
    private static final int MAX_TEMP_PASSWORD_FOR_BLUE_TOOTH = 10;
    /**
     * Read from the intent extra, with 0 if the extra is absent. It is sent as a string on every
     * refresh.
     */
    private int authId;
    private SmartLockPermissionsPresenter mPresenter;
    /* 标题 */
    @BindString(R.string.smart_door_lock)
    String smart_door_lock;
    /* 已设置 */
    @BindString(R.string.has_setting)
    String has_setting;
    /* 生效中 */
    @BindString(R.string.effect)
    String effect;
    /* 已失效 */
    @BindString(R.string.failure_effect)
    String failure_effect;
    /* 删除中 */
    @BindString(R.string.on_delete)
    String on_delete;
    /* 删除成功 */
    @BindString(R.string.delete_success)
    String delete_success;
    /* 删除失败 */
    @BindString(R.string.delete_failed)
    String delete_failed;
    /* 确定要删除部分失效的临时密码？ */
    @BindString(R.string.delete_tips)
    String delete_tips;
    /**
     * Prefix of the dialog's second line, followed by the item name in quotes.
     */
    @BindString(R.string.delete_temp_password)
    String delete_temp_password;
    /* 您最多只能添加30条临时密码 */
    @BindString(R.string.too_much_password)
    String too_much_password;
    /**
     * Label of the delete dialog's confirm button.
     */
    @BindString(R.string.delete_text)
    String delete_text;
    /**
     * First text passed to setThirdSpannableColor, together with delete_live_people_tips_two, for
     * the Bluetooth-lock delete warning.
     */
    @BindString(R.string.delete_temp_password_tips)
    String delete_temp_password_tips;
    /* 未设置 */
    @BindString(R.string.no_set_password)
    String no_set_password;
    /* 您最多只能添加10条临时密码 */
    @BindString(R.string.too_much_data)
    String too_much_data;
    /* 删除后您将无法开启智能门锁，需要重新绑定，请提前通知物业公司 */
    @BindString(R.string.delete_live_people_tips_two)
    String delete_live_people_tips_two;
    /**
     * Its background is set to white when the current user is the signing user.
     */
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    /**
     * Shown only for the signing user.
     */
    @BindView(R.id.ll_add_password)
    LinearLayout ll_add_password;
    @BindView(R.id.tv_add_password)
    TextView tv_add_password;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Hidden when the long-term record reports app as 0.
     */
    @BindView(R.id.tv_app_status)
    TextView tv_app_status;
    /**
     * Made visible on every successful load; its text and color follow pwd.
     */
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    /**
     * Made visible on every successful load; its text follows idcard.
     */
    @BindView(R.id.tv_set_id_card)
    TextView tv_set_id_card;
    /**
     * Shown only for the signing user.
     */
    @BindView(R.id.ll_temp_tips)
    LinearLayout ll_temp_tips;
    /**
     * Shown only for the signing user when there are no temporary passwords; it is hidden again
     * once passwords are present.
     */
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * The list the adapter renders. It is cleared and refilled on each successful load, and
     * onItemClick indexes into it by position.
     */
    private List<SmartLockPermissionsBean.TemporaryTerm> datas;
    /**
     * Draws each temporary password row and wires that row's delete icon to the confirmation
     * dialog.
     */
    private BaseRecyclerAdapter<SmartLockPermissionsBean.TemporaryTerm> adapter;
    /**
     * Last successful response. It is null before the first load, and then the delete icon does
     * nothing and the add limits are not checked.
     */
    private SmartLockPermissionsBean data;
    /* 设备供应商编号,8-蓝牙门锁 */
    private int supplier;
    /**
     * Long-term password flag from the last load; 1 means the password is set.
     */
    private int pwd;
    /**
     * ID-card flag from the last load; 1 opens the delete screen and any other value, including
     * the initial 0, opens the set screen.
     */
    private int idcard;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_smart_lock;
    }

    @Override
    protected void initView() {
        // The default title is replaced by the intent's title extra when an intent exists, even if
        // that extra is absent and null is passed.
        mToolbarView.setTitleText(smart_door_lock);
        mToolbarView.setHiddenRightView();
        Intent intent = getIntent();
        if (intent != null) {
            authId = intent.getIntExtra("SMART_LOCK_AUTH_ID", 0);
            String appTitle = intent.getStringExtra("SMART_LOCK_TITLE");
            mToolbarView.setTitleText(appTitle);
        }
        // Results of the presenter's requests come back through the SmartLockPermissionsView
        // callbacks below.
        mPresenter = new SmartLockPermissionsPresenter(this);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Every pull or autoRefresh refetches the whole detail, not just the list.
                mPresenter.getIntelligentLockDetails(String.valueOf(authId));
            }
        });
        // Load-more is off because one response carries the full list.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
        datas = new ArrayList<>();
        // The adapter is built over datas, so refills of that list show after
        // notifyDataSetChanged.
        adapter = new BaseRecyclerAdapter<SmartLockPermissionsBean.TemporaryTerm>(mActivity, datas, R.layout.layout_one_smart_lock_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SmartLockPermissionsBean.TemporaryTerm item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getName());
                //根据不同的状态展示不同的文字 0:已失效 其他:生效中
                int lockStatus = item.getLockStatus();
                // A lockStatus of 0 shows the expired text; any other value, for example 1, shows
                // the in-effect text.
                if (lockStatus == 0) {
                    holder.setText(R.id.tv_status, failure_effect);
                } else {
                    holder.setText(R.id.tv_status, effect);
                }
                ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before the first load there is no contract id, so the tap is ignored.
                        if (data != null) {
                            CommonDialog2 dialog = new CommonDialog2(mActivity);
                            dialog.showDialog();
                            dialog.setTitleText(delete_tips);
                            dialog.setOkBtnText(delete_text);
                            dialog.setSecondTitleText(delete_temp_password + "“" + item.getName() + "”");
                            //蓝牙锁的临时密码删除时增加提示，其他的锁保持原样不变；
                            if (8 == supplier) {
                                // Only the Bluetooth-lock case (supplier 8) centers the second
                                // line, shows the third line and colors its warning text.
                                dialog.setSecondTitleTextColor(mActivity.getResources().getColor(R.color.light_black));
                                dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                                dialog.setThirdVisibility(true);
                                dialog.setThirdSpannableColor(delete_temp_password_tips, delete_live_people_tips_two);
                            } else {
                                dialog.setThirdVisibility(false);
                            }
                            dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                            dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                            dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                @Override
                                public void onClickListener() {
                                    // The deleting animation stays up until delAuthLongSuccess or
                                    // delAuthLongFailed replaces or dismisses it.
                                    showAnimationDilog(on_delete);
                                    int contractId = data.getContractId();
                                    int accountId = item.getAccountId();
                                    // The contract id comes from the whole response and the
                                    // account id from the tapped row; the other arguments are
                                    // fixed.
                                    mPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(accountId), 1, "");
                                }
                            });
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // A row tap goes to onItemClick, while a tap on the delete icon is handled by that icon's
        // own listener.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect changes made on the add, password and
        // ID-card screens.
        mRefreshView.autoRefresh();
    }

    //tv_add_password,tv_set_password,tv_set_id_card
    @OnClick({R.id.tv_add_password, R.id.tv_set_password, R.id.tv_set_id_card})
    public void onClick(View view) {
        // The tv_add_password case replaces this intent; the other cases fill it in with setClass.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_add_password:
                // Limit check: with supplier 8 and 10 existing passwords, the toast shows and the
                // method returns; a lock from another supplier with 10 proceeds, and only 30
                // blocks it. With no data or no list, no limit is checked.
                if (data != null) {
                    List<SmartLockPermissionsBean.TemporaryTerm> temporaryTerms = data.getTemporaryTerm();
                    if (temporaryTerms != null) {
                        int size = temporaryTerms.size();
                        if (8 == supplier) {
                            //蓝牙锁
                            if (size >= MAX_TEMP_PASSWORD_FOR_BLUE_TOOTH) {
                                ToastUtil.showToastCenter(mActivity, too_much_data);
                                return;
                            }
                        } else {
                            if (size >= MAX_TEMP_PASSWORD) {
                                ToastUtil.showToastCenter(mActivity, too_much_password);
                                return;
                            }
                        }
                    }
                }
                intent = new Intent(mActivity, AddTempPasswordActivity.class);
                if (data != null) {
                    // CONTRACT_ID is added only after a load, so an early tap opens the add screen
                    // without it.
                    intent.putExtra("CONTRACT_ID", data.getContractId());
                }
                if (8 == supplier) {
                    //蓝牙锁
                    intent.putExtra("IS_BLUE_TOOTH_LOCK", true);
                }
                intent.putExtra("IS_ADD_TEMP_PASSWORD", true);
                startActivity(intent);
                break;
            // The password screen opens only when both data and its long-term record exist;
            // otherwise the tap does nothing.
            case R.id.tv_set_password:
                intent.setClass(mActivity, SmartLockPasswordDetailActivity.class);
                if (data != null) {
                    SmartLockPermissionsBean.LongTerm longTerm = data.getLongTerm();
                    //设置密码
                    if (longTerm != null) {
                        // A pwd of 0 means no password; any other value marks it as set and passes
                        // the account id the password belongs to.
                        if (longTerm.getPwd() == 0) {
                            intent.putExtra("IS_SET_PASSWORD", false);
                        } else {
                            intent.putExtra("IS_SET_PASSWORD", true);
                            intent.putExtra("PWD_ACCOUNT_ID", longTerm.getPwdAccountId());
                        }
                        if (8 == supplier) {
                            //蓝牙锁
                            intent.putExtra("IS_BLUE_TOOTH_LOCK", true);
                        }
                        intent.putExtra("AUTH_ID", data.getAuthId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_set_id_card:
                // Uses idcard cached by the last load, so the choice between the delete and set
                // screens matches what tv_set_id_card displays.
                if (1 == idcard) {
                    //删除身份证
                    intent.setClass(mActivity, DeleteIdCardActivity.class);
                    if (data != null) {
                        intent.putExtra("CONTRACT_ID", data.getContractId());
                        SmartLockPermissionsBean.LongTerm longTerm = data.getLongTerm();
                        if (longTerm != null) {
                            intent.putExtra("IdcardAccountId", longTerm.getIdcardAccountId());
                        }
                        intent.putExtra("DATA", data);
                    }
                    startActivity(intent);
                } else {
                    //设置身份证
                    intent.setClass(mActivity, SetIdCardPasswordActivity.class);
                    // data is passed as is and may be null if no load has succeeded yet.
                    intent.putExtra("DATA", data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean data) {
        // Skips all view updates once the activity is closing.
        if (isFinishing()) {
            return;
        }
        if (data != null) {
            // Clearing first keeps repeated loads from appending the same passwords twice.
            datas.clear();
            this.data = data;
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            SmartLockPermissionsBean.LongTerm longTerm = data.getLongTerm();
            List<SmartLockPermissionsBean.TemporaryTerm> temporaryTerms = data.getTemporaryTerm();
            int signUser = data.getSignUser();
            // Only when signUser is 1 does the temporary-password section appear; for any other
            // value the list and empty view are hidden.
            if (1 == signUser) {
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_add_password.setVisibility(View.VISIBLE);
                ll_temp_tips.setVisibility(View.VISIBLE);
                ll_root_view.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                // With no passwords, the empty view replaces the list and the adapter is not
                // notified.
                if (temporaryTerms == null || temporaryTerms.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    datas.addAll(temporaryTerms);
                    adapter.notifyDataSetChanged();
                }
            } else {
                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
            tv_set_password.setVisibility(View.VISIBLE);
            tv_set_id_card.setVisibility(View.VISIBLE);
            if (longTerm != null) {
                int app = longTerm.getApp();
                // Only the 0 case changes visibility here; other values leave tv_app_status as it
                // was.
                if (app == 0) {
                    tv_app_status.setVisibility(View.GONE);
                }
                pwd = longTerm.getPwd();
                // pwd 1 shows has_setting in the status color; any other value shows
                // no_set_password in red.
                if (1 == pwd) {
                    tv_set_password.setText(has_setting);
                    tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                } else {
                    tv_set_password.setText(no_set_password);
                    tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.red));
                }
                tv_set_id_card.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                idcard = longTerm.getIdcard();
                // The ID-card text uses the same status color in both cases; only the wording
                // depends on idcard.
                if (1 == idcard) {
                    tv_set_id_card.setText(has_setting);
                } else {
                    tv_set_id_card.setText(no_set_password);
                }
            }
            SmartLockPermissionsBean.LockInfo lockInfo = data.getLockInfo();
            if (lockInfo != null) {
                // Kept unchanged when lockInfo is missing; supplier 8 switches the add limit to 10
                // and adds the Bluetooth warning to the delete dialog.
                supplier = lockInfo.getSupplier();
            }
        }

    }

    @Override
    public void getIntelligentLockDetailsFailed(int code, String msg) {
        // Ends the refresh indicator and shows the server's message, leaving the current data and
        // views as they are.
        if (!isFinishing()) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void delAuthLongSuccess(String data) {
        if (!isFinishing()) {
            // After the success message, a refresh reloads the list so the deleted password
            // disappears.
            showImageType(2, delete_success);
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public void delAuthLongFailed(int code, String msg) {
        if (!isFinishing()) {
            // Code 301 closes the animation and shows the server's own message; any other code
            // shows the generic failure text instead.
            if (301 == code) {
                dismissAnimationDialog();
                ToastUtil.showToastCenter(mActivity, msg);
            } else {
                showImageType(3, delete_failed);
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Opens the temporary-password screen in view mode for the tapped row, passing that row's
        // account id under the CONTRACT_ID key.
        Intent intent = new Intent(mActivity, AddTempPasswordActivity.class);
        intent.putExtra("CONTRACT_ID", datas.get(position).getAccountId());
        intent.putExtra("IS_ADD_TEMP_PASSWORD", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the deleting animation if it is still open when the activity is destroyed.
        dismissAnimationDialog();
    }
}
