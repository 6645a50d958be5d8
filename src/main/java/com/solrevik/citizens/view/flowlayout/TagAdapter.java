/*
 * Supplies the data and tag views for a TagFlowLayout and relays data-change notices to the layout
 * it is attached to, which rebuilds every tag.
 */
package com.solrevik.citizens.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器，每条数据生成一个标签View
 */
public abstract class TagAdapter<T> {

    /**
     * Kept by reference, so edits to the caller's list show up after notifyDataChanged; a null
     * list counts as empty in getCount.
     */
    private final List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** 生成 position 位置的标签View */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** 数据变化后重建标签 */
    public void notifyDataChanged() {
        // Does nothing until a layout has attached itself, and only the last layout set receives
        // the notice.
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
