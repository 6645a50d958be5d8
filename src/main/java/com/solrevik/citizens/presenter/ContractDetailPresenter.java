/*
 * Handles one contract's detail flow: loading it, cancelling it, sending a verification code,
 * signing with that code, fetching the electronic contract address and reporting a successful
 * contract. Each method makes one model request keyed by the contract id and relays the outcome to
 * a matching pair of view methods. The success method receives the result; the failure method
 * receives the error code and message. signContract needs the code that sendContractCode requests,
 * but the presenter holds no state linking the two, so the caller must run them in order. The view
 * is checked for null before every relay.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.contract.BillIdBean;
import com.solrevik.citizens.model.contract.ContractDetailBean;
import com.solrevik.citizens.model.contract.ContractDetailModel;
import com.solrevik.citizens.model.contract.ContractDetailModelImpl;
import com.solrevik.citizens.model.contract.ElectronicContractBean;
import com.solrevik.citizens.ui.view.ContractDetailView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class ContractDetailPresenter {
    private ContractDetailView mView;
    private ContractDetailModel mModel;

    public ContractDetailPresenter(ContractDetailView view) {
        mView = view;
        mModel = new ContractDetailModelImpl();
    }

    /**
     * 获取合同详情
     *
     * @param contractId 合同号
     */
    public void getContractInfoDetailed(String contractId) {
        // Details arrive as a ContractDetailBean. The presenter keeps no copy, so reloading means
        // calling this method again.
        mModel.getContractInfoDetailed(contractId, new CallBack<ContractDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractInfoDetailedFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractDetailBean data) {
                if (mView != null) {
                    mView.getContractInfoDetailedSuccess(data);
                }

            }
        });
    }

    /**
     * 取消合同
     *
     * @param contractId 合同号
     */
    public void cancelContract(String contractId) {
        // Cancellation yields only a string result, which is passed to the view unchanged.
        mModel.cancelContract(contractId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Each failure path in this class has the same form: relay the code and message once,
            // with no retry.
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.cancelContractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.cancelContractSuccess(s);
                }
            }
        });
    }

    /**
     * 签名合同
     *
     * @param contractId 合同号
     * @param code       验证码
     */
    public void signContract(String contractId, String code) {
        // Signing returns a BillIdBean rather than a string, and the view receives that bean as
        // returned.
        mModel.signContract(contractId, code, new CallBack<BillIdBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.signContractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BillIdBean data) {
                if (mView != null) {
                    mView.signContractSuccess(data);
                }
            }
        });
    }

    /**
     * 发送合同验证码
     *
     * @param contractId 合同号
     */
    public void sendContractCode(String contractId) {
        // Sending the code changes nothing in this presenter. The view is only told of success or
        // failure.
        mModel.sendContractCode(contractId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.sendContractCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.sendContractCodeSuccess(s);
                }
            }
        });
    }

    /**
     * 获取电子合同地址
     *
     * @param contractId 合同号
     */
    public void getContractUrl(final String contractId) {
        // The address comes back inside an ElectronicContractBean. Errors go to
        // getContractUrleFailed as a code and message.
        mModel.getContractUrl(contractId, new CallBack<ElectronicContractBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractUrleFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ElectronicContractBean data) {
                if (mView != null) {
                    mView.getContractUrlSuccess(data);
                }
            }
        });
    }

    /**
     * 合同成功
     */
    public void contractSuccess(String contractId) {
        // The view's contractSuccess shares this method's name but is the view's success handler,
        // called with the string result. Failures go to contractFailed.
        mModel.contractSuccess(contractId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.contractFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.contractSuccess(data);
                }
            }
        });
    }


}
