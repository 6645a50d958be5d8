/*
 * Adds an ID card credential to a smart lock for the contract and authorization passed in the
 * "DATA" extra. For suppliers 8 and 2 it scans for the lock's Bluetooth MAC. After BleService
 * broadcasts a GATT connection, it fetches the lock key, sends the auth frames and compares the
 * lock's hex replies with the expected ones, then sends the card-report frames and passes the
 * lock's reply to addIdcardLong. Any other supplier calls addIdcardLong directly. Server results
 * come back through the AddIdCardView and BluetoothView callbacks and lock replies through
 * BleReceiver, and both sides share the counters, buffers and flags below. Status 3 carries lock
 * data, and most failure branches send status 1 with an empty string.
 */
package com.solrevik.citizens.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.bluetooth.BluetoothBean;
import com.solrevik.citizens.model.idcard.AddIdCardBean;
import com.solrevik.citizens.model.lock.BluetoothPasswordBean;
import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;
import com.solrevik.citizens.presenter.AddIdCardPresenter;
import com.solrevik.citizens.presenter.BluetoothPresenter;
import com.solrevik.citizens.ui.dialog.SetIdCardTipsDialog;
import com.solrevik.citizens.ui.view.AddIdCardView;
import com.solrevik.citizens.ui.view.BluetoothView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.utils.bluetooth.BleService;
import com.solrevik.citizens.utils.bluetooth.BluetoothUtils;
import com.solrevik.citizens.utils.bluetooth.ByteUtils;

/**
 * 添加 身份证卡密码
 */

public class SetIdCardPasswordActivity extends BaseActivity implements AddIdCardView,
        BluetoothView{
    /**
     * These localized strings are filled from resources by SetIdCardPasswordActivity_ViewBinding.
     */
    @BindString(R.string.id_card_set)
    String id_card_set;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.add_success)
    String add_success;
    @BindString(R.string.add_failed)
    String add_failed;
    @BindString(R.string.please_put_your_id_card_in_the_induction_area)
    String please_put_your_id_card_in_the_induction_area;
    @BindString(R.string.please_turn_on_bluetooth)
    String please_turn_on_bluetooth;
    /**
     * Tip banner, shown in initView only for suppliers 8 and 2 when Bluetooth is already on;
     * clicking it opens SetIdCardTipsDialog.
     */
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    private AddIdCardPresenter mPresenter;
    /**
     * Stays 0 when the intent has no DATA or no lock info, which sends a start click down the
     * direct server path.
     */
    private int supplier;
    /**
     * Created only for supplier 8 or 2, so every use of it sits behind that supplier check or
     * inside BleReceiver, which is registered only in that case.
     */
    private BluetoothUtils instance;

    private BluetoothPresenter mBpresenter;
    private SmartLockPermissionsBean data;
    private int contractId;
    private int authId;
    private SmartLockPermissionsBean.LockInfo lockInfo;
    private BroadcastReceiver mBleReceiver;
    /**
     * Milliseconds a supplier-2 flow waits for the second lock reply after the first reply has
     * matched successReport.
     */
    private static final int DELAY_TIME_FOR_BLUETOOTH = 30000;
    /**
     * Number of OPEN_LOCK_SUCCESS chunks received since the last reset on the supplier-2 path; it
     * is compared with successReport.length.
     */
    private int openIndex;
    /**
     * Hex text of those chunks, appended in arrival order.
     */
    private StringBuffer successResult;
    /**
     * Expected lock reply frames from getAddIdcardMessageSuccess; their concatenation is compared
     * with successResult.
     */
    private String[] successReport;
    /**
     * Payload cut from the second supplier-2 reply and sent to the server with status 3.
     */
    private StringBuffer reportData;
    /**
     * 是否第二次返回数据标识为
     */
    private boolean isSecondData = false;
    /**
     * Set once the first supplier-2 reply matches, so the next OPEN_LOCK_SUCCESS is handled as the
     * second reply; both flags are cleared whenever addIdcardLong returns.
     */
    private boolean isFirstData = false;

    /**
     * Milliseconds the success image stays up before DeleteIdCardActivity opens.
     */
    private static final int DELAY_TIME = 2000;
    /**
     * Created only when a first supplier-2 reply matches; the second reply and onDestroy clear its
     * pending timeout.
     */
    private Handler mHandler;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_idcard_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(id_card_set);
        mToolbarView.setHiddenRightView();
        mPresenter = new AddIdCardPresenter(this);
        // Contract id, auth id, lock info and supplier all come from the serialized DATA extra and
        // keep their defaults when any level is missing.
        Intent intent = getIntent();
        if(intent != null){
            data = (SmartLockPermissionsBean) intent.getSerializableExtra("DATA");
            if(data != null){
                contractId = data.getContractId();
                authId = data.getAuthId();
                lockInfo = data.getLockInfo();
                if(lockInfo != null){
                    supplier =   lockInfo.getSupplier();
                }
            }
        }
        // 供应商 8 和 2 走蓝牙流程
        if(8 == supplier || 2 == supplier){
            instance = new BluetoothUtils(mActivity, 3);
            instance.initBluetooth(mActivity);
            // The receiver and these buffers exist only on the Bluetooth path; BleReceiver appends
            // to the buffers without null checks.
            mBleReceiver = new BleReceiver();
            initBroadcast();
            authResult = new StringBuffer();
            successResult = new StringBuffer();
            reportData = new StringBuffer();
            instance.registerService(mActivity);
            mBpresenter = new BluetoothPresenter(this);
            // The tip banner shows only if Bluetooth is on now and is not updated when that
            // changes later.
            if (instance.isOpenBluetooth()) {
                rl_tips.setVisibility(View.VISIBLE);
            } else {
                rl_tips.setVisibility(View.GONE);
            }
        }

    }
    /**
     * The same action literals are matched in BleReceiver.onReceive, so renaming one means
     * changing both places.
     */
    private void initBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solrevik.citizens.SET_IDCARD_ACTION_GATT_CONNECTED");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED");
        filter.addAction("com.solrevik.citizens.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_CONNECTING_FAIL");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_AUTH_SUCCESS");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS");
        filter.addAction("com.solrevik.citizens.SET_IDCARD_FAILED");
        // Unregistered in onDestroy under the same supplier check.
        registerReceiver(mBleReceiver,filter);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_start_add,R.id.rl_tips})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_tips:
                //点击提示
                SetIdCardTipsDialog dialog  = new SetIdCardTipsDialog(mActivity);
                dialog.showDialog();
                break;
            case  R.id.tv_start_add:
                //点击开始添加
                if(8 == supplier || 2 == supplier){
                    boolean isOpenBluetooth = instance.isOpenBluetooth();
                    if (isOpenBluetooth) {
                        BluetoothAdapter btAdapter = instance.getBtAdapter();
                        BleService bleService = instance.getBleService();
                        if (bleService != null && btAdapter != null) {
                            if(lockInfo != null){
                                String bluetoothMAC = lockInfo.getBluetoothMAC();
                                if(!TextUtils.isEmpty(bluetoothMAC)){
                                    showAnimationDilog(please_put_your_id_card_in_the_induction_area);
                                    instance.setScanBle(true);
                                    instance.scanBleDevice(bluetoothMAC);
                                }else {
                                    ToastUtil.showToastCenter(mActivity,"蓝牙mac地址有误");
                                }
                            }
                        }
                    } else {
                        // With Bluetooth off, supplier 8 only asks the user to turn it on, while
                        // supplier 2 goes straight to the server with status 1 and shows no prompt
                        // dialog.
                        if(8 == supplier){
                            ToastUtil.showToastCenter(mActivity,please_turn_on_bluetooth);
                        }else if(2 == supplier){
                            //添加卡总复杂流程   调一个总复杂流程 再调一次组合对接接口
                            mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
                        }

                    }
                }else {
                    // Other suppliers never talk to the lock; the server call alone decides the
                    // result.
                    showAnimationDilog(please_put_your_id_card_in_the_induction_area);
                    //添加卡总复杂流程   调一个总复杂流程 再调一次组合对接接口
                    mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
                }
                break;
            default:
        }
    }

    /**
     * 获取门锁密钥 成功
     */
    @Override
    public void getSecretKeySuccess(BluetoothBean data) {
        if(isFinishing()){
            return;
        }
        // authSuccess is kept for matching AUTH_SUCCESS replies. With auth frames present they are
        // sent with the auth flag set and the flow waits for the lock's replies; without them it
        // skips lock auth and asks the server for the card message. A non-empty updateSecret
        // separately triggers updateSecretKeyStatus.
        if(data != null){
            String[] authConnect = data.getAuthConnect();
            String[] updateSecret = data.getUpdateSecret();
            authSuccess = data.getAuthSuccess();
            if(authConnect != null && authConnect.length > 0){
                isAuthFlag = true;
                BleService  bleService = instance.getBleService();
                if(bleService !=null){
                    bleService.sendData(authConnect, isAuthFlag);
                }
            }else {
                isAuthFlag = false;
                //交互一
                mPresenter.getAddIdcardMessage(String.valueOf(authId));
            }
            if(updateSecret != null && updateSecret.length != 0){
                //更新密钥状态接口  门锁密钥类
                mBpresenter.updateSecretKeyStatus(String.valueOf(contractId),"");
            }
        }
    }

    /**
     * 获取门锁密钥 失败
     */
    @Override
    public void getSecretKeyFailed(int code, String msg) {
        if(isFinishing()){
            return;
        }
        // Any key failure reports the attempt with status 1.
        Lg.e("TAG2","getSecretKeySuccess失败-------");
        //交互三  走失败流程
        mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
    }

    /**
     * 更新密钥状态 成功
     */
    @Override
    public void updateSecretKeyStatusSuccess(String s) {
        // The result is not used beyond the finishing check.
        if(isFinishing()){
            return;
        }
    }

    /**
     * 更新密钥状态 失败
     */
    @Override
    public void updateSecretKeyStatusFailed(int code, String msg) {
        if(isFinishing()){
            return;
        }
    }

    @Override
    public void addIdcardLongSuccess(final AddIdCardBean addIdCardBean) {
        if(isFinishing()){
            return;
        }
        // Shows the success image, then after DELAY_TIME opens DeleteIdCardActivity with the
        // returned account id and the same DATA, and closes this screen.
        showImageType(2,add_success);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity,DeleteIdCardActivity.class);
                intent.putExtra("IdcardAccountId",addIdCardBean.getAccountId());
                intent.putExtra("DATA",data);
                startActivity(intent);
                finish();
            }
        }, DELAY_TIME);
        // Reset so a later attempt starts again at the first-reply stage.
        isFirstData = false;
        isSecondData = false;
    }

    @Override
    public void addIdcardLongFailed(int code, String msg) {
        if(isFinishing()){
            return;
        }
        // For code 301 the server message is shown as a toast and the prompt is closed instead of
        // showing the failure image.
        if(301 == code){
            ToastUtil.showToastCenter(mActivity,msg);
            dismissAnimationDialog();
        }else {
            showImageType(3,add_failed);
        }
        isFirstData = false;
        isSecondData = false;
    }

    /**
     * 对接 交互一  返回成功
     */
    @Override
    public void getAddIdcardMessageSuccess(BluetoothPasswordBean data) {
        if(isFinishing()){
           return;
        }
        // successReport is saved for checking OPEN_LOCK_SUCCESS replies, and the report frames are
        // sent with the auth flag cleared. The local reportData here hides the field of the same
        // name. A null data does nothing.
        if(data != null){
            successReport = data.getSuccessReport();
            String[] reportData = data.getReportData();
            if(reportData != null){
                BleService    bleService = instance.getBleService();
                if(bleService != null){
                    isAuthFlag = false;
                    bleService.sendData(reportData, isAuthFlag);
                }
            }else {
                //调用交互三  走失败流程
                mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
            }
        }
    }

    /**
     * 对接 交互一  返回失败
     */
    @Override
    public void getAddIdcardMessageFailed(int code, String msg) {
        if(isFinishing()){
           return;
        }
        //调用交互三  走失败流程
        mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any OK result restarts a scan with an empty address.
        if (resultCode == Activity.RESULT_OK) {
            //调用蓝牙密码  从GPS 权限 进来
            instance.scanBleDevice("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver, Bluetooth helper and timeout exist only for these suppliers, so they are
        // released only then.
        if(8 == supplier || 2 == supplier){
            if(mBleReceiver !=null){
                unregisterReceiver(mBleReceiver);
                mBleReceiver = null;
            }
            if(instance != null){
                instance.release(mActivity);
                instance.onDestory(mActivity);
            }
            if(mHandler != null){
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        // Runs for every supplier, since the prompt dialog can be shown on either path.
        dismissAnimationDialog();
    }
    /**
     * 蓝牙鉴权
     */
    private boolean isAuthFlag;
    /**
     * Number of AUTH_SUCCESS chunks received since the last comparison.
     */
    private int index;
    /**
     * Expected auth reply frames from getSecretKeySuccess.
     */
    private String[] authSuccess;
    /**
     * Hex text of the received auth replies.
     */
    private StringBuffer authResult;

    /**
     * Runs on the main thread for each BleService broadcast and moves the lock side of the flow
     * forward using the fields shared with the server callbacks.
     */
    private class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // May be null, so each use below is checked.
            BleService bleService = instance.getBleService();
            switch (action){
                case "com.solrevik.citizens.SET_IDCARD_ACTION_GATT_CONNECTED":
                    ToastUtil.showToastCenter(mActivity,"蓝牙已连接");
                    //连接成功后获取门锁密钥
                    mBpresenter.getSecretKey(String.valueOf(contractId));
                    Lg.e("TAG2","蓝牙连接成功在主界面-------");
                    break;
                case "com.solrevik.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED":
                    if(bleService != null){
                        bleService.release();
                    }
                    dismissAnimationDialog();
                    break;
                case "com.solrevik.citizens.ACTION_GATT_SERVICES_DISCOVERED":
                    break;
                case "com.solrevik.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE":
                    break;
                case "com.solrevik.citizens.SET_IDCARD_CONNECTING_FAIL":
                    if(bleService !=null){
                        //不成功 暂定手机端 断开连接
                        bleService.disconnect();
                    }
                    dismissAnimationDialog();
                    break;
                case  "com.solrevik.citizens.SET_IDCARD_AUTH_SUCCESS":
                    // Example: with authSuccess {"A1","B2"}, the first broadcast appends its reply
                    // hex and sets index to 1. The second sets index to 2, equal to the length, so
                    // "A1B2" is compared with the received hex ignoring case. A match requests the
                    // card message, and a mismatch reports status 1. The buffer, counter and
                    // service index are then reset. A null authSuccess only closes the prompt.
                    if (authSuccess != null && authSuccess.length >= 0) {
                        Lg.e("TAG2","鉴权成功第一步-------");
                        byte[] byteData = intent.getByteArrayExtra("com.solrevik.citizens.SET_IDCARD_EXTRA_DATA");
                        String receiveData = ByteUtils.byteArrayToHexString(byteData);
                        authResult.append(receiveData);
                        index++;
                        if (index == authSuccess.length) {
                            index = 0;
                            StringBuffer result = new StringBuffer();
                            for (int i = 0; i < authSuccess.length; i++) {
                                result.append(authSuccess[i]);
                            }
                            Lg.e("TAG2","鉴权成功第二步-------");
                            if (result.toString().toUpperCase().equals(authResult.toString().toUpperCase())) {
                                //第二次鉴权  交互一
                                mPresenter.getAddIdcardMessage(String.valueOf(authId));
                                Lg.e("TAG2","鉴权终于成功-------");
                            }else {
                                //交互三  走失败流程
                                mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
                            }
                            authResult = new StringBuffer();
                            if(bleService!=null){
                                bleService.clearIndex();
                            }
                        }

                    }else {
                        dismissAnimationDialog();
                    }
                break;
                case "com.solrevik.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS":
                    // Supplier 2 keeps the connection open because a second reply is still
                    // expected.
                    if(bleService !=null && supplier != 2){
                        bleService.disconnect();
                    }
                    Lg.e("TAG2","修改密码成功第一步-------");
                        byte[] byteLockData = intent.getByteArrayExtra("com.solrevik.citizens.SET_IDCARD_EXTRA_DATA");
                        String receiveLockData = ByteUtils.byteArrayToHexString(byteLockData);
                    if(supplier == 2){
                        // The reply arrived before any expected frames were set, so the prompt is
                        // just closed.
                        if(successReport == null){
                            dismissAnimationDialog();
                            return;
                        }
                        successResult.append(receiveLockData);
                        openIndex++;
                        // Second reply: the timeout is cancelled, and if the hex is longer than 10
                        // chars its first 8 and last 2 are dropped. For example "0102030405AA"
                        // gives "05". That payload is sent lowercase with status 3, and then the
                        // buffers, counter and connection are reset. A shorter reply sends an
                        // empty payload.
                        if(isFirstData){
                            isSecondData = true;
                            if(mHandler != null){
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            if(receiveLockData.length()>10){
                                reportData.append(receiveLockData.substring(8,receiveLockData.length()-2));
                            }
                            mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),3
                                    ,reportData.toString().toLowerCase());
                            successResult = new StringBuffer();
                            reportData = new StringBuffer();
                            openIndex = 0;
                            if(bleService!=null){
                                bleService.disconnect();
                                bleService.clearIndex();
                            }
                        }else {
                            // First reply: chunks accumulate until openIndex equals the number of
                            // expected frames, and the concatenation is then compared ignoring
                            // case. A match arms the second-reply stage and a 30 s timeout. A
                            // mismatch only resets the buffer, with no server call.
                            if(openIndex == successReport.length){
                                StringBuffer result = new StringBuffer();
                                for(int i = 0;i<successReport.length;i++){
                                    result.append(successReport[i]);
                                }
                                Lg.e("TAG2","修改密码成功第二步-------");
                                Lg.e("TAG2","蓝牙返回的数据："+successResult.toString().toUpperCase());
                                Lg.e("TAG2","需要最终对比的数据："+result.toString().toUpperCase());
                                if(result.toString().toUpperCase().equals(successResult.toString().toUpperCase())){
                                    Lg.e("TAG2","修改密码终于成功-------");
                                    isFirstData = true;
                                    mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //第二次数据未返回  交互三  走失败流程
                                            if(!isSecondData){
                                                isSecondData = false;
                                                mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
                                                successResult = new StringBuffer();
                                                openIndex = 0;
                                                if(bleService!=null){
                                                    bleService.disconnect();
                                                    bleService.clearIndex();
                                                }
                                            }
                                        }
                                    }, DELAY_TIME_FOR_BLUETOOTH);
                                }
                                successResult = new StringBuffer();
                                openIndex = 0;
                            }
                        }
                    }else if(supplier == 8){
                        // Supplier 8 sends one reply, forwarded at once in lowercase with status
                        // 3, and then disconnects.
                        successResult.append(receiveLockData);
                        //开锁成功   调用对接 交互三   走成功流程
                        mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),3,successResult.toString().toLowerCase());
                        successResult = new StringBuffer();
                        if(bleService!=null){
                            bleService.disconnect();
                            bleService.clearIndex();
                        }
                    }
                    break;
                case "com.solrevik.citizens.SET_IDCARD_FAILED":
                    // Supplier 2 reports the failure to the server, while supplier 8 only shows
                    // the failure image; return and break end the handler the same way here.
                    if(supplier == 2){
                        // 开锁失败   调用对接 交互三    走失败流程
                        mPresenter.addIdcardLong(String.valueOf(contractId),String.valueOf(authId),1,"");
                        return;
                    }else if(supplier == 8){
                        showImageType(3,add_failed);
                    }
                    break;

            }
        }
    }

}
