/*
 * Lists the accounts registered against one room that can open the lock, where the room arrives as
 * the serializable extra CAN_OPEN_LOCK_ROOM. Each onResume starts an auto refresh, and its
 * listener asks AccountManagerPresenter for the list by the room's contract ID. The presenter
 * answers through getAccountManagerSuccess or getAccountManagerFailed. These fill the shared datas
 * list and switch between the list, the empty view, the add bar and the toolbar delete button.
 * Tapping a row, the add bar or the delete button opens a detail, edit, authorization or delete
 * screen, and every launch passes the same room extra along.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.solrevik.citizens.presenter.AccountManagerPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.AuthPopupWindow;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.ToolbarView;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 登记账号管理
 */
public class AccountManagerActivity extends BaseActivity implements ToolbarView.OnRightClickListener, AccountManagerView, EmptyView.OnEmptyClickListener {
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Text for the toolbar title, set in initView.
     */
    @BindString(R.string.smart_door_lock)
    String manager_password;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.expired)
    String expired;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * The adapter is built over datas, so the list must be changed in place with clear and addAll,
     * followed by notifyDataSetChanged. If a new list object were assigned instead, the adapter
     * would stop showing updates.
     */
    private BaseRecyclerAdapter<AccountManagerBean> adapter;
    private List<AccountManagerBean> datas;
    private AccountManagerPresenter mPresenter;
    /**
     * This is null when the starting intent carries no room; the refresh then shows the empty
     * state and hides the add bar and the delete button.
     */
    private RoomListBean rootListBean;// 可开锁的房间
    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initView() {
        Intent  intent=getIntent();
        mToolbarView.setTitleText(manager_password);
        mToolbarView.setRightText(delete);
        mToolbarView.setRightTextColor(mActivity.getResources().getColor(R.color.cancle));
        mToolbarView.setOnRightClickListener(this);
        rootListBean= (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");

        datas = new ArrayList<>();
        mPresenter = new AccountManagerPresenter(this);
        emptyView.setOnEmptyOnClickListener(this);
        // Binds one row. Each auth flag shows its section when the flag is 1 and hides it with
        // INVISIBLE, which keeps its layout space, when the flag is 0. Any other value leaves
        // whatever visibility the recycled holder had before.
        adapter = new BaseRecyclerAdapter<AccountManagerBean>(mActivity, datas, R.layout.layout_account_manager_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final AccountManagerBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_account, item.getNickName());                                                                   // 登记账号
                holder.setText(R.id.tv_phone_number, item.getPhone());// 电话号码，是否显示由下面的等级判断
                int passwordAuth = item.getPasswordAuth();
                RelativeLayout rl_password = holder.getView(R.id.rl_password);
                switch (passwordAuth) {
                    case 0: //无密码授权权限
                        rl_password.setVisibility(View.INVISIBLE);
                        break;
                    case 1://有密码授权权限
                        rl_password.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                int appAuth = item.getAppAuth();
                LinearLayout ll_app = holder.getView(R.id.ll_app);

                switch (appAuth) {
                    case 0: //无APP授权权限
                        ll_app.setVisibility(View.INVISIBLE);
                        break;
                    case 1://有APP授权权限
                        ll_app.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                int cardAuth = item.getCardAuth();
                LinearLayout ll_id_card = holder.getView(R.id.ll_id_card);

                switch (cardAuth) {
                    case 0: //无ID卡授权权限
                        ll_id_card.setVisibility(View.INVISIBLE);
                        break;
                    case 1://有ID卡授权权限
                        ll_id_card.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // The phone number is hidden for grade 1 and shown otherwise, but an empty phone
                // always hides it. For example, grade 2 with an empty phone is hidden.
                int grade = item.getGrade(); // 账号等级 1-管理账户 2-非管理账户
                if (1 == grade) { // 管理账号 不显示电话
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                } else { // 非管理账户 展示电话
                    holder.getView(R.id.tv_phone_number).setVisibility(View.VISIBLE);
                }
                if(TextUtils.isEmpty(item.getPhone())){
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                }
                // The lock icon and the status text are reset on every bind because holders are
                // recycled. Without this reset, a row reused after an expired entry would keep
                // showing the expired label.
                holder.getView(R.id.iv_password).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_password_status).setVisibility(View.GONE);
                int accountId = item.getAccountId();
                // Only temporary authorizations (accountId > 0) can expire. With overTimeFlag 0
                // the icon is replaced by the expired text; for example, accountId 12 with
                // overTimeFlag 0 shows the expired label.
                if(accountId>0){ // > 0 为临时授权-密码授权
                    int overTimeFlag = item.getOverTimeFlag();
                    if(overTimeFlag==0){ // 是否超时 0-过期
                        holder.getView(R.id.iv_password).setVisibility(View.GONE);
                        holder.setText(R.id.tv_password_status,expired);
                        holder.getView(R.id.tv_password_status).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Opens a screen chosen by account ID: above 0 goes to the temporary password detail
        // screen, and 0 or less goes to the edit screen. Both screens receive the clicked bean and
        // the room.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                AccountManagerBean accountManagerBean = datas.get(position);
                Intent intent=new Intent();
                intent.putExtra("EDIT_ACCOUNT_KEY", (Serializable) datas.get(position));// 跳转
                intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
                int accountId = accountManagerBean.getAccountId();// 账户ID 大于0-不是登记账号，是临时授权账号，跳转详情
                if(accountId>0){
                    intent.setClass(mActivity, VisitorsPasswordDetailActivity.class);
                    startActivity(intent);
                }else{
                    intent.setClass(mActivity, EditAccountActivity.class);
                    startActivity(intent);
                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // With a room, this fetches the list by contract ID, and the presenter callbacks later end
        // the refresh. Without a room, it ends the refresh and load-more right away so the spinner
        // stops, then shows the empty state with the add and delete controls hidden.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(rootListBean!=null){ // 根据合同ID获取账号列表
                    mPresenter.getAccountManagerList(rootListBean.getContractId());
                }else{
                    mRefreshView.finishRefresh();
                    mRefreshView.finishLoadMore();
                    emptyView.setVisibility(View.VISIBLE);
                    mRefreshView.setVisibility(View.GONE);
                    ll_add.setVisibility(View.GONE);
                    mToolbarView.setHiddenRightView();
                }
            }
        });

        // Load-more is switched off below; if it fires anyway, this listener just reports that
        // there is no more data.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Refreshes every time the screen returns to the front, so changes made in the edit,
     * authorization or delete screens launched from here appear in the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRefreshView.autoRefresh();
    }

    /**
     * Opens the authorization chooser anchored below the add bar with the background dimmed to 0.3
     * alpha. Each of its two choices forwards the room to the matching screen.
     */
    @OnClick(R.id.tv_add)
    public void onClick(View view) {
        AuthPopupWindow popupWindow = new AuthPopupWindow(mActivity);
        popupWindow.backgroundAlpha(.3f);
        popupWindow.showAtDropDownCenter(ll_add);
        popupWindow.setOnLongAuthorizationClickListener(new AuthPopupWindow.OnLongAuthorizationClickListener() {
            @Override
            public void onLongAuthorizationClick() {
                Intent intent = new Intent(mActivity, LongAuthActivity.class);
                intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean); // 根据房间
                startActivity(intent);
            }
        });

        popupWindow.setOnTempAuthorizationClickListener(new AuthPopupWindow.OnTempAuthorizationClickListener() {
            @Override
            public void oTempAuthorizationClick() {
                Intent intent = new Intent(mActivity, VisitorsPasswordActivity.class);
                intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean); // 根据房间请求授权密码
                startActivity(intent);
            }
        });

    }

    /**
     * Deleting needs a room with a non-empty series number; otherwise a toast is shown and nothing
     * is launched.
     */
    @Override
    public void onRightClick() {
        if(rootListBean==null|| TextUtils.isEmpty(rootListBean.getSeriesNo())){// 没有房间还不能删除
            ToastUtil.showToastCenter(mActivity, getResources().getString(R.string.no_check_in_information_is_added));
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
        intent.setClass(mActivity, DeleteAccountActivity.class);
        startActivity(intent);
    }

    // 获取账号列表
    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> data) {
        // Skips the update once the activity is finishing, since the answer can arrive after the
        // user has left.
        if (isFinishing()) return;

        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();

        // A non-empty result shows the list, the add bar and the delete button. A null or empty
        // result only swaps the list for the empty view.
        if (data != null && !data.isEmpty()) {
            mToolbarView.setShowRightView();
            ll_add.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);

            datas.clear();
            datas.addAll(data);
            mToolbarView.setRightText(delete);
            if(datas.isEmpty()) {
                mToolbarView.setHiddenRightView();
            }else if(datas.size()==1){ // 只有一个管理账号时不支持删除
                int grade = datas.get(0).getGrade(); // 1:管理账号 2：非管理账号
                if(1== grade ){// 账号等级 1-管理账户 2-非管理账户
                    mToolbarView.setHiddenRightView();
                }
            }

            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);

        }
    }

    /**
     * On failure, this stops both spinners, shows the empty view in place of the list, hides the
     * add bar and toasts the server message.
     */
    @Override
    public void getAccountManagerFailed(int code, String msg) {
        if (isFinishing()) return;

        emptyView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);

        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ll_add.setVisibility(View.GONE); //添加登记账号信息
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * No-op on this screen; after the delete screen returns, onResume reloads the list.
     */
    @Override
    public void deleteAccountSuccess(String data) {

    }

    @Override
    public void deleteAccountFailed(int code, String msg) {

    }

    /**
     * Makes the list visible again before the auto refresh, so the refresh runs on a shown layout.
     * If the reload fails again, the failure callback switches back to the empty view.
     */
    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
