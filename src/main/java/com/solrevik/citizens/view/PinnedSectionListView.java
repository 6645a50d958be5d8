/*
 * ListView that paints a copy of the current section header over the top of the list. On each
 * scroll it searches back from the first visible item for the nearest pinned item and gets that
 * item's view from the adapter. The view is measured at the list's inner width, and the code works
 * out how far the next visible header pushes it up; dispatchDraw then paints it over the children.
 * Only adapters implementing PinnedSectionListAdapter get a pinned header.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组头可固定的ListView：滚动时当前分组的头固定在顶部，下一个分组头到来时把它顶上去
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 适配器须实现此接口，说明哪种条目类型是分组头
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The header drawn in dispatchDraw; null means nothing is pinned. It is passed back to getView
     * as the convert view, so the adapter can reuse it.
     */
    private View mPinnedView;
    /**
     * Vertical shift of the pinned header, zero or negative.
     */
    private int mTranslateY;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list registers itself as the scroll listener; ListView holds only one, so setting
        // another would replace this one and stop the header from updating.
        setOnScrollListener(this);
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || visibleItemCount == 0) {
            mPinnedView = null;
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        // 往前找当前所在分组的头
        int section = firstVisibleItem;
        // Example: if items 0 and 5 are headers and item 7 is first visible, the search stops at
        // 5; if there is no header at or above the first item, nothing is pinned.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        if (section < 0) {
            mPinnedView = null;
            invalidate();
            return;
        }
        mPinnedView = adapter.getView(section, mPinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the origin because it is never attached to the list; dispatchDraw positions
        // it with a canvas translation.
        mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        // 下一个分组头进入固定区域时把固定头往上推
        mTranslateY = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                // Child i is the view at position firstVisibleItem + i, and its top is measured
                // from inside the top padding.
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mPinnedView.getHeight()) {
                    // Example: a 50 px pinned header and a next header 30 px from the top give
                    // -20, drawing the pinned one 20 px higher; once the next header is 50 px or
                    // lower, the shift stays 0.
                    mTranslateY = top - mPinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so it covers them; save and restore keep the translation from
        // affecting later drawing.
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + mTranslateY);
            mPinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
