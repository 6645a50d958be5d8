package com.solrevik.citizens.model.auth;

/**
 * Photo check request body: the face photo; sent as JSON text.
 */
public class FaceAuthBean {
    private String file;//人脸照片 base64

    /**
     * The JSON of this whole bean is what photoAuth sends as data.
     */
    public FaceAuthBean(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
