/*
 * Holds the string arrays exchanged when opening a Bluetooth lock, as a serializable bean with
 * plain getters and setters and a toString for logging.
 */
package com.solrevik.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 开蓝牙锁收到的数据bean
 */
public class BluetoothBean implements Serializable {

    private static final long serialVersionUID = 5544573896901477843L;

    /**
     * Each getter hands back the stored array itself, not a copy, so writing into a returned array
     * changes this bean.
     */
    private String[] authConnect;//蓝牙连接前鉴权
    private String[] authSuccess;//鉴权成功后回传的信息
    private String[] updateSecret;//蓝牙高低位秘钥

    public String[] getAuthConnect() {
        return authConnect;
    }

    public void setAuthConnect(String[] authConnect) {
        this.authConnect = authConnect;
    }

    public String[] getAuthSuccess() {
        return authSuccess;
    }

    public void setAuthSuccess(String[] authSuccess) {
        this.authSuccess = authSuccess;
    }

    public String[] getUpdateSecret() {
        return updateSecret;
    }

    public void setUpdateSecret(String[] updateSecret) {
        this.updateSecret = updateSecret;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for any array never set, so this does not throw on a fresh
        // bean.
        return "BluetoothBean{" +
                "authConnect=" + Arrays.toString(authConnect) +
                ", authSuccess=" + Arrays.toString(authSuccess) +
                ", updateSecret=" + Arrays.toString(updateSecret) +
                '}';
    }
}
