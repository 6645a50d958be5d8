/*
 * Shows the accounts attached to a contract as a selectable list and sends the chosen ones for
 * deletion. initView reads the RoomListBean extra, builds the adapter over datas and wires
 * pull-to-refresh. loadData starts a refresh, which asks AccountManagerPresenter for the list; the
 * result arrives in getAccountManagerSuccess or getAccountManagerFailed. Row checkboxes record
 * selections in maps, keyed by adapter position. onClick turns those entries into
 * DeleteAccountBean objects, confirms with a dialog and passes them as JSON to the presenter,
 * whose reply arrives in deleteAccountSuccess or deleteAccountFailed. Each presenter callback
 * checks isFinishing before touching views.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.DeleteAccountBean;
import com.solrevik.citizens.presenter.AccountManagerPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.ui.view.DeleteAccountView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注销账号页面
 */
public class DeleteAccountActivity extends BaseActivity implements EmptyView.OnEmptyClickListener, DeleteAccountView, AccountManagerView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.delete_account)
    String delete_account;
    @BindString(R.string.please_select_account)
    String please_select_account;
    @BindString(R.string.is_realy_delete)
    String is_realy_delete;
    @BindString(R.string.on_delete_account)
    String on_delete_account;
    @BindString(R.string.expired)
    String expired;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;

    /**
     * Contract holder passed in the CAN_OPEN_LOCK_ROOM extra. When it is null, a refresh shows the
     * empty view, and confirming a deletion only shows a toast.
     */
    private RoomListBean rootListBean;
    private AccountManagerPresenter mPresenter;
    private BaseRecyclerAdapter<AccountManagerBean> adapter;
    /**
     * Backing list handed to the adapter. Each successful load clears and refills it in place, so
     * the adapter keeps working on the same list instance.
     */
    private List<AccountManagerBean> datas;
    /**
     * Selected accounts keyed by adapter position; a missing key means unchecked. convert reads it
     * to restore checkbox state, and onClick reads its values to build the delete request.
     */
    private Map<Integer, AccountManagerBean> maps;
    private Gson gson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mToolbarView.setTitleText(delete_account);
        mToolbarView.setHiddenRightView();

        rootListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");

        datas = new ArrayList<>();
        maps = new HashMap<>();

        mPresenter = new AccountManagerPresenter(this);
        emptyView.setOnEmptyOnClickListener(this);

        // convert runs for every bound row, including recycled holders, so each view whose state
        // depends on the item is set explicitly on every call.
        adapter = new BaseRecyclerAdapter<AccountManagerBean>(mActivity, datas, R.layout.layout_delete_account_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, AccountManagerBean item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_account, item.getNickName());
                holder.setText(R.id.tv_phone_number, item.getPhone());

                int passwordAuth = item.getPasswordAuth();
                RelativeLayout rl_password = (RelativeLayout) holder.getView(R.id.rl_password);
                // Values other than 0 and 1 match no case and leave the view's visibility as it
                // was from the layout or the holder's previous bind; the same holds for the two
                // switches below.
                switch (passwordAuth) {
                    case 0:
                        rl_password.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        rl_password.setVisibility(View.VISIBLE);
                        break;
                }

                int appAuth = item.getAppAuth();
                LinearLayout ll_app = (LinearLayout) holder.getView(R.id.ll_app);
                switch (appAuth) {
                    case 0:
                        ll_app.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        ll_app.setVisibility(View.VISIBLE);
                        break;
                }

                int cardAuth = item.getCardAuth();
                LinearLayout ll_id_card = (LinearLayout) holder.getView(R.id.ll_id_card);
                switch (cardAuth) {
                    case 0:
                        ll_id_card.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        ll_id_card.setVisibility(View.VISIBLE);
                        break;
                }

                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // Detaching the listener before setChecked stops the listener left by the holder's
                // previous row from firing and editing maps under the old position.
                checkBox.setOnCheckedChangeListener(null);
                // The box is checked only when maps has an entry for this position. For example,
                // with maps {2=item}, position 2 is checked and position 3 is not.
                if (!maps.isEmpty()) {
                    AccountManagerBean data = maps.get(position);
                    if (data == null) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                } else {
                    checkBox.setChecked(false);
                }

                // The listener captures this row's position and item. Checking adds the entry and
                // unchecking removes it, while a checked event for a position already present also
                // removes it.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (maps.isEmpty()) {
                                maps.put(position, item);
                            } else {
                                if (!maps.containsKey(position)) {
                                    maps.put(position, item);
                                } else {
                                    if (maps.containsKey(position)) {
                                        maps.remove(position);
                                    }
                                }
                            }
                        } else {
                            if (maps != null && !maps.isEmpty()) {
                                if (maps.containsKey(position)) {
                                    maps.remove(position);
                                }
                            }
                        }
                    }
                });

                // Reset to visible first, because the holder may come from a row whose status was
                // 0.
                checkBox.setVisibility(View.VISIBLE);
                //status为0的账号不可勾选
                int status = item.getStatus();
                if (status == 0) {
                    checkBox.setVisibility(View.INVISIBLE);
                }

                // Grade 1 rows hide the phone number, and an empty phone hides it whatever the
                // grade.
                int grade = item.getGrade();
                if (1 == grade) {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(item.getPhone())) {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                }

                // Default password display, restored on every bind so an expired label from a
                // recycled row does not linger.
                holder.getView(R.id.iv_password).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_password_status).setVisibility(View.GONE);

                int accountId = item.getAccountId();
                // Only rows with a positive accountId can show the expired label; for accountId 0
                // the icon stays.
                if (accountId > 0) {
                    //overTimeFlag为0时显示已过期
                    int overTimeFlag = item.getOverTimeFlag();
                    if (overTimeFlag == 0) {
                        holder.getView(R.id.iv_password).setVisibility(View.GONE);
                        holder.setText(R.id.tv_password_status, expired);
                        holder.getView(R.id.tv_password_status).setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);


        // With a RoomListBean, the presenter fetches the list for its contract and the result
        // callback ends the refresh. Without one, the refresh is ended here and the empty view
        // replaces both the list and the delete bar.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (rootListBean != null) {
                    mPresenter.getAccountManagerList(rootListBean.getContractId());
                } else {
                    mRefreshView.finishRefresh();
                    mRefreshView.finishLoadMore();
                    emptyView.setVisibility(View.VISIBLE);
                    mRefreshView.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                }
            }
        });

        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Load more is disabled, and its listener would end at once with no more data, so all rows
        // arrive in one refresh.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);

        gson = new Gson();

        // A row tap toggles the checkbox, which fires the checkbox listener and so updates maps.
        // Rows whose checkbox is INVISIBLE (status 0) ignore taps.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                CheckBox checkBox = view.findViewById(R.id.checkbox);
                if (checkBox != null && checkBox.getVisibility() != View.INVISIBLE) {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts a refresh through mRefreshView; the OnRefreshListener set in initView performs
        // the fetch.
        mRefreshView.autoRefresh();
    }

    @OnClick({R.id.tv_delete})
    public void onClick(View view) {
        // With nothing selected, a prompt is shown instead of the confirmation dialog.
        if (maps != null && maps.isEmpty()) {
            ToastUtil.showToastCenter(mActivity, please_select_account);
        } else {
            // The request list is built before the dialog opens, so it reflects the selection at
            // the moment of the tap; null map values are skipped.
            final List<DeleteAccountBean> jsonData = new ArrayList<>();
            for (Map.Entry<Integer, AccountManagerBean> entry : maps.entrySet()) {
                if (entry.getValue() != null) {
                    DeleteAccountBean bean = new DeleteAccountBean();
                    bean.setAuthId(entry.getValue().getAuthId());
                    bean.setAccountId(entry.getValue().getAccountId());
                    jsonData.add(bean);
                }
            }

            CommonDialog dialog = new CommonDialog(mActivity);
            dialog.showDialog();
            dialog.setTitleText(is_realy_delete);
            dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {

                @Override
                public void onClickListener() {
                    // The loading dialog shown here is dismissed in deleteAccountSuccess or
                    // deleteAccountFailed. The request body is the Gson JSON array of authId and
                    // accountId pairs.
                    if (rootListBean != null) {
                        showCustomDilog(on_delete_account);
                        mPresenter.deleteAccount(rootListBean.getContractId(), gson.toJson(jsonData));
                    } else {
                        ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                    }
                }
            });
        }
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> data) {
        // isFinishing keeps a response that arrives after the activity has begun closing from
        // updating its views.
        if (!isFinishing()) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();

            // Null or empty data shows the empty view, while datas and the delete bar keep their
            // previous state.
            if (data == null || data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                datas.clear();
                datas.addAll(data);

                ll_delete.setVisibility(View.VISIBLE);

                // A list of exactly one account with grade 1 hides the delete bar. With two or
                // more rows it stays visible whatever the grades.
                if (datas != null && !datas.isEmpty() && datas.size() == 1) {
                    AccountManagerBean accountManagerBean = datas.get(0);
                    int grade = accountManagerBean.getGrade();
                    if (1 == grade) {
                        ll_delete.setVisibility(View.GONE);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getAccountManagerFailed(int code, String msg) {
        if (!isFinishing()) {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            ToastUtil.showToastCenter(mActivity, msg);
        }

    }

    /**
     * A successful deletion closes the page; no list reload happens here.
     */
    @Override
    public void deleteAccountSuccess(String data) {
        if (!isFinishing()) {
            dismissLoading();
            finish();
        }
    }

    @Override
    public void deleteAccountFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }


    /**
     * Retry from the empty view: restores the list container and starts a new refresh.
     */
    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
