/*
 * Submits a feedback entry through an OpinionFeedbackImpl and reports the outcome to an
 * OpinionFeedbackView. Failures arrive as code and message, and success as the model's String.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.opinion.OpinionFeedbackImpl;
import com.solrevik.citizens.model.opinion.OpinionFeedbackModel;
import com.solrevik.citizens.ui.view.OpinionFeedbackView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class OpinionPresenter {

    private OpinionFeedbackView mView;
    private OpinionFeedbackModel mModel;

    public OpinionPresenter(OpinionFeedbackView mView) {
        this.mView = mView;
        mModel = new OpinionFeedbackImpl();
    }

    //意见反馈
    public void suggestion(int type, String feedback) {
        // type and feedback are forwarded unchanged. No validation of empty feedback text happens
        // here.
        mModel.suggestion(type,feedback, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.suggestionFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                // When no view is attached, the success reply is discarded.
                if (mView == null) {
                    return;
                }
                mView.suggestionSuccess(s);
            }
        });
    }
}
