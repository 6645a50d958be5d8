/*
 * Carries two string arrays, reportData and successReport, as the reply type of the identity-card
 * message request.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @description: 生成蓝牙密码
 */
public class BluetoothPasswordBean implements Serializable {

    private static final long serialVersionUID = -3126305579516144028L;

    private String[] reportData;

    private String[] successReport;

    public String[] getReportData() {
        return reportData;
    }

    public void setReportData(String[] reportData) {
        // The setter keeps the caller's array itself, and the getter returns that same array, so
        // later changes to it are seen through the bean.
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
        // Arrays.toString prints each element, or null for an unset array.
        return "BluetoothPasswordBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                '}';
    }
}
