/*
 * Holds one smart guard's building name and id, guard name and rkeId, supplier, room id and noPwd
 * flag, with plain getters and setters.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;

public class SmartGuardBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = -3867931238217558606L;

    private String buildName;

    private String rkeName;

    private String supplier;

    /**
     * An int, like the rkeId parameters of the lock requests in this package; it stays 0 until it
     * is set.
     */
    private int rkeId;

    private String zgRoomId;

    private int buildId;

    /**
     * Because this is an int, an unset value reads as 0.
     */
    private int noPwd; // 是否不需要密码

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getRkeName() {
        return rkeName;
    }

    public void setRkeName(String rkeName) {
        this.rkeName = rkeName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public int getRkeId() {
        return rkeId;
    }

    public void setRkeId(int rkeId) {
        this.rkeId = rkeId;
    }

    public String getZgRoomId() {
        return zgRoomId;
    }

    public void setZgRoomId(String zgRoomId) {
        this.zgRoomId = zgRoomId;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getNoPwd() {
        return noPwd;
    }

    public void setNoPwd(int noPwd) {
        this.noPwd = noPwd;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints are not, so an unset name prints as 'null' and an unset id
        // prints as 0.
        return "SmartGuardBean{" +
                "buildName='" + buildName + '\'' +
                ", rkeName='" + rkeName + '\'' +
                ", supplier='" + supplier + '\'' +
                ", rkeId=" + rkeId +
                ", zgRoomId='" + zgRoomId + '\'' +
                ", buildId=" + buildId +
                ", noPwd=" + noPwd +
                '}';
    }
}
