/*
 * Holds one page of contracts as a list of ContractList entries. Each entry carries a contract's
 * ids, room and address texts, its period, a status code, the seconds left to pay and a
 * not-yet-viewed flag.
 */
package com.solrevik.citizens.model.contract;

import java.util.List;

/**
 * One page of the contract list.
 */
public class ContractManagementBean {
    /**
     * Stays null until setList is called.
     */
    private List<ContractList> list;//合同列表

    public List<ContractList> getList() {
        return list;
    }

    public void setList(List<ContractList> list) {
        this.list = list;
    }

    /**
     * One contract in the list.
     */
    public static class ContractList {
        /**
         * A String, matching the contractId parameter taken by the account and authorisation
         * requests.
         */
        private String contractId;//合同Id
        private String contractNo;//合同编号
        private String roomName;//房间名
        private String address;//地址
        /**
         * Begin and end times are kept as the server's strings; nothing here parses them.
         */
        private String beginTime;//开始时间
        private String endTime;//结束时间
        private int status;//0:待签 1:生效 2:终止 3:到期 4:取消 5:待付款 6:未生效
        /**
         * A long, so a remaining time beyond the int range still fits; for example, 90061 seconds
         * is 1 day, 1 hour, 1 minute and 1 second.
         */
        private long paySecond;//剩余付款秒数
        /**
         * Only 1 marks the contract as not yet viewed.
         */
        private int noCheck;//1:未查看

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getPaySecond() {
            return paySecond;
        }

        public void setPaySecond(long paySecond) {
            this.paySecond = paySecond;
        }

        public int getNoCheck() {
            return noCheck;
        }

        public void setNoCheck(int noCheck) {
            this.noCheck = noCheck;
        }
    }
}
