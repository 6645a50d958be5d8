/*
 * Success and failure callbacks for submitting a suggestion; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface OpinionFeedbackView{
   void suggestionSuccess(String result);
   void suggestionFailed(int code, String msg);

}
