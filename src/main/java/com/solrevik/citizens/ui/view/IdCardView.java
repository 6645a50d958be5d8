/*
 * Success and failure callbacks for adding an id card; success receives an IdCardBean.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.idcard.IdCardBean;

public interface IdCardView {
    void addIdcardSuccess(IdCardBean result);
    void addIdcardFailed(int code, String msg);

}
