/*
 * Shows one rental contract's details and drives the actions open to the tenant: cancelling,
 * signing, real-name authentication, paying, calling the landlord and viewing the electronic
 * contract. onResume asks ContractDetailPresenter for the detail and the electronic contract URL,
 * and the success callback passes the detail to updateUi, which stores it, sets the shared status
 * field and fills every view. onClick then branches on that stored status, so the bottom button's
 * behaviour always follows the last loaded detail. Signing is a chain of dialogs: the code is
 * sent, signContract runs, then contractSuccess either refreshes the page or opens the bill page.
 * Unauthenticated users first go through AuthPresenter and RPSDK, and most steps also post an
 * analytics record through BuriedPresenter.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.buried.AuthBuriedBean;
import com.solrevik.citizens.model.buried.SignBuriedBean;
import com.solrevik.citizens.model.contract.BillIdBean;
import com.solrevik.citizens.model.contract.ContractDetailBean;
import com.solrevik.citizens.model.contract.ElectronicContractBean;
import com.solrevik.citizens.model.main.BlockBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.presenter.AuthPresenter;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.ContractDetailPresenter;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.dialog.SignContractDialog;
import com.solrevik.citizens.ui.dialog.SignContractDialog2;
import com.solrevik.citizens.ui.dialog.SignContractDialog3;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.ContractDetailView;
import com.solrevik.citizens.utils.DateUtil;
import com.solrevik.citizens.utils.DeviceUtils;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ExpandableMoreView;
import com.solrevik.citizens.view.ToolbarView;
import com.google.gson.Gson;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for three presenters (contract, auth, analytics) and for EasyPermissions
 * callbacks, so every result from those components arrives as a method call on this activity.
 */
public class ContractDetailActivity extends BaseActivity implements ContractDetailView ,
        AuthView ,EasyPermissions.PermissionCallbacks ,BuriedView{

    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.tv_house_address)
    TextView tv_house_address;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_contract_number)
    TextView tv_contract_number;
    @BindView(R.id.tv_contract_time)
    TextView tv_contract_time;
    @BindView(R.id.tv_tenants_username)
    TextView tv_tenants_username;
    @BindView(R.id.tv_tenants_auth_status)
    TextView tv_tenants_auth_status;
    @BindView(R.id.tv_tenants_phone_number)
    TextView tv_tenants_phone_number;
    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;
    @BindView(R.id.tv_sign_time_title)
    TextView tv_sign_time_title;
    /**
     * Row that shows the quit time. updateUi makes it visible only for statuses 2 and 3 and hides
     * it for the other handled statuses.
     */
    @BindView(R.id.tv_end_sign_ime)
    TextView tv_end_sign_ime;
    @BindView(R.id.ll_end_sign_ime)
    LinearLayout ll_end_sign_ime;
    @BindView(R.id.tv_contract_status)
    TextView tv_contract_status;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    /**
     * Bottom action button. Its text is set per status in updateUi, the status 5 countdown
     * rewrites it every second, and onClick decides what a tap does from the same status.
     */
    @BindView(R.id.tv_contact_landlord)
    TextView tv_contact_landlord;
    @BindView(R.id.tv_pay_model)
    TextView tv_pay_model;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_rent_money)
    TextView tv_rent_money;
    @BindView(R.id.tv_rent_pay_date)
    TextView tv_rent_pay_date;
    @BindView(R.id.tv_other_info)
    TextView tv_other_info;
    /**
     * Container for the extra-fee rows. updateUi empties and rebuilds it on each load, adding one
     * ExpandableMoreView per fee.
     */
    @BindView(R.id.ll_other_info)
    LinearLayout ll_other_info;
    @BindView(R.id.tv_free_rent)
    TextView tv_free_rent;
    @BindView(R.id.ll_free_rent)
    LinearLayout ll_free_rent;
    @BindView(R.id.tv_additional_clause)
    TextView tv_additional_clause;
    @BindView(R.id.ll_additional_clause)
    LinearLayout ll_additional_clause;
    /**
     * First-bill row. updateUi shows it on every load and then hides it again when lastContractId
     * is positive.
     */
    @BindView(R.id.ll_first_bill)
    LinearLayout ll_first_bill;
    @BindView(R.id.tv_first_bill)
    TextView tv_first_bill;
    @BindView(R.id.tv_electronic_contract)
    TextView tv_electronic_contract;
    /**
     * Banner shown when the detail's configIsChange equals 1; tapping it opens the change-record
     * web page for this contract.
     */
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    /**
     * Indicator made visible when noCheck equals 1. Otherwise it is INVISIBLE, not GONE, so it
     * still keeps its space in the layout.
     */
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.view_note)
    View view_note;
    /**
     * Count words for the deposit and payment numbers. updateUi picks one of zero, one, two and
     * three for values 0 to 3.
     */
    @BindString(R.string.one)
    String one;
    @BindString(R.string.zero)
    String zero;
    //  取消时间
    @BindString(R.string.cancle_time)
    String cancle_time ;
    //  我要签约引导语 确定签约
    @BindString(R.string.determine_sign)
    String determine_sign ;
    //  我要签约引导语 代替线下实际合同
    @BindString(R.string.contract_shall_confirmation)
    String contract_shall_confirmation ;
    //  租金变更记录
    @BindString(R.string.change_record_of_charging_rules)
    String change_record_of_charging_rules ;
    // 俩个
    @BindString(R.string.two)
    String two ;
    // 三个
    @BindString(R.string.three)
    String three ;
    // 保底值
    @BindString(R.string.guaranteed_value)
    String guaranteed_value ;
    //  提交成功
    @BindString(R.string.sign_success)
    String sign_success ;
    //  合同详情
    @BindString(R.string.contract_detail)
    String contract_detail ;
    //  实名认证
    @BindString(R.string.real_name_auth)
    String real_name_auth ;
    //  合同已取消
    @BindString(R.string.cancel_success)
    String cancel_success ;
    //  认证中
    @BindString(R.string.on_auth)
    String on_auth ;
    //  签约
    @BindString(R.string.sign)
    String sign ;
    //  此功能需实名认证后才能使用
    @BindString(R.string.real_name_auth_tips)
    String real_name_auth_tips ;
    //  取消签约
    @BindString(R.string.cancle_sign)
    String cancle_sign ;
    //  确定要取消吗？
    @BindString(R.string.cancle_sign_tips)
    String cancle_sign_tips ;
    //  认证失败
    @BindString(R.string.auth_failed)
    String auth_failed ;
    //  sdk验证成功
    @BindString(R.string.auth_face_success)
    String auth_face_success ;
    //  签约时间
    @BindString(R.string.sign_time)
    String sign_time ;
    //  联系房东
    @BindString(R.string.contact_landlord)
    String contact_landlord ;
    //  去支付
    @BindString(R.string.to_pay)
    String to_pay ;
    //  去认证
    @BindString(R.string.to_auth)
    String to_auth ;
    //  已生效
    @BindString(R.string.has_take_effect)
    String has_take_effect ;
    //  电子合同
    @BindString(R.string.electronic_contract)
    String electronic_contract ;
    //  《电子合同服务协议》
    @BindString(R.string.electronic_contract_service_agreement_for_sign)
    String electronic_contract_service_agreement_for_sign ;

    /**
     * Countdown for the status 5 payment window. A new instance is created on each status 5 load,
     * and the old one is cancelled before updateUi and again in onDestroy.
     */
    private TimeCount time ;

    /**
     * Tick length in milliseconds, so the remaining payment time on the button refreshes once a
     * second.
     */
    private long countDownInterval = 1000 ;

    private ContractDetailPresenter mPresenter ;

    private AuthPresenter mAuthPresenter ;

    private BuriedPresenter buriedPresenter ;

    /**
     * Latest contract detail, null until the first successful load. onClick checks it before using
     * it, so taps before loading do nothing.
     */
    private ContractDetailBean data ;

    private Gson gson ;

    /**
     * Storage and camera permissions, requested just before RPSDK starts the identity check.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE ,
            Manifest.permission.CAMERA } ;

    /**
     * Contract id read from the CONTRACT_DETAIL_KEY extra. Every presenter call and every
     * forwarded intent uses it.
     */
    private String contractId ;

    /**
     * Status copied from the detail in updateUi. As an int it starts at 0, so a tap before loading
     * reaches the status 0 branch, which then stops at the null data check.
     */
    private int status ;

    private static final String DEFAULT_SIGN_STATUS_MSG = "（此为补录合同，以线下实际合同为准）";

    private static final String DEFAULT_SIGN_TIME_MSG = "(补录时间）";

    /**
     * Kept as a field so that signContractSuccess can dismiss the code-entry dialog and its commit
     * listener can read the entered code.
     */
    private SignContractDialog2 signContractDialog2 ;

    /**
     * Taken from the detail. A positive value hides the first-bill row and requires isNew as well
     * as ifScale before a fee's initial value is shown.
     */
    private int lastContractId;

    /**
     * Bill id from the detail, overwritten by the one returned from signContract.
     * signContractSuccess parses it to choose what happens after confirmation.
     */
    private String billId ;

    // 大于0时确认后跳转账单页，否则刷新详情
    private int reesultBillId;

    /**
     * Electronic contract data from getContractUrl. While it is null, the contract web page is
     * opened without a WEB_URL extra.
     */
    private ElectronicContractBean electronicData ;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_detail ;
    }

    /**
     * Sets the toolbar title and a cancel-sign right action whose confirm dialog calls
     * cancelContract. The presenters are created afterwards, but the listener only reads
     * mPresenter when tapped, so it is set by then.
     */
    @Override
    protected void initView() {
        mToolbarView.setTitleText(contract_detail);
        mToolbarView.setRightText(cancle_sign);
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                CommonDialog2 dialog = new CommonDialog2(mActivity);
                dialog.showDialog();
                dialog.setTitleText(cancle_sign);
                dialog.setSecondTitleText(cancle_sign_tips);
                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        mPresenter.cancelContract(contractId);
                    }
                });
            }
        });
        mPresenter = new ContractDetailPresenter(this);
        mAuthPresenter = new AuthPresenter(this);
        DeviceUtils.hideKeyboard(mActivity);
        buriedPresenter= new BuriedPresenter(this);
        gson = new Gson() ;

    }

    /**
     * If the activity has no intent, contractId stays null and is still passed to the presenter
     * calls.
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if(intent != null){
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }
    }

    /**
     * Fetches the detail and URL again each time the screen comes back, for example after paying
     * on the bill page or returning from RPSDK, so status and button reflect the server state.
     */
    @Override
    public void onResume(){
        super.onResume();
        DeviceUtils.hideKeyboard(mActivity);
        mPresenter.getContractInfoDetailed(contractId);
        mPresenter.getContractUrl(contractId);
    }

    /**
     * Cancels any running countdown before updateUi, because a status 5 detail starts a fresh
     * TimeCount; without this, two timers would both write to the button text.
     */
    @Override
    public void getContractInfoDetailedSuccess(ContractDetailBean data) {
        if(!isFinishing()){
            if(null != data){
                if(null != time){
                    time.cancel() ;
                }
                updateUi(data);
            }
        }
    }

    /**
     * Fills all views from one detail. Rows that can be hidden are set visible or gone on every
     * call, because the method runs again on the same views after each refresh.
     */
    private void updateUi(ContractDetailBean data){
        this.data = data ;
        lastContractId = data.getLastContractId();
        billId = data.getBillId() ;

        // The banner and the indicator below follow their 1/0 flags from the server, and any value
        // other than 1 hides them.
        int configIsChange = data.getConfigIsChange();
        if(1 == configIsChange){
            rl_tips.setVisibility(View.VISIBLE);
        }else {
            rl_tips.setVisibility(View.GONE);
        }

        int noCheck = data.getNoCheck();
        if(1 == noCheck){
            iv_msg.setVisibility(View.VISIBLE);
        }else{
            iv_msg.setVisibility(View.INVISIBLE);
        }

        tv_contract_name.setText(data.getContractName());
        tv_house_address.setText(data.getAddress());
        tv_house_name.setText(data.getRoomName());
        tv_contract_number.setText(data.getContractNo());

        String beginTime = data.getBeginTime();
        String endTime = data.getEndTime();

        // Dashes are turned into slashes for display, so a value in yyyy-MM-dd form is shown as
        // yyyy/MM/dd, and the range is joined with spaced dashes.
        if(beginTime.contains("-")){
            beginTime = beginTime.replace("-" ,"/") ;
        }
        if(endTime.contains("-")){
            endTime = endTime.replace("-" ,"/") ;
        }
        tv_contract_time.setText(beginTime+"  -  "+endTime);

        tv_tenants_username.setText(data.getUserSignName());
        int userAuth = data.getUserAuth();
        // Any userAuth value other than 1 shows the unauthenticated label.
        String userTenantsAuth = "未认证" ;
        if(1 == userAuth){
            userTenantsAuth = "已认证" ;
        }
        tv_tenants_auth_status.setText(userTenantsAuth);
        tv_sign_time.setText(data.getEffectTime());
        tv_tenants_phone_number.setText(data.getUserPhone());

        // The note row and its divider are shown together, only when the remark is non-empty.
        if(!TextUtils.isEmpty(data.getRemark())){
            ll_note.setVisibility(View.VISIBLE);
            tv_note.setText(data.getRemark());
            view_note.setVisibility(View.VISIBLE);
        }else{
            ll_note.setVisibility(View.GONE);
            view_note.setVisibility(View.GONE);
        }

        tv_first_bill.setText(data.getFirstBillTime());
        ll_first_bill.setVisibility(View.VISIBLE);

        // Overrides the VISIBLE set just above, so the row appears only for contracts whose
        // lastContractId is 0 or less.
        if(lastContractId > 0){
            // 续签合同不显示首期账单
            ll_first_bill.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getSubsidiary())){
            tv_additional_clause.setText(data.getSubsidiary());
            ll_additional_clause.setVisibility(View.VISIBLE);
        }else{
            ll_additional_clause.setVisibility(View.GONE);
        }

        // Made visible first and then hidden when the free-rent text is empty, which resets the
        // row left by an earlier load.
        ll_free_rent.setVisibility(View.VISIBLE);
        String freeRentTime = data.getFreeRentTime();
        if(TextUtils.isEmpty(freeRentTime)){
            ll_free_rent.setVisibility(View.GONE);
        }
        tv_free_rent.setText(freeRentTime);

        // Maps the status to a label and prepares the button and toolbar. Statuses 1, 2, 3, 4 and
        // 6 hide the toolbar's cancel action; 0 and 5 leave it in place.
        status = data.getStatus() ;
        String signStatus = "" ;
        switch (status){
            // Not yet signed: the tenant fields are cleared and the button reads "sign", which
            // onClick turns into the authentication or signing flow.
            case 0 :
                tv_contact_landlord.setText(sign);
                ll_end_sign_ime.setVisibility(View.GONE);
                signStatus = "待签约";
                tv_tenants_username.setText("");
                tv_tenants_auth_status.setText("");
                tv_tenants_phone_number.setText("");
                tv_sign_time_title.setText(sign_time);
                break ;
            case 1 :
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                signStatus = "生效中" ;
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                break ;
            // Statuses 2 and 3 share one terminated label and show the quit time in the end row;
            // the sign time title is left as it was.
            case 2 :
            case 3 :
                ll_end_sign_ime.setVisibility(View.VISIBLE);
                signStatus = "已终止" ;
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                tv_end_sign_ime.setText(data.getQuitTime());
                break ;
            // Cancelled: the sign time title becomes the cancel-time text, the sign time row shows
            // the quit time, and the tenant fields are cleared.
            case 4 :
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(cancle_time);
                signStatus = "已取消" ;
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                tv_tenants_username.setText("");
                tv_tenants_auth_status.setText("");
                tv_tenants_phone_number.setText("");
                tv_sign_time.setText(data.getQuitTime());

                break ;
            // Awaiting payment. paySecond is in seconds; for example, 90 becomes 90000 ms for the
            // initial button text and for a TimeCount that ticks every 1000 ms until zero.
            case 5 :
                tv_sign_time.setText("");
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                signStatus = "待支付" ;

                long tempTime = data.getPaySecond() ;
                String resultTime = DateUtil.getMinuteSecond(tempTime * 1000) ;

                tv_contact_landlord.setText(to_pay+"(剩余"+resultTime+")");
                time = new TimeCount(data.getPaySecond() * 1000L , countDownInterval) ;
                time.start();
                break ;
            case 6 :
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                signStatus = "待生效" ;
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                break ;
        }
        // signStatus stays empty for any status outside 0 to 6, so the status row is blank for
        // those.
        tv_contract_status.setText(signStatus);
        tv_username.setText(data.getOperatorSignName());

        // Only operatorAuth values 0 and 1 map to a label; any other value leaves the row empty.
        int operatorAuth = data.getOperatorAuth() ;
        String userSignAuth = "" ;
        switch (operatorAuth){
            case 0 :
                userSignAuth = "未认证" ;
                break ;
            case 1 :
                userSignAuth = "已认证" ;
                break ;
        }
        tv_auth_status.setText(userSignAuth);
        tv_phone_number.setText(data.getCreateBy());

        // Counts 0 to 3 map to the bound strings, and anything else gives an empty string. For
        // example, pledgeNum 4 shows only the prefix character with no count after it.
        int pledgeNum = data.getPledgeNum() ;
        String resultPledgeNum = "";
        if(pledgeNum == 0){
            resultPledgeNum = zero ;
        }else  if(1 == pledgeNum){
            resultPledgeNum = one ;
        }else  if(2 == pledgeNum){
            resultPledgeNum = two ;
        }else  if(3 == pledgeNum){
            resultPledgeNum = three ;
        }

        int payNum = data.getPayNum() ;
        String resultPayNum = "";
        if(payNum == 0){
            resultPayNum = zero ;
        }else  if(1 == payNum){
            resultPayNum = one ;
        }else  if(2 == payNum){
            resultPayNum = two ;
        }else  if(3 == payNum){
            resultPayNum = three ;
        }

        // Combines both counts; pledgeNum 1 and payNum 3 give "押" + one + "付" + three.
        tv_pay_model.setText("押"+resultPledgeNum+"付"+resultPayNum);
        // Amounts are shown with two decimals, so a deposit of 1500 is shown as 1500.00 followed
        // by the currency text.
        tv_deposit.setText(String.format("%.2f" , Double.valueOf(data.getAntecedentMoney())) +"元");
        tv_rent_money.setText(String.format("%.2f" ,Double.valueOf(data.getRentFee()) )+"元/月");
        // Shows a three-day payment window that starts at payDate; for example, 5 is shown as 5-7.
        tv_rent_pay_date.setText("每月"+data.getPayDate()+"-"+(data.getPayDate()+2)+"日");

        // Rows are rebuilt from scratch: removeAllViews runs before adding, so repeated refreshes
        // do not duplicate fee rows.
        List<ContractDetailBean.FeeList> feeLists = data.getFeeList() ;
        if(null != feeLists && !feeLists.isEmpty()){
            ll_other_info.setVisibility(View.VISIBLE);
            tv_other_info.setVisibility(View.VISIBLE);
            ll_other_info.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            int count = feeLists.size() ;
            for (int i = 0; i < count; i++) {
                ContractDetailBean.FeeList feeList = feeLists.get(i);
                ExpandableMoreView moreView = new ExpandableMoreView(mActivity);
                moreView.setLayoutParams(layoutParams);
                moreView.setLeftViewText(feeList.getTitle());
                // Each fee shows its unit price with two decimals, a slash and the unit name; for
                // example, a unit fee of 1.5 with unit name kWh is shown as 1.50 per kWh.
                moreView.setRightViewText(String.format("%.2f" , Double.valueOf(feeList.getUnitsFee()))+"元/"+feeList.getUnitsName());

                moreView.showRightSecondView(false);
                String ifScale = feeList.getIfScale() ;
                String isNew = feeList.getIsNew() ;

                // Initial reading rule. A renewal (positive lastContractId) needs both ifScale and
                // isNew equal to "1"; other contracts need only ifScale equal to "1".
                if(lastContractId > 0){
                    //  续签
                    if("1".equals(ifScale)  && "1".equals(isNew)){
                        moreView.setRightSecondViewText("初始值:"+String.format("%.2f" ,Double.valueOf(feeList.getIinitScale())));
                        moreView.showRightSecondView(true);
                    }
                }else{
                    // 非续签
                    if("1".equals(ifScale)){
                        moreView.setRightSecondViewText("初始值:"+String.format("%.2f" ,Double.valueOf(feeList.getIinitScale())));
                        moreView.showRightSecondView(true);
                    }
                }

                // Adds the minimum-charge text only when lowScale is present.
                String lowScale = feeList.getLowScale() ;
                if(!TextUtils.isEmpty(lowScale)){
                    moreView.setGuaranteedValueText(guaranteed_value+lowScale);
                }
                ViewGroup parent = (ViewGroup) moreView.getParent();
                if(null != parent){
                    parent.removeView(moreView);
                }
                ll_other_info.addView(moreView);
            }

            // signType 0 overrides the contract number, sign time and status label set earlier.
            // Because it sits inside the fee-list branch, it applies only when the fee list is
            // non-empty.
            if(data.getSignType() == 0){
                tv_contract_number.setText("");
                tv_sign_time.setText(data.getEffectTime()+"(补录时间）");
                tv_contract_status.setText(has_take_effect);
                if(4 == status){
                    tv_sign_time.setText(data.getQuitTime()+"(补录时间）");
                }
                if(5 == status){
                    tv_sign_time.setText("");
                }
            }

        }else{
            ll_other_info.setVisibility(View.GONE);
            tv_other_info.setVisibility(View.GONE);
        }
    }

    /**
     * On load failure the cancel action is hidden, so the user cannot cancel a contract whose
     * details were not shown.
     */
    @Override
    public void getContractInfoDetailedFailed(int code, String msg) {
        if(!isFinishing()){
            mToolbarView.setHiddenRightView();

            ToastUtil.showToastCenter(mActivity , msg);
        }
    }

    /**
     * After a successful cancel the activity closes, returning to the previous screen.
     */
    @Override
    public void cancelContractSuccess(String data) {
        if(!isFinishing()){
            ToastUtil.showToastCenter(mActivity ,cancel_success);
            finish();
        }
    }

    @Override
    public void cancelContractFailed(int code, String msg) {
        if(!isFinishing()){
            ToastUtil.showToastCenter(mActivity ,msg);
        }
    }

    /**
     * Runs after the code-entry dialog's commit. It dismisses that dialog and shows the
     * confirmation dialog, whose commit records analytics trigger 5 and calls contractSuccess.
     */
    @Override
    public void signContractSuccess(BillIdBean data) {
        if(!isFinishing()){
            if(null != data){

                billId = data.getBillId() ;

                if(signContractDialog2 != null && signContractDialog2.isShowing() ){
                    signContractDialog2.dismiss();
                }
                SignContractDialog3 signContractDialog3 = new SignContractDialog3(mActivity);
                signContractDialog3.showDialog();

                try {
                    if(!TextUtils.isEmpty(billId)){
                        // A billId of zero or less, or an empty one, switches the dialog to the
                        // confirmation wording; a positive id keeps the dialog's own texts.
                        reesultBillId = Integer.parseInt(billId) ;
                        if(reesultBillId <= 0){
                            signContractDialog3.setContent(contract_shall_confirmation);
                            signContractDialog3.setCommitText(determine_sign);
                        }
                    }else{
                        signContractDialog3.setContent(contract_shall_confirmation);
                        signContractDialog3.setCommitText(determine_sign);
                    }

                    signContractDialog3.setOnCommitListener(new SignContractDialog3.OnCommitListener() {
                        @Override
                        public void onClickListener() {

                            SignBuriedBean bean = new SignBuriedBean();
                            bean.setContractId(contractId);
                            bean.setTriggerType(5);
                            String jsonData = gson.toJson(bean) ;
                            buriedPresenter.dataRecord(jsonData ,2);


                            // The loading dialog stays up until contractSuccess or contractFailed
                            // dismisses it.
                            showCustomDilog("");
                            mPresenter.contractSuccess(contractId);
                        }
                    });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void signContractFailed(int code, String msg) {
        if(!isFinishing()){
            ToastUtil.showToastCenter(mActivity , msg);
        }
    }

    @Override
    public void sendContractCodeSuccess(String data) {
    }

    @Override
    public void sendContractCodeFailed(int code, String msg) {
        if(!isFinishing()){
            ToastUtil.showToastCenter(mActivity ,msg);
        }
    }

    /**
     * Stores the URL data for the electronic-contract and service-agreement clicks. A null result
     * leaves the earlier value in place.
     */
    @Override
    public void getContractUrlSuccess(ElectronicContractBean data) {
        if(!isFinishing()){
            if(data != null){
                electronicData = data ;
            }
        }
    }

    @Override
    public void getContractUrleFailed(int code, String msg) {
        if(!isFinishing()){
            ToastUtil.showToastCenter(mActivity ,msg);
        }
    }

    /**
     * Final step of signing. A reesultBillId of 0 or less reloads the detail on this page; a
     * positive one, such as 37 from billId "37", opens the bill page with this screen's room and
     * renewal extras and the contract id.
     */
    @Override
    public void contractSuccess(String data) {

        if (!isFinishing()) {
            if(data != null){
                dismissLoading();
                if(reesultBillId <= 0){
                    mPresenter.getContractInfoDetailed(contractId);
                }else{
                    Intent intent = new Intent(mActivity ,MyBillActivity.class) ;
                    Intent argments = getIntent();
                    if(argments != null){
                        RoomListBean openRoom = (RoomListBean) argments.getSerializableExtra("OPEN_ROOM_INFO");
                        BlockBean blockBean = (BlockBean) argments.getSerializableExtra("RELET_CONTRACT");
                        intent.putExtra("OPEN_ROOM_INFO",openRoom);
                        intent.putExtra("RELET_CONTRACT",blockBean);
                    }
                    intent.putExtra("CONTRACT_DETAIL_KEY" ,contractId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Hides the loading dialog shown by the confirmation commit and shows the server message.
     */
    @Override
    public void contractFailed(int code, String msg) {
        if(!isFinishing()){
            dismissLoading();
            ToastUtil.showToastCenter(mActivity ,msg);
        }
    }

    /**
     * One Intent is created per tap and filled by whichever branch runs; the signing dialog's
     * listeners below also reuse it.
     */
    @OnClick({R.id.tv_contact_landlord ,R.id.tv_electronic_contract ,R.id.rl_tips})
                     public void onClick(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.rl_tips:
                intent.setClass(mActivity , WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.RECORD_LIST+contractId);
                intent.putExtra("APP_TITLE" , "");
                startActivity(intent);
                break ;
            case R.id.tv_contact_landlord :
                switch (status){
                    // Status 0: userAuth 0 opens the authentication prompt, which shows a loading
                    // dialog and requests an RPSDK token. Any other value starts signing with
                    // analytics triggers 2, 3 and 4 for opening, agreeing and submitting.
                    case 0 :
                        if(null != data){
                            int userAuth = data.getUserAuth() ;
                            if(userAuth == 0){
                                CommonDialog2 dialog = new CommonDialog2(mActivity);
                                dialog.showDialog();
                                dialog.setOkBtnText(to_auth);
                                dialog.setTitleText(real_name_auth);
                                dialog.setSecondTitleText(real_name_auth_tips);
                                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {
                                        showCustomDilog(on_auth);
                                        mAuthPresenter.getRPBasicToken();
                                    }
                                });
                            }else{
                                SignBuriedBean bean = new SignBuriedBean();
                                bean.setContractId(contractId);
                                bean.setTriggerType(2);
                                String jsonData = gson.toJson(bean) ;
                                buriedPresenter.dataRecord(jsonData ,2);
                                SignContractDialog signContractDialog = new SignContractDialog(mActivity);
                                signContractDialog.showDialog();
                                signContractDialog.setOnCommitListener(new SignContractDialog.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {

                                        SignBuriedBean bean = new SignBuriedBean();
                                        bean.setContractId(contractId);
                                        bean.setTriggerType(3);
                                        String jsonData = gson.toJson(bean) ;
                                        buriedPresenter.dataRecord(jsonData ,2);

                                        // Sends the verification code once when the code dialog
                                        // opens; the dialog's get-code button sends it again.
                                        mPresenter.sendContractCode(contractId);
                                        signContractDialog2 = new SignContractDialog2(mActivity);
                                        signContractDialog2.showDialog();

                                        signContractDialog2.setOnGetCodeListener(new SignContractDialog2.OnGetCodeListener() {
                                            @Override
                                            public void onGetCodeClick() {
                                                mPresenter.sendContractCode(contractId);
                                            }
                                        });
                                        signContractDialog2.setOnCommitListener(new SignContractDialog2.OnCommitListener() {
                                            @Override
                                            public void onClickListener() {

                                                SignBuriedBean bean = new SignBuriedBean();
                                                bean.setContractId(contractId);
                                                bean.setTriggerType(4);
                                                String jsonData = gson.toJson(bean) ;
                                                buriedPresenter.dataRecord(jsonData ,2);
                                                // Submits the contract id and the code typed into
                                                // the dialog; signContractSuccess or
                                                // signContractFailed follows.
                                                mPresenter.signContract(contractId ,signContractDialog2.getCode());
                                            }
                                        });

                                    }
                                });


                                // Both link listeners set class and extras on the same outer
                                // intent, so values set by one click stay on it for the next
                                // click.
                                signContractDialog.setOnelectronicContractListener(new SignContractDialog.OnElectronicContractListener() {
                                    @Override
                                    public void onElectronicClick() {
                                        intent.setClass(mActivity , WebViewActivity.class);
                                        intent.putExtra("WEB_URL", ApiConfig.ELECTRONIC_SIGN);
                                        intent.putExtra("APP_TITLE" ,electronic_contract_service_agreement_for_sign );
                                        startActivity(intent);
                                    }
                                });

                                signContractDialog.setOnServiceAgreementListener(new SignContractDialog.OnServiceAgreementListener() {
                                    @Override
                                    public void onAgreementClick() {
                                        intent.setClass(mActivity ,WebViewActivity.class);
                                        if(electronicData != null){
                                            intent.putExtra("WEB_URL" ,electronicData.getUrl());
                                        }
                                        intent.putExtra("APP_TITLE" ,electronic_contract);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                     break ;
                    // For these statuses the button calls the landlord. ACTION_DIAL only opens the
                    // dialer with the number filled in, so no call permission is needed.
                    case  1:
                    case 2 :
                    case 3 :
                    case 4 :
                    case 6 :
                        if(null != data){
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:"+data.getCallPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        break ;
                    // Awaiting payment: opens the bill page with the same extras that
                    // contractSuccess forwards.
                    case 5 :
                        if(null != data){
                            intent.setClass(mActivity , MyBillActivity.class);
                            Intent argments = getIntent();
                            if(argments != null){
                                RoomListBean openRoom = (RoomListBean) argments.getSerializableExtra("OPEN_ROOM_INFO");
                                BlockBean blockBean = (BlockBean) argments.getSerializableExtra("RELET_CONTRACT");
                                intent.putExtra("OPEN_ROOM_INFO",openRoom);
                                intent.putExtra("RELET_CONTRACT",blockBean);
                            }
                            intent.putExtra("CONTRACT_DETAIL_KEY" ,contractId);
                            startActivity(intent);
                        }
                        break ;
                }
                break ;
            // Opens the contract web page with the stored URL and the electronic-contract title.
            case R.id.tv_electronic_contract :
                intent.setClass(mActivity ,WebViewActivity.class);
                if(electronicData != null){
                    intent.putExtra("WEB_URL" ,electronicData.getUrl());
                }
                intent.putExtra("APP_TITLE" ,electronic_contract);
                startActivity(intent);
                break ;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only permanent denial gets a dialog that leads to app settings; a plain denial is ignored
     * here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    /**
     * Forwarding the result to EasyPermissions is what calls onPermissionsGranted and
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    /**
     * With a token, it requests any missing permissions, records auth trigger 1 with result 0, and
     * starts RPSDK. When RPSDK reports an audit result, it logs it and asks the server for the
     * authentication result.
     */
    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        if (!isFinishing()) {
            dismissLoading();
            if(null != data){
                if (!EasyPermissions.hasPermissions(mActivity, perms)) {
                    EasyPermissions.requestPermissions(mActivity, "初到需要访问一些必要的权限", 0 , perms);
                }
                AuthBuriedBean bean = new AuthBuriedBean();
                bean.setResult(0);
                bean.setTriggerType(1);
                buriedPresenter.dataRecord(gson.toJson(bean) ,3);
                RPSDK.start(data.getToken(), mActivity,
                        new RPSDK.RPCompletedListener() {
                            @Override
                            public void onAuditResult(RPSDK.AUDIT audit) {
                                Lg.e(audit.toString());
                                mAuthPresenter.getAuthResult();
                            }
                        });
            }
        }
    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity , msg);
        }
    }

    /**
     * Refreshes user info, the contract detail and the URL so the sign button reflects the new
     * state. The analytics record with the returned state is sent only when the state is 1 or 2.
     */
    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (!isFinishing()) {
            dismissLoading();
            mAuthPresenter.getUserInfomation();
            mPresenter.getContractInfoDetailed(contractId);
            mPresenter.getContractUrl(contractId);
            int state = data.getState() ;
            AuthBuriedBean bean = new AuthBuriedBean();
            bean.setTriggerType(2);
            bean.setResult(state);
            if( 1== state || 2 == state){
                buriedPresenter.dataRecord(gson.toJson(bean) ,3);
            }
        }
    }

    /**
     * Still refreshes user info and records auth trigger 2 with result 2.
     */
    @Override
    public void getAtuhResultFailed(int code, String msg) {
        if (!isFinishing()) {
            dismissLoading();
            ToastUtil.showToastCenter(mActivity , msg);
            mAuthPresenter.getUserInfomation();
            AuthBuriedBean bean = new AuthBuriedBean();
            bean.setResult(2);
            bean.setTriggerType(2);
            buriedPresenter.dataRecord(gson.toJson(bean) ,3);
        }
    }

    /**
     * Caches the refreshed user as Gson JSON under USER_INFO_KEY in shared preferences.
     */
    @Override
    public void getAuthUserInfoSuccess(UserBean userBean) {
        if (!isFinishing()) {
            if(null != userBean){
                SPreferenceUtil.setValue("USER_INFO_KEY" ,gson.toJson(userBean));
            }
        }
    }

    @Override
    public void getAuthUserInfoFalied(int code, String msg) {
        if (!isFinishing()) {

        }
    }

    @Override
    public void dataRecordSuccess(String data) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    /**
     * Payment countdown bound to this activity's button; each tick rewrites the remaining time and
     * the finish writes zero.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            if(ContractDetailActivity.this!= null &&tv_contact_landlord != null){
                tv_contact_landlord.setText(to_pay+"(剩余0)");
                cancel();
            }else{
                cancel();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Formats the remaining milliseconds with DateUtil.getMinuteSecond, the same formatter
            // used for the first label in updateUi, so the text keeps one format throughout.
            if(ContractDetailActivity.this!= null &&tv_contact_landlord != null){
                String payTime = DateUtil.getMinuteSecond(millisUntilFinished) ;
                tv_contact_landlord.setText(to_pay+"(剩余"+payTime+")");
            }else{
                cancel();
            }
        }

    }

    /**
     * Cancels the countdown so it stops writing to the button after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != time){
            time.cancel() ;
        }
    }
}
