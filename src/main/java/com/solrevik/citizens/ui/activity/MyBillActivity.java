/*
 * Lists the user's bills ten per page in a pull-to-refresh RecyclerView and opens a bill's detail
 * screen on tap. The refresh and load-more listeners set page and isUp and call
 * MyBillPresenter.getBillList. The presenter answers through the MyBillView callbacks, which
 * replace or append datas and switch between the list and an empty view. The list reloads from
 * page 1 on each onResume and when the retry button is pressed. Rows are grouped by year, with a
 * year header shown only where the year differs from the row above.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.mybill.CcbpayBean;
import com.solrevik.citizens.model.mybill.MyBillBean;
import com.solrevik.citizens.model.mybill.MyBillDetailBean;
import com.solrevik.citizens.model.mybill.MyBillResultBean;
import com.solrevik.citizens.presenter.MyBillPresenter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerAdapter;
import com.solrevik.citizens.ui.adapter.BaseRecyclerHolder;
import com.solrevik.citizens.ui.view.MyBillView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.solrevik.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.solrevik.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.solrevik.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的账单
 */

public class MyBillActivity extends BaseActivity implements MyBillView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    private BaseRecyclerAdapter<MyBillResultBean> adapter;

    private MyBillPresenter mPresenter;

    /**
     * Backing list shared with the adapter. Rows are read from it by position in convert and
     * getNextPinByYear, and the list callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<MyBillResultBean> datas;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending. It tells the callbacks to append instead of
     * replace, and to roll page back on failure.
     */
    private boolean isUp;
    /**
     * Taken from CONTRACT_DETAIL_KEY and passed on unchanged to the detail screen.
     */
    private String contractId;
    private RoomListBean openRoom;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.contract_success)
    String contractSuccess;

    @BindString(R.string.bill_month)
    String monthMsg;

    @BindString(R.string.to_pay)
    String to_pay;

    @BindString(R.string.look)
    String look;

    @BindString(R.string.my_bill)
    String my_bill;

    @BindString(R.string.fee)
    String fee;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(my_bill);
        mToolbarView.setHiddenRightView();
        Intent intent = getIntent();
        if(intent!=null){
            openRoom = (RoomListBean) intent.getSerializableExtra("OPEN_ROOM_INFO");
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }
        mPresenter = new MyBillPresenter(this);
        datas = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<MyBillResultBean>(mActivity, datas, R.layout.layout_my_bill_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, MyBillResultBean item, int position, boolean isScrolling) {
                // The year header takes the first four characters of billMonth; for example,
                // "201903" gives "2019年". A shorter value is shown whole.
                String header = item.getBillMonth();
                if (!TextUtils.isEmpty(header) && header.length() >= 4) {
                    header = header.substring(0, 4);
                }
                holder.setText(R.id.tv_header, header + "年");
                holder.setText(R.id.tv_address, item.getAddress());
                // The month label takes the last two characters and drops a leading zero; for
                // example, "201903" gives "03", then "3" followed by monthMsg. A value such as
                // "201911" stays "11".
                String billMonth = item.getBillMonth();
                if (!TextUtils.isEmpty(billMonth) && billMonth.length() >= 2) {
                    billMonth = billMonth.substring(billMonth.length() - 2, billMonth.length());
                    if (!TextUtils.isEmpty(billMonth) && billMonth.length() >= 2) {
                        if ("0".equals(billMonth.substring(0, 1))) {
                            billMonth = billMonth.substring(1, 2);
                        }
                    }
                }

                holder.setText(R.id.tv_bill_month, billMonth + monthMsg);
                String beginDate = item.getBeginDate();
                String endDate = item.getEndDate();
                beginDate =  DateUtil.getCurrenDayNoPrefix2(beginDate);
                endDate =  DateUtil.getCurrenDayNoPrefix2(endDate);

                holder.setText(R.id.tv_month, beginDate+" - "+endDate);
                // The amount is parsed as a double and printed with two decimals; for example,
                // 12.5 becomes "12.50".
                holder.setText(R.id.tv_cost, "金额: ¥" + String.valueOf(String.format("%.2f", Double.valueOf(item.getRealityTotalFee())) + "元"));
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                TextView tv_more_info = (TextView) holder.getView(R.id.tv_more_info);
                String status = "";
                // Result 0 is unpaid and gets the pay action, with isOverTime 1 only changing the
                // label. Results 1 and 2 get the look action. Any other result sets an empty label
                // and leaves the row's background, color and action text as they were.
                switch (item.getResult()) {
                    case 0: {
                        status = "待支付";
                        tv_status.setBackgroundResource(R.drawable.shape_to_pay_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_orange));
                        tv_more_info.setText(to_pay);
                        int isOverTime = item.getIsOverTime();
                        if(1==isOverTime){
                            // 已过期
                            status = "已逾期";
                            tv_status.setBackgroundResource(R.drawable.shape_to_pay_bg);
                            tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_orange));
                        }
                        break;
                    }
                    case 1: {
                        status = "已支付";
                        tv_status.setBackgroundResource(R.drawable.shape_pay_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_green));
                        tv_more_info.setText(look);
                        break;
                    }
                    case 2: {
                        status = "已失效";
                        tv_status.setBackgroundResource(R.drawable.shape_pay_failure_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                        tv_more_info.setText(look);
                        break;
                    }
                    default:
                        break;
                }
                tv_status.setText(status);
                // Hides the header when the row above has the same year. For rows "201812",
                // "201901" and "201902", the headers show on rows 0 and 1 and are hidden on row 2.
                if (getNextPinByYear(position)) {
                    holder.getView(R.id.tv_header).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_header).setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with ten rows; isUp false makes the success
                // callback replace datas.
                page = 1;
                isUp = false;
                mPresenter.getBillList(page, 10, "");
            }
        });
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isUp = true;
                // The page is advanced before the request and rolled back on failure.
                page = page + 1;
                mPresenter.getBillList(page, 10, "");
            }
        });
        mRefreshView.setEnableLoadMore(true);
        mRefreshView.setEnableRefresh(true);
    }


    /**
     * Returns true only when this row and the row above both have a non-empty year prefix and the
     * two are equal. Row 0 has no row above, so it always returns false and the header shows.
     */
    private boolean getNextPinByYear(int position) {
        boolean result = false;
        //当前year
        String billMonth = datas.get(position).getBillMonth();
        if (!TextUtils.isEmpty(billMonth) && billMonth.length() >= 4) {
            billMonth = billMonth.substring(0, 4);
        }
        //上一条的year
        String nextBillMonth = "";
        if (position - 1 >= 0) {
            nextBillMonth = datas.get(position - 1).getBillMonth();
            if (!TextUtils.isEmpty(nextBillMonth) && nextBillMonth.length() >= 4) {
                nextBillMonth = nextBillMonth.substring(0, 4);
            }
        }
        if (!TextUtils.isEmpty(billMonth) && !TextUtils.isEmpty(nextBillMonth)) {
            if (billMonth.equals(nextBillMonth)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen triggers a refresh, which runs onRefresh and reloads page 1.
        mRefreshView.autoRefresh();
    }

    @Override
    public void getBillListSuccess(MyBillBean data) {
        if (!isFinishing()) {
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // The list is kept visible when the response has rows or earlier rows exist; only an
            // empty first result shows the empty view. A non-null data is expected to return a
            // non-null list.
            if ((data != null && !data.getList().isEmpty()) || !datas.isEmpty()) {
                rl_empty_view.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                // A refresh replaces the rows, while a load-more appends the new page to them.
                if (!isUp) {
                    datas.clear();
                }
                if (data != null) {
                    datas.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
            } else {
                rl_empty_view.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBillListFailed(int code, String msg) {
        if (!isFinishing()) {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            if (isUp) {
                page -= 1;
            }
            // Keeps earlier rows on screen after a failure and shows the empty view only when
            // there is nothing to show.
            if (datas.isEmpty()) {
                rl_empty_view.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            } else {
                rl_empty_view.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
            }
            ToastUtil.showToastCenter(mActivity, msg);
            mRefreshView.finishLoadMore();
            mRefreshView.finishRefresh();
        }
    }

    @Override
    public void getBillDetailSuccess(MyBillDetailBean data) {

    }

    @Override
    public void getBillDetailFailed(int code, String msg) {

    }

    @Override
    public void contractSuccess(String data) {
        if (!isFinishing()) {
            ToastUtil.showToastCenter(mActivity, contractSuccess);
        }
    }

    @Override
    public void contractFailed(int code, String msg) {
        if (!isFinishing()) {
            ToastUtil.showToastCenter(mActivity, msg);
        }
    }

    @Override
    public void ccbpaySuccess(CcbpayBean data) {

    }

    @Override
    public void ccbpayFailed(int code, String msg) {

    }

    @OnClick(R.id.bt_retry)
    public void onClick() {
        // Shows the list container again before autoRefresh, so the refresh header runs onRefresh
        // and reloads page 1.
        rl_empty_view.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The bounds check skips a position that no longer exists in datas. The bill id and the
        // contract id go to MyBillDetailActivity.
        if(position>=0&&datas.size()>position){
            Lg.e(datas.get(position).toString());
            Intent intent = new Intent(mActivity,MyBillDetailActivity.class);
            intent.putExtra("PAY_BILL_DETAIL",datas.get(position).getBillId());
            intent.putExtra("CONTRACT_DETAIL_KEY",contractId);
            startActivity(intent);
        }
    }

}
