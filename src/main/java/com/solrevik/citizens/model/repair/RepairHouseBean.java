/*
 * Lists the rooms a user may report repairs for, three levels deep. The bean holds a list of
 * HouseList rooms, and each room names its building and room by id and name and carries its own
 * list of RepairTypes key/value pairs. Because of this nesting, repair types belong to each room,
 * so a picker must read them from the chosen room rather than from one shared list. All members
 * are getters and setters with no checks.
 */
package com.solrevik.citizens.model.repair;

import java.util.List;

/**
 * The rooms that may ask for a repair.
 */
public class RepairHouseBean {
    private List<HouseList> list;//房间列表

    public List<HouseList> getList() {
        return list;
    }

    public void setList(List<HouseList> list) {
        this.list = list;
    }

    /**
     * One room with its repair types.
     */
    public static class HouseList {
        private int buildId;//楼栋Id
        private String buildName;//楼栋名
        private int roomId;//房间Id
        private String roomName;//房间名
        /**
         * Null until set, so readers must handle a room that has no repair types.
         */
        private List<RepairTypes> repairTypes;//报修类型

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

        public List<RepairTypes> getRepairTypes() {
            return repairTypes;
        }

        public void setRepairTypes(List<RepairTypes> repairTypes) {
            this.repairTypes = repairTypes;
        }

        /**
         * One repair type.
         */
        public static class RepairTypes {
            /**
             * Stored as a String, so a numeric key keeps its exact text.
             */
            private String key;//类型值
            private String value;//类型名

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
