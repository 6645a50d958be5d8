/*
 * Declares the paged contract-list request, answered through a ContractManagementBean callback.
 */
package com.solrevik.citizens.model.contract;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface ContractManagementModel {

    void getContractList(int page, int pageSize, CallBack<ContractManagementBean> callBack);

}
