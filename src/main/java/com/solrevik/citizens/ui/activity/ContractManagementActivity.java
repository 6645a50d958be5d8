/*
 * Shows the user's contracts in a paged, pull-to-refresh list and counts down the payment time of
 * contracts awaiting payment. Refresh and load-more ask the presenter for a page of ten, and the
 * presenter answers through getContractListSuccess or getContractListFailed. Those callbacks
 * replace or extend the shared datas list and switch between the list and the empty view. While a
 * loaded contract has status 5, a TimeThread posts message 1 about once a second to LooperHandler,
 * which lowers every positive paySecond and redraws the list; tapping a row opens its detail
 * screen with two extras passed on from this activity's intent.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.contract.ContractManagementBean;
import com.solrevik.citizens.model.main.BlockBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.presenter.ContractManagementPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.ContractManagementView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 合同管理
 */
public class ContractManagementActivity extends BaseActivity implements ContractManagementView, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Bound to datas, the same list instance that the callbacks and LooperHandler change in place,
     * so notifyDataSetChanged is enough to show their edits.
     */
    private BaseRecyclerAdapter<ContractManagementBean.ContractList> adapter;
    /**
     * Page number of the last request, starting at 1. Refresh resets it, load-more raises it
     * before asking, and a failed load-more lowers it again.
     */
    private int page = 1;
    private ContractManagementPresenter mPresenter;
    private List<ContractManagementBean.ContractList> datas;
    /**
     * True when the last request was a load-more, so a successful answer is appended to datas
     * instead of replacing it.
     */
    private boolean isUp;
    private static final int TIME_UNITS = 1000;
    /**
     * Milliseconds the countdown thread sleeps between ticks; at 1000 each tick matches one
     * paySecond decrement.
     */
    private long countDownInterval = TIME_UNITS;
    /**
     * Made in initView but only started once a list containing a status 5 contract arrives.
     */
    private TimeThread mThread;
    private LooperHandler looperHandler;
    /**
     * Set once a TimeThread has been started, so the success callback knows whether mThread is
     * still the unstarted one.
     */
    private boolean isThreadRun = false;

    @BindString(R.string.contract_management)
    String contract_management;
    @BindString(R.string.apply_rent_or_renewal)
    String apply_rent_or_renewal;
    @BindString(R.string.look)
    String look;
    @BindString(R.string.about_us)
    String about_us;
    @BindString(R.string.to_pay)
    String to_pay;
    @BindString(R.string.to_sign)
    String to_sign;

    @Override
    protected int getContentViewId() {
        return R.layout.contract_management;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(contract_management);
        mToolbarView.setHiddenRightView();
        datas = new ArrayList<>();
        // convert fills one recycled row holder per bound item, so every view it changes must be
        // set on each call.
        adapter = new BaseRecyclerAdapter<ContractManagementBean.ContractList>(mActivity, datas, R.layout.layout_contract_management_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, ContractManagementBean.ContractList item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_number, "编号: " + item.getContractNo());
                holder.setText(R.id.tv_address, item.getRoomName());
                StringBuffer buffer = new StringBuffer();
                String beginDate = DateUtil.getCurrenDayNoPrefix5(item.getBeginTime());
                String endDate = DateUtil.getCurrenDayNoPrefix5(item.getEndTime());
                buffer.append("租期: ").append(beginDate).append("-").append(endDate);
                holder.setText(R.id.tv_rent_time, buffer.toString());

                // Both views are reset first because holders are reused: without this, a row that
                // last showed a countdown would keep it after being bound to another status.
                TextView tv_rest_time = holder.getView(R.id.tv_rest_time);
                tv_rest_time.setVisibility(View.GONE);
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                ImageView ivContract = holder.getView(R.id.iv_contract_management_status);
                // The status picks the icon and the action label. A value outside 0 to 6 matches
                // no case and leaves the holder's previous icon and label.
                switch (item.getStatus()) {
                    case 0://待签约
                        ivContract.setImageResource(R.drawable.icon_to_sign_up);
                        tv_status.setText(to_sign);
                        break;
                    case 1://履行中
                        ivContract.setImageResource(R.drawable.icon_effect);
                        tv_status.setText(look);
                        break;
                    case 2://已终止
                        ivContract.setImageResource(R.drawable.icon_terminated);
                        tv_status.setText(look);
                        break;
                    case 3://已到期
                        ivContract.setImageResource(R.drawable.icon_expired);
                        tv_status.setText(look);
                        tv_rest_time.setVisibility(View.VISIBLE);
                        tv_rest_time.setText(apply_rent_or_renewal);
                        break;
                    case 4://已取消
                        ivContract.setImageResource(R.drawable.icon_cancelled);
                        tv_status.setText(look);
                        break;
                    case 5://待支付
                        ivContract.setImageResource(R.drawable.icon_to_pay);
                        // paySecond is in seconds and is scaled to milliseconds for formatting;
                        // for example 125 becomes 125000. Since LooperHandler lowers paySecond
                        // each tick, every rebind shows one second less.
                        long time = item.getPaySecond();
                        String resultTime = DateUtil.getMinuteSecond(time * 1000L);
                        tv_rest_time.setText("剩余时间" + resultTime);
                        tv_rest_time.setVisibility(View.VISIBLE);
                        tv_status.setText(to_pay);
                        break;
                    case 6://待生效
                        ivContract.setImageResource(R.drawable.icon_effective);
                        tv_status.setText(look);
                        break;
                }

                ImageView iv_msg = holder.getView(R.id.iv_msg);
                // INVISIBLE rather than GONE keeps the marker's space, so rows don't shift when it
                // toggles.
                int noCheck = item.getNoCheck();
                if (1 == noCheck) {
                    iv_msg.setVisibility(View.VISIBLE);
                } else {
                    iv_msg.setVisibility(View.INVISIBLE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        //下拉刷新
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and clears isUp so the answer replaces the
                // list.
                page = 1;
                isUp = false;
                mPresenter.getContractList(page, 10);
            }
        });
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If page 2 is loaded, this asks for page
                // 3, and a failure sets it back to 2.
                isUp = true;
                page += 1;
                mPresenter.getContractList(page, 10);
            }
        });
        //设置是否可以加载
        mRefreshView.setEnableLoadMore(true);
        mRefreshView.setEnableRefresh(true);
        // The listeners above read mPresenter only when they fire, not when they are registered.
        mPresenter = new ContractManagementPresenter(this);
        adapter.setOnItemClickListener(this);

        mThread = new TimeThread();
        // The no-argument Handler constructor binds to the Looper of the thread running initView,
        // so handleMessage runs there while TimeThread only sends messages.
        looperHandler = new LooperHandler(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen triggers a refresh, which resets to page 1 and reloads
        // statuses and countdowns.
        mRefreshView.autoRefresh();
    }

    @OnClick({R.id.empty_view, R.id.tv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the empty view retries by showing the refresh layout and starting a refresh.
            case R.id.empty_view:
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                mRefreshView.autoRefresh();
                break;
            case R.id.tv_about://关于新市民
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.ABOUT_NEWCITIZENS);
                intent.putExtra("APP_TITLE", about_us);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getContractListSuccess(ContractManagementBean data) {
        // Updates are skipped once the activity is finishing.
        if (!isFinishing()) {
            // Both are finished because either a refresh or a load-more may have been in flight.
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // The list stays shown if the new page has items or rows are already loaded. For
            // example, a load-more that returns nothing while ten rows exist keeps those ten on
            // screen.
            if ((data != null && data.getList() != null && !data.getList().isEmpty()) || !datas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                if (!isUp) {
                    datas.clear();
                }
                if (data != null && data.getList() != null) {
                    datas.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();

                // The countdown is needed only while a status 5 contract is present.
                boolean hasPayStatus = false;
                int count = datas.size();
                for (int i = 0; i < count; i++) {
                    int status = datas.get(i).getStatus();
                    if (5 == status) {
                        hasPayStatus = true;
                        break;
                    }
                }

                if (hasPayStatus) {
                    // A Thread object can be started only once. If the loop is still alive,
                    // clearing stop keeps the existing loop ticking instead of calling start() a
                    // second time. A loop that has ended is replaced by a new thread.
                    if (isThreadRun && mThread.isAlive()) {//判断线程是否运行,如果运行了就设置为继续运行
                        mThread.stop = false;
                    } else {
                        // On the first pass isThreadRun is false and the unstarted thread from
                        // initView is used.
                        if (isThreadRun) {
                            mThread = new TimeThread();
                        }
                        isThreadRun = true;
                        //开始运行
                        mThread.start();
                    }
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getContractListFailed(int code, String msg) {
        if (!isFinishing()) {
            // Undoes the page increment made by load-more, so the next load-more asks for the same
            // page again.
            if (isUp) {
                page -= 1;
            }
            // Earlier rows stay visible after a failure; the empty view appears only when nothing
            // has been loaded.
            if (datas.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToastCenter(mActivity, msg);
            mRefreshView.finishLoadMore();
            mRefreshView.finishRefresh();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, ContractDetailActivity.class);
        // position indexes datas directly, which lines up with the rows because the adapter shows
        // that same list.
        intent.putExtra("CONTRACT_DETAIL_KEY", datas.get(position).getContractId());
        Intent argments = getIntent();
        if (argments != null) {
            // getSerializableExtra returns null when an extra is absent, so a missing extra is
            // passed on as null.
            RoomListBean openRoom = (RoomListBean) argments.getSerializableExtra("OPEN_ROOM_INFO");
            BlockBean blockBean = (BlockBean) argments.getSerializableExtra("RELET_CONTRACT");
            intent.putExtra("OPEN_ROOM_INFO", openRoom);
            intent.putExtra("RELET_CONTRACT", blockBean);//续租房子
        }
        startActivity(intent);
    }

    /**
     * Static and holding only a weak reference, so messages still queued don't keep a destroyed
     * activity reachable.
     */
    private static class LooperHandler extends Handler {
        WeakReference<ContractManagementActivity> mWeakReference;

        LooperHandler(ContractManagementActivity activity) {
            super();
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContractManagementActivity loopersActivity = mWeakReference.get();
            // The reference is empty after onDestroy clears it or the activity is collected, and
            // the message is then dropped.
            if (loopersActivity != null) {
                switch (msg.what) {
                    case 1:
                        ContractManagementBean.ContractList data = null;
                        int i = 0;
                        int count = loopersActivity.datas.size();
                        // Every item with a positive paySecond is lowered, whatever its status. It
                        // stops at zero, for example 2, 1, 0, then stays at 0.
                        for (; i < count; i++) {
                            data = loopersActivity.datas.get(i);
                            long paySecond = data.getPaySecond();
                            if (paySecond > 0) {
                                paySecond = paySecond - 1;
                                data.setPaySecond(paySecond);
                            }
                            loopersActivity.datas.set(i, data);
                        }

                        boolean hasPayStatus = false;
                        i = 0;
                        count = loopersActivity.datas.size();
                        for (; i < count; i++) {
                            int status = loopersActivity.datas.get(i).getStatus();
                            if (5 == status) {
                                hasPayStatus = true;
                                break;
                            }
                        }

                        // Once no status 5 contract remains, the flag ends TimeThread's loop after
                        // its current sleep.
                        if (!hasPayStatus) {
                            loopersActivity.mThread.stop = true;
                        }
                        break;
                }
                // Runs for every message, including any whose what is not 1.
                loopersActivity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Non-static, so it reads looperHandler and countDownInterval from the activity on each pass.
     */
    private class TimeThread extends Thread {
        /**
         * volatile so a write from the main thread is seen by the loop on its next check.
         */
        public volatile boolean stop = false;

        @Override
        public void run() {
            while (!stop) {
                try {
                    Handler handler = looperHandler;
                    // onDestroy sets looperHandler to null, which also ends the loop at the next
                    // check.
                    if (handler == null) {
                        break;
                    }
                    // The message is sent before sleeping, so the first tick comes right after
                    // start and later ones about a second apart.
                    handler.sendEmptyMessage(1);
                    Thread.sleep(countDownInterval);
                    System.out.println("当前线程：" + Thread.currentThread().getName());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the flag and drops the reference; the thread itself ends after its current sleep.
     */
    private void stopThread() {
        if (null != mThread) {
            mThread.stop = true;
            mThread = null;
        }
    }

    /**
     * Starts a thread only when none is held, such as after stopThread.
     */
    private void startThread() {
        if (null == mThread) {
            mThread = new TimeThread();
            mThread.start();//开始线程
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread is stopped before the handler is released, and clearing the weak reference
        // makes any message still queued find no activity.
        stopThread();
        looperHandler.mWeakReference.clear();
        looperHandler = null;
    }
}
