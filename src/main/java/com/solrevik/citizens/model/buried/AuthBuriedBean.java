package com.solrevik.citizens.model.buried;

/**
 * Usage record of a real-name check (DATA_RECORD type 3).
 */
public class AuthBuriedBean {
    /**
     * Reported under DATA_RECORD type 3; both fields stay 0 when never set.
     */
    private int result;//认证结果
    private int triggerType;//触发类型

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
