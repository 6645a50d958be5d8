/*
 * Shows either smart locks or residents in one list screen, chosen by the IS_SMART_LOCK extra.
 * Initial rows come as a JSON list in the DATA extra, and NO_DATA picks whether the list or the
 * empty view starts visible. Pull-to-refresh asks the presenter for list type 1 (locks) or 2
 * (residents). The success and failure callbacks refill the shared datas list or show the empty
 * view. Resumes after an onStop trigger that refresh automatically. Tapping a row opens
 * OneSmartLockActivity or OneLivePeopleActivity, depending on the mode.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.presenter.SmartLockPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.SmartLockView;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>智能门锁 / 住户列表界面</p>
 */
public class SmartLockAndLivePeopleActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, SmartLockView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.contract_success)
    String contractSuccess;
    /**
     * Stays false when there is no intent or no extra, so the screen then defaults to resident
     * mode.
     */
    private boolean isSmartLock;

    @BindString(R.string.smart_door_lock)
    String smart_door_lock;
    @BindString(R.string.live_people)
    String live_people;
    @BindString(R.string.no_live_people)
    String no_live_people;

    /**
     * Set in onStop and never reset, so after the first stop every later resume refreshes.
     */
    private boolean isOnStop = false;
    private BaseRecyclerAdapter<SmartLockBean> adapter;
    private List<SmartLockBean> datas;

    private SmartLockPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_lock;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(smart_door_lock);
        mToolbarView.setHiddenRightView();
        mPresenter = new SmartLockPresenter(this);
        // Starts empty so the adapter always has a list. It may be replaced by the parsed intent
        // data before the adapter is built, which then holds whichever list is here at that point.
        datas = new ArrayList<>();
        Intent intent = getIntent();
        if (null != intent) {//此处是接收上个界面传过来的数据
            //是否没数据
            boolean isNoData=intent.getBooleanExtra("NO_DATA",false);
            if(isNoData){//没数据
                rl_empty_view.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }else{
                rl_empty_view.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
            }
            // A missing or empty DATA extra leaves the empty list in place.
            String jsonData = intent.getStringExtra("DATA");
            if (!TextUtils.isEmpty(jsonData)) {
                Type type = new TypeToken<ArrayList<SmartLockBean>>() {}.getType();
                // Parsing happens before the adapter exists, so the parsed list itself becomes the
                // adapter's backing list and the target of later clear/addAll calls.
                datas = new Gson().fromJson(jsonData, type);
            }
            isSmartLock = intent.getBooleanExtra("IS_SMART_LOCK", false);
        }

        // Resident mode replaces the title set above and swaps the empty view's icon and text.
        if (!isSmartLock) {
            mToolbarView.setTitleText(live_people);
            Drawable top = getResources().getDrawable(R.drawable.icon_no_data);
            // setCompoundDrawables draws the drawable with the bounds it already has, so they are
            // set to its minimum size first, or it would not appear.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            empty_view.setCompoundDrawables(null, top, null, null);
            empty_view.setText(no_live_people);
        }

        adapter = new BaseRecyclerAdapter<SmartLockBean>(mActivity, datas, R.layout.layout_smart_lock_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SmartLockBean item, int position, boolean isScrolling) {
                // A row with building "A" and room "101" reads "A - 101".
                holder.setText(R.id.tv_floor_name, item.getBuildName() + " - " + item.getRoomName());
                int setPwd = item.getSetPwd();//是否设置密码
                //密码状态
                TextView passwordStatus = (TextView) holder.getView(R.id.tv_password_status);
                // A setPwd of 1 hides the label, and any other value shows it.
                if (1 == setPwd) {
                    passwordStatus.setVisibility(View.GONE);
                } else {
                    passwordStatus.setVisibility(View.VISIBLE);
                }

                // In resident mode this overrides the branch above and always hides the label.
                if (!isSmartLock) {
                    passwordStatus.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isSmartLock) {
                    // The list type sent is 2 in resident mode and 1 in lock mode, matching the
                    // mode chosen from the intent.
                    mPresenter.getIntelligentLockList(2);
                }else{
                    mPresenter.getIntelligentLockList(1);
                }
            }
        });
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation does not refresh, so the screen first shows the rows
        // passed in the intent.
        if(isOnStop){//从其他界面返回时刷新
            mRefreshView.autoRefresh();
        }
    }


    /**
     * （获取智能门锁列表成功）
     *
     * @param smartLockBeans
     */
    @Override
    public void getIntelligentLockListSuccess(List<SmartLockBean> smartLockBeans) {
        if (isFinishing()) return;
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // An empty result only shows the empty view. datas keeps its old rows underneath.
        if (null == smartLockBeans || smartLockBeans.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(smartLockBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * （获取智能门锁列表失败）
     *
     * @param code
     * @param msg
     */
    @Override
    public void getIntelligentLockListFailed(int code, String msg) {
        if (isFinishing()) return;
        // Any failure hides the list, including rows shown earlier, and shows the message in a
        // centred toast.
        rl_empty_view.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        if (isSmartLock) {
            intent.setClass(mActivity, OneSmartLockActivity.class);
            // Lock mode passes only the auth id and room name. Resident mode passes the whole
            // bean, which this putExtra overload accepts only as Serializable or Parcelable.
            intent.putExtra("SMART_LOCK_AUTH_ID", datas.get(position).getAuthId());
            intent.putExtra("SMART_LOCK_TITLE", datas.get(position).getRoomName());
        } else {
            intent.setClass(mActivity, OneLivePeopleActivity.class);
            intent.putExtra("SMART_LOCK_DATA", datas.get(position));
        }
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the screen has left view, so the next onResume reloads data that may have
        // changed elsewhere.
        isOnStop=true;
    }
}
