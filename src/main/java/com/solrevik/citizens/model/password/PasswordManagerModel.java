/*
 * Declares the password list, add, enable-or-disable, change and delete calls. The list and add
 * calls are scoped by contract and lock mode, while change and delete take only the password entry
 * id.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface PasswordManagerModel {
    //密码管理-密码管理列表-获取密码管理列表
    void getPasswordManagerList(long contractId, int lockMode, CallBack<List<PasswordManagerBean>> callback);

    //密码管理-密码管理列表-添加密码
    void addPasswordManagerList(long contractId, int lockMode, String nickName, String phone, String password, CallBack<PasswordManagerBean> callBack);

    //启用或关闭密码
    void operationpwd(long contractId, int lmId, int lockStatus, CallBack<String> callback);

    //密码管理-修改密码
    void updatePassword(long lmId, String newPassword, CallBack<PasswordManagerBean> callBack);

    //密码管理-密码管理-删除密码
    void deletePassword(long passwordId, CallBack<String> callBack);

}
