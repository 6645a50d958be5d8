/*
 * Answers whether its view is alive: false when the view is null, otherwise whatever the view
 * itself reports.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.ui.view.BPresView;

public class BasePresenter {
    private BPresView bPresView;

    public BasePresenter(BPresView presView) {
        this.bPresView = presView;
    }

    public boolean isAlive() {
        return bPresView == null ? false : bPresView.isAlive();
    }
}
