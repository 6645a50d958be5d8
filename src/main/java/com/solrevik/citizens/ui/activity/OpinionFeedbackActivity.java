/*
 * Feedback form: the user picks one of three categories, types text and submits through
 * OpinionPresenter, which answers through suggestionSuccess or suggestionFailed. Category taps
 * store the choice in type and move the highlight drawable to the tapped view. The
 * after-text-changed watcher updates the character counter and enables submit only from 10
 * characters up. Submitting shows a loading dialog that the presenter callbacks dismiss.
 */
package com.solrevik.citizens.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.presenter.OpinionPresenter;
import com.solrevik.citizens.ui.view.OpinionFeedbackView;
import com.solrevik.citizens.utils.ToastUtil;

public class OpinionFeedbackActivity extends BaseActivity implements
    OpinionFeedbackView {
  @BindString(R.string.opinion_feedback)
  String opinion_feedback;
  @BindString(R.string.do_submit)
  String do_submit;
  @BindString(R.string.contract_success)
  String contract_success;
  @BindView(R.id.tv_comment_number)
  TextView tv_comment_number;
  @BindView(R.id.et_feedback_content)
  EditText et_feedback_content;
  @BindView(R.id.tv_submit)
  TextView tv_submit;
  @BindView(R.id.tv_feature_suggestions)
  TextView tv_feature_suggestions;
  @BindView(R.id.tv_abnormal_situation)
  TextView tv_abnormal_situation;
  @BindView(R.id.tv_other)
  TextView tv_other;

  /**
   * Starts at 1, so a submit with no category tapped sends category 1.
   */
  private int type = 1;//反馈类型（1 功能建议 2 异常情况 3 其他）

  private OpinionPresenter mPresenter;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_opinion_feedback;
  }

  @Override
  protected void initView() {
    mToolbarView.setHiddenRightView();
    mToolbarView.setTitleText(opinion_feedback);
    // Submit starts disabled and uses the same styling that afterTextChangedCode applies to text
    // under 10 characters, so it stays off until the text changes.
    tv_submit.setEnabled(false);
    tv_submit.setBackgroundResource(R.drawable.shape_opinion_default_bg);
    tv_submit.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
    mPresenter = new OpinionPresenter(this);
  }

  @Override
  protected void loadData() {
  }

  @OnClick({R.id.tv_feature_suggestions, R.id.tv_abnormal_situation,R.id.tv_other,R.id.tv_submit})
  public void onClick(View view) {
    // Each category case gives the tapped view the highlighted background and resets the other
    // two, so exactly one category looks selected.
    switch (view.getId()) {
      case R.id.tv_feature_suggestions:
        type = 1;
        tv_feature_suggestions.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
        tv_abnormal_situation.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        tv_other.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        break;
      case R.id.tv_abnormal_situation:
        type = 2;
        tv_abnormal_situation.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
        tv_feature_suggestions.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        tv_other.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        break;
      case R.id.tv_other:
        type = 3;
        tv_other.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
        tv_abnormal_situation.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        tv_feature_suggestions.setBackgroundResource(R.drawable.shape_lock_contract_bg);
        break;
      case R.id.tv_submit:
        doSubmit();
        break;
      default:
        break;
    }
  }

  private void doSubmit() {
    // The dialog is shown before the request; each presenter callback dismisses it only while the
    // activity is not finishing.
    showCustomDilog(do_submit);
    // The text is sent exactly as typed. The length rule was already enforced by keeping the
    // button disabled.
    String suggestions = et_feedback_content.getText().toString();
    mPresenter.suggestion(type, suggestions);
  }

  @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
  void beforeTextChangedCode(CharSequence s, int start, int count, int after) {
  }

  @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChangedCode(CharSequence s, int start, int before, int count) {
  }

  @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChangedCode(Editable s) {
    // The counter moves only for lengths 0 to 200; at 201 or more it keeps its last value, for
    // example "200/200".
    if (s.toString().length() < 201) {
      tv_comment_number.setText(s.toString().length() + "/200");
    }
    // A length of 9 disables and greys the button; a length of 10 enables it with the active
    // background and dark text.
    if (s.toString().length() < 10) {
      tv_submit.setEnabled(false);
      tv_submit.setBackgroundResource(R.drawable.shape_opinion_default_bg);
      tv_submit.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
    } else {
      tv_submit.setEnabled(true);
      tv_submit.setBackgroundResource(R.drawable.shape_manager_bootom_line);
      tv_submit.setTextColor(mActivity.getResources().getColor(R.color.light_black));
    }
  }

  @Override
  public void suggestionSuccess(String data) {
    // Acts only on a non-null payload while the activity is alive: it closes the dialog, shows the
    // success toast and finishes the screen.
    if (null != data && !isFinishing()) {
      dismissLoading();
      ToastUtil.showToastCenter(mActivity, contract_success);
      finish();
    }

  }

  @Override
  public void suggestionFailed(int code, String msg) {
    // On failure the screen stays open with the typed text, and the server message is shown so the
    // user can resubmit.
    if (!isFinishing()) {
      dismissLoading();
      ToastUtil.showToastCenter(mActivity, msg);
    }
  }
}
