/*
 * Holds one lock-opening event as a device serial number plus two integer codes, in a serializable
 * bean with getters, setters and a toString.
 */
package com.solrevik.citizens.model.buried;

import java.io.Serializable;

public class OpenLockBuriedBean implements Serializable {

    private static final long serialVersionUID = -1617547203299243396L;

    private String seriesNo;//设备编号
    /**
     * Both codes are raw ints with no check against the listed values, and a bean never set reads
     * 0, the same as the first listed code.
     */
    private int lockType;//锁类型 0－蓝牙门锁、1－蓝牙柜子锁、2－红外门锁、3－直连门锁、4－无棉头锁
    private int triggerType;//手动开锁 0－是否打开开关锁、1－蓝牙钥匙、2－线下卡、3－指纹锁

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    @Override
    public String toString() {
        return "OpenLockBuriedBean{" +
                "seriesNo='" + seriesNo + '\'' +
                ", lockType=" + lockType +
                ", triggerType=" + triggerType +
                '}';
    }
}
