package com.solrevik.citizens.utils.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.solrevik.citizens.utils.Lg;

import java.util.UUID;

/**
 * 门锁蓝牙 BLE 服务：按地址连接 GATT，找到可写与可通知的特征值，把服务端给的指令（十六进制字符串）
 * 逐条写给门锁，门锁的每包回复都以广播发出。广播名按连接类型加前缀：
 * 1 主页开锁 MAIN_、3 添加身份证 SET_IDCARD_、5 删除身份证 DELETE_IDCARD_。
 * 连接成功 X_ACTION_GATT_CONNECTED，断开 X_ACTION_GATT_DISCONNECTED，连接出错 X_CONNECTING_FAIL
 * （主页为 MAIN_ACTION_CONNECTING_FAIL），发现服务 ACTION_GATT_SERVICES_DISCOVERED，
 * 鉴权指令的回复 X_AUTH_SUCCESS、其他指令的回复 X_OPEN_LOCK_SUCCESS（数据在 X_EXTRA_DATA），写失败 X_FAILED。
 */
public class BleService extends Service {
    private static final String TAG = "BleService";
    private static final String PACKAGE = "com.solrevik.citizens.";
    /** 开启通知用的 Client Characteristic Configuration 描述符 */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /** 特征值已找到、通知已开，可以写 */
    private boolean isReady;
    private String prefix = "MAIN_";
    private int type = 1;
    /** 待写指令、下一条的序号，以及这批指令是否为鉴权 */
    private String[] commands;
    private int index;
    private boolean isAuth;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * 连接门锁
     *
     * @param type    1 主页开锁，3 添加身份证，5 删除身份证（决定广播前缀）
     * @param address 蓝牙 MAC，形如 AA:BB:CC:DD:EE:FF
     */
    public void connect(int type, BluetoothAdapter adapter, String address) {
        this.type = type;
        prefix = type == 3 ? "SET_IDCARD_" : type == 5 ? "DELETE_IDCARD_" : "MAIN_";
        release();
        mBluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        if (mBluetoothGatt == null) {
            broadcast(connectingFailAction(), null);
        }
    }

    /**
     * 逐条写指令，前一条写成功后再写下一条
     *
     * @param isAuth true 为鉴权指令，回复以 X_AUTH_SUCCESS 发出，否则以 X_OPEN_LOCK_SUCCESS 发出
     */
    public void sendData(String[] data, boolean isAuth) {
        this.commands = data;
        this.isAuth = isAuth;
        this.index = 0;
        writeNext();
    }

    /** 复位指令序号 */
    public void clearIndex() {
        index = 0;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /** 关闭 GATT，释放连接 */
    public void release() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mWriteCharacteristic = null;
        isReady = false;
    }

    private void writeNext() {
        if (!isReady || mBluetoothGatt == null || commands == null || index >= commands.length) {
            return;
        }
        mWriteCharacteristic.setValue(ByteUtils.hexStringToByteArray(commands[index]));
        if (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic)) {
            broadcast(prefix + "FAILED", null);
        }
    }

    private String connectingFailAction() {
        return type == 1 ? "MAIN_ACTION_CONNECTING_FAIL" : prefix + "CONNECTING_FAIL";
    }

    private void broadcast(String action, byte[] data) {
        Intent intent = new Intent(PACKAGE + action);
        intent.setPackage(getPackageName());
        if (data != null) {
            intent.putExtra(PACKAGE + prefix + "EXTRA_DATA", data);
        }
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Lg.e(TAG, "status=" + status + " newState=" + newState);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                broadcast(connectingFailAction(), null);
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(prefix + "ACTION_GATT_CONNECTED", null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                isReady = false;
                broadcast(prefix + "ACTION_GATT_DISCONNECTED", null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            broadcast("ACTION_GATT_SERVICES_DISCOVERED", null);
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (mWriteCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = c;
                    }
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = c;
                    }
                }
            }
            if (mWriteCharacteristic == null) {
                broadcast(prefix + "FAILED", null);
                return;
            }
            BluetoothGattDescriptor descriptor = notify == null ? null : notify.getDescriptor(CCC_DESCRIPTOR);
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
            }
            if (descriptor != null) {
                // 描述符写完（onDescriptorWrite）再写指令
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            } else {
                isReady = true;
                writeNext();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            isReady = true;
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                broadcast(prefix + "FAILED", null);
                return;
            }
            index++;
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Lg.e(TAG, "receive=" + ByteUtils.byteArrayToHexString(value));
            broadcast(prefix + (isAuth ? "AUTH_SUCCESS" : "OPEN_LOCK_SUCCESS"), value);
        }
    };
}
