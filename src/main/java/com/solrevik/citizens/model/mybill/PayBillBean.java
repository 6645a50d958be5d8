/*
 * Holds the fields of a WeChat app payment returned by the server, plus the merchant order number
 * in outTradeNo.
 */
package com.solrevik.citizens.model.mybill;

/**
 * A WeChat pay order, handed to the WeChat PayReq.
 */
public class PayBillBean {
    private String outTradeNo;//订单号
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String, the form PayReq takes, so no conversion is needed.
     */
    private String timestamp;
    /**
     * Named wxpackage because package is a reserved word in Java and cannot name a field.
     */
    private String wxpackage;
    /**
     * The signature covers the other payment fields, so they must reach PayReq unchanged for it to
     * verify.
     */
    private String sign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public void setWxpackage(String wxpackage) {
        this.wxpackage = wxpackage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
