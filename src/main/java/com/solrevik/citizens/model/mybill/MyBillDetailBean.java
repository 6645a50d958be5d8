/*
 * Carries one bill's detail: totals, dates, status codes, a BaseInfo with contract and timestamps,
 * and a list of TermList fee items. Every class here is Serializable with a fixed
 * serialVersionUID, so the whole tree can be serialized; the list placed in termList must be
 * serializable too. There are only getters and setters, with no checks or defaults beyond Java's
 * own: null for objects, 0 for ints, 0.0 for doubles.
 */
package com.solrevik.citizens.model.mybill;

import java.io.Serializable;
import java.util.List;

/**
 * One bill with its items.
 */
public class MyBillDetailBean implements Serializable {
    private static final long serialVersionUID = 1041230770033255782L;
    private BaseInfo baseInfo;//基本信息
    private String billMonth;//账单年月
    /**
     * The amount due is a double here while the original price beside it is a String, and the list
     * row's realityTotalFee is a String too, so moving values between them needs parsing or
     * formatting.
     */
    private double realityTotalFee;//应付金额
    private String oldRealityTotalFee;//原价
    /**
     * Dates are kept as strings exactly as received; nothing here parses or orders them.
     */
    private String beginDate;//开始日期
    private String endDate;//结束日期
    /**
     * Only 1 is documented; the unset 0 does not flag an unconfirmed contract.
     */
    private int noCheckContract;//1:合同未确认
    /**
     * The unset value 0 coincides with the documented 0, no payment method.
     */
    private int payType;//0:无 1:微信 2:支付宝 3:线下
    /**
     * Ints start at 0, so a result never set reads as unpaid.
     */
    private int result;//0:未付 1:已付 2:作废
    private int isOverTime;//1:逾期
    /**
     * Only 0 and 10 are documented; any other value has no meaning stated here.
     */
    private int payAuth;//0:正常 10:银行转账
    private String remark;//备注
    private String operatorPhone;//运营方电话
    /**
     * Null until set, which differs from an empty fee list.
     */
    private List<TermList> termList;//费用明细

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public double getRealityTotalFee() {
        return realityTotalFee;
    }

    public void setRealityTotalFee(double realityTotalFee) {
        this.realityTotalFee = realityTotalFee;
    }

    public String getOldRealityTotalFee() {
        return oldRealityTotalFee;
    }

    public void setOldRealityTotalFee(String oldRealityTotalFee) {
        this.oldRealityTotalFee = oldRealityTotalFee;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getNoCheckContract() {
        return noCheckContract;
    }

    public void setNoCheckContract(int noCheckContract) {
        this.noCheckContract = noCheckContract;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    public void setIsOverTime(int isOverTime) {
        this.isOverTime = isOverTime;
    }

    public int getPayAuth() {
        return payAuth;
    }

    public void setPayAuth(int payAuth) {
        this.payAuth = payAuth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public List<TermList> getTermList() {
        return termList;
    }

    public void setTermList(List<TermList> termList) {
        this.termList = termList;
    }

    /**
     * Contract and dates of the bill.
     */
    public static class BaseInfo implements Serializable {
        private static final long serialVersionUID = -7040372036245179697L;
        /**
         * The contract id is a String here, while PasswordManagerBean and getGaurdPassword use a
         * long for theirs.
         */
        private String contractId;//合同Id
        private String address;//地址
        /**
         * All times in BaseInfo are strings kept as received.
         */
        private String createTime;//生效时间
        private String payTime;//支付时间
        private String quitTime;//退租时间

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getQuitTime() {
            return quitTime;
        }

        public void setQuitTime(String quitTime) {
            this.quitTime = quitTime;
        }
    }

    /**
     * One fee item of the bill.
     */
    public static class TermList implements Serializable {
        private static final long serialVersionUID = -3618801614187892129L;
        private String name;//费用名
        /**
         * A double, so sums of amounts can carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004, and need formatting before display.
         */
        private double amount;//金额
        private String termStr;//明细
        private String changeStr;//调整说明
        /**
         * The original price is a String while the current amount is a double, mirroring the two
         * totals of the bill.
         */
        private String oldAmount;//原价

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTermStr() {
            return termStr;
        }

        public void setTermStr(String termStr) {
            this.termStr = termStr;
        }

        public String getChangeStr() {
            return changeStr;
        }

        public void setChangeStr(String changeStr) {
            this.changeStr = changeStr;
        }

        public String getOldAmount() {
            return oldAmount;
        }

        public void setOldAmount(String oldAmount) {
            this.oldAmount = oldAmount;
        }
    }
}
