/*
 * Mutable, serializable data holder for one room entry. It holds ids, display fields, lock battery
 * and password values, Bluetooth details, supplier and alert flags, and a nested list of
 * DoorGaurdList entries. Values go in and come out only through plain getters and setters, with no
 * checks or conversions.
 */
package com.solrevik.citizens.model.main;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable{

    /**
     * Fixes the version recorded in the serialized form, so previously serialized instances still
     * deserialize while the fields stay compatible. Changing this number makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6533255049159264192L;

    private String seriesNo;
    /**
     * Held as a long, the type MyBillModel.contract takes; MyBillModel.getBillList takes a
     * contract id as a String, so callers must convert it.
     */
    private long contractId;
    private String roomUserId;
    private String roomName;
    private String imgUrl;
    private int grade;
    private String name;
    private int buildId;
    private String lock_pw;
    private int battery;
    private int  battery_status;
    /**
     * Stays null until setMjList is called.
     */
    private List<DoorGaurdList> mjList;
    private int authId;
    private int freeze;
    private String bluetoothMAC;
    /**
     * Separate from the supplier value that each DoorGaurdList entry in mjList carries; the two
     * are never synchronised.
     */
    private int supplier;
    private int bluetoothAlert;

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public String getRoomUserId() {
        return roomUserId;
    }

    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this bean.
     */
    public List<DoorGaurdList> getMjList() {
        return mjList;
    }

    public void setMjList(List<DoorGaurdList> mjList) {
        this.mjList = mjList;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getLock_pw() {
        return lock_pw;
    }

    public void setLock_pw(String lock_pw) {
        this.lock_pw = lock_pw;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(int battery_status) {
        this.battery_status = battery_status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public String getBluetoothMAC() {
        return bluetoothMAC;
    }

    public void setBluetoothMAC(String bluetoothMAC) {
        this.bluetoothMAC = bluetoothMAC;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public int getBluetoothAlert() {
        return bluetoothAlert;
    }

    public void setBluetoothAlert(int bluetoothAlert) {
        this.bluetoothAlert = bluetoothAlert;
    }


    /**
     * Puts mjList first; List.toString calls each entry's DoorGaurdList.toString, and any null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return "RoomListBean{" +
                "mjList=" + mjList +
                ", seriesNo='" + seriesNo + '\'' +
                ", contractId=" + contractId +
                ", roomUserId='" + roomUserId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", grade=" + grade +
                ", name='" + name + '\'' +
                ", buildId=" + buildId +
                ", lock_pw='" + lock_pw + '\'' +
                ", battery=" + battery +
                ", battery_status=" + battery_status +
                ", authId=" + authId +
                ", freeze=" + freeze +
                ", bluetoothMAC='" + bluetoothMAC + '\'' +
                ", supplier=" + supplier +
                ", bluetoothAlert=" + bluetoothAlert +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * RoomListBean and can only be created through one. Serializing an entry therefore serializes
     * that enclosing bean too. No serialVersionUID is declared, so the JVM derives one from the
     * class shape, and any change to its members changes that number.
     */
    public class DoorGaurdList implements Serializable{
        private String mjName;
        private String mjNo;
        private int supplier;

        public String getMjName() {
            return mjName;
        }

        public void setMjName(String mjName) {
            this.mjName = mjName;
        }

        public String getMjNo() {
            return mjNo;
        }

        public void setMjNo(String mjNo) {
            this.mjNo = mjNo;
        }

        public int getSupplier() {
            return supplier;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        @Override
        public String toString() {
            return "DoorGaurdList{" +
                    "mjName='" + mjName + '\'' +
                    ", mjNo='" + mjNo + '\'' +
                    ", supplier=" + supplier +
                    '}';
        }
    }
}
