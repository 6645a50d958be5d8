/*
 * Shows one room's password-manager entries in a refreshable list whose mode comes from the
 * integer argument stored in index: 0 lists passwords with a delete action, 1 lists phone entries
 * whose lock status the room's owner can toggle, and 2 lists phone entries without any action.
 * Pull-to-refresh asks PasswordManagerPresenter for the list, and the presenter reports back
 * through the PasswordManagerView success and failure methods, which rewrite datas and notify the
 * adapter. Row actions record the tapped position in currentIndex, and the target status in
 * currentLockStatus, before calling the presenter. The success callbacks then patch only that row.
 * addManagerPassword is called from outside with an OpenLockDialog, which stays open until the add
 * succeeds.
 */
package com.solrevik.citizens.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseFragment;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.PasswordManagerBean;
import com.solrevik.citizens.presenter.PasswordManagerPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog;
import com.solrevik.citizens.ui.dialog.OpenLockDialog;
import com.solrevik.citizens.ui.view.PasswordManagerView;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonManagerPasswordFragment extends BaseFragment implements PasswordManagerView, EmptyView.OnEmptyClickListener {
    private PasswordManagerPresenter mPasswordManagerPresenter;//密码接口
    private static final String PAGE = "CommonManagerPasswordFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter wraps datas, so every callback edits this list in place (clear, addAll, add,
     * set, remove) instead of replacing it.
     */
    private BaseRecyclerAdapter<PasswordManagerBean> adapter;
    private List<PasswordManagerBean> datas;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.disable)
    String disable;
    @BindString(R.string.has_been_disabled)
    String has_been_disabled;
    @BindString(R.string.phone_number)
    String phone_number;
    /**
     * Column headers in the fragment layout, separate from the per-row views of the same ids that
     * convert looks up inside each holder.
     */
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private OpenLockDialog dialog;
    /**
     * Mode read from the arguments in loadData. convert and the refresh listener read it when they
     * run, not when initView installs them.
     */
    private int index;
    /**
     * Position of the row whose action is pending. Only one action is tracked, so a second tap
     * before the first answer overwrites it.
     */
    private int currentIndex;
    /**
     * Lock status sent with the last toggle request and written into the row only when
     * operationpwdSuccess confirms it.
     */
    private int currentLockStatus;
    /**
     * Room passed under CAN_OPEN_LOCK_ROOM. When it is null, refresh and add send no request.
     */
    private RoomListBean rootListBean;

    public static CommonManagerPasswordFragment newInstance() {
        CommonManagerPasswordFragment fragment = new CommonManagerPasswordFragment();
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_password;
    }

    @Override
    protected void initView(View view) {
        tvPassword.setTextColor(getResources().getColor(R.color.cancle));
        tvUserName.setTextColor(getResources().getColor(R.color.cancle));
        tvOperation.setTextColor(getResources().getColor(R.color.cancle));
        datas = new ArrayList<>();
        // getArguments() must be non-null here, and the stored value must be a RoomListBean or the
        // cast throws.
        rootListBean = (RoomListBean) getArguments().getSerializable("CAN_OPEN_LOCK_ROOM");
        mPasswordManagerPresenter = new PasswordManagerPresenter(this);
        adapter = new BaseRecyclerAdapter<PasswordManagerBean>(mActivity, datas, R.layout.layout_password_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final PasswordManagerBean item, final int position, boolean isScrolling) {
                TextView tvOperation = (TextView) holder.getView(R.id.tv_operation);
                TextView tvPassword = (TextView) holder.getView(R.id.tv_password);
                TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
                // status can be overridden below in mode 1. Whatever value it holds after the
                // switch decides whether the action text becomes "/".
                int status = item.getStatus();
                int LockStatus = item.getLockStatus();
                // Any index other than 0, 1 or 2 binds no text or listener, and only the status
                // check after the switch applies.
                switch (index) {
                    case 0:
                        tvOperation.setText(delete);
                        tvPassword.setText(item.getPassword());
                        tvUserName.setText(item.getNickName());
                        //删除临时密码
                        tvOperation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonDialog deleteDialog = new CommonDialog(mActivity);
                                deleteDialog.showDialog();
                                deleteDialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {
                                        // currentIndex is set only when the user commits, so
                                        // cancelling the confirmation dialog leaves the pending
                                        // position untouched.
                                        currentIndex = position;
                                        mPasswordManagerPresenter.deletePassword(item.getLmId());
                                    }
                                });
                            }
                        });
                        break;
                    case 1:
                        if (LockStatus == 0) {
                            //已经失效
                            tvOperation.setText(has_been_disabled);
                        } else {
                            //使失效
                            tvOperation.setText(disable);
                        }

                        tvPassword.setText(item.getPhone());
                        tvUserName.setText(item.getNickName());
                        if (rootListBean != null) {
                            //获取房间的roomUserId
                            String user_id = rootListBean.getRoomUserId();
                            //获取当前登录人的userid
                            String current_user_id = SPreferenceUtil.getValue("USER_ID", "");
                            // The toggle is kept only when both ids are non-empty and equal. For
                            // example, an empty stored USER_ID, or a room owned by another user
                            // id, forces status to 0.
                            if (TextUtils.isEmpty(current_user_id) || TextUtils.isEmpty(user_id) || !current_user_id.equals(user_id)) {
                                status = 0;
                            }
                        }
                        // A status of 0 attaches no listener here and clears any listener a
                        // recycled holder may still carry from an earlier bind.
                        if (status != 0) {
                            //改变密码有效性
                            tvOperation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    currentIndex = position;
                                    // The request carries the opposite status. A row with lock
                                    // status 1 sends 0, and any other value, such as 0, sends 1.
                                    currentLockStatus = item.getLockStatus();
                                    if (currentLockStatus == 1) {
                                        currentLockStatus = 0;
                                    } else {
                                        currentLockStatus = 1;
                                    }
                                    mPasswordManagerPresenter.operationpwd(item.getContractId(), item.getLmId(), currentLockStatus);
                                }
                            });
                        } else {
                            // A status of 0 attaches no listener here and clears any listener a
                            // recycled holder may still carry from an earlier bind.
                            tvOperation.setOnClickListener(null);
                        }
                        break;
                    // Mode 2 shows the same phone and status text as mode 1 but never attaches a
                    // click listener.
                    case 2:
                        if (LockStatus == 0) {
                            //已经失效
                            tvOperation.setText(has_been_disabled);
                        } else {
                            //使失效
                            tvOperation.setText(disable);
                        }
                        tvPassword.setText(item.getPhone());
                        tvUserName.setText(item.getNickName());
                }
                // Runs after the switch for every mode, so "/" replaces the delete, disable or
                // disabled text whenever status is 0.
                if (status == 0) {
                    tvOperation.setText("/");
                }

            }

        };
        datas.clear();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request is keyed by the room's contract id and the current mode, so each
                // mode's fragment loads its own list.
                if (rootListBean != null) {
                    mPasswordManagerPresenter.getPasswordManagerList(rootListBean.getContractId(), index);
                }

            }
        });

        // Load-more is disabled below. If it ever fires, this listener just ends it as having no
        // more data, since the whole list arrives in one refresh.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        mRefreshView.setEnableLoadMore(false);
        // Starts the refresh animation and fires the refresh listener above, which makes the
        // initial list request.
        mRefreshView.autoRefresh();
        emptyView.setOnEmptyOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without this
        // argument runs in delete mode.
        index = getArguments().getInt("COMMON_FRAGMENT_INDEX");
        // In the phone-based modes the password column header is relabelled as the phone-number
        // column.
        if (index == 1 || index == 2) {
            tvPassword.setText(phone_number);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE);
    }

    @Override
    public void getManagerPasswordSuccess(List<PasswordManagerBean> passwordManagerBean) {
        // Each callback skips UI work once the hosting activity is gone or finishing, because the
        // presenter may answer after the screen has closed.
        if (mActivity != null && !mActivity.isFinishing()) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // A null or empty result shows the empty view but leaves the previous rows in datas,
            // only hidden.
            if (passwordManagerBean != null && !passwordManagerBean.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                datas.clear();
                datas.addAll(passwordManagerBean);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getManagerPasswordFailed(int code, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            ToastUtil.showToastCenter(mActivity, msg);
        }

    }


    /**
     * The index parameter, not the field, is sent to the presenter. The dialog is stored only
     * while showing, so addManagerPasswordSuccess can close it.
     */
    public void addManagerPassword(OpenLockDialog dialog, int index, String nickName, String phone, String password) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                this.dialog = dialog;
            }
            if (rootListBean != null) {
                mPasswordManagerPresenter.addManagerPassword(rootListBean.getContractId(), index, nickName, phone, password);
            }
        }
    }

    @Override
    public void addManagerPasswordSuccess(PasswordManagerBean passwordManagerBean) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancleDialog();
            }
            emptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            // The new entry is appended to the end without reloading, so its order can differ from
            // a later refresh.
            datas.add(passwordManagerBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addManagerPasswordFailed(int code, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void operationpwdSuccess(String s) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // Assumes the row at currentIndex is still the one that was tapped, meaning no refresh
            // or delete has moved the rows since the request.
            PasswordManagerBean bean = datas.get(currentIndex);
            bean.setLockStatus(currentLockStatus);
            datas.set(currentIndex, bean);
            adapter.notifyItemChanged(currentIndex);
        }
    }

    @Override
    public void operationpwdFailed(int code, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void updatePwdSuccess(PasswordManagerBean passwordManagerBean) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // Replaces the whole row at the position recorded by the last row action with the bean
            // the presenter returned.
            datas.set(currentIndex, passwordManagerBean);
            adapter.notifyItemChanged(currentIndex);
        }
    }

    @Override
    public void updatePwdFailed(int code, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    /**
     * 删除密码成功
     */
    @Override
    public void deletePwdSuccess(String s) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToastCenter(mActivity, delete_success);
            // notifyItemRemoved animates the removal. The full notifyDataSetChanged then rebinds
            // the later rows, whose click listeners captured positions that are now one too high.
            datas.remove(currentIndex);
            adapter.notifyItemRemoved(currentIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletePwdFailed(int code, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void onEmptyClick() {
        // Tapping the empty view hides it, shows the list again and retries the load through the
        // refresh listener.
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
