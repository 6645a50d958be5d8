/*
 * Reports a data-record request as a string on success, or as a code and message on failure.
 */
package com.solrevik.citizens.ui.view;

public interface BuriedView {
    void dataRecordSuccess(String result);

    void dataRecordFailed(int code, String msg);
}
