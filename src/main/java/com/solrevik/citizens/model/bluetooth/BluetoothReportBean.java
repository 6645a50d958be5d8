/*
 * Carries two string arrays for a Bluetooth lock receipt as a serializable bean, with the same
 * fields as OpenBluetoothBean.
 */
package com.solrevik.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 蓝牙回执
 */
public class BluetoothReportBean implements Serializable {

    private static final long serialVersionUID = -628201008198412154L;

    private String[] reportData;//蓝牙举例信息
    private String[] successReport;//蓝牙锁开锁成功后回传的回执

    /**
     * Returns the stored array, not a copy, and toString prints null for either array left unset.
     */
    public String[] getReportData() {
        return reportData;
    }

    public void setReportData(String[] reportData) {
        this.reportData = reportData;
    }

    public String[] getSuccessReport() {
        return successReport;
    }

    public void setSuccessReport(String[] successReport) {
        this.successReport = successReport;
    }

    @Override
    public String toString() {
        return "BluetoothReportBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                '}';
    }
}
