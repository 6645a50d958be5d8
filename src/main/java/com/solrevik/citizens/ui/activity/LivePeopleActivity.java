/*
 * Shows the activity_live_pople layout, with a refresh layout, a list and an empty-state view
 * bound by LivePeopleActivity_ViewBinding. Both setup hooks have empty bodies, so the views keep
 * their layout defaults.
 */
package com.solrevik.citizens.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

/**
 * 合约中的同住人
 */
public class LivePeopleActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    /**
     * These strings are loaded when the bindings are created, and unbind leaves them set.
     */
    @BindString(R.string.smart_door_lock)
    String smart_door_lock;
    @BindString(R.string.contract_success)
    String contractSuccess;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_pople;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
