/*
 * Fills a FlowLayout with one view per adapter item and keeps a set of selected item positions.
 * Each tap goes first to the tag-click listener. If that does not consume it, doSelect toggles the
 * position within the selection limit, syncs every child's selected state and reports a copy of
 * the set. Attaching an adapter clears the selection, while a data-change notice rebuilds the
 * views and keeps the surviving selected positions.
 */
package com.solrevik.citizens.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 标签流式布局：由 TagAdapter 生成标签，点击标签回调 OnTagClickListener；
 * 点击未被消费时切换该标签的选中状态（最多 maxSelectCount 个，-1 不限），并回调 OnSelectListener
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Positions of selected items; because views are added in adapter order, a position is also
     * the child index.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /** 返回 true 表示已消费点击，不再切换选中状态 */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        // The selection is cleared before the first build so positions from a previous adapter are
        // not carried over.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every view is rebuilt from the adapter on each change; none are reused.
        removeAllViews();
        int count = mTagAdapter.getCount();
        // 超出新数据范围的选中项去掉
        Iterator<Integer> it = mSelectedView.iterator();
        while (it.hasNext()) {
            // Example: with {1, 4} selected and the data shrinking to 3 items, 4 is dropped and 1
            // stays selected.
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tagView.setSelected(mSelectedView.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null
                            && mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this)) {
                        return;
                    }
                    doSelect(position);
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        if (mSelectedView.contains(position)) {
            // The int is boxed to Integer, so this removes the value rather than an index.
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
        } else {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not alter the layout's selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
