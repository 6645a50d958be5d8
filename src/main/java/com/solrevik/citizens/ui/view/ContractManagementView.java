/*
 * Delivers the contract list as one ContractManagementBean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.contract.ContractManagementBean;

public interface ContractManagementView {
   void getContractListSuccess(ContractManagementBean result);
   void getContractListFailed(int code, String msg);

}
