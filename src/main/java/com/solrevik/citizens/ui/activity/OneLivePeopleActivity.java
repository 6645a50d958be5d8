/*
 * Lists the co-residents of one smart-lock contract and lets the user add one, open one, or delete
 * one. initView takes the contract id and title from the SmartLockBean extra and wires the
 * adapter, presenters and refresh listener. Each onResume starts a refresh that calls
 * LivePeoplePresenter.getCoResidentList. Its success callback stores supplier and limit, then
 * shows either the unsigned panel or the list or its empty state. A row's delete dialog calls
 * SmartLockPermissionsPresenter.delAuthLong, and a successful delete triggers another refresh.
 * supplier and limit are shared between the list callback and the add and delete handlers, so they
 * are 0 until the first list has loaded.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;
import com.solrevik.citizens.model.people.LivePeopleBean;
import com.solrevik.citizens.presenter.LivePeoplePresenter;
import com.solrevik.citizens.presenter.SmartLockPermissionsPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.view.LivePeopleView;
import com.solrevik.citizens.ui.view.SmartLockPermissionsView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.FlexibleScrollView;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneLivePeopleActivity extends BaseActivity implements LivePeopleView, SmartLockPermissionsView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_add_live_people)
    LinearLayout ll_add_live_people;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.fl_scroll_view)
    FlexibleScrollView fl_scroll_view;
    private BaseRecyclerAdapter<LivePeopleBean.CoResidentList> adapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<LivePeopleBean.CoResidentList> datas;
    private LivePeoplePresenter mPresenter;
    private SmartLockBean data;
    /**
     * Stays 0 when the activity is started without a SmartLockBean extra, and is then sent as "0"
     * in every request.
     */
    private int contractId;

    private SmartLockPermissionsPresenter sPresenter;

    @BindView(R.id.tv_add_live_people)
    TextView tv_add_live_people;

    /**
     * Both are set only by getCoResidentListSuccess.
     */
    private int supplier, limit;

    @BindString(R.string.no_live_people)
    String no_live_people;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;
    @BindString(R.string.delete_failed)
    String delete_failed;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.on_delete)
    String on_delete;
    @BindString(R.string.too_much_live_people)
    String too_much_live_people;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.delete_live_people)
    String delete_live_people;
    @BindString(R.string.delete_temp_password_tips)
    String delete_temp_password_tips;
    @BindString(R.string.delete_live_people_tips_two)
    String delete_live_people_tips_two;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_live_people;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        if (intent != null) {
            data = (SmartLockBean) intent.getSerializableExtra("SMART_LOCK_DATA");
            if (data != null) {
                mToolbarView.setTitleText(data.getBuildName() + "-" + data.getRoomName());
                contractId = data.getContractId();
            }
        }

        datas = new ArrayList<>();
        // Each row shows the resident and an auth badge, and carries a delete button that opens a
        // confirmation dialog.
        adapter = new BaseRecyclerAdapter<LivePeopleBean.CoResidentList>(mActivity, datas, R.layout.layout_one_live_people_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final LivePeopleBean.CoResidentList item, int position, boolean isScrolling) {
                final TextView tv_describe = (TextView) holder.getView(R.id.tv_describe);
                TextView tv_auth_status = (TextView) holder.getView(R.id.tv_auth_status);

                int authFlag = item.getAuthFlag();//认证属性 0-免认证  1-需认证
                String phone = item.getPhone();

                // When the auth flag is 0, this text is overwritten next with the phone alone in
                // parentheses, and the badge is shown. The delete dialog later quotes whichever
                // text is on screen.
                tv_describe.setText(item.getRealName() + "(" + phone + ")");
                if (authFlag == 0) {
                    tv_describe.setText("(" + phone + ")");
                    tv_auth_status.setText(tv_user_unauthorized);
                    tv_auth_status.setVisibility(View.VISIBLE);
                } else {
                    tv_auth_status.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a recycled holder always deletes the
                // item it currently shows.
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog2 dialog = new CommonDialog2(mActivity);
                        dialog.showDialog();
                        dialog.setTitleText(delete_tips);
                        dialog.setSecondTitleText(delete_live_people + "“" + tv_describe.getText().toString() + "”?");

                        // Only supplier 8 gets the centred second title and the extra third line
                        // built from the two tip strings; every other supplier hides that line.
                        if (supplier == 8) {//智云对接
                            dialog.setSecondTitleTextColor(mActivity.getResources().getColor(R.color.light_black));
                            dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setThirdVisibility(true);
                            dialog.setThirdSpannableColor(delete_temp_password_tips, delete_live_people_tips_two);
                        } else {
                            dialog.setThirdVisibility(false);
                        }

                        dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                        dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.red));

                        dialog.setTitleColor(mActivity.getResources().getColor(R.color.light_black));
                        dialog.setContentColor(mActivity.getResources().getColor(R.color.light_black));

                        dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                            @Override
                            public void onClickListener() {
                                // The loading animation stays up until one of the delAuthLong
                                // callbacks replaces or dismisses it.
                                showAnimationDilog(on_delete);
                                int authId = item.getAuthId();//授权id，删除
                                // The contract id and the row's authId are sent as strings; the
                                // numeric and empty arguments are passed through unchanged.
                                sPresenter.delAuthLong(String.valueOf(contractId), 1, String.valueOf(authId), 1, "");
                            }
                        });

                    }
                });

            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        mPresenter = new LivePeoplePresenter(this);
        sPresenter = new SmartLockPermissionsPresenter(this);

        // Both pull-to-refresh and autoRefresh reach this listener, so every reload asks for the
        // list by contractId.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCoResidentList(String.valueOf(contractId));
            }
        });

        // Only pull-down refresh is allowed, since the whole list arrives in one response.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);//启用下啦刷新功能

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also reloads the list after returning from the detail screen,
        // which is why loadData is empty.
        mRefreshView.autoRefresh();//自动刷新
    }

    @OnClick({R.id.tv_add_live_people})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_live_people://添加
                // Adding is blocked only when the list is already longer than limit. For example,
                // with limit 3, three residents still allow an add and four do not. Before the
                // first load, limit is 0, so an empty list still allows an add.
                int size = datas.size();
                if (size > limit) {
                    ToastUtil.showToastCenter(mActivity, too_much_live_people);
                    return;
                }

                Intent intent = new Intent(mActivity, LivePeopleDetailActivity.class);
                // Opens the detail screen in add mode for this contract.
                intent.putExtra("CONTRACT_ID", contractId);
                intent.putExtra("IS_ADD_LIVE_PEOPLE", true);

                startActivity(intent);
                break;
        }
    }

    @Override
    public void getCoResidentListSuccess(LivePeopleBean data) {
        if (isFinishing() || data == null) return;
        // The refresh spinner is stopped before the layout is switched.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();

        supplier = data.getSupplier();//楼宇后台类型  0管家后台 1金蝶 2用友 3灵活用工 6联动云 8智云 9三方
        limit = data.getLimit();

        int signUser = data.getSignUser();//是否已经签约 0-未签约 1-已签约
        // Any value other than 0 is treated as signed.
        switch (signUser) {
            case 0:
                // For an unsigned contract, the list and the add bar are hidden and only
                // fl_scroll_view is shown.
                mRefreshView.setVisibility(View.GONE);
                ll_add_live_people.setVisibility(View.GONE);
                fl_scroll_view.setVisibility(View.VISIBLE);
                break;
            default:
                mRefreshView.setVisibility(View.VISIBLE);
                ll_add_live_people.setVisibility(View.VISIBLE);
                fl_scroll_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);

                List<LivePeopleBean.CoResidentList> coResidentLists = data.getCoResidentList();//共同住户列表
                // An absent or empty list shows the empty view and returns before datas is
                // touched.
                if (coResidentLists == null || coResidentLists.isEmpty()) {
                    showEmptyView();
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }

                // The list is refilled in place because the adapter holds this same instance.
                datas.clear();
                datas.addAll(coResidentLists);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void getCoResidentListFailed(int code, String msg) {
        if (isFinishing()) return;
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();

        ToastUtil.showToastCenter(mActivity, msg);

        // On failure, only the empty view stays visible among these views; mRefreshView keeps its
        // current visibility.
        showEmptyView();
        fl_scroll_view.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_add_live_people.setVisibility(View.GONE);
    }

    /**
     * The icon goes above the text. setBounds is needed because setCompoundDrawables draws with
     * the drawable's own bounds.
     */
    private void showEmptyView() {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_no_data);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        empty_view.setCompoundDrawables(null, rightDrawable, null, null);
        empty_view.setText(no_live_people);
        empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * The lock-detail callbacks belong to SmartLockPermissionsView but have no use on this screen.
     */
    @Override
    public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean data) {

    }

    @Override
    public void getIntelligentLockDetailsFailed(int code, String msg) {

    }

    @Override
    public void delAuthLongSuccess(String data) {
        if (isFinishing()) return;
        // Reloads the list so the deleted resident disappears, then shows the success state with
        // the delete_success text.
        mRefreshView.autoRefresh();//自动刷新

        showImageType(2, delete_success);
    }

    @Override
    public void delAuthLongFailed(int code, String msg) {
        if (isFinishing()) return;

        // Code 301 closes the animation and shows the server's message; every other code shows the
        // generic delete_failed state.
        if (301 == code) {
            dismissAnimationDialog();
            ToastUtil.showToastCenter(mActivity, msg);
        } else {
            showImageType(3, delete_failed);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, LivePeopleDetailActivity.class);
        intent.putExtra("CONTRACT_ID", datas.get(position).getAuthId());//当编辑时，先查询一人的数据，用这个authId查询

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes any deleting animation still open so it is not left attached to a destroyed
        // activity.
        dismissAnimationDialog();
    }
}
