package com.solrevik.citizens.model.lock;

/**
 * The door-access room uid of a building.
 */
public class SmartGuardRoomUidBean {
    /**
     * Kept exactly as sent; null when the answer has no uid.
     */
    private String uid;//门禁房间uid

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
