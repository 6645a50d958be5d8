/*
 * Asynchronous feedback submission; the result reaches the callback as a String.
 */
package com.solrevik.citizens.model.opinion;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface OpinionFeedbackModel {

    void suggestion(int type, String content, CallBack<String> callBack);
}
