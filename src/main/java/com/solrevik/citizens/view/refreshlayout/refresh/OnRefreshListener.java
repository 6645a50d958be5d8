/*
 * Callback run when a refresh starts, given the layout that began it.
 */
package com.solrevik.citizens.view.refreshlayout.refresh;

import android.support.annotation.NonNull;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
