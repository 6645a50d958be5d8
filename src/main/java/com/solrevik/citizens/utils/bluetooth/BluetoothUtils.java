/*
 * Scans over Bluetooth LE for one target device and hands a match to a bound BleService. The
 * constructor registers a receiver for adapter state and ACL link events, registerService binds
 * the service that fills mBleService, and initBluetooth gets the adapter and either asks the user
 * to enable Bluetooth or starts a scan. scanBleDevice sets the target address, restarts the scan
 * and stops it after a delay. The scan callback stops scanning on a match and, while isScanBle is
 * set, connects once using the type chosen at construction. release and onDestory undo the binding
 * and the receiver registration.
 */
package com.solrevik.citizens.utils.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.ToastUtil;

public class BluetoothUtils {
    
    /**
     * Request code for the enable prompt, returned to the activity's onActivityResult so it can
     * tell this result apart.
     */
    public final static int REQUEST_ENABLE_BT = 10000;
    /**
     * Used as the postDelayed delay in milliseconds, so each scan runs for at most 10 seconds.
     */
    private final int SEARCH_BLUETOOTH_TIMES = 10000;
    
    private String bluetoothMAC;
    
    public void initBluetooth(Activity activity) {
        this.mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) { // Device does not support Bluetooth
            ToastUtil.showToastCenter(activity, activity.getResources().getString(
                R.string.bluetooth_not_available));
        } else if (!mBtAdapter.isEnabled()) {
            // Ask the user to turn on Bluetooth
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            // With an empty address no colons are built, so bluetoothMAC keeps its earlier value,
            // which starts as null, and nothing can match until a real address is set.
            scanBleDevice("");
        }
    }
    
    public void scanBleDevice(String bluetoothAddress) {
        // A bare hex address is split into pairs, so "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6";
        // this expects an even number of characters.
        if (!(bluetoothAddress.contains(":"))) {
            StringBuffer sb = new StringBuffer();
            int count = bluetoothAddress.length();
            for (int i = 0; i < count; i = i + 2) {
                sb.append(bluetoothAddress.substring(i, i + 2) + ":");
            }
            // Trims the trailing colon left by the loop; an empty input leaves sb empty and skips
            // this.
            if (sb.toString().endsWith(":")) {
                bluetoothMAC = sb.toString().substring(0, sb.toString().length() - 1);
            }
        } else {
            bluetoothMAC = bluetoothAddress;
        }
        // Stopping first keeps a second call from stacking another scan on the same callback.
        mBtAdapter.stopLeScan(mLeScanCallback);
        mBtAdapter.startLeScan(mLeScanCallback);
        
        // Stops scanning after a pre-defined scan period.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtAdapter.stopLeScan(mLeScanCallback);
            }
        }, SEARCH_BLUETOOTH_TIMES);
    }
    
    // Device scan callback.
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            
            // Any scan result clears the flag that the state receiver sets.
            isBlueToothChange = false;
            final String macAddress = bluetoothDevice.getAddress();
            if (!TextUtils.isEmpty(bluetoothMAC) && bluetoothMAC.equalsIgnoreCase(macAddress)) {
                mBtAdapter.stopLeScan(mLeScanCallback);
                // isScanBle works as a one-shot guard: it is cleared before connecting, so later
                // results for the same device do not connect again until setScanBle or isScanBle
                // sets it again.
                if (isScanBle) {
                    isScanBle = false;
                    switch (type) {
                        case 3:
                            // Relies on mBleService having been set by the binding made in
                            // registerService.
                            mBleService.connect(3, mBtAdapter, macAddress);
                            
                            break;
                        case 5:
                            mBleService.connect(5, mBtAdapter, macAddress);
                            
                            break;
                        default:
                            
                            break;
                    }
                    Lg.e("TAG2", "bluetoothMAC=" + macAddress);
                }
                
            }
        }
    };
    
    /**
     * Set to true by adapter state broadcasts and to false by ACL events and by scan results.
     */
    private boolean isBlueToothChange;
    
    private boolean isScanBle;
    
    private BluetoothAdapter mBtAdapter;
    
    public boolean getBlueToothChang() {
        return isBlueToothChange;
    }
    
    public void setScanBle(boolean flag) {
        this.isScanBle = flag;
    }
    
    private BleService mBleService;
    
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder rawBinder) {
            mBleService = ((BleService.LocalBinder) rawBinder).getService();
        }
        
        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBleService = null;
        }
    };
    
    public void isScanBle(boolean isScan) {
        this.isScanBle = isScan;
    }
    
    public void registerService(Activity activity) {
        Intent bindIntent = new Intent(activity, BleService.class);
        // BIND_AUTO_CREATE creates the service when it binds, and the startService call below also
        // makes it a started service, so it can outlive this binding.
        activity.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        activity.startService(bindIntent); // 开启后台服务
    }
    
    public BleService getBleService() {
        return mBleService;
    }
    
    public boolean isOpenBluetooth() {
        boolean open = false;
        if (mBtAdapter != null) {
            open = mBtAdapter.isEnabled();
        }
        return open;
    }
    
    public BluetoothAdapter getBtAdapter() {
        return mBtAdapter;
    }
    
    public void release(Activity activity) {
        activity.unbindService(mServiceConnection);
        // The service is told to clear, disconnect and release before its reference is dropped.
        mBleService.clearIndex();
        mBleService.disconnect();
        mBleService.release();
        mBleService = null;
    }
    
    private void registerBoradcastReceiver(Activity activity) {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter ACLConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter ACLDisconnectedFilter = new IntentFilter(
            BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // One receiver serves all three filters, so a single unregisterReceiver in onDestory
        // removes all of them.
        activity.registerReceiver(stateChangeReceiver, stateChangeFilter);
        activity.registerReceiver(stateChangeReceiver, ACLConnectedFilter);
        activity.registerReceiver(stateChangeReceiver, ACLDisconnectedFilter);
    }
    
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                isBlueToothChange = false;
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                isBlueToothChange = false;
            } else {
                // Only adapter state changes reach this branch, since the receiver is registered
                // for exactly three actions.
                isBlueToothChange = true;
            }
        }
    };
    
    public void onDestory(Activity activity) {
        if (stateChangeReceiver != null)
            activity.unregisterReceiver(stateChangeReceiver);
    }
    
    private int type;
    
    /**
     * Registers the receiver at construction, so onDestory must be called with an activity to
     * unregister it.
     */
    public BluetoothUtils(Activity activity, int type) {
        this.type = type;
        registerBoradcastReceiver(activity);
    }
    
}
