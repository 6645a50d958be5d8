/*
 * Declares the contract calls, each taking the contract id as a String and answering through a
 * CallBack typed to its result: ContractDetailBean, BillIdBean, ElectronicContractBean or a plain
 * String. signContract also passes an electronicContract string.
 */
package com.solrevik.citizens.model.contract;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface ContractDetailModel {

    /**
     * 合同详情
     */
    void getContractInfoDetailed(String contractId, CallBack<ContractDetailBean> callback);

    /**
     * 重签合同取消合同
     */
    void cancelContract(String contractId, CallBack<String> callback);

    /**
     * 电子合同签名
     */
    void signContract(String contractId, String electronicContract, CallBack<BillIdBean> callback);

    /**
     * 合同生效接口
     */
    void contractSuccess(String contractId, CallBack<String> callback);

    /**
     * 获取合同显示参数
     */
    void getContractUrl(String contractId, CallBack<ElectronicContractBean> callback);
    /**
     * 签约码
     */
    void sendContractCode(String contractId, CallBack<String> callback);
}
