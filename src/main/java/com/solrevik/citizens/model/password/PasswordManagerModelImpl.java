/*
 * Implements each password-management call as one EasyHttp request: a GET for the list, and POSTs
 * for add, enable or disable, change and delete. Each request carries the stored user id and
 * access token, read at call time, plus channel type 1. Numeric arguments are turned into decimal
 * strings before they are sent as parameters. Nothing is cached or checked here, and the caller's
 * callback receives the outcome.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public class PasswordManagerModelImpl implements PasswordManagerModel {

    @Override
    public void getPasswordManagerList(long contractId, int lockMode, CallBack<List<PasswordManagerBean>> callback) {
        // The list is filtered by both contract and lock mode, so the same contract with a
        // different lockMode asks for a different list.
        EasyHttp.get(ApiConfig.GET_USER_LOCKLIST)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(contractId))//
                .params("lockMode", String.valueOf(lockMode))//
                .execute(callback);
    }

    /**
     * 添加密码
     * @param contractId
     * @param lockMode
     * @param nickName
     * @param phone
     * @param password
     * @param callBack
     */
    @Override
    public void addPasswordManagerList(long contractId, int lockMode, String nickName, String phone, String password, CallBack<PasswordManagerBean> callBack) {
        // The new password goes out as given, next to nickname and phone, and the callback is
        // typed to receive the created PasswordManagerBean.
        EasyHttp.post(ApiConfig.ADD_AUTHORIZATION)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(contractId))//
                .params("lockMode", String.valueOf(lockMode))//
                .params("nickName", nickName)//
                .params("phone", phone)//
                .params("password", password)//
                .execute(callBack);
    }

    /**
     * 锁授权状态启用或禁用
     *
     * @param contractId
     * @param lmId
     * @param lockStatus
     * @param callback
     */
    @Override
    public void operationpwd(long contractId, int lmId, int lockStatus, CallBack<String> callback) {
        // lmId picks the entry and lockStatus is the state to switch it to, each sent as a decimal
        // string; for example, lmId 7 and lockStatus 0 become "7" and "0".
        EasyHttp.post(ApiConfig.OPERATION_PWD)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(contractId))//
                .params("lmId", String.valueOf(lmId))//
                .params("lockStatus", String.valueOf(lockStatus))//
                .execute(callback);
    }

    /**
     * 密码修改
     * @param lmId
     * @param newPassword
     * @param callBack
     */
    @Override
    public void updatePassword(long lmId, String newPassword, CallBack<PasswordManagerBean> callBack) {
        // Only the entry id and the new password are sent; unlike UpdatePasswordModelImpl, this
        // call takes no contract id and no old password.
        EasyHttp.post(ApiConfig.UPDATE_PASSWORD)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")//
                .params("lmId", String.valueOf(lmId))
                .params("password", newPassword)
                .execute(callBack);
    }

    /**
     * 删除密码
     * @param passwordId
     * @param callBack
     */
    @Override
    public void deletePassword(long passwordId, CallBack<String> callBack) {
        // The passwordId argument is sent under the parameter name lmId, the same key that the
        // change and toggle calls use for an entry.
        EasyHttp.post(ApiConfig.DELETE_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("lmId", String.valueOf(passwordId))//
                .execute(callBack);
    }


}
