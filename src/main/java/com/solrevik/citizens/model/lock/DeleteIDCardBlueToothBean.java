/*
 * Carries the reply to a delete-authorisation request: two string arrays, reportData and
 * successReport, plus one data string.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;
import java.util.Arrays;

public class DeleteIDCardBlueToothBean implements Serializable {

    private static final long serialVersionUID = 4290317984365564594L;

    private String[] reportData;

    private String[] successReport;

    /**
     * A single string, unlike the two arrays; it stays null until it is set.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The arrays are printed element by element and data is quoted, so an unset data shows as
        // 'null'.
        return "DeleteIDCardBlueToothBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                ", data='" + data + '\'' +
                '}';
    }
}
