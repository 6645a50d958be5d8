/*
 * Holds the full detail of one rental contract as a serializable bean: parties, signing and auth
 * state, dates, money, meter readings and a list of fee items. Status and flag fields stay plain
 * int or String codes and date fields stay strings, so the bean neither parses nor checks them,
 * and an unset int reads 0. Fee items live in the inner FeeList type, reached through feeList.
 * Apart from getters and setters, the only logic is toString, which prints every field, nested
 * fees included.
 */
package com.solrevik.citizens.model.contract;

import java.io.Serializable;
import java.util.List;

public class ContractDetailBean implements Serializable {

    /**
     * Pins the serialization version; changing it makes streams written by an older build fail to
     * read back, with InvalidClassException.
     */
    private static final long serialVersionUID = 6722757418956972087L;

    /**
     * A String, kept apart from the numeric contractId and id fields; nothing in the bean ties the
     * three together.
     */
    private String contractNo;//合同编号
    private int pledgeNum;//押金抵扣个数
    /**
     * Money fields here are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    private double antecedentMoney;//押金
    /**
     * An int, whereas contractId is a long; an id above 2147483647 fits only the latter.
     */
    private int roomId;
    /**
     * Like the other 0/1 flags in this bean it is a bare int, so any other value is kept and
     * printed as is.
     */
    private int operatorAuth;//0未认证  1认证
    private int payNum;//0未付   1已付
    /**
     * Signer names, sign times and sign status ints are separate fields; setting one does not
     * update the others.
     */
    private String operatorSignName;//运营商签字姓名
    private String userSignName;//用户签字姓名
    private String contractName;//合同名称
    /**
     * Time fields are stored as received text and nothing here parses them, so compare them only
     * after converting with the format they carry.
     */
    private String beginTime;//生效时间
    private String userSignTime;//用户签字日期
    /**
     * Paired with iinitRecFeeEndTime further down; no check keeps the start before the end.
     */
    private String iinitRecFeeBeginTime;//免租起始时间
    private String address;//房屋地址
    private int operatorSignStatus;//运营商是否签字  0未签 1已签
    /**
     * An int code, so a value outside the two listed ones still stores and prints as its number.
     */
    private int sex;// 0 男  1 nv
    private String identityCard;//身份证号码
    private String operatorSignTime;//运营商签字日期
    /**
     * No field here is derived from another; rentFee, recRentFee and antecedentMoney are each set
     * on their own.
     */
    private double rentFee;//月租金
    private String phone;//手机号码
    private String name;//租户名称
    /**
     * A long, while the ContractDetailModel calls take contract ids as String, so callers convert:
     * String.valueOf(1024L) gives "1024".
     */
    private long contractId;//合同id
    private double recRentFee;//预收租金
    private String endTime;//结束时间
    private int userSignStatus;//用户是否签字 0未签 1 已签
    /**
     * An int, unlike the String date and time fields around it.
     */
    private int payDate;//支付日
    /**
     * Listed codes run from 0 to 4; an unset bean also reads 0, so a missing status cannot be told
     * apart from the first code.
     */
    private int status;//合同状态 0出租 1预出租 2退租 3在租 4未上租的合同
    /**
     * Null until set, in which case toString prints null; the getter hands out this same list, so
     * edits to it change the bean.
     */
    private List<FeeList> feeList;
    /**
     * A String, unlike int and long id fields such as roomId and contractId.
     */
    private String billId;//账单id;
    private String userPhone;//用户电话
    private String operatorPhone;//运营商电话
    /**
     * An int id separate from contractId; the bean does not say how the two relate.
     */
    private int id;
    private String roomName;//房间名称
    /**
     * Held apart from beginTime; the bean keeps both and does not reconcile them.
     */
    private String effectTime;//新签合同生效时间
    /**
     * An int, while contractId is a long.
     */
    private int lastContractId;//上一份合同ID
    private String iinitRecFeeEndTime;//免租结束时间
    /**
     * A long count, so a value past the int range still fits.
     */
    private long paySecond;//自动处理待支付合同倒计时
    private int userAuth;//用户是否认证  0未认证 1 已认证
    /**
     * A double, so fractional readings such as 1234.5 are kept; startWaterScale below works the
     * same way.
     */
    private double startPowerScale;  //合同起始电表度数，默认为后台创建房间添加度数
    private double startWaterScale;  //合同起始水表度数，默认为后台创建房间添加度数
    /**
     * Parsing this text needs a pattern like yyyy-MM-dd HH:mm:ss to match the noted example.
     */
    private String quitTime;//退租时间,格式 2018-12-03 09:47:35
    /**
     * An int code; only 0 and 1 are listed, and other values pass through unchecked.
     */
    private int signType;//签约方式 0 合同信息+二维码 1 已有合同+二维码
    private String remark;//合同备注
    /**
     * Month precision only, unlike quitTime: YearMonth.parse accepts "2020-08" while
     * LocalDate.parse rejects it.
     */
    private String firstBillTime;//首期账单时间,格式 2020-08
    /**
     * A 0/1 flag held as a String, unlike the int flags elsewhere, so test it with
     * "1".equals(subsidiary), which also copes with null; == compares references.
     */
    private String subsidiary;//是否支持给子账号授权订单权限（0否1是）
    /**
     * Day-precision text, a third format beside quitTime and firstBillTime.
     */
    private String freeRentTime;//新房客免租时间，格式2018-12-12
    /**
     * A bare int flag whose listed 0 value is also what an unset bean reads.
     */
    private int noCheck;//前置条件  0 不显示添加任务  1 显示添加任务
    /**
     * A 0/1 int flag; an unset bean reads 0.
     */
    private int configIsChange;//0 合同配置无变化  1 有变化
    /**
     * A creator id kept as a String, while id and roomId are ints.
     */
    private String createBy;//创建人id
    private String callPhone;//打款电话

    /**
     * Accessors follow a different order from the fields; each returns or replaces its field
     * directly, with no check.
     */
    public int getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getPledgeNum() {
        return pledgeNum;
    }

    public void setPledgeNum(int pledgeNum) {
        this.pledgeNum = pledgeNum;
    }

    public double getAntecedentMoney() {
        return antecedentMoney;
    }

    public void setAntecedentMoney(double antecedentMoney) {
        this.antecedentMoney = antecedentMoney;
    }

    public String getIinitRecFeeEndTime() {
        return iinitRecFeeEndTime;
    }

    public void setIinitRecFeeEndTime(String iinitRecFeeEndTime) {
        this.iinitRecFeeEndTime = iinitRecFeeEndTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getOperatorAuth() {
        return operatorAuth;
    }

    public void setOperatorAuth(int operatorAuth) {
        this.operatorAuth = operatorAuth;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public String getOperatorSignName() {
        return operatorSignName;
    }

    public void setOperatorSignName(String operatorSignName) {
        this.operatorSignName = operatorSignName;
    }

    public String getUserSignName() {
        return userSignName;
    }

    public void setUserSignName(String userSignName) {
        this.userSignName = userSignName;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getUserSignTime() {
        return userSignTime;
    }

    public void setUserSignTime(String userSignTime) {
        this.userSignTime = userSignTime;
    }

    public String getIinitRecFeeBeginTime() {
        return iinitRecFeeBeginTime;
    }

    public void setIinitRecFeeBeginTime(String iinitRecFeeBeginTime) {
        this.iinitRecFeeBeginTime = iinitRecFeeBeginTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOperatorSignStatus() {
        return operatorSignStatus;
    }

    public void setOperatorSignStatus(int operatorSignStatus) {
        this.operatorSignStatus = operatorSignStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getOperatorSignTime() {
        return operatorSignTime;
    }

    public void setOperatorSignTime(String operatorSignTime) {
        this.operatorSignTime = operatorSignTime;
    }

    public double getRentFee() {
        return rentFee;
    }

    public void setRentFee(double rentFee) {
        this.rentFee = rentFee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getContractId() {
        return contractId;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public double getRecRentFee() {
        return recRentFee;
    }

    public void setRecRentFee(double recRentFee) {
        this.recRentFee = recRentFee;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUserSignStatus() {
        return userSignStatus;
    }

    public void setUserSignStatus(int userSignStatus) {
        this.userSignStatus = userSignStatus;
    }

    public int getPayDate() {
        return payDate;
    }

    public void setPayDate(int payDate) {
        this.payDate = payDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FeeList> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeList> feeList) {
        this.feeList = feeList;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public int getLastContractId() {
        return lastContractId;
    }

    public void setLastContractId(int lastContractId) {
        this.lastContractId = lastContractId;
    }

    public long getPaySecond() {
        return paySecond;
    }

    public void setPaySecond(long paySecond) {
        this.paySecond = paySecond;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(String quitTime) {
        this.quitTime = quitTime;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public double getStartPowerScale() {
        return startPowerScale;
    }

    public void setStartPowerScale(double startPowerScale) {
        this.startPowerScale = startPowerScale;
    }

    public double getStartWaterScale() {
        return startWaterScale;
    }

    public void setStartWaterScale(double startWaterScale) {
        this.startWaterScale = startWaterScale;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFirstBillTime() {
        return firstBillTime;
    }

    public void setFirstBillTime(String firstBillTime) {
        this.firstBillTime = firstBillTime;
    }

    public String getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(String subsidiary) {
        this.subsidiary = subsidiary;
    }

    public String getFreeRentTime() {
        return freeRentTime;
    }

    public void setFreeRentTime(String freeRentTime) {
        this.freeRentTime = freeRentTime;
    }

    public int getNoCheck() {
        return noCheck;
    }

    public void setNoCheck(int noCheck) {
        this.noCheck = noCheck;
    }

    public int getConfigIsChange() {
        return configIsChange;
    }

    public void setConfigIsChange(int configIsChange) {
        this.configIsChange = configIsChange;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    /**
     * Builds the text by plain concatenation, starting with userAuth rather than following
     * declaration order; feeList prints through List.toString, which calls FeeList.toString on
     * each entry, and null object fields print as null.
     */
    @Override
    public String toString() {
        return "ContractDetailBean{" +
                "userAuth=" + userAuth +
                ", contractNo='" + contractNo + '\'' +
                ", pledgeNum=" + pledgeNum +
                ", antecedentMoney=" + antecedentMoney +
                ", iinitRecFeeEndTime='" + iinitRecFeeEndTime + '\'' +
                ", roomId=" + roomId +
                ", operatorAuth=" + operatorAuth +
                ", payNum=" + payNum +
                ", operatorSignName='" + operatorSignName + '\'' +
                ", userSignName='" + userSignName + '\'' +
                ", contractName='" + contractName + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", userSignTime='" + userSignTime + '\'' +
                ", iinitRecFeeBeginTime='" + iinitRecFeeBeginTime + '\'' +
                ", address='" + address + '\'' +
                ", operatorSignStatus=" + operatorSignStatus +
                ", sex=" + sex +
                ", identityCard='" + identityCard + '\'' +
                ", operatorSignTime='" + operatorSignTime + '\'' +
                ", rentFee=" + rentFee +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", contractId=" + contractId +
                ", recRentFee=" + recRentFee +
                ", endTime='" + endTime + '\'' +
                ", userSignStatus=" + userSignStatus +
                ", payDate=" + payDate +
                ", status=" + status +
                ", feeList=" + feeList +
                ", paySecond=" + paySecond +
                ", billId='" + billId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", operatorPhone='" + operatorPhone + '\'' +
                ", id=" + id +
                ", roomName='" + roomName + '\'' +
                ", effectTime='" + effectTime + '\'' +
                ", lastContractId=" + lastContractId +
                ", startPowerScale=" + startPowerScale +
                ", startWaterScale=" + startWaterScale +
                ", quitTime='" + quitTime + '\'' +
                ", signType=" + signType +
                ", remark='" + remark + '\'' +
                ", firstBillTime='" + firstBillTime + '\'' +
                ", subsidiary='" + subsidiary + '\'' +
                ", freeRentTime='" + freeRentTime + '\'' +
                ", noCheck=" + noCheck +
                ", configIsChange=" + configIsChange +
                ", createBy='" + createBy + '\'' +
                ", callPhone='" + callPhone + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each entry holds a hidden reference to its enclosing
     * ContractDetailBean and is built with outer.new FeeList(); serializing one also writes that
     * enclosing bean.
     */
    public class FeeList implements Serializable {

        /**
         * Pins the serialization version of fee entries separately from the outer bean's.
         */
        private static final long serialVersionUID = -6541548268256272262L;

        /**
         * A 0/1 flag kept as a String, so compare it with equals; a null value is stored as is.
         */
        private String ifScale;//0不可修改  1可修改
        private int costId;
        private String units;
        private String unitsName;
        private String title;
        /**
         * The fee and the initial scale are doubles and carry binary rounding in arithmetic.
         */
        private double unitsFee;
        private double iinitScale;
        private String isNew;
        /**
         * A String, while iinitScale is a double, so numeric use needs Double.parseDouble first,
         * which throws NumberFormatException on non-numeric text such as "abc".
         */
        private String lowScale;

        public String getIfScale() {
            return ifScale;
        }

        public void setIfScale(String ifScale) {
            this.ifScale = ifScale;
        }

        public int getCostId() {
            return costId;
        }

        public void setCostId(int costId) {
            this.costId = costId;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getUnitsName() {
            return unitsName;
        }

        public void setUnitsName(String unitsName) {
            this.unitsName = unitsName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getUnitsFee() {
            return unitsFee;
        }

        public void setUnitsFee(double unitsFee) {
            this.unitsFee = unitsFee;
        }

        public double getIinitScale() {
            return iinitScale;
        }

        public void setIinitScale(double iinitScale) {
            this.iinitScale = iinitScale;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getLowScale() {
            return lowScale;
        }

        public void setLowScale(String lowScale) {
            this.lowScale = lowScale;
        }

        @Override
        public String toString() {
            // Prints the fee fields in declaration order; String fields appear in single quotes,
            // so an unset one prints as 'null'.
            return "FeeList{" +
                    "ifScale='" + ifScale + '\'' +
                    ", costId=" + costId +
                    ", units='" + units + '\'' +
                    ", unitsName='" + unitsName + '\'' +
                    ", title='" + title + '\'' +
                    ", unitsFee=" + unitsFee +
                    ", iinitScale=" + iinitScale +
                    ", isNew='" + isNew + '\'' +
                    ", lowScale='" + lowScale + '\'' +
                    '}';
        }
    }
}
