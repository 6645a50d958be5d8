/*
 * Serializable holder for the three strings returned by MyBillModelImpl.ccbpay: a URL, a payment
 * order number and an out-trade number. Fields are declared between their accessors, which changes
 * nothing about how Java treats them.
 */
package com.solrevik.citizens.model.mybill;

import java.io.Serializable;

public class CcbpayBean implements Serializable {

    /**
     * Fixes the serialized version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -6940099752044722223L;


    private String cshdkUrl;

    public String getCshdkUrl() {
        return cshdkUrl;
    }

    public void setCshdkUrl(String cshdkUrl) {
        this.cshdkUrl = cshdkUrl;
    }

    private String pyOrdrNo;

    public String getPyOrdrNo() {
        return pyOrdrNo;
    }

    public void setPyOrdrNo(String pyOrdrNo) {
        this.pyOrdrNo = pyOrdrNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Declared after its accessors; Java allows this, and the field starts as null.
     */
    private String outTradeNo;

    @Override
    public String toString() {
        return "CcbpayBean{" +
                "cshdkUrl='" + cshdkUrl + '\'' +
                ", pyOrdrNo='" + pyOrdrNo + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                '}';
    }
}
