package com.solrevik.citizens.model.mybill;

import java.util.List;

/**
 * One page of the bill list.
 */
public class MyBillBean {
    /**
     * Null until set, not an empty list; check before iterating or counting.
     */
    private List<MyBillResultBean> list;//账单列表

    public List<MyBillResultBean> getList() {
        return list;
    }

    public void setList(List<MyBillResultBean> list) {
        this.list = list;
    }
}
