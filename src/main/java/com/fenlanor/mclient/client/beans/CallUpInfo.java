/*
 * Plain holder for one incoming call's details. It is filled either all at once through the
 * six-argument constructor or field by field through setters. Its fields mirror MQFromPY's sip,
 * url, guid, mySip, comm and name under different names.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 保存的呼叫信息，供通话界面使用
 */
public class CallUpInfo {
    private String callSip;
    private String imgUrl;
    private String guid;
    private String mySip;
    private String community;
    private String name;

    public CallUpInfo() {
    }

    /**
     * Argument order matters because all six are strings: callSip, imgUrl, guid, mySip, community,
     * name. Swapping two still compiles.
     */
    public CallUpInfo(String callSip, String imgUrl, String guid, String mySip, String community, String name) {
        this.callSip = callSip;
        this.imgUrl = imgUrl;
        this.guid = guid;
        this.mySip = mySip;
        this.community = community;
        this.name = name;
    }

    public String getCallSip() {
        return callSip;
    }

    public void setCallSip(String callSip) {
        this.callSip = callSip;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMySip() {
        return mySip;
    }

    public void setMySip(String mySip) {
        this.mySip = mySip;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
