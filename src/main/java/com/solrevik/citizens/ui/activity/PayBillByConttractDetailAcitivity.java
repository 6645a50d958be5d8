/*
 * Result screen for orders of type 2 or 3 from PayActivity: it shows the order total and a line
 * built from take_effect_title and the operator name. The home button, the view-contract button,
 * the back key and onDestroy each reset WX_PAY_STATUS to -10, so a later PayActivity.onResume sees
 * no pending result. The back key is consumed without closing the screen, so the two buttons are
 * the way out.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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

public class PayBillByConttractDetailAcitivity extends BaseActivity {
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_detail)
  TextView tvDetail;
  @BindString(R.string.pay_success)
  String pay_success;
  @BindString(R.string.paying_tuikuan_failed)
  String paying_tuikuan_failed;
  @BindString(R.string.pay_tuikuan_success)
  String pay_tuikuan_success;
  @BindString(R.string.pay_tuikuan)
  String pay_tuikuan;
  @BindString(R.string.pay_out_time)
  String pay_out_time;
  @BindString(R.string.paying)
  String paying;
  @BindString(R.string.take_effect_title)
  String take_effect_title;
  @BindView(R.id.ll_bill_status)
  LinearLayout llBillStatus;
  @BindView(R.id.tv_look_contract)
  TextView tv_look_contract;
  @BindString(R.string.bill_month)
  String bill_month;
  private OrderStatusBean data;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_pay_bill_by_contract_detail;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      // When the extra is missing, no label is filled and data stays null.
      data = (OrderStatusBean) (intent.getSerializableExtra("WX_DETAIL_DATA"));
      if (data != null) {
        tvMoney.setText(data.getTotalFee() + "元");
        String billMonth = intent.getStringExtra("WX_PARENT_MONTH_BILL");
        if (!TextUtils.isEmpty(billMonth) && billMonth.length() >= 2) {
          // Keeps the last two characters of the month string, so a value ending in "07" gives
          // "07".
          billMonth = billMonth.substring(billMonth.length() - 2, billMonth.length());
          if (!(TextUtils.isEmpty(billMonth)) && billMonth.length() == 2) {
            // Takes the first of the two digits; when it is "0" the second digit replaces it, so
            // "07" gives "7".
            String pageMonth = billMonth.substring(0, billMonth.length() - 1);
            if ("0".equals(pageMonth)) {
              pageMonth = billMonth.substring(billMonth.length() - 1, billMonth.length());
            }
          }

        }
        int status = data.getState();
        String msg = "";
        // Maps states 1 to 6 to status strings; any other state leaves msg empty.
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
        }
        // take_effect_title is used as a format pattern, with the operator name as its argument.
        tvDetail.setText(String.format(take_effect_title, data.getOperatorName()));

      }
    }
  }

  @OnClick({R.id.tv_to_home, R.id.tv_look_contract})
  public void onClick(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.tv_to_home:
        //返回主页面
        SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
        intent.setClass(mActivity, MainActivity.class);
        this.startActivity(intent);
        break;
      case R.id.tv_look_contract:
        //查看合同
        SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
        intent.setClass(mActivity, ContractDetailActivity.class);
        intent.putExtra("CONTRACT_DETAIL_KEY", data.getContractId());
        this.startActivity(intent);
        break;
    }
    // Runs after either branch, so both buttons close this screen after starting the next one.
    this.finish();
  }

  @Override
  protected void loadData() {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Consuming the key stops the default back handling, so the screen stays open; only the
    // preference reset happens.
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
    // Also resets on destroy, which covers ways of closing the screen that skip the buttons and
    // the back key.
    SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
  }

}
