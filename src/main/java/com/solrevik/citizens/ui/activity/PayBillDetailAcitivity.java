/*
 * Result screen for order type 1 and for unrecognised types: it shows the order total and the bill
 * month followed by a status text chosen from the order state. tv_ok, the back key and onDestroy
 * each reset WX_PAY_STATUS to -10. Only tv_ok closes the screen, because the back key is consumed.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.utils.SPreferenceUtil;

public class PayBillDetailAcitivity extends BaseActivity {
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_detail)
  TextView tvDetail;
  @BindString(R.string.pay_tuikuan_success)
  String pay_tuikuan_success;
  @BindString(R.string.paying_tuikuan_failed)
  String paying_tuikuan_failed;
  @BindString(R.string.pay_tuikuan)
  String pay_tuikuan;
  @BindString(R.string.pay_out_time)
  String pay_out_time;
  @BindString(R.string.pay_success)
  String pay_success;
  @BindString(R.string.paying)
  String paying;
  @BindView(R.id.ll_bill_status)
  LinearLayout llBillStatus;
  @BindString(R.string.bill_month)
  String bill_month;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_pay_bill_detail;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      OrderStatusBean data = (OrderStatusBean) (intent.getSerializableExtra("WX_DETAIL_DATA"));
      // When the extra is missing, both labels keep their layout text.
      if (data != null) {
        tvMoney.setText(data.getTotalFee() + "元");
        String billMonth = intent.getStringExtra("WX_PARENT_MONTH_BILL");
        int status = data.getState();
        String msg = "";
        // States 1 to 6 choose a status string; any other state leaves msg empty, so only the
        // month is shown.
        switch (status) {
          case 1:
            msg = paying;
            break;
          case 2:
            msg = pay_success;
            break;
          case 3:
            msg = pay_out_time;
            break;
          case 4:
            msg = pay_tuikuan;
            break;
          case 5:
            msg = pay_tuikuan_success;
            break;
          case 6:
            msg = paying_tuikuan_failed;
            break;
          default:
            break;
        }
        // The month comes first and the status text follows with no separator.
        tvDetail.setText(billMonth + msg);

      }
    }
  }

  @OnClick(R.id.tv_ok)
  public void onClick(View view) {
    // Clears the stored WeChat code before closing, so PayActivity does not query the order again.
    SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
    this.finish();
  }

  @Override
  protected void loadData() {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Returning true consumes the key, so the screen stays open and only the preference is reset.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      result = true;
      SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
      return result;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resetting here too covers closing paths that bypass tv_ok.
    SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
  }
}
