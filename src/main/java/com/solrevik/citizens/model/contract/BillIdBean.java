package com.solrevik.citizens.model.contract;

/**
 * Answer of signing a contract: the first bill, if any.
 */
public class BillIdBean {
    /**
     * A string, so convert it to a number before testing for greater than 0.
     */
    private String billId;//账单Id，>0 时有首期账单

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }
}
