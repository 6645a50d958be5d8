/*
 * Carries the tenant-side stay-in details of one contract: identity fields, the rented address,
 * the term's start and end, rent, deposit, pay day, and a list of CostList extra fees, each with a
 * name, an amount and a unit. Dates and money are all kept as Strings, so the bean does no parsing
 * or arithmetic, and any formatting happens elsewhere. Every member is a getter or setter.
 */
package com.solrevik.citizens.model.stayinfo;

import java.util.List;

/**
 * The tenant's stay-in details of one contract.
 */
public class MyStayInfoBean {
    private String realName;//姓名
    private String phone;//手机号
    private String identityCard;//身份证号
    /**
     * Kept as an int; values other than the two noted ones are not rejected here.
     */
    private int sex;//1:男 2:女
    private String address;//租赁房址
    /**
     * Held as raw text, with no check that it comes before endTime.
     */
    private String beginTime;//开始时间
    private String endTime;//结束时间
    /**
     * Money is held as text, so any sum or comparison needs explicit parsing, and a null or blank
     * value must be handled.
     */
    private String rentFee;//租金
    private String antecedentMoney;//押金
    /**
     * Null until set, so callers should check before iterating.
     */
    private List<CostList> costList;//其他费用
    private String payDate;//交租日

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getRentFee() {
        return rentFee;
    }

    public void setRentFee(String rentFee) {
        this.rentFee = rentFee;
    }

    public String getAntecedentMoney() {
        return antecedentMoney;
    }

    public void setAntecedentMoney(String antecedentMoney) {
        this.antecedentMoney = antecedentMoney;
    }

    public List<CostList> getCostList() {
        return costList;
    }

    public void setCostList(List<CostList> costList) {
        this.costList = costList;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    /**
     * One extra fee.
     */
    public static class CostList {
        private String name;//费用名
        /**
         * An amount as text, meant to be shown next to units rather than computed with here.
         */
        private String cfgValue;//金额
        private String units;//单位

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCfgValue() {
            return cfgValue;
        }

        public void setCfgValue(String cfgValue) {
            this.cfgValue = cfgValue;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }
}
