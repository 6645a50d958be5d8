/*
 * Serializable data holder for one device identified by rkeId, and the result type named by
 * SmartGuardDetailModel.getRkeInfo's callback. It holds one Manage with three parallel groups of
 * int fields (app, pwd and face), each made of a value, an Upd field and a ManageId. It also holds
 * a list of TempList entries, each naming a temporary password with its instruction status and id.
 * Both nested types are inner classes, not static ones, so every Manage or TempList belongs to an
 * enclosing SmartGuardDetailBean instance. The toString methods chain, so printing the outer bean
 * also prints its Manage and each TempList through the list's own toString.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;
import java.util.List;

public class SmartGuardDetailBean implements Serializable {

    /**
     * Fixed so that serialized instances stay compatible across recompiles; changing it makes data
     * serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 5958098929834362235L;
    /**
     * Same id as the rkeId argument that the detail and delete requests in
     * SmartGuardDetailModelImpl send.
     */
    private int rkeId;
    private int supplier;
    private String seriesNo;
    /**
     * Stays null until set; toString then prints manage=null rather than failing, because string
     * concatenation turns null into "null".
     */
    private Manage manage;
    private int grade;
    private int tempUpd;
    /**
     * The getter hands back the stored list itself, so a caller that adds or removes entries
     * changes this bean's contents too.
     */
    private List<TempList> tempList;

    public int getRkeId() {
        return rkeId;
    }

    public void setRkeId(int rkeId) {
        this.rkeId = rkeId;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public Manage getManage() {
        return manage;
    }

    public void setManage(Manage manage) {
        this.manage = manage;
    }

    public List<TempList> getTempList() {
        return tempList;
    }

    public void setTempList(List<TempList> tempList) {
        this.tempList = tempList;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTempUpd() {
        return tempUpd;
    }

    public void setTempUpd(int tempUpd) {
        this.tempUpd = tempUpd;
    }

    @Override
    public String toString() {
        // Only seriesNo is wrapped in quotes; the int fields print bare and nested objects print
        // through their own toString.
        return "SmartGuardDetailBean{" +
                "rkeId=" + rkeId +
                ", supplier=" + supplier +
                ", seriesNo='" + seriesNo + '\'' +
                ", manage=" + manage +
                ", grade=" + grade +
                ", tempUpd=" + tempUpd +
                ", tempList=" + tempList +
                '}';
    }

    /*app: 1：锁权限 2：无权限；
    pwd:  1：锁权限 2：无权限
    face: 1：锁权限 2：无权限
     */
    public class Manage implements Serializable {

        /**
         * Fixed per nested type as well, because Manage is serialized on its own class descriptor.
         */
        private static final long serialVersionUID = -4728483470671208617L;
        /**
         * Together with appUpd and appManageId this forms one group; the pwd and face groups below
         * repeat the same three-field shape, so a change to one group usually has to be mirrored
         * in the others.
         */
        private int app;
        private int appUpd;
        private int appManageId;
        private int pwd;
        private int pwdUpd;
        private int pwdManageId;
        private int face;
        private int faceUpd;
        private int faceManageId;

        public int getApp() {
            return app;
        }

        public void setApp(int app) {
            this.app = app;
        }

        public int getAppUpd() {
            return appUpd;
        }

        public void setAppUpd(int appUpd) {
            this.appUpd = appUpd;
        }

        public int getAppManageId() {
            return appManageId;
        }

        public void setAppManageId(int appManageId) {
            this.appManageId = appManageId;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getPwdUpd() {
            return pwdUpd;
        }

        public void setPwdUpd(int pwdUpd) {
            this.pwdUpd = pwdUpd;
        }

        public int getPwdManageId() {
            return pwdManageId;
        }

        public void setPwdManageId(int pwdManageId) {
            this.pwdManageId = pwdManageId;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public int getFaceUpd() {
            return faceUpd;
        }

        public void setFaceUpd(int faceUpd) {
            this.faceUpd = faceUpd;
        }

        public int getFaceManageId() {
            return faceManageId;
        }

        public void setFaceManageId(int faceManageId) {
            this.faceManageId = faceManageId;
        }


        @Override
        public String toString() {
            return "Manage{" +
                    "app=" + app +
                    ", appUpd=" + appUpd +
                    ", appManageId=" + appManageId +
                    ", pwd=" + pwd +
                    ", pwdUpd=" + pwdUpd +
                    ", pwdManageId=" + pwdManageId +
                    ", face=" + face +
                    ", faceUpd=" + faceUpd +
                    ", faceManageId=" + faceManageId +
                    '}';
        }
    }

    /**
     * One temporary password entry; being an inner class, it can only be created against an
     * existing bean, as in bean.new TempList(), and serializing it also writes that enclosing
     * bean.
     */
    public class TempList implements Serializable {

        private static final long serialVersionUID = 5017203320942574750L;

        private String tempName;//临时密码name
        private int tempStatus;//临时密码后指令的状态：0:初始化 1:删除中 2:设置中 3:待更新 4:完成 5:未设置 6:失败
        private int tempManageId;//指令Id --，app服务器传的什么排程就传什么，不收服务器约束

        public String getTempName() {
            return tempName;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        public int getTempStatus() {
            return tempStatus;
        }

        public void setTempStatus(int tempStatus) {
            this.tempStatus = tempStatus;
        }

        public int getTempManageId() {
            return tempManageId;
        }

        public void setTempManageId(int tempManageId) {
            this.tempManageId = tempManageId;
        }

        @Override
        public String toString() {
            // tempName is quoted while the two ints print bare, matching the style of the outer
            // toString.
            return "TempList{" +
                    "tempName='" + tempName + '\'' +
                    ", tempStatus=" + tempStatus +
                    ", tempManageId=" + tempManageId +
                    '}';
        }
    }
}
