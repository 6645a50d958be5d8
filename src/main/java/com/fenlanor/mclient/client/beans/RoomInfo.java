/*
 * Holds one of the user's rooms as six string fields. The identity and default-room flags are
 * compared as text.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 房屋信息：ur_identity "1" 为业主，ur_default_room "Y" 为默认房屋
 */
public class RoomInfo {
    private String uid;
    private String project_name;
    private String ur_dnd;
    private String ur_transfer_phone;
    /**
     * A String, so test it with "1".equals(...), not a numeric comparison.
     */
    private String ur_identity;
    /**
     * A String flag; "Y".equals(ur_default_room) also copes with a null value.
     */
    private String ur_default_room;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getUr_dnd() {
        return ur_dnd;
    }

    public void setUr_dnd(String ur_dnd) {
        this.ur_dnd = ur_dnd;
    }

    public String getUr_transfer_phone() {
        return ur_transfer_phone;
    }

    public void setUr_transfer_phone(String ur_transfer_phone) {
        this.ur_transfer_phone = ur_transfer_phone;
    }

    public String getUr_identity() {
        return ur_identity;
    }

    public void setUr_identity(String ur_identity) {
        this.ur_identity = ur_identity;
    }

    public String getUr_default_room() {
        return ur_default_room;
    }

    public void setUr_default_room(String ur_default_room) {
        this.ur_default_room = ur_default_room;
    }
}
