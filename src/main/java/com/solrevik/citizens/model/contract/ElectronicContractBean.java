/*
 * Holds the address of the electronic contract page returned by the server.
 */
package com.solrevik.citizens.model.contract;

/**
 * The electronic contract page.
 */
public class ElectronicContractBean {
    private String url;//合同页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
