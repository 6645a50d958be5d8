/*
 * Receives two separate lookups, landlord details and the user's own rental details, each through
 * a success method with its own bean type and a failure method with code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.stayinfo.LandlordStayInfoBean;
import com.solrevik.citizens.model.stayinfo.MyStayInfoBean;

public interface StayInfoView {
    void getOperatorInfoSuccess(LandlordStayInfoBean bean);//获取房东的信息

    void getOperatorInfoFailed(int code, String msg);//获取房东的信息

    void getContractInfoSuccess(MyStayInfoBean bean);//获取我的租房信息

    void getContractInfoFailed(int code, String msg);//获取我的租房信息
}
