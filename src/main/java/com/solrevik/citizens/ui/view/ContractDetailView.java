/*
 * Callbacks for a single contract: loading its ContractDetailBean, cancelling it, signing it,
 * fetching the ElectronicContractBean, sending a contract code, and a contract request. Signing
 * answers with a BillIdBean, and the other actions besides detail and URL answer with strings.
 * Each action has a success method and a failure method that takes a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.contract.BillIdBean;
import com.solrevik.citizens.model.contract.ContractDetailBean;
import com.solrevik.citizens.model.contract.ElectronicContractBean;

public interface ContractDetailView {
   void getContractInfoDetailedSuccess(ContractDetailBean result);
   void getContractInfoDetailedFailed(int code, String msg);

   void cancelContractSuccess(String result);
   void cancelContractFailed(int code, String msg);

   void signContractSuccess(BillIdBean result);
   void signContractFailed(int code, String msg);

   void getContractUrlSuccess(ElectronicContractBean result);
   void getContractUrleFailed(int code, String msg);

   void sendContractCodeSuccess(String result);
   void sendContractCodeFailed(int code, String msg);

   void contractSuccess(String result);
   void contractFailed(int code, String msg);




}
