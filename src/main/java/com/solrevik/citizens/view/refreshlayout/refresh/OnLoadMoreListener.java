/*
 * Callback run when a pull-up load starts, given the layout that began it.
 */
package com.solrevik.citizens.view.refreshlayout.refresh;

import android.support.annotation.NonNull;

/**
 * 上拉加载更多监听
 */
public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
