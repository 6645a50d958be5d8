/*
 * Holds a callUp or hangUp message as strings with getters and setters. CallUpInfo keeps the same
 * details under longer names, such as community for comm.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 门口机呼叫（callUp / hangUp）消息内容
 */
public class MQFromPY {
    private String sip;       //门口机 SIP
    private String url;       //抓拍图片
    private String guid;      //门口机编号
    private String mySip;     //本机 SIP 账号
    private String comm;      //小区名称
    private String name;      //门口机名称
    /**
     * Kept as text, the same type as MQBackPY's timestamp, so it can be passed into a reply
     * unchanged.
     */
    private String timestamp;

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
