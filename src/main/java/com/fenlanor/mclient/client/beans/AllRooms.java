/*
 * Wraps the list of RoomInfo entries from a paged rooms result; data stays null until set.
 */
package com.fenlanor.mclient.client.beans;

import java.util.List;

/**
 * 用户所有房屋（分页结果）
 */
public class AllRooms {
    private List<RoomInfo> data;

    public List<RoomInfo> getData() {
        return data;
    }

    public void setData(List<RoomInfo> data) {
        this.data = data;
    }
}
