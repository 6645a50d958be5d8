/*
 * Wraps a Toolbar to set its logo, titles and navigation icon, and forwards navigation clicks to a
 * listener. setLeftOnClickListener installs the click handler, which reads the listener at click
 * time. setToolbarLeftClickListener may therefore be called before or after it, and clicks do
 * nothing while no listener is set.
 */
package com.solrevik.citizens.utils;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolBarUtils {

    private Toolbar mToolbar;
    private ToolbarLeftClickListener mListener;

    /**
     * 构造方法
     *
     * @param toolbar toolbar
     */
    public ToolBarUtils(Toolbar toolbar) {
        this.mToolbar = toolbar;
    }

    /**
     * 获取Toolbar
     *
     * @return 返回toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置Toolbar的Logo
     *
     * @param logoId logoId
     */
    public void setLogo(int logoId) {
        // Negative ids are ignored.
        if (logoId >= 0) {
            mToolbar.setLogo(logoId);
        }
    }

    /**
     * 设置Toolbar的主标题
     *
     * @param mainTitle 主标题名
     */
    public void setMainTitle(String mainTitle) {
        mToolbar.setTitle(mainTitle);
    }

    /**
     * 设置Toolbar的主标题
     *
     * @param mainTitleId 主标题ID
     */
    public void setMainTitle(int mainTitleId) {
        mToolbar.setTitle(mainTitleId);
    }

    /**
     * 设置Toolbar的子标题
     * @param subTitle 子标题
     */
    public void setSubtitle(String subTitle) {
        mToolbar.setSubtitle(subTitle);
    }

    /**
     * 设置Toolbar的子标题
     * @param subTitleId 子标题ID
     */
    public void setSubtitle(int subTitleId) {
        mToolbar.setSubtitle(subTitleId);
    }

    /**
     * 设置Toolbar的左上角按钮图标
     *
     * @param leftIconId 图标Id
     */
    public void setLeftIcon(int leftIconId) {
        mToolbar.setNavigationIcon(leftIconId);
    }

    /**
     * 设置Toolbar左上角按钮点击事件
     */
    public void setLeftOnClickListener() {
        // Without this call the listener set through setToolbarLeftClickListener is never invoked.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.setToolbarLeftClickListener();
                }
            }
        });
    }

    /**
     * 设置Toolbar左上角按钮点击事件
     * @param listener listener
     */
    public void setToolbarLeftClickListener(ToolbarLeftClickListener listener) {
        this.mListener = listener;
    }

    public interface ToolbarLeftClickListener {
        void setToolbarLeftClickListener();
    }
}
