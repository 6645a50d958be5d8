/*
 * Carries the file name and upload token for one Qiniu upload.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 七牛上传凭证：fileName 文件名，token 上传 token
 */
public class QiNiuToken {
    /**
     * Public and also behind getters, so both direct and bean-style access work.
     */
    public String fileName;
    public String token;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
