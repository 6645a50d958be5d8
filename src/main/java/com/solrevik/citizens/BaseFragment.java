/*
 * Base of fragments. onCreateView inflates getContentViewId without attaching it to the container,
 * binds ButterKnife to that view, then calls initView and loadData before returning it, and
 * onDestroyView unbinds. The loading calls are forwarded to the host activity and do nothing when
 * it is not a BaseActivity.
 */
package com.solrevik.citizens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定，加载框交给所在的 BaseActivity。
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so the loading methods only reach the host after the fragment is
        // attached.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        loadData();
        return view;
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    protected abstract void loadData();

    public void showCustomDilog() {
        // Shows the host's loading dialog with an empty message.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showCustomDilog("");
        }
    }

    public void dismissLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
