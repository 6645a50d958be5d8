/*
 * Shows either the tenant's or the landlord's details for one rented room, chosen by the
 * STAY_INFORMATION_INDEX argument and the room in OPEN_ROOM_INFO. requestData asks
 * StayInfoPresenter for the data, and the presenter reports back through the four StayInfoView
 * callbacks. Those callbacks stop the loading indicators and then either rebuild the rows of
 * ll_add_more as ExpandableLeftView children or show the empty view. The same request runs on
 * first load, on refresh and when the empty view is tapped. Each callback returns early once the
 * host activity is gone or finishing.
 */
package com.solrevik.citizens.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.solrevik.citizens.BaseFragment;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.stayinfo.LandlordStayInfoBean;
import com.solrevik.citizens.model.stayinfo.MyStayInfoBean;
import com.solrevik.citizens.model.stayinfo.StayInformationBean;
import com.solrevik.citizens.presenter.StayInfoPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.StayInfoView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.ExpandableLeftView;
import com.solrevik.citizens.view.FlexibleScrollView;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StayInformationFragment extends BaseFragment implements StayInfoView, EmptyView.OnEmptyClickListener {

    /**
     * Page name reported to the analytics agent; onResume and onPause pass the same string so that
     * start and end events pair up.
     */
    private static final String PAGE = "StayInformationFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    /**
     * Renders key/value rows of datas into mRecyclerView; the detail rows built in the callbacks
     * go into ll_add_more instead, not through this list.
     */
    private BaseRecyclerAdapter<StayInformationBean> adapter;
    private List<StayInformationBean> datas;
    /**
     * Last index read from the arguments: 1 selects tenant info, 2 selects landlord info.
     */
    private int index;
    @BindArray(R.array.my_stay_information)
    String[] myStayInformations;
    @BindArray(R.array.landlord_stay_information)
    String[] landlordStayInformation;
    @BindView(R.id.scrollView)
    FlexibleScrollView scrollView;
    @BindView(R.id.ll_add_more)
    LinearLayout ll_add_more;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_contract_date)
    TextView tv_contract_date;
    @BindView(R.id.rl_contract_date)
    RelativeLayout rl_contract_date;

    private StayInfoPresenter mPresenter;

    public static StayInformationFragment newInstance() {
        StayInformationFragment fragment = new StayInformationFragment();
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_information;
    }

    @Override
    protected void initView(View view) {
        // The presenter holds this fragment as its StayInfoView, so every result arrives in the
        // callbacks below.
        this.mPresenter = new StayInfoPresenter(this);
        this.datas = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<StayInformationBean>(mActivity, datas, R.layout.layout_stay_in_information_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, StayInformationBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_key, item.getKey());
                holder.setText(R.id.tv_vaule, item.getVaule());
            }
        };
        datas.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // A refresh repeats the same request that loadData makes.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        //关闭加载功能
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more attempt ends at once and is marked as having no more data; the
                // request has no paging.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        //设置开启关闭刷新加载
        mRefreshView.setEnableLoadMore(false);
        // Both gestures are disabled here. autoRefresh is still called afterwards, and
        // onEmptyClick calls it again for a retry.
        mRefreshView.setEnableRefresh(false);
        mRefreshView.autoRefresh();
        emptyView.setOnEmptyOnClickListener(StayInformationFragment.this);
    }

    @Override
    protected void loadData() {
        // The dialog opened here is closed by dismissLoading in whichever callback answers the
        // request.
        showCustomDilog();
        requestData();
    }

    //加一层页面统计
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

    /**
     * Does nothing without arguments or without a room. When STAY_INFORMATION_INDEX is absent the
     * tenant branch is taken, and an index other than 1 or 2 sends no request. Both branches key
     * the request by the room's contract id.
     */
    private void requestData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("STAY_INFORMATION_INDEX", 1);
            RoomListBean openRoom = (RoomListBean) bundle.getSerializable("OPEN_ROOM_INFO");
            switch (index) {
                //住客信息
                case 1:
                    if (openRoom != null){
                        mPresenter.getContractInfo(openRoom.getContractId());
                    }
                    break;
                //房东信息
                case 2:
                    if (openRoom != null){
                        mPresenter.getOperatorInfo(openRoom.getContractId());
                    }
                    break;
            }
        }
    }

    @Override
    public void getContractInfoSuccess(MyStayInfoBean data) {
        // Results can arrive after the user has left the screen; returning here leaves the views
        // of a finishing activity untouched.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Both refresh and load-more are ended, which covers whichever of the two triggered this
        // request.
        dismissLoading();
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // A null body is treated as no data: only the empty view shows, and rl_contract_date keeps
        // whatever visibility it had.
        if (data == null) {
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            datas.clear();
            rl_contract_date.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Old rows are removed first, so a refresh replaces the rows instead of appending to
            // them; every row shares these wrap-content params.
            ll_add_more.removeAllViews();
            LinearLayout.LayoutParams moreLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            StayInformationBean stayInformationBean = new StayInformationBean();
            ExpandableLeftView moreView = new ExpandableLeftView(mActivity);
            moreView.setLayoutParams(moreLayoutParams);
            moreView.setLeftViewText("租客姓名");
            moreView.setRightViewText(data.getRealName());
            moreView.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView);
            ExpandableLeftView moreView1 = new ExpandableLeftView(mActivity);
            moreView1.setLayoutParams(moreLayoutParams);
            moreView1.setLeftViewText("手机号");
            moreView1.setRightViewText(data.getPhone());
            moreView1.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView1);
            // Empty values and values shorter than 14 characters are shown as received; only
            // longer ones go through StringUtil.hiddenIdCard.
            String identityCard = data.getIdentityCard();
            if (!TextUtils.isEmpty(identityCard) && identityCard.length() >= 14){
                identityCard = StringUtil.hiddenIdCard(identityCard);
            }
            ExpandableLeftView moreView2 = new ExpandableLeftView(mActivity);
            moreView2.setLayoutParams(moreLayoutParams);
            moreView2.setLeftViewText("身份证号");
            moreView2.setRightViewText(identityCard);
            moreView2.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView2);
            stayInformationBean = new StayInformationBean();
            stayInformationBean.setKey("性别");
            // Any sex code other than 2 displays 男, so 1, 0 and unknown codes all produce the same
            // text.
            String sex = "男";
            if (data.getSex() == 2){
                sex = "女";
            }
            ExpandableLeftView moreView3 = new ExpandableLeftView(mActivity);
            moreView3.setLayoutParams(moreLayoutParams);
            moreView3.setLeftViewText("性别");
            moreView3.setRightViewText(sex);
            moreView3.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView3);
            ExpandableLeftView moreView4 = new ExpandableLeftView(mActivity);
            moreView4.setLayoutParams(moreLayoutParams);
            moreView4.setLeftViewText("租赁房址");
            moreView4.setRightViewText(data.getAddress());
            moreView4.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView4);
            ExpandableLeftView moreView5 = new ExpandableLeftView(mActivity);
            moreView5.setLayoutParams(moreLayoutParams);
            moreView5.setLeftViewText("租期");
            // Both ends go through the same DateUtil formatter and are joined with 至 into a single
            // lease-period row.
            String beginTime = DateUtil.getCurrenDayNoPrefix3(data.getBeginTime());
            String endTime = DateUtil.getCurrenDayNoPrefix3(data.getEndTime());
            moreView5.setRightViewText(beginTime + "  至  " + endTime);
            moreView5.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView5);
            stayInformationBean = new StayInformationBean();
            ExpandableLeftView moreView6 = new ExpandableLeftView(mActivity);
            moreView6.setLayoutParams(moreLayoutParams);
            moreView6.setLeftViewText("租房租金");
            // The fee is turned into text with String.valueOf and shown as the bean holds it,
            // followed by the unit suffix.
            moreView6.setRightViewText(String.valueOf(data.getRentFee()) + "元/月");
            moreView6.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView6);
            ExpandableLeftView moreView7 = new ExpandableLeftView(mActivity);
            moreView7.setLayoutParams(moreLayoutParams);
            moreView7.setLeftViewText("租房押金");
            moreView7.setRightViewText(String.valueOf(data.getAntecedentMoney()) + "元/月");
            moreView7.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView7);
            // Adds one row per extra cost, in list order, between the deposit row and the pay-day
            // row; a cost with cfgValue 3 and units U reads 3元/U. A null or empty list adds
            // nothing.
            if (data.getCostList() != null && !data.getCostList().isEmpty()){
                int count = data.getCostList().size();
                for (int i = 0;i < count;i++){
                    MyStayInfoBean.CostList costList = data.getCostList().get(i);
                    ExpandableLeftView moreView8 = new ExpandableLeftView(mActivity);
                    moreView8.setLayoutParams(moreLayoutParams);
                    moreView8.setLeftViewText(costList.getName());
                    moreView8.setRightViewText(costList.getCfgValue() + "元/" + costList.getUnits());
                    moreView8.setHiddleArrowIcon(false);
                    ll_add_more.addView(moreView8);
                }
            }
            ExpandableLeftView moreView8 = new ExpandableLeftView(mActivity);
            moreView8.setLayoutParams(moreLayoutParams);
            moreView8.setLeftViewText("交租日");
            // A payDate of 15 reads 每月15号.
            moreView8.setRightViewText("每月" + data.getPayDate() + "号");
            moreView8.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView8);
            // The header date repeats the lease start, formatted the same way as the lease-period
            // row.
            tv_contract_date.setText(DateUtil.getCurrenDayNoPrefix3(data.getBeginTime()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike a null success, a failure also hides rl_contract_date and shows the server message as
     * a centered toast.
     */
    @Override
    public void getContractInfoFailed(int code, String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissLoading();
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        rl_contract_date.setVisibility(View.GONE);
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void getOperatorInfoSuccess(LandlordStayInfoBean data) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissLoading();
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // The contract-date header is used only for tenant details, so it is hidden before either
        // branch runs.
        rl_contract_date.setVisibility(View.GONE);
        if (data == null) {
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            datas.clear();
            ll_add_more.removeAllViews();
            LinearLayout.LayoutParams moreLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Landlord details have only two rows, name and phone.
            ExpandableLeftView moreView = new ExpandableLeftView(mActivity);
            moreView.setLayoutParams(moreLayoutParams);
            moreView.setLeftViewText("房东姓名");
            moreView.setRightViewText(data.getRealName());
            moreView.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView);
            ExpandableLeftView moreView1 = new ExpandableLeftView(mActivity);
            moreView1.setLayoutParams(moreLayoutParams);
            moreView1.setLeftViewText("手机号");
            moreView1.setRightViewText(data.getPhone());
            moreView1.setHiddleArrowIcon(false);
            ll_add_more.addView(moreView1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOperatorInfoFailed(int code, String msg) {
        // The same guard as the other callbacks keeps a late failure from touching a finishing
        // activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissLoading();
        rl_contract_date.setVisibility(View.GONE);
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
