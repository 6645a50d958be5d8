package com.solrevik.citizens.model.header;

/**
 * Answer of a head photo upload.
 */
public class UserHeaderBean {
    /**
     * Null when the upload answer has no headUrl field.
     */
    private String headUrl;//头像地址

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
