/*
 * Serializable row for the lock list typed by SmartLockModel.getIntelligentLockList, holding room
 * and building names plus several ids. Unlike the other beans in this package it declares no
 * serialVersionUID, so the JVM computes one from the class shape, and adding or removing a field
 * changes it.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;

public class SmartLockBean implements Serializable {
    private String buildName;
    private int signUser;
    /**
     * Stored as an int, while SmartLockPermissionsModel.delAuthLong takes contractId as a String,
     * so it has to be formatted first, for example with String.valueOf.
     */
    private int contractId;
    private int setPwd;               //是否设置过本地密码，1为以设置  2为未设置  4为可进行设置
    private int roomId;
    private String roomName;
    /**
     * Stored as an int, while getIntelligentLockDetails takes authId as a String, so 42 here must
     * be passed as "42".
     */
    private int authId;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public int getSignUser() {
        return signUser;
    }

    public void setSignUser(int signUser) {
        this.signUser = signUser;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getSetPwd() {
        return setPwd;
    }

    public void setSetPwd(int setPwd) {
        this.setPwd = setPwd;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    @Override
    public String toString() {
        // The names are quoted and the ints print bare, so a null name shows as 'null' inside
        // quotes.
        return "SmartLockBean{" +
                "buildName='" + buildName + '\'' +
                ", signUser=" + signUser +
                ", contractId=" + contractId +
                ", setPwd=" + setPwd +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", authId=" + authId +
                '}';
    }
}
