package com.solrevik.citizens.model.repair;

/**
 * Answer of a repair photo upload.
 */
public class RepairPhotoBean {
    /**
     * Null when the upload answer lacks this field.
     */
    private String photoUrl;//图片地址

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
