/*
 * Holds the home-screen backlog answer as plain getters and setters with no checks: counts of
 * pending items, rooms that cannot be opened, the newest version number and a real-name reminder.
 * The two nested classes are Serializable too, which Java serialization needs because BlockBean
 * holds them as fields; the list placed in conntOpenDoorList must also be serializable.
 */
package com.solrevik.citizens.model.main;

import java.io.Serializable;
import java.util.List;

/**
 * Home screen backlog: counts of things the user still has to do.
 */
public class BlockBean implements Serializable {
    /**
     * A fixed serialVersionUID lets previously serialized instances still be read after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -6274668584705827871L;
    /**
     * The counts are ints that start at 0, so an unset count cannot be told apart from a real
     * zero.
     */
    private int billNotPay;//未付账单数
    private int contractNotSign;//待签合同数
    private int noPwdRoom;//未设密码门锁数
    private int noPwdRke;//未设密码门禁数
    private int overTimeContractNum;//到期合同数
    private int noContractUserInfo;//未填身份信息
    /**
     * Null until set, which differs from an empty list of frozen rooms; check both before
     * iterating.
     */
    private List<ConntOpenDoor> conntOpenDoorList;//冻结的房间
    /**
     * Only holds the number; nothing here compares it with the installed version.
     */
    private int androidVersionCode;//最新版本号
    /**
     * Null until set, so read getAuthInfo().getAuthAlert() only after a null check.
     */
    private AuthInfo authInfo;//实名认证提醒

    public int getBillNotPay() {
        return billNotPay;
    }

    public void setBillNotPay(int billNotPay) {
        this.billNotPay = billNotPay;
    }

    public int getContractNotSign() {
        return contractNotSign;
    }

    public void setContractNotSign(int contractNotSign) {
        this.contractNotSign = contractNotSign;
    }

    public int getNoPwdRoom() {
        return noPwdRoom;
    }

    public void setNoPwdRoom(int noPwdRoom) {
        this.noPwdRoom = noPwdRoom;
    }

    public int getNoPwdRke() {
        return noPwdRke;
    }

    public void setNoPwdRke(int noPwdRke) {
        this.noPwdRke = noPwdRke;
    }

    public int getOverTimeContractNum() {
        return overTimeContractNum;
    }

    public void setOverTimeContractNum(int overTimeContractNum) {
        this.overTimeContractNum = overTimeContractNum;
    }

    public int getNoContractUserInfo() {
        return noContractUserInfo;
    }

    public void setNoContractUserInfo(int noContractUserInfo) {
        this.noContractUserInfo = noContractUserInfo;
    }

    public List<ConntOpenDoor> getConntOpenDoorList() {
        return conntOpenDoorList;
    }

    public void setConntOpenDoorList(List<ConntOpenDoor> conntOpenDoorList) {
        this.conntOpenDoorList = conntOpenDoorList;
    }

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(int androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Real-name check reminder.
     */
    public static class AuthInfo implements Serializable {
        private static final long serialVersionUID = -4734564540615208502L;
        /**
         * Only 1 is documented; the default 0 is what an unset instance reports.
         */
        private int authAlert;//1:提醒实名认证

        public int getAuthAlert() {
            return authAlert;
        }

        public void setAuthAlert(int authAlert) {
            this.authAlert = authAlert;
        }
    }

    /**
     * A room that cannot be opened (frozen).
     */
    public static class ConntOpenDoor implements Serializable {
        private static final long serialVersionUID = -2476854143209910247L;
        /**
         * Both names are plain strings with no checks, and stay null when not set.
         */
        private String buildName;//楼栋名
        private String roomName;//房间名

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
