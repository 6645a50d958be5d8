/*
 * Carries the same two receipt arrays as BluetoothReportBean in a separate serializable type, with
 * getters, setters and a logging toString.
 */
package com.solrevik.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 开蓝牙锁收到的数据bean
 */
public class OpenBluetoothBean implements Serializable {

    private static final long serialVersionUID = -9221441950383572114L;

    private String[] reportData;//蓝牙举例信息
    private String[] successReport;//蓝牙锁开锁成功后回传的回执

    /**
     * Getters and setters share array references with the caller rather than copying, so later
     * edits on either side show through.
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
        return "OpenBluetoothBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                '}';
    }
}
