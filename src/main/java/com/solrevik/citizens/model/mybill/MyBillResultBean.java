/*
 * Holds one row of the bill list as plain getters and setters; unlike the detail bean it is not
 * Serializable.
 */
package com.solrevik.citizens.model.mybill;

/**
 * One bill in the bill list.
 */
public class MyBillResultBean {
    /**
     * billId is the only identifier in a row; the detail bean carries no billId field of its own.
     */
    private String billId;//账单Id
    private String billMonth;//账单年月
    private String address;//地址
    private String beginDate;//开始日期
    private String endDate;//结束日期
    /**
     * A String here but a double in MyBillDetailBean, so comparing the two needs a parse.
     */
    private String realityTotalFee;//应付金额
    /**
     * Starts at 0, so a row whose result was never set reads as unpaid.
     */
    private int result;//0:未付 1:已付 2:作废
    private int isOverTime;//1:逾期
    /**
     * payDate and the other dates are kept as strings, not parsed.
     */
    private String payDate;//支付日期

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRealityTotalFee() {
        return realityTotalFee;
    }

    public void setRealityTotalFee(String realityTotalFee) {
        this.realityTotalFee = realityTotalFee;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(int isOverTime) {
        this.isOverTime = isOverTime;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
