/*
 * Shows a pull-to-refresh list of access-control devices, each row giving a device name, a
 * building name and an optional password-status label. Every onResume starts autoRefresh, whose
 * listener asks the presenter for the list, and the presenter answers through getRkeListSuccess or
 * getRkeListFailed. Both callbacks stop the refresh animation and switch between the list and the
 * empty view. The adapter and the callbacks share the resultDatas list object, so results are
 * copied into it in place and the adapter is notified. Tapping a row opens
 * SmartGuardDetailActivity with that row's ids and names as extras.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartGuardBean;
import com.solrevik.citizens.presenter.SmartGuardPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.SmartGuardView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>智能门禁界面</p>
 */
public class SmartGuardActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, SmartGuardView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.no_guard_access_equipment)
    String no_guard_access_equipment;

    @BindString(R.string.smart_guard)
    String smart_guard;
    private BaseRecyclerAdapter<SmartGuardBean> adapter;
    /**
     * The adapter holds this same list object, so later updates must clear and refill it rather
     * than assign a new list, or the adapter would keep drawing the old one.
     */
    private List<SmartGuardBean> resultDatas;//获取的数据集
    private SmartGuardPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_guard;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(smart_guard);
        mToolbarView.setHiddenRightView();
        resultDatas = new ArrayList<SmartGuardBean>();
        adapter = new BaseRecyclerAdapter<SmartGuardBean>(mActivity, resultDatas, R.layout.layout_smart_door_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SmartGuardBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_guard_name, item.getRkeName());
                holder.setText(R.id.tv_door_name, item.getBuildName());

                //密码状态
                TextView tv_password_status = (TextView) holder.getView(R.id.tv_password_status);
                int noPwd = item.getNoPwd();
                // Only a noPwd of exactly 1 shows the label, and any other value hides it. Both
                // branches are needed because recycled rows keep the visibility set for the row
                // they showed before.
                if (1 == noPwd) {
                    tv_password_status.setVisibility(View.VISIBLE);
                } else {
                    tv_password_status.setVisibility(View.GONE);
                }
                // The last row hides its divider. With 3 rows, position 2 equals size 3 - 1 and
                // hides it, while positions 0 and 1 show it. The else branch resets recycled rows.
                if (position == resultDatas.size() - 1) holder.getView(R.id.line_view).setVisibility(View.GONE);
                else holder.getView(R.id.line_view).setVisibility(View.VISIBLE);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // mPresenter is only assigned further down in initView. The listener is safe
                // because refresh is first triggered from onResume, which runs after initView.
                mPresenter.getRkeList();
            }
        });
        // Only pull-down refresh is used, so the whole list is reloaded each time and there is no
        // paging.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);

        adapter.setOnItemClickListener(this);
        mPresenter = new SmartGuardPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after initView, so data always comes
        // from the presenter and not from the intent.
        mRefreshView.autoRefresh();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, SmartGuardDetailActivity.class);
        // Every extra is read from resultDatas at the tapped position, so the list must match what
        // the adapter is showing when the tap arrives.
        intent.putExtra("SMART_GUARD_ID", resultDatas.get(position).getRkeId());
        intent.putExtra("SMART_GUARD_ZGHL_ID", resultDatas.get(position).getZgRoomId());
        intent.putExtra("BUILD_ID", resultDatas.get(position).getBuildId());
        intent.putExtra("SMART_GUARD_TITLE", resultDatas.get(position).getRkeName());
        intent.putExtra("BUILL_NAME", resultDatas.get(position).getBuildName());
        startActivity(intent);
    }

    /**
     * （获取智能门禁设备信息成功）
     *
     * @param datas
     */
    @Override
    public void getRkeListSuccess(List<SmartGuardBean> datas) {
        // The callback can arrive after the activity has begun closing. Returning early avoids
        // touching views that are going away.
        if (isFinishing()) return;
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();

        // A null or empty result only swaps in the empty view. resultDatas keeps its previous
        // rows, hidden under the empty view until a non-empty result replaces them.
        if (null == datas || datas.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            resultDatas.clear();
            resultDatas.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * （获取智能门禁设备信息失败）
     *
     * @param code
     * @param msg
     */
    @Override
    public void getRkeListFailed(int code, String msg) {
        if (isFinishing()) return;
        // A failure hides the list even if earlier rows were loaded, then shows the server message
        // in a centred toast.
        rl_empty_view.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
