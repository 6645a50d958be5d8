/*
 * Lets the user delete an ID card from a smart lock, either by a server call alone or by a
 * Bluetooth exchange with the lock followed by a server report. For suppliers 8 and 2, tapping
 * delete scans for the lock's MAC address. The GATT_CONNECTED broadcast then fetches key commands,
 * and the auth commands are sent to the lock. Its replies are matched against the expected auth
 * replies, after which delete commands are fetched and sent, and the lock's answers are reported
 * through delAuthLong. Other suppliers only confirm in a dialog and call delAuthLong directly. The
 * presenter callbacks and BleReceiver share the expected-reply arrays, packet counters, string
 * buffers and stage flags; the receiver is registered in initView and unregistered in onDestroy.
 */
package com.solrevik.citizens.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.bluetooth.BluetoothBean;
import com.solrevik.citizens.model.idcard.AddIdCardBean;
import com.solrevik.citizens.model.lock.BluetoothPasswordBean;
import com.solrevik.citizens.model.lock.DeleteIDCardBlueToothBean;
import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;
import com.solrevik.citizens.presenter.AddIdCardPresenter;
import com.solrevik.citizens.presenter.BluetoothPresenter;
import com.solrevik.citizens.presenter.DeleteIDCardBlueToothPresenter;
import com.solrevik.citizens.presenter.SmartLockPermissionsPresenter;
import com.solrevik.citizens.ui.dialog.CommonDialog2;
import com.solrevik.citizens.ui.dialog.SetIdCardTipsDialog;
import com.solrevik.citizens.ui.view.AddIdCardView;
import com.solrevik.citizens.ui.view.BluetoothView;
import com.solrevik.citizens.ui.view.DeleteIDCardBlueToothView;
import com.solrevik.citizens.ui.view.SmartLockPermissionsView;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.utils.bluetooth.BleService;
import com.solrevik.citizens.utils.bluetooth.BluetoothUtils;
import com.solrevik.citizens.utils.bluetooth.ByteUtils;

/**
 * Results from the four presenters arrive through the implemented view callbacks, each of which
 * first returns if the activity is finishing.
 */
public class DeleteIdCardActivity extends BaseActivity implements SmartLockPermissionsView, BluetoothView, AddIdCardView, DeleteIDCardBlueToothView {
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.tv_delete_id_card)
    TextView tv_delete_id_card;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.delete_text)
    String delete_text;
    @BindString(R.string.determine_delete_add_id_card)
    String determine_delete_add_id_card;
    private SmartLockPermissionsBean.LockInfo lockInfo;
    @BindString(R.string.id_card_set)
    String id_card_set;
    @BindString(R.string.on_delete)
    String on_delete;
    private SmartLockPermissionsBean data;
    private int contractId;
    private SmartLockPermissionsPresenter mSPresenter;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.delete_failed)
    String delete_failed;
    @BindString(R.string.please_turn_on_bluetooth)
    String please_turn_on_bluetooth;
    private BluetoothPresenter mBpresenter;
    private BluetoothUtils instance;
    private BroadcastReceiver mBleReceiver;
    private int supplier;
    private DeleteIDCardBlueToothPresenter dPresenter;
    /**
     * Expected hex replies after the auth commands, set by getSecretKeySuccess; their
     * concatenation is compared, ignoring case, with the replies the lock sends back.
     */
    private String[] authSuccess;
    /**
     * Number of AUTH_SUCCESS packets received in the current round; reset to 0 once it reaches
     * authSuccess.length.
     */
    private int index;
    /**
     * Hex text of the auth replies received so far, appended in arrival order.
     */
    private StringBuffer authResult;
    /**
     * Passed to BleService.sendData: true for auth commands, false for the delete commands sent
     * later.
     */
    private boolean isAuthFlag;
    private AddIdCardPresenter mPresenter;
    private int authId;
    private int idcardAccountId;
    /**
     * Expected lock replies after the delete commands, set by getDelAuthMessageSuccess before
     * those commands are sent.
     */
    private String[] successReport;
    /**
     * Supplier 2 only: set once the first set of replies matches successReport, so the next
     * OPEN_LOCK_SUCCESS packet is handled as the second data.
     */
    private boolean isFirstData = false;
    /**
     * Count of OPEN_LOCK_SUCCESS packets collected toward successReport.length.
     */
    private int openIndex;
    private StringBuffer successResult;
    /**
     * 30000 ms wait after the first replies match; if no second data arrives in that time, the
     * delete counts as failed.
     */
    private static final int DELAY_TIME_FOR_BLUETOOTH = 30000; //发送指令后的蓝牙发送延迟
    /**
     * Set when the second data arrives; the delayed runnable reads it to decide whether to fall
     * back.
     */
    private boolean isSecondData = false;
    /**
     * Supplier 2 only: the trimmed payload of the second data packet, reported to the server in
     * lowercase.
     */
    private StringBuffer reportData;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_delete_id_card;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(id_card_set);
        mToolbarView.setHiddenRightView();
        mSPresenter = new SmartLockPermissionsPresenter(this);
        //获取传过来的数据
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // When the extra is absent, idcardAccountId defaults to 0 and data stays null, which
        // leaves supplier at 0.
        data = (SmartLockPermissionsBean) intent.getSerializableExtra("DATA");
        idcardAccountId = intent.getIntExtra("IdcardAccountId", 0);
        //合同id
        if (data != null) {
            contractId = data.getContractId();
            //鉴权id
            authId = data.getAuthId();
            lockInfo = data.getLockInfo();
            if (lockInfo != null) {
                supplier = lockInfo.getSupplier();
            }
            // supplier keeps its default 0 when lockInfo is null, so such locks take the
            // server-only path.
            if (8 == supplier) {
                rl_tips.setVisibility(View.VISIBLE);
            } else {
                rl_tips.setVisibility(View.GONE);
            }
        }
        // Bluetooth objects and three presenters are created only for suppliers 8 and 2; otherwise
        // instance, mBpresenter, mPresenter and dPresenter stay null, so every Bluetooth path must
        // stay behind the same supplier check.
        if (8 == supplier || 2 == supplier) {
            instance = new BluetoothUtils(mActivity, 5);
            instance.initBluetooth(mActivity);
            mBleReceiver = new BleReceiver();
            initBroadcast();
            authResult = new StringBuffer();
            successResult = new StringBuffer();
            reportData = new StringBuffer();
            instance.registerService(mActivity);
            mBpresenter = new BluetoothPresenter(this);
            mPresenter = new AddIdCardPresenter(this);
            dPresenter = new DeleteIDCardBlueToothPresenter(this);
            //如果蓝牙已经打开
            if (instance.isOpenBluetooth()) {
                rl_tips.setVisibility(View.VISIBLE);
            } else {
                rl_tips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers every action BleReceiver handles; from API 33 the RECEIVER_NOT_EXPORTED flag
     * limits delivery to broadcasts from this app, while older versions use the plain overload.
     */
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED"); //连接成功的广播
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED");//断开成功的广播
        intentFilter.addAction("com.solrevik.citizens.ACTION_GATT_SERVICES_DISCOVERED"); //发现服务
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_CONNECTING_FAIL");//连接失败
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_AUTH_SUCCESS");//认证成功
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS");//开锁成功
        intentFilter.addAction("com.solrevik.citizens.DELETE_IDCARD_FAILED");//失败的请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBleReceiver, intentFilter);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rl_tips,R.id.tv_delete_id_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tips:
                //底部弹窗提示信息
                SetIdCardTipsDialog idcardTipsDialog = new SetIdCardTipsDialog(mActivity);
                idcardTipsDialog.showDialog();
                break;
            case R.id.tv_delete_id_card:
                //删除门锁中身份证
                if (8 == supplier || 2 == supplier) {
                    // With Bluetooth off, supplier 8 only asks the user to turn it on, while
                    // supplier 2 falls back to a server-only delete with mode argument 1 and an
                    // empty payload.
                    boolean openBluetooth = instance.isOpenBluetooth();
                    if (openBluetooth) {
                        BluetoothAdapter btAdapter = instance.getBtAdapter();
                        BleService bleService = instance.getBleService();
                        // If the service, the adapter or lockInfo is null, the tap does nothing
                        // and no dialog is shown.
                        if (bleService != null && btAdapter != null && lockInfo != null) {
                            String bluetoothMAC = lockInfo.getBluetoothMAC();
                            if (TextUtils.isEmpty(bluetoothMAC)) {
                                ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
                                return;
                            }
                            // The progress dialog stays up until a later callback or broadcast
                            // dismisses it.
                            showAnimationDilog(on_delete);
                            instance.setScanBle(true);
                            // The scan result reaches this screen as the GATT_CONNECTED broadcast,
                            // which starts the key fetch.
                            instance.scanBleDevice(bluetoothMAC);
                        }
                    } else {
                        if (8 == supplier) {
                            //提示打开蓝牙
                            ToastUtil.showToastCenter(mActivity, please_turn_on_bluetooth);
                        } else if (2 == supplier) {
                            mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
                        }
                    }
                } else {
                    // Suppliers other than 8 and 2 skip Bluetooth entirely and need a confirmation
                    // before the server call.
                    CommonDialog2 commonDialog2 = new CommonDialog2(mActivity);
                    commonDialog2.showDialog();
                    commonDialog2.setTitleText(delete_tips);
                    commonDialog2.setSecondTitleText(determine_delete_add_id_card);
                    commonDialog2.setOkBtnText(delete_text);
                    commonDialog2.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                    commonDialog2.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                    commonDialog2.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                        @Override
                        public void onClickListener() {
                            //转圈圈删除身份证
                            showAnimationDilog(on_delete);
                            mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
                        }
                    });
                }
                break;
        }
    }

    //获取密钥的回调
    @Override
    public void getSecretKeySuccess(BluetoothBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        String[] authConnect = data.getAuthConnect(); //获取鉴权的指令集合
        String[] updateSecret = data.getUpdateSecret(); //获取修改密钥的指令集合
        authSuccess = data.getAuthSuccess();    //获取认证成功后的命令
        if (authConnect != null && authConnect.length > 0) {
            isAuthFlag = true;
            BleService bleService = instance.getBleService();
            if (bleService != null) {
                bleService.sendData(authConnect,isAuthFlag);
            }
        } else {
            isAuthFlag = false;
            dPresenter.getDelAuthMessage(String.valueOf(contractId),2,idcardAccountId);
        }
        if (updateSecret != null && updateSecret.length != 0) {
            //修改密钥状态为成功
            mBpresenter.updateSecretKeyStatus(String.valueOf(contractId), "");
        }
    }

    @Override
    public void getSecretKeyFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (2 == supplier) {
            mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
        } else if (8 == supplier) {
            //显示设置失败的提示
            ToastUtil.showToastCenter(mActivity, delete_failed);
            dismissAnimationDialog();
        }
    }

    /**
     * Only the finishing check is done; the outcome of the key status update does not affect the
     * delete flow.
     */
    @Override
    public void updateSecretKeyStatusSuccess(String s) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void updateSecretKeyStatusFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void delAuthLongSuccess(String data) {
        if (isFinishing()) {
            return;
        }
        //显示设置成功的提示
        showImageType(2, delete_success);
        finish();
    }

    @Override
    public void delAuthLongFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (301 == code) {
            ToastUtil.showToastCenter(mActivity, msg);
            dismissAnimationDialog();
        } else {
            //显示设置失败的提示
            showImageType(3, delete_failed);
        }
    }

    /**
     * These AddIdCardView callbacks are required by the interface and ignore their results.
     */
    @Override
    public void addIdcardLongSuccess(AddIdCardBean data) {
    }

    @Override
    public void addIdcardLongFailed(int code, String msg) {
    }

    //获取身份证或者蓝牙密码
    @Override
    public void getAddIdcardMessageSuccess(BluetoothPasswordBean data) {
    }

    @Override
    public void getAddIdcardMessageFailed(int code, String msg) {
    }

    @Override
    public void getDelAuthMessageSuccess(DeleteIDCardBlueToothBean data) {
        if (isFinishing() || data == null) {
            return;
        }
        successReport = data.getSuccessReport(); //开锁成功后的返回值集合
        String[] reportData = data.getReportData();
        // With no commands to send, supplier 2 falls back to the server-only delete and supplier 8
        // reports failure.
        if (reportData != null && reportData.length > 0) {
            //成功开锁后将其发到蓝牙后,返回值跟蓝牙的返回值做对比
            BleService bleService = instance.getBleService();
            if (bleService != null) {
                isAuthFlag = false;
                bleService.sendData(reportData,isAuthFlag);
            }
        } else {
            if (2 == supplier) {
                mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
            } else if (8 == supplier) {
                //显示设置失败的提示
                ToastUtil.showToastCenter(mActivity, delete_failed);
                dismissAnimationDialog();
            }
        }


    }

    @Override
    public void getDelAuthMessageFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
        dismissAnimationDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && resultCode != RESULT_CANCELED) {
            instance.scanBleDevice("");
        }
    }

    @Override
    public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean data) {

    }

    @Override
    public void getIntelligentLockDetailsFailed(int code, String msg) {

    }

    /**
     * Drives the Bluetooth half of the flow; each broadcast carries at most one packet of lock
     * data in the DELETE_IDCARD_EXTRA_DATA extra.
     */
    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Read once per broadcast and may be null, so each use below is guarded.
            BleService bleService = instance.getBleService();
            switch (action) {
                case "com.solrevik.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED":
                    //连接成功后更新UI,并发送密钥给服务器
                    ToastUtil.showToastCenter(mActivity, "蓝牙已连接");
                    // The key commands come back in getSecretKeySuccess or getSecretKeyFailed.
                    mBpresenter.getSecretKey(String.valueOf(contractId));
                    break;
                case "com.solrevik.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED":
                    //连接断开
                    if (bleService != null) {
                        // A disconnect releases the service and closes the dialog without a server
                        // call; a failed connection below is handled the same way but calls
                        // disconnect.
                        bleService.release();
                    }
                    dismissAnimationDialog();
                    break;
                case "com.solrevik.citizens.DELETE_IDCARD_CONNECTING_FAIL":
                    //连接失败
                    if (bleService != null) {
                        bleService.disconnect();
                    }
                    dismissAnimationDialog();
                    break;
                case "com.solrevik.citizens.DELETE_IDCARD_AUTH_SUCCESS":
                    //鉴权后将蓝牙返回值与认证成功的指令做对比
                    if (authSuccess == null || authSuccess.length < 0) {
                        dismissAnimationDialog();
                        return;
                    }
                    Lg.e("TAG2", "鉴权成功第一步-------");
                    // Packets are appended until index reaches authSuccess.length. With two
                    // expected entries, the first packet makes index 1 and nothing is compared;
                    // the second makes index 2, and both concatenations are compared in upper
                    // case.
                    final byte[] byteData = intent.getByteArrayExtra("com.solrevik.citizens.DELETE_IDCARD_EXTRA_DATA");
                    String receiveData = ByteUtils.byteArrayToHexString(byteData);
                    authResult.append(receiveData);
                    index++;
                    if (index == authSuccess.length) {
                        index = 0;
                        StringBuffer result = new StringBuffer();
                        for (int i = 0; i < authSuccess.length; i++) {
                            result.append(authSuccess[i]);
                        }
                        Lg.e("TAG2", "鉴权成功第二步-------");
                        // A match moves on to fetching the delete commands; a mismatch falls back
                        // to the server-only delete with mode argument 1.
                        if (result.toString().toUpperCase().equals(authResult.toString().toUpperCase())) {
                            dPresenter.getDelAuthMessage(String.valueOf(contractId),2,idcardAccountId);
                            Lg.e("TAG2", "鉴权终于成功-------");
                        } else {
                            mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
                        }
                        // Resetting the buffer and the service's index lets a later auth round
                        // start from empty.
                        authResult = new StringBuffer();
                        if (bleService != null) {
                            bleService.clearIndex();
                        }
                    }
                    break;
                case "com.solrevik.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS":
                    // For supplier 8, disconnects as soon as a lock reply arrives, before the reply
                    // is read. Supplier 2 stays connected for its remaining packets. The
                    // data is taken from the intent extra, not from the live connection.
                    if (bleService != null && supplier != 2) {
                        bleService.disconnect();
                    }
                    //用于开锁成功后的第一步
                    Lg.e("TAG2", "修改密码成功第一步-------");
                    final byte[] byteLockData = intent.getByteArrayExtra("com.solrevik.citizens.DELETE_IDCARD_EXTRA_DATA");
                    String receiveLockData = ByteUtils.byteArrayToHexString(byteLockData);
                    // Supplier 2 takes two stages: first it collects successReport.length packets
                    // and compares them; if they match, it arms a 30 s timer and treats the next
                    // packet as the second data to report.
                    if (supplier == 2) {
                        if (successReport == null) {
                            dismissAnimationDialog();
                            return;
                        }
                        successResult.append(receiveLockData);
                        openIndex++;
                        //第一步返回后用handler计时30s，期间未收到第二步数据则按失败处理
                        if (isFirstData) {
                            isSecondData = true;
                            isFirstData = false;
                            // Requires more than 10 characters so the substring bounds stay valid.
                            // A 24-character string gives characters 8 to 21, dropping the first
                            // eight and the last two; a shorter one leaves reportData empty, and
                            // an empty string is reported.
                            if (receiveLockData.length() > 10) {
                                reportData.append(receiveLockData.substring(8, receiveLockData.length() - 2));
                            }
                            // Mode argument 3 sends the trimmed payload; setting isSecondData
                            // first stops the pending timer from also reporting.
                            mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 3, reportData.toString().toLowerCase());
                            //此处需要做的是：重置信息为空 & 断开流索引
                            successResult = new StringBuffer();
                            reportData = new StringBuffer();
                            openIndex = 0;
                            if (bleService != null) {
                                bleService.disconnect();
                                bleService.clearIndex();
                            }
                        } else {
                            // On a mismatch, the buffer and the count are reset with no server
                            // call, and the dialog stays open.
                            if (openIndex == successReport.length) {
                                StringBuffer result = new StringBuffer();
                                for (int i = 0; i < successReport.length; i++) {
                                    result.append(successReport[i]);
                                }
                                Lg.e("TAG2", "修改密码成功第二步-------");
                                Lg.e("TAG2", "蓝牙返回的数据：" + successResult.toString().toUpperCase());
                                Lg.e("TAG2", "需要最终对比的数据：" + result.toString().toUpperCase());
                                if (result.toString().toUpperCase().equals(successResult.toString().toUpperCase())) {
                                    Lg.e("TAG2", "修改密码终于成功-------");
                                    isFirstData = true;
                                    // The no-argument Handler binds to the current thread's
                                    // Looper; onReceive runs on the main thread here, so the
                                    // runnable does too.
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            // Runs only when no second data arrived within 30 s;
                                            // supplier 2 then falls back to the server-only
                                            // delete.
                                            if (!isSecondData) {
                                                isSecondData = false;
                                                isFirstData = false;
                                                if (supplier == 2) {
                                                    mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
                                                } else if (supplier == 8) {
                                                    //显示设置失败的提示
                                                    showImageType(3, delete_failed);
                                                }
                                                //此处需要做的是：重置信息为空 & 断开流索引
                                                successResult = new StringBuffer();
                                                openIndex = 0;
                                                if (bleService != null) {
                                                    bleService.disconnect();
                                                    bleService.clearIndex();
                                                }
                                            }
                                        }
                                    }, DELAY_TIME_FOR_BLUETOOTH);
                                }
                                //此处需要做的是：重置信息为空 & 断开流索引
                                successResult = new StringBuffer();
                                openIndex = 0;
                            }
                        }
                    } else if (supplier == 8) {
                        //直接上报蓝牙返回的数据
                        successResult.append(receiveLockData);
                        mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 3, successResult.toString().toLowerCase());
                        //此处需要做的是：重置信息为空 & 断开流索引
                        successResult = new StringBuffer();
                        if (bleService != null) {
                            bleService.disconnect();
                            bleService.clearIndex();
                        }
                    }
                    break;
                case "com.solrevik.citizens.DELETE_IDCARD_FAILED":
                    // The connection is left as is; supplier 2 falls back to the server-only
                    // delete and supplier 8 shows the failure image.
                    if (supplier == 2) {
                        mSPresenter.delAuthLong(String.valueOf(contractId), 2, String.valueOf(idcardAccountId), 1, "");
                    } else if (supplier == 8) {
                        //显示设置失败的提示
                        showImageType(3, delete_failed);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the setup in initView: the receiver and the Bluetooth helper exist only for
        // suppliers 8 and 2, and the receiver is unregistered only if it was registered.
        if (8 == supplier || 2 == supplier) {
            if (mBleReceiver != null) {
                unregisterReceiver(mBleReceiver);
                mBleReceiver = null;
            }
            if (instance != null) {
                instance.release(mActivity);
                instance.onDestory(mActivity);
            }
        }
        // Closes the progress dialog if the screen is destroyed mid-flow.
        dismissAnimationDialog();
    }
}
