/*
 * Loads one page of the contract list. The page bean, or the error code and message, is relayed to
 * the view when the view is not null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.contract.ContractManagementBean;
import com.solrevik.citizens.model.contract.ContractManagementModel;
import com.solrevik.citizens.model.contract.ContractManagementModelImpl;
import com.solrevik.citizens.ui.view.ContractManagementView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class ContractManagementPresenter {
    private ContractManagementView mView;
    private ContractManagementModel mModel;

    public ContractManagementPresenter(ContractManagementView view) {
        mView = view;
        mModel = new ContractManagementModelImpl();
    }

    /**
     * 获取合同列表
     *
     * @param page     当前页
     * @param pageSize 条数
     */
    public void getContractList(int page, int pageSize) {
        // Page and page size go to the model unchanged. Whether numbering starts at zero or one is
        // decided outside this class, and no bounds check happens here.
        mModel.getContractList(page, pageSize, new CallBack<ContractManagementBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ContractManagementBean data) {
                if (mView != null) {
                    // Each call delivers a single page. The presenter keeps no accumulated list,
                    // so joining pages together is up to the view.
                    mView.getContractListSuccess(data);
                }
            }
        });
    }
}
