/*
 * Holds the state of one payment order; Serializable with a fixed serialVersionUID, and only
 * getters and setters.
 */
package com.solrevik.citizens.model.mybill;

import java.io.Serializable;

/**
 * State of one payment order.
 */
public class OrderStatusBean implements Serializable {
    private static final long serialVersionUID = -8557580161193297811L;
    /**
     * Two codes, 2 and 3, both mean a contract order; 0, the unset value, is not documented.
     */
    private int type;//1:账单 2/3:合同
    /**
     * The amount is a String, not a number.
     */
    private String totalFee;//金额
    /**
     * 0 is not among the documented states, so an unset bean matches none of them.
     */
    private int state;//1:支付中 2:成功 3:超时 4:退款中 5:已退款 6:退款失败
    private String operatorName;//运营方
    private String contractId;//合同Id

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
