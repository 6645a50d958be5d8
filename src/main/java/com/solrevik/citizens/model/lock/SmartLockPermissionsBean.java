/*
 * Serializable result of SmartLockPermissionsModel.getIntelligentLockDetails for one lock
 * authorization. It holds the long-term unlock settings, a list of temporary entries, the tenant,
 * authorization and contract ids, and the lock's hardware identity. LongTerm pairs each unlock
 * method (app, pwd and idcard) with two ints whose comments describe two different status scales.
 * TemporaryTerm carries one temporary entry's id, status and name, and LockInfo identifies the
 * device by supplier code, Bluetooth MAC and serial number. All three nested types are inner
 * classes, so each instance is tied to an enclosing SmartLockPermissionsBean, and serializing one
 * also writes that enclosing bean.
 */
package com.solrevik.citizens.model.lock;

import java.io.Serializable;
import java.util.List;

public class SmartLockPermissionsBean implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible across recompiles of this class.
     */
    private static final long serialVersionUID = 3941552503878264350L;
    private LongTerm longTerm;//永久权限
    /**
     * May be null until set; the getter returns the stored list itself, so changes made through it
     * change this bean.
     */
    private List<TemporaryTerm> temporaryTerm;//临时权限
    private int signUser;//租客Id
    /**
     * An int here, but getIntelligentLockDetails takes authId as a String, so callers convert it
     * before sending.
     */
    private int authId;//权限Id
    /**
     * An int here, but delAuthLong takes contractId as a String, so it is formatted before use.
     */
    private int contractId;//合同Id
    private LockInfo lockInfo;//锁信息

    public LongTerm getLongTerm() {
        return longTerm;
    }

    public void setLongTerm(LongTerm longTerm) {
        this.longTerm = longTerm;
    }

    public List<TemporaryTerm> getTemporaryTerm() {
        return temporaryTerm;
    }

    public void setTemporaryTerm(List<TemporaryTerm> temporaryTerm) {
        this.temporaryTerm = temporaryTerm;
    }

    public int getSignUser() {
        return signUser;
    }

    public void setSignUser(int signUser) {
        this.signUser = signUser;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public LockInfo getLockInfo() {
        return lockInfo;
    }

    public void setLockInfo(LockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    @Override
    public String toString() {
        // Chains into the nested toString methods, so one call prints the long-term settings,
        // every temporary entry and the lock info.
        return "SmartLockPermissionsBean{" +
                "longTerm=" + longTerm +
                ", temporaryTerm=" + temporaryTerm +
                ", signUser=" + signUser +
                ", authId=" + authId +
                ", contractId=" + contractId +
                ", lockInfo=" + lockInfo +
                '}';
    }

    /**
     * Device identity; supplier is stored as an int code, so comparisons use the numbers listed
     * beside it, and new instances are made as bean.new LockInfo().
     */
    public class LockInfo implements Serializable {

        private static final long serialVersionUID = -2979796412983438594L;
        private int supplier;//厂商：0（飞利浦）1（卧虎）2(科裕)3（享居）4（德施曼）
        private String bluetoothMAC;//蓝牙Mac地址
        private String seriesNo;//锁序列号
        public int getSupplier() {
            return supplier;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        public String getBluetoothMAC() {
            return bluetoothMAC;
        }

        public void setBluetoothMAC(String bluetoothMAC) {
            this.bluetoothMAC = bluetoothMAC;
        }

        public String getSeriesNo() {
            return seriesNo;
        }

        public void setSeriesNo(String seriesNo) {
            this.seriesNo = seriesNo;
        }

        /**
         * Both strings are quoted, so a missing MAC prints as 'null' rather than as an empty
         * value.
         */
        @Override
        public String toString() {
            return "LockInfo{" +
                    "supplier=" + supplier +
                    ", bluetoothMAC='" + bluetoothMAC + '\'' +
                    ", seriesNo='" + seriesNo + '\'' +
                    '}';
        }
    }

    /**
     * One temporary entry; by the two status comments, a status of 5 means not set on
     * SmartGuardDetailBean.TempList but counts as failed here, since this scale stops at 4.
     */
    public class TemporaryTerm implements Serializable {
        private static final long serialVersionUID = 1490405709342026220L;
        private int accountId;//临时密码编号，必填
        private int lockStatus;//临时密码状态：0初始化 1删除中2设置中 3待更新 4 完成，其他均为失败
        private String name;//名字

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "TemporaryTerm{" +
                    "accountId=" + accountId +
                    ", lockStatus=" + lockStatus +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * By the field comments, each *AccountId field holds a 0–4 instruction status while the plain
     * field beside it holds a 0–3 setup state. So 2 means setting in progress in both, but 3 means
     * waiting for update in one and deleting in the other, and the two must not be compared
     * directly.
     */
    public class LongTerm implements Serializable {
        private static final long serialVersionUID = -6758576514054373532L;
        private int appAccountId;//app开锁状态：0初始化 1删除中 2设置中 3待更新 4 完成，其他均为失败
        private int app;//0是未设置，1是老完成，2设置中（或一直删除中），3是删除中
        private int pwdAccountId;//密码开锁状态：0初始化 1删除中 2设置中 3待更新 4 完成，其他均为失败
        private int pwd;//0是未设置，1是老完成，2设置中（或一直删除中），3是删除中
        private int idcardAccountId;//身份证开锁状态：0初始化 1删除中 2设置中 3待更新 4 完成，其他均为失败
        private int idcard;//0是未设置，1是老完成，2设置中（或一直删除中），3是删除中

        public int getAppAccountId() {
            return appAccountId;
        }

        public void setAppAccountId(int appAccountId) {
            this.appAccountId = appAccountId;
        }

        public int getApp() {
            return app;
        }

        public void setApp(int app) {
            this.app = app;
        }

        public int getPwdAccountId() {
            return pwdAccountId;
        }

        public void setPwdAccountId(int pwdAccountId) {
            this.pwdAccountId = pwdAccountId;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getIdcardAccountId() {
            return idcardAccountId;
        }

        public void setIdcardAccountId(int idcardAccountId) {
            this.idcardAccountId = idcardAccountId;
        }

        public int getIdcard() {
            return idcard;
        }

        public void setIdcard(int idcard) {
            this.idcard = idcard;
        }

        @Override
        public String toString() {
            // Prints each method's pair side by side, account status first, so the two scales can
            // be read together when debugging.
            return "LongTerm{" +
                    "appAccountId=" + appAccountId +
                    ", app=" + app +
                    ", pwdAccountId=" + pwdAccountId +
                    ", pwd=" + pwd +
                    ", idcardAccountId=" + idcardAccountId +
                    ", idcard=" + idcard +
                    '}';
        }
    }
}
