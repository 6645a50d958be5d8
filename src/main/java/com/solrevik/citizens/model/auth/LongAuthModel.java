/*
 * Interface for adding a long-term co-resident to a contract by phone number, and for loading one
 * co-resident's details by authId.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.model.people.LivePeopleDetailBean;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 长期授权（按手机号添加同住人）及同住人详情。
 */
public interface LongAuthModel {
    void addLongAuth(String contractId, String nickName, String phone, CallBack<String> callBack);

    void getCoResidentDetails(String authId, CallBack<LivePeopleDetailBean> callBack);
}
