package com.solrevik.citizens.model.buried;

/**
 * Usage record of signing or paying (DATA_RECORD type 2).
 */
public class SignBuriedBean {
    private String contractId;//合同Id
    /**
     * Expected range is 2 to 6; 0 means the setter was never called.
     */
    private int triggerType;//触发类型 2..6

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
