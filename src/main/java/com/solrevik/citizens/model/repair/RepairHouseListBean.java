/*
 * Holds the one room picked for a repair. It has the same building and room ids and names as
 * RepairHouseBean.HouseList, without its repair types, plus an index into a list.
 */
package com.solrevik.citizens.model.repair;

/**
 * The room picked for a repair.
 */
public class RepairHouseListBean {
    private int buildId;//楼栋Id
    private String buildName;//楼栋名
    private int roomId;//房间Id
    private String roomName;//房间名
    /**
     * Meaningful only while the list it points into is unchanged; no bounds check is made here.
     */
    private int index;//在列表中的位置

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
