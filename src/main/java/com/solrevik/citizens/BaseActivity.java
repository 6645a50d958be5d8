/*
 * Base of every screen. onCreate registers the activity with AppManager, sets the layout from
 * getContentViewId, binds ButterKnife, looks up toolbar_view, and registers with the default
 * EventBus when hasEventBus is true. It then calls initView and loadData in that order. onDestroy
 * closes both dialogs, unregisters, unbinds and removes the activity from AppManager before the
 * superclass call. One loading dialog and one animation dialog are kept per activity, and each
 * show method returns early while the activity is finishing.
 */
package com.solrevik.citizens;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solrevik.citizens.ui.dialog.AnimationDialog;
import com.solrevik.citizens.ui.dialog.CustomDialog;
import com.solrevik.citizens.utils.AppManager;
import com.solrevik.citizens.view.ToolbarView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：布局、ButterKnife 绑定、标题栏、加载框和动画提示框。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected ToolbarView mToolbarView;
    private Unbinder unbinder;
    private CustomDialog mCustomDialog;
    private AnimationDialog mAnimationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // findViewById gives null when the layout has no toolbar_view, so subclasses without one
        // get a null mToolbarView.
        mToolbarView = (ToolbarView) findViewById(R.id.toolbar_view);
        // hasEventBus must answer the same here and in onDestroy, or the register and unregister
        // calls stop pairing.
        if (hasEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadData();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * 需要接收 EventBus 事件的页面返回 true
     */
    public boolean hasEventBus() {
        return false;
    }

    public void showCustomDilog(String msg) {
        if (isFinishing()) return;
        // A call while the dialog is showing keeps the first dialog and its message.
        if (mCustomDialog != null && mCustomDialog.isShowing()) return;
        mCustomDialog = CustomDialog.show(this, msg);
    }

    public void dismissLoading() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    public void showAnimationDilog(String msg) {
        if (isFinishing()) return;
        // Built once and reused, so showAnimationDilog and showImageType drive the same dialog.
        if (mAnimationDialog == null) {
            mAnimationDialog = new AnimationDialog(this);
        }
        mAnimationDialog.showDialog(msg);
    }

    /**
     * 动画框显示结果（成功/失败）后自行关闭
     */
    public void showImageType(int type, String msg) {
        if (isFinishing()) return;
        if (mAnimationDialog == null) {
            mAnimationDialog = new AnimationDialog(this);
        }
        if (!mAnimationDialog.isShowing()) {
            mAnimationDialog.show();
        }
        mAnimationDialog.showImageType(type, msg);
    }

    public void dismissAnimationDialog() {
        if (mAnimationDialog != null && mAnimationDialog.isShowing()) {
            mAnimationDialog.cancelAnimation();
            mAnimationDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        dismissAnimationDialog();
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
