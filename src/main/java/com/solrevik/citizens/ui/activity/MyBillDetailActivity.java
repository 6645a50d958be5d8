/*
 * Shows one bill's details and starts its payment. On each onResume it reads the bill id and
 * contract id from the launching Intent, shows a loading dialog and asks MyBillPresenter for the
 * bill detail and for a payment URL. getBillDetailSuccess fills the layout from MyBillDetailBean
 * and keeps the bean in data, and ccbpaySuccess keeps the URL bean. The pay button then goes to
 * PayActivity when payAuth is 0, or else opens the stored URL in WebViewActivity and posts a
 * record through BuriedPresenter. queryOrderSuccess moves on to a result screen and closes this
 * one.
 */
package com.solrevik.citizens.ui.activity;

import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.buried.SignBuriedBean;
import com.solrevik.citizens.model.mybill.CcbpayBean;
import com.solrevik.citizens.model.mybill.MyBillBean;
import com.solrevik.citizens.model.mybill.MyBillDetailBean;
import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.model.pay.AliPayBean;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.MyBillPresenter;
import com.solrevik.citizens.presenter.PayPresenter;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.MyBillView;
import com.solrevik.citizens.ui.view.PayView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.EmptyView;
import com.solrevik.citizens.view.ExpandableView;
import com.solrevik.citizens.view.FlexibleScrollView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的账单详情
 */
public class MyBillDetailActivity extends BaseActivity implements MyBillView
        , EmptyView.OnEmptyClickListener, PayResultCallback, PayView, BuriedView {

    @BindView(R.id.scrollView)
    FlexibleScrollView scrollView;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.ll_add_more)
    LinearLayout llAddMore;//账单其他的费用

    @BindView(R.id.btn_pay_fee)
    Button btnPayFee;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_bill_pay_time)
    TextView tv_bill_pay_time;

    @BindView(R.id.rl_bill_pay_time)
    RelativeLayout rl_bill_pay_time;

    @BindView(R.id.ll_pay_fee)
    LinearLayout ll_pay_fee;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_bill_take_effect)
    TextView tv_bill_take_effect;

    @BindView(R.id.rl_pay_method)
    RelativeLayout rl_pay_method;//支付方式布局
    @BindView(R.id.view_pay_method)
    View view_pay_method;

    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;//支付方式

    @BindView(R.id.view_bill_take_effect)
    View view_bill_take_effect;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    @BindView(R.id.tv_original_price)
    TextView tv_original_price;//原价

    @BindView(R.id.ll_original_price)
    LinearLayout ll_original_price;

    @BindView(R.id.tv_bill_detail)
    TextView tv_bill_detail;

    @BindString(R.string.loading)
    String loading;

    @BindString(R.string.electricity)
    String electricity;

    @BindString(R.string.cold_water_fee)
    String cold_water_fee;
    @BindString(R.string.total_money)
    String totalMoney;
    @BindString(R.string.bill_month)
    String title;
    @BindString(R.string.contact_landlord)
    String contact_landlord;
    @BindString(R.string.close)
    String close;
    @BindString(R.string.bill_expiration_time)
    String bill_expiration_time;
    @BindString(R.string.billing_pay_time)
    String billing_pay_time;
    @BindString(R.string.begin_scale)
    String beginScale;
    @BindString(R.string.end_scale)
    String endScale;
    @BindString(R.string.change_price_reason)
    String change_price_reason;
    @BindString(R.string.change_fee_note)
    String change_fee_note;
    @BindString(R.string.wechat)
    String wechat;
    @BindString(R.string.offline_payment)
    String offline_payment;
    @BindString(R.string.pay_treasure)
    String pay_treasure;
    /**
     * Used as a format pattern filled with an old fee string, both for the header and for each
     * cost row.
     */
    @BindString(R.string.original_price)
    String original_price;//原价
    @BindString(R.string.request_data)
    String request_data;


    private MyBillPresenter mPresenter;

    /**
     * Latest bill detail, null until the first successful load; onClick reads payAuth, remark and
     * the operator phone from it.
     */
    private MyBillDetailBean data;
    /**
     * Set from the loaded bill and passed on to the result screens opened by queryOrderSuccess.
     */
    private String billMonth;
    /**
     * Starts as the Intent extra, and is overwritten by the contract id in the loaded bill's base
     * info when that is present.
     */
    private String contractId;
    private String billId;

    private PayPresenter mPayPresenter;

    //线上支付 我要划款流程返回
    private CcbpayBean ccbpayBean;
    private BuriedPresenter buriedPresenter;
    private Gson gson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bill_detail;
    }

    @Override
    protected void initView() {
        // Presenters are created here, before loadData issues any request through them.
        mToolbarView.setHiddenRightView();
        mPresenter = new MyBillPresenter(this);
        emptyView.setOnEmptyOnClickListener(this);
        //缴费
        mPayPresenter = new PayPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        gson = new Gson();

    }


    /**
     * onResume also calls this, so coming back from the payment or web screen reloads the bill and
     * refreshes every view.
     */
    @Override
    protected void loadData() {
        requestData();
    }

    /**
     * Re-reads the extras on each call. Without the extras, billId stays null and is still passed
     * to both requests.
     */
    private void requestData() {
        // Both requests below are in flight together, and each success or failure callback
        // dismisses the dialog, so it closes at the first reply.
        showCustomDilog(request_data);
        Intent intent = getIntent();
        if (intent != null) {
            billId = intent.getStringExtra("PAY_BILL_DETAIL");
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }
        mPresenter.getBillDetail(billId);
        mPresenter.ccbpay(billId);//请求获取URL建行
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * One Intent is created per click and filled differently in each branch.
     */
    @OnClick({R.id.btn_pay_fee, R.id.ll_look_contract, R.id.tv_change_price_reason})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_pay_fee:
                //付款
                if (data != null && data.getPayAuth() == 0) {
                    intent.setClass(mActivity, PayActivity.class);
                    intent.putExtra("PAY_BILL_DETAIL", billId);
                    // The whole bill bean travels to PayActivity as an extra.
                    intent.putExtra("DATA", data);
                    startActivity(intent);
                } else {
                    //我要划款
                    if (ccbpayBean != null) {
                        // Opens the transfer URL received from ccbpay in a web page with an empty
                        // title.
                        intent.setClass(mActivity, WebViewActivity.class);
                        intent.putExtra("WEB_URL", ccbpayBean.getCshdkUrl());
                        intent.putExtra("APP_TITLE", "");
                        startActivity(intent);
                    }
                    //我要划款流程埋点
                    SignBuriedBean signBuriedBean = new SignBuriedBean();
                    signBuriedBean.setContractId(contractId);
                    signBuriedBean.setTriggerType(6);
                    String jsonSignData = gson.toJson(signBuriedBean);
                    buriedPresenter.dataRecord(jsonSignData, 2);
                }
                break;

            case R.id.ll_look_contract:
                //查看合同
                intent.setClass(mActivity, ContractDetailActivity.class);
                intent.putExtra("CONTRACT_DETAIL_KEY", contractId);
                startActivity(intent);
                break;

            case R.id.tv_change_price_reason:
                //调整费用原因
                CommonDialog2 dialog = new CommonDialog2(mActivity);

                // The dialog is shown first and its texts are filled in afterwards.
                dialog.showDialog();
                dialog.setOkBtnText(contact_landlord);
                dialog.setCancleBtnText(close);
                dialog.setTitleText(change_price_reason);
                if (data != null) {
                    dialog.setSecondTitleText(data.getRemark());
                    dialog.setSecondTitleTextColor(mActivity.getResources().getColor(R.color.light_black));
                    dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                }
                // The third line always shows the fixed fee-change note, while the remark is only
                // set when the bill has loaded.
                dialog.setThirdVisibility(true);

                dialog.setThirdText(change_fee_note);

                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        //联系房东
                        if (data != null) {
                            // ACTION_DIAL opens the dialer with the operator's number filled in
                            // rather than placing the call; it reuses the Intent created in
                            // onClick.
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + data.getOperatorPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void getBillListSuccess(MyBillBean data) {
        //ignore
    }

    @Override
    public void getBillListFailed(int code, String msg) {
        //ignore
    }

    @Override
    public void getBillDetailSuccess(MyBillDetailBean dataBean) {
        // Results that arrive after the activity started finishing are dropped so no views are
        // touched.
        if (isFinishing())
            return;
        dismissLoading();
        // A null bean switches to the empty state; tapping it retries through onEmptyClick.
        if (dataBean == null) {
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            ll_pay_fee.setVisibility(View.GONE);
            return;
        }
        data = dataBean;
        MyBillDetailBean.BaseInfo baseInfo = dataBean.getBaseInfo();
        if (baseInfo != null) {
            contractId = baseInfo.getContractId();
            tv_address.setText(baseInfo.getAddress());
            tv_bill_take_effect.setText(baseInfo.getCreateTime());//账单生效时间
        }

        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        ll_pay_fee.setVisibility(View.VISIBLE);

        billMonth = dataBean.getBillMonth();
        //设置账单年月
        mToolbarView.setTitleText(billMonth);
        // The fee is shown with two decimals, e.g. 12.5 becomes "12.50元".
        tvMoney.setText(String.format("%.2f", dataBean.getRealityTotalFee()) + "元");
        StringBuffer buffer = new StringBuffer();
        // The billing period reads begin-end, e.g. "2024.01.01-2024.01.31".
        buffer.append(dataBean.getBeginDate()).append("-").append(dataBean.getEndDate());
        tvTotalMoney.setText(buffer.toString());

        //如果存在原价格则显示
        ll_original_price.setVisibility(View.GONE);
        String oldRealityTotalFee = dataBean.getOldRealityTotalFee();
        if (!TextUtils.isEmpty(oldRealityTotalFee)) {
            tv_original_price.setText(String.format(original_price, oldRealityTotalFee));
            ll_original_price.setVisibility(View.VISIBLE);
        }

        //消息图标
        int noCheckContract = dataBean.getNoCheckContract();
        // Only the value 1 shows the message icon; INVISIBLE keeps its space in the layout.
        if (1 == noCheckContract) {
            iv_msg.setVisibility(View.VISIBLE);
        } else {
            iv_msg.setVisibility(View.INVISIBLE);
        }

        //0:不显示， 1:微信， 2：支付宝， 3：线下支付
        int payType = dataBean.getPayType();
        // Values outside 0 to 3 leave the pay-method row as the previous load left it.
        switch (payType) {
            case 0://不显示
                rl_pay_method.setVisibility(View.GONE);
                view_bill_take_effect.setVisibility(View.GONE);
                break;
            case 1:
                //微信
                tv_pay_method.setText(wechat);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_pay_method.setText(pay_treasure);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);

                break;
            case 3:
                tv_pay_method.setText(offline_payment);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);
                break;
        }


        //账单结果(0:待支付-账单未支付，1：完成，2：失败
        int result = dataBean.getResult();

        // 0 (unpaid) keeps the pay bar and hides the pay-time row, 1 (paid) hides the bar and
        // shows the pay time, 2 (failed) hides the bar and shows the quit time under the
        // expiration label. Any other value leaves the pay bar visible from the reset above.
        switch (result) {
            case 0:
                ivStatus.setImageResource(R.drawable.icon_to_pay_info);
                //逾期图标
                int isOverTime = dataBean.getIsOverTime();
                // An overdue flag of 1 replaces the to-pay icon just set.
                if (isOverTime == 1) {
                    ivStatus.setImageResource(R.drawable.icon_overdue);
                }
                ll_pay_fee.setVisibility(View.VISIBLE);
                rl_bill_pay_time.setVisibility(View.GONE);
                view_pay_method.setVisibility(View.GONE);
                tv_pay_time.setText(billing_pay_time);
                tv_bill_pay_time.setText(baseInfo.getPayTime());
                break;
            case 1:
                ivStatus.setImageResource(R.drawable.icon_payed);
                ll_pay_fee.setVisibility(View.GONE);
                rl_bill_pay_time.setVisibility(View.VISIBLE);
                view_pay_method.setVisibility(View.VISIBLE);

                tv_pay_time.setText(billing_pay_time);
                tv_bill_pay_time.setText(baseInfo.getPayTime());

                break;
            case 2:
                ivStatus.setImageResource(R.drawable.icon_failure);
                ll_pay_fee.setVisibility(View.GONE);
                rl_bill_pay_time.setVisibility(View.VISIBLE);
                view_pay_method.setVisibility(View.VISIBLE);

                tv_pay_time.setText(bill_expiration_time);
                tv_bill_pay_time.setText(baseInfo.getQuitTime());
                break;
        }

        //支付权限（10:我要划款， 0:常规）
        int payAuth = dataBean.getPayAuth();
        // The transfer tip shows only for payAuth 10 on a bill that is not paid.
        if (10 == payAuth && result != 1) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }

        //各项费用数据显示
        List<MyBillDetailBean.TermList> billCostList = dataBean.getTermList();
        // An empty or null list leaves llAddMore untouched, so rows from a previous load stay on
        // screen.
        if (billCostList == null || billCostList.isEmpty()) {
            //ignore
        } else {
            // Needed because this method runs on every resume; without it each reload would append
            // a duplicate set of rows.
            llAddMore.removeAllViews();
            // One params instance is shared by all rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            int count = billCostList.size();
            for (int i = 0; i < count; i++) {//实时添加Addview
                MyBillDetailBean.TermList termList = billCostList.get(i);
                ExpandableView moreView = new ExpandableView(mActivity);
                moreView.setLayoutParams(layoutParams);
                moreView.setLeftViewText(termList.getName());
                moreView.setRightViewText(String.format("%.2f", termList.getAmount()) + "元");

                //详单内容设置
                if (TextUtils.isEmpty(termList.getTermStr())) {
                    moreView.setHiddleArrowIcon(false);
                } else {
                    moreView.setHiddleArrowIcon(true);
                    moreView.setDetailViewText(termList.getTermStr());
                }

                //调整费用
                String changeStr = termList.getChangeStr();
                if (!TextUtils.isEmpty(changeStr)) {
                    moreView.setChangeFeeText(changeStr);
                }

                //增加原价
                String oldAmount = termList.getOldAmount();
                if (!TextUtils.isEmpty(oldAmount)) {
                    moreView.setOriginalPriceText("(" + String.format(original_price, oldAmount) + "元)");
                }
                termList.getAmount();
                llAddMore.addView(moreView);
            }
        }

        // The expand-detail label follows whatever rows are actually present, including ones kept
        // from an earlier load.
        if (llAddMore.getChildCount() == 0) {
            //展开详单为空
            tv_bill_detail.setVisibility(View.GONE);
        } else {
            tv_bill_detail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * On failure the message is toasted and the empty state is shown, the same state as a null
     * result.
     */
    @Override
    public void getBillDetailFailed(int code, String msg) {
        if (isFinishing())
            return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        ll_pay_fee.setVisibility(View.GONE);
    }

    @Override
    public void contractSuccess(String message) {
    }

    @Override
    public void contractFailed(int code, String msg) {
    }


    /**
     * Only stores the URL bean; the pay button reads it later, so a tap before this arrives opens
     * no page.
     */
    @Override
    public void ccbpaySuccess(CcbpayBean ccbpayBean) {
        if (isFinishing())
            return;
        dismissLoading();
        //获取我要划款数据
        this.ccbpayBean = ccbpayBean;
    }

    @Override
    public void ccbpayFailed(int code, String msg) {
        if (isFinishing())
            return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores the content views before refetching; a renewed failure switches back to the empty
     * state.
     */
    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        ll_pay_fee.setVisibility(View.VISIBLE);
        requestData();
    }

    /**
     * The SDK result is only logged.
     */
    @Override
    public void getSDKResult(String result) {
        Lg.e(result);
    }

    @Override
    public void payBillSuccess(PayBillBean data) {

    }

    @Override
    public void payBillFailed(int code, String msg) {

    }

    @Override
    public void aliPayBillSuccess(AliPayBean data) {

    }

    @Override
    public void aliPayBillFailed(int code, String msg) {

    }

    /**
     * Type 2 or 3 opens PayBillByConttractDetailAcitivity; 1 and any other value open
     * PayBillDetailAcitivity. Both receive the order bean and the bill month, and this screen
     * finishes so Back does not return to it.
     */
    @Override
    public void queryOrderSuccess(OrderStatusBean data) {
        //订单查询成功 跳转到支付成功页面
        Lg.e("订单查询结果:" + data);
        if (data == null || isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        int type = data.getType();
        switch (type) {
            case 2:
            case 3:
                intent.setClass(mActivity, PayBillByConttractDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", data);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                finish();
                break;
            case 1:
            default:
                intent.setClass(mActivity, PayBillDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", data);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Only the message is shown; the screen stays as it is.
     */
    @Override
    public void queryOrderFailed(int code, String msg) {
        if (isFinishing())
            return;
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * The record results have no effect on the screen.
     */
    @Override
    public void dataRecordSuccess(String message) {
        if (mActivity.isFinishing()) {
            ;
        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (mActivity.isFinishing()) {
            ;
        }
    }
}
