/*
 * Describes the newest app version. It is Serializable so it can travel as an Intent extra, and
 * DownloadAppService reads it back with getSerializableExtra. All fields, including the two flags,
 * are Strings, so checks on them compare text rather than numbers.
 */
package com.solrevik.citizens.model.version;

import java.io.Serializable;

/**
 * The newest app version.
 */
public class AppVersionBean implements Serializable {
    /**
     * Fixed so that a serialized instance still reads back after compatible class changes; change
     * it only when old serialized forms must be refused.
     */
    private static final long serialVersionUID = 2920215378295329789L;
    private String versionCode;//版本号
    private String versionName;//版本名
    private String versionInfo;//更新说明
    private String url;//下载地址
    private String isUpdate;//0:有更新
    private String isEnforceUpdate;//1:强制更新

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getIsEnforceUpdate() {
        return isEnforceUpdate;
    }

    public void setIsEnforceUpdate(String isEnforceUpdate) {
        this.isEnforceUpdate = isEnforceUpdate;
    }
}
