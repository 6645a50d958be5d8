package com.solrevik.citizens.model.phone;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * Changing the phone number takes two steps: request a code for the new number, then submit that
 * code.
 */
public interface UpdatePhoneModel {
    /**
     *
     * @param updPhone 验证手机号
     * @param callback
     */
    void updPhoneCode(String updPhone,CallBack<String> callback);
    /**
     *
     * @param code  验证码
     * @param updPhone 修改后的手机 号
     * @param callback
     */
    void updatePhone(String code,String updPhone,CallBack<UpdatePhoneBean> callback);
}
