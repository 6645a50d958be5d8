/*
 * Wraps scrollable content in a pull-to-refresh and pull-to-load frame built on three states:
 * idle, refreshing and loading. While idle, a vertical drag is intercepted if it starts with the
 * content unable to scroll further that way. The drag shifts the content by half the finger
 * distance and reveals a text header or footer. Releasing past the header height starts the
 * matching operation; otherwise everything snaps back. During either operation, touches pass
 * straight to the content until the page calls finishRefresh or finishLoadMore. All movement goes
 * through moveTo, which sets translations at once without animation.
 */
package com.solrevik.citizens.view.refreshlayout.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局</br>
 * 布局中的子View为内容；内容到顶后下拉超过头部高度松手即刷新，到底后上拉超过尾部高度松手即加载更多，
 * 结束时由页面调用 finishRefresh / finishLoadMore。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** 手指移动距离与内容位移之比 */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Header and footer are added as the first two children in the constructor, before any
     * inflated content, and are told apart from the content by reference.
     */
    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * 60 dp in pixels, e.g. 60*3+0.5 = 180.5, truncated to 180 at density 3.0. It sets the height
     * of both tips and the trigger distance for both operations.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    /**
     * Set by finishLoadMoreWithNoMoreData and cleared only when a refresh starts; while set, a
     * pull-up is never detected.
     */
    private boolean mNoMoreData;
    private int mState = STATE_NONE;

    private float mDownY;
    /** 正在拖动：1 下拉，-1 上拉，0 未拖动 */
    private int mDragging;
    /**
     * Current content shift applied by moveTo, read on release to decide whether to trigger.
     */
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createTip("下拉刷新", Gravity.TOP);
        mFooter = createTip("上拉加载更多", Gravity.BOTTOM);
    }

    private TextView createTip(String text, int gravity) {
        TextView tip = new TextView(getContext());
        tip.setText(text);
        tip.setTextColor(Color.GRAY);
        tip.setGravity(Gravity.CENTER);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** 是否允许手动下拉刷新（autoRefresh 不受影响） */
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    /** 是否允许上拉加载更多 */
    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    /**
     * 自动刷新：在当前调用返回后进入刷新状态并回调 onRefresh，已在刷新或加载中时忽略
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, not when autoRefresh is called, so a refresh
                // or load started in between wins. mEnableRefresh is not consulted.
                if (mState == STATE_NONE) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            // Only a running refresh is ended; the header text goes back to the idle hint and the
            // content jumps straight to rest.
            mState = STATE_NONE;
            mHeader.setText("下拉刷新");
            moveTo(0);
        }
    }

    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            moveTo(0);
        }
        // The footer text is updated even when no load was running, so marking no more data while
        // idle still shows it.
        mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // The flag is set before finishLoadMore so the footer picks the no-more-data text.
        mNoMoreData = true;
        finishLoadMore();
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        // A refresh reloads from the start, so pull-up loading is allowed again.
        mNoMoreData = false;
        mHeader.setText("正在刷新...");
        // Holds the content one header height down so the header stays fully visible while the
        // listener works. The state is set before the listener runs, so a finishRefresh called
        // from inside it takes effect.
        moveTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText("正在加载...");
        moveTo(-mHeaderHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** 内容下移 offset（负数为上移），头部/尾部跟随露出 */
    private void moveTo(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                // At offset 0 the header sits one header height above the top, out of view; with a
                // 180-pixel header, at offset 180 it is flush with the top.
                child.setTranslationY(offset - mHeaderHeight);
            } else if (child == mFooter) {
                // The footer is bottom-aligned, so at offset 0 it lies just below the bottom edge
                // and at -180 it fills the bottom 180 pixels.
                child.setTranslationY(mHeaderHeight + offset);
            } else {
                child.setTranslationY(offset);
            }
        }
        mHeader.setVisibility(offset > 0 ? VISIBLE : GONE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : GONE);
    }

    /** 内容能否继续朝 direction 滚动（-1 向上，1 向下） */
    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Any content child that can still scroll in that direction blocks the pull.
            if (child != mHeader && child != mFooter && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /** 按下后移动超过阈值时，判断是否开始下拉或上拉 */
    private boolean checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // Pull-down needs the content at its top and pull-up needs it at its bottom, each beyond
        // the touch slop and only when that operation is enabled. The first direction chosen stays
        // until the gesture ends.
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !canContentScroll(1)) {
            mDragging = -1;
        }
        if (mDragging != 0) {
            // Restarting the reference point here makes the content move from 0 instead of jumping
            // by the slop distance.
            mDownY = ev.getY();
        }
        return mDragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, never intercept, so the content scrolls normally.
        if (mState != STATE_NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
            return false;
        }
        // Once a drag is detected, returning true routes the rest of the gesture to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                // Reached when no child took the DOWN, such as with empty content; claiming it
                // lets this layout handle the drag itself.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while busy or until a direction is found.
                if (mState != STATE_NONE || (mDragging == 0 && !checkDrag(ev))) {
                    return true;
                }
                // Example: with a 180-pixel header, moving 400 pixels down gives an offset of 200,
                // enough to show the release hint and trigger on release.
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                // 只朝拖动开始的方向移动
                offset = mDragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
                moveTo(offset);
                if (mDragging > 0) {
                    mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    mFooter.setText(-offset >= mHeaderHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a cancelled drag past the threshold still starts
                // the operation.
                if (mState == STATE_NONE) {
                    if (mDragging > 0 && mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else if (mDragging < 0 && -mOffset >= mHeaderHeight) {
                        startLoadMore();
                    } else {
                        moveTo(0);
                    }
                }
                // Cleared on every release so the next gesture picks its direction anew.
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }
}
