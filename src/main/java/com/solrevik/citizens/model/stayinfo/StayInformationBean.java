package com.solrevik.citizens.model.stayinfo;

/**
 * One key/value row of the stay-in list.
 */
public class StayInformationBean {
    private String key;//名称
    /**
     * The field is spelled vaule, and so are its getter and setter. A rename must change all three
     * together.
     */
    private String vaule;//值

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVaule() {
        return vaule;
    }

    public void setVaule(String vaule) {
        this.vaule = vaule;
    }
}
