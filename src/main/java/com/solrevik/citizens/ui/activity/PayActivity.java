/*
 * Bill payment screen: it shows the amount from the MyBillDetailBean passed as DATA and lets the
 * user pick WeChat (the default) or Alipay. It then asks PayPresenter for a signed order and hands
 * that order to the matching SDK. WeChat results come back through the WX_PAY_STATUS preference,
 * which initView resets to -10 and onResume checks. Alipay results come back from a worker thread
 * through mHandler. Both paths call queryOrder with the outTradeNo saved from the order response.
 * queryOrderSuccess then opens a detail screen chosen by order type and finishes this one.
 */
package com.solrevik.citizens.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.buried.SignBuriedBean;
import com.solrevik.citizens.model.mybill.MyBillDetailBean;
import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.model.pay.AliPayBean;
import com.solrevik.citizens.model.pay.PayResult;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.PayPresenter;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.PayView;
import com.solrevik.citizens.utils.DBConstants;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayActivity extends BaseActivity implements PayView, BuriedView {
  @BindView(R.id.iv_pay_treasure_pay)
  ImageView iv_pay_treasure_pay;
  @BindView(R.id.tv_to_pay)
  TextView tv_to_pay;
  @BindView(R.id.tv_bill_detail)
  TextView tv_bill_detail;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.iv_weixin_pay)
  ImageView iv_weixin_pay;
  @BindString(R.string.bill_to_pay)
  String bill_to_pay;
  @BindString(R.string.pay_success)
  String pay_success;
  @BindString(R.string.pay_failed)
  String pay_failed;
  @BindString(R.string.wx_error_msg)
  String wxErrorMsg;
  @BindString(R.string.pay_msg)
  String payMsg;
  private int payType = 1; //支付类型 1 微信 2 支付宝
  private IWXAPI msgApi;
  private PayPresenter mPresenter;
  private String billId;
  /**
   * Null until payBillSuccess or aliPayBillSuccess stores it; both result paths pass it to
   * queryOrder.
   */
  private String outTradeNo;
  private MyBillDetailBean data;
  private String billMonth;
  private String contractId;
  private BuriedPresenter buriedPresenter;
  private Gson gson;
  private static final int SDK_PAY_FLAG = 1000;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_select_pay_methode;
  }

  @Override
  protected void initView() {
    mToolbarView.setHiddenRightView();
    mToolbarView.setTitleText(bill_to_pay);
    Intent intent = getIntent();
    if (intent != null) {
      // If DATA is missing, the amount and detail labels keep their layout text and contractId
      // stays null for the tracking record.
      data = (MyBillDetailBean) (intent.getSerializableExtra("DATA"));
    }
    if (data != null) {
      // Formats the fee with two decimals, so 12.5 becomes "12.50" followed by the currency
      // character.
      tv_money.setText(String.format("%.2f", data.getRealityTotalFee()) + "元");
      billMonth = data.getBillMonth();
      MyBillDetailBean.BaseInfo baseInfo = data.getBaseInfo();
      if (baseInfo != null) {
        contractId = baseInfo.getContractId();
        tv_bill_detail.setText(baseInfo.getAddress() + ":" + billMonth);
      }
    }
    msgApi = WXAPIFactory.createWXAPI(mActivity, null);
    msgApi.registerApp(DBConstants.WX_APP_ID);
    // Resets the result slot to the -10 sentinel so onResume does not act on a code left over from
    // an earlier payment.
    SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
    buriedPresenter = new BuriedPresenter(this);
    mPresenter = new PayPresenter(this);
    gson = new Gson();
    payType = 1;
  }

  @Override
  protected void loadData() {
    Intent intent = getIntent();
    if (intent != null) {
      // billId is read here and reread on every onResume, because onResume calls loadData.
      billId = intent.getStringExtra("PAY_BILL_DETAIL");
    }

  }

  @OnClick({R.id.iv_weixin_pay, R.id.iv_pay_treasure_pay, R.id.tv_to_pay})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_pay_treasure_pay:
        payType = 2;
        iv_weixin_pay.setImageResource(R.drawable.icon_pay_default);
        iv_pay_treasure_pay.setImageResource(R.drawable.icon_pay_selected);
        break;
      case R.id.iv_weixin_pay:
        payType = 1;
        iv_weixin_pay.setImageResource(R.drawable.icon_pay_selected);
        iv_pay_treasure_pay.setImageResource(R.drawable.icon_pay_default);
        break;
      case R.id.tv_to_pay:
        switch (payType) {
          case 1:
            weixinPayType();
            break;
          case 2:
            payTreasureType();
            break;
          default:
            break;
        }
        // A tracking record is sent on every tap of the pay button, even when the WeChat support
        // check failed. The values 6 and 2 are passed as given.
        SignBuriedBean signBuriedBean = new SignBuriedBean();
        signBuriedBean.setContractId(contractId);
        signBuriedBean.setTriggerType(6);
        String json = gson.toJson(signBuriedBean);
        buriedPresenter.dataRecord(json, 2);

        break;

      default:
        break;

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-enables the pay button, which was disabled while a request or the payment app was in
    // progress.
    tv_to_pay.setEnabled(true);
    int code = SPreferenceUtil.getValue("WX_PAY_STATUS", -10);
    Lg.e("code===" + code);
    // Closes the dialog that payBillSuccess showed before switching to the payment app.
    dismissLoading();
    this.loadData();
    // -10 means no stored result. Only codes 0 and -1 start a query; any other stored code, for
    // example -2, only restores the button.
    if (code != -10) {
      // WeChat pay result: 0 success, -1 error
      if (code == 0 || code == -1) {
        // The preference is not reset here, so each later resume repeats the query until a detail
        // screen sets it back to -10.
        mPresenter.queryOrder(outTradeNo);
        Lg.e("第二次code===" + code);
      }
    }

  }

  private void weixinPayType() {
    // minimum WeChat API level that supports payment
    boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
    if (!isPaySupported) {
      ToastUtil.showToastCenter(mActivity, wxErrorMsg);
    } else {
      // Disabled while the order request is in flight so repeated taps do not create more orders;
      // the presenter callbacks re-enable it.
      tv_to_pay.setEnabled(false);
      mPresenter.payBillByWX(billId);
    }
  }

  private void payTreasureType() {
    tv_to_pay.setEnabled(false);
    mPresenter.alipay(billId);
  }

  @Override
  public void payBillSuccess(PayBillBean data) {
    // Copies the server's signed fields into a PayReq and passes it to the WeChat app. The outcome
    // comes back later through the preference read in onResume.
    if (null != data && !isFinishing()) {
      tv_to_pay.setEnabled(true);
      outTradeNo = data.getOutTradeNo();
      Lg.e("TAG", data.toString());
      showCustomDilog(payMsg);
      PayReq req = new PayReq();
      req.appId = data.getAppid();
      req.partnerId = data.getPartnerid();
      req.prepayId = data.getPrepayid();
      req.nonceStr = data.getNoncestr();
      req.timeStamp = data.getTimestamp();
      req.packageValue = data.getWxpackage();
      req.sign = data.getSign();
      msgApi.sendReq(req);
    }

  }

  @Override
  public void payBillFailed(int code, String msg) {
    if (!isFinishing()) {
      ToastUtil.showToastCenter(mActivity, msg);
      tv_to_pay.setEnabled(true);
    }

  }

  @Override
  public void aliPayBillSuccess(final AliPayBean data) {
    // The button is re-enabled even when the payload is null or the activity is finishing.
    tv_to_pay.setEnabled(true);
    if (!isFinishing() && null != data) {
      outTradeNo = data.getOutTradeNo();
      Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
          PayTask alipay = new PayTask(mActivity);
          // payV2 blocks until the user leaves the Alipay flow and returns its status map.
          Map<String, String> result = alipay.payV2(data.getBodyString(), true);
          Log.i("msp", result.toString());
          // The result is posted to mHandler so the status check and presenter call run on the
          // main thread, not the worker thread.
          Message msg = new Message();
          msg.what = SDK_PAY_FLAG;
          msg.obj = result;
          mHandler.sendMessage(msg);
        }
      };
      // 必须异步调用
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    }

  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();// 同步返回需要验证的信息
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {

          }
          // Any status string other than 6001 starts a server query, so the server's order state
          // decides which screen comes next.
          if (!TextUtils.equals(resultStatus, "6001")) {
            mPresenter.queryOrder(outTradeNo);
          }
          break;
        }
        default:
          break;
      }
    }
  };

  @Override
  public void aliPayBillFailed(int code, String msg) {
    if (!isFinishing()) {
      tv_to_pay.setEnabled(true);
      ToastUtil.showToastCenter(mActivity, msg);
    }

  }

  @Override
  public void queryOrderSuccess(OrderStatusBean data) {
    Lg.e("订单查询结果:" + data);
    // The log line above prints a null payload as "null"; this check guards the rest.
    if (null != data && !isFinishing()) {
      Intent intent = new Intent();
      // Type 1 and any unlisted type open PayBillDetailAcitivity; types 2 and 3 open the contract
      // detail screen. All three cases pass the order bean and billMonth.
      int type = data.getType();
      switch (type) {
        case 1:
          intent.setClass(mActivity, PayBillDetailAcitivity.class);
          intent.putExtra("WX_DETAIL_DATA", data);
          intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
          this.startActivity(intent);
          // Finishing removes the pay screen, so going back from the detail screen does not return
          // to it.
          this.finish();
          break;
        case 2:
        case 3:
          intent.setClass(mActivity, PayBillByConttractDetailAcitivity.class);
          intent.putExtra("WX_DETAIL_DATA", data);
          intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
          this.startActivity(intent);
          this.finish();
          break;
        default:
          intent.setClass(mActivity, PayBillDetailAcitivity.class);
          intent.putExtra("WX_DETAIL_DATA", data);
          intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
          this.startActivity(intent);
          this.finish();
          break;


      }

    }
  }

  @Override
  public void queryOrderFailed(int code, String msg) {
    if (!isFinishing()) {
      ToastUtil.showToastCenter(mActivity, msg);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void dataRecordSuccess(String data) {
    // The tracking-record callbacks only check for finishing and have no visible effect.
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
}
