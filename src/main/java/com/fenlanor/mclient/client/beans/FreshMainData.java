/*
 * Holds the main-screen data: a key list kept as raw JSON text, a face-registration flag, the
 * default room and a list of door-unit ids.
 */
package com.fenlanor.mclient.client.beans;

import java.util.List;

/**
 * 主数据：normal 常用钥匙（JSON 文本），set_face 是否已注册人脸（1 是），room 默认房屋，all 所有门口机编号
 */
public class FreshMainData {
    /**
     * Not parsed here, so callers decode this string themselves, for example with NetDataFormat.
     */
    private String normal;
    /**
     * An int, so it reads 0 until set.
     */
    private int set_face;
    private RoomInfo room;
    private List<String> all;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public int getSet_face() {
        return set_face;
    }

    public void setSet_face(int set_face) {
        this.set_face = set_face;
    }

    public RoomInfo getRoom() {
        return room;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public List<String> getAll() {
        return all;
    }

    public void setAll(List<String> all) {
        this.all = all;
    }
}
