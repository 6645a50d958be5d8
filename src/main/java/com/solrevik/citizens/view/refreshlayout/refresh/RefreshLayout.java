package com.solrevik.citizens.view.refreshlayout.refresh;

/**
 * 刷新布局，交给刷新和加载监听的回调
 */
public interface RefreshLayout {

    /**
     * 结束加载并标记没有更多数据，之后上拉不再触发加载，直到下一次刷新
     */
    void finishLoadMoreWithNoMoreData();
}
