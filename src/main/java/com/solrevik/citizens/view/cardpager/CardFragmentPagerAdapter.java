/*
 * Pages a caller-supplied list of room fragments, one per page. It exposes each page's card view
 * and the base elevation so ShadowTransformer can restyle the cards while the pager scrolls.
 */
package com.solrevik.citizens.view.cardpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.solrevik.citizens.ui.fragment.MainRoomFragment;

import java.util.List;

/**
 * 首页房间卡片的 ViewPager 适配器，每页一个 MainRoomFragment
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /** 卡片最大阴影为基础阴影的倍数 */
    static final float MAX_ELEVATION_FACTOR = 8;

    /**
     * Same list object the caller passed in; instantiateItem writes into it, so the caller's list
     * changes too.
     */
    private final List<MainRoomFragment> mFragments;
    private final float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<MainRoomFragment> fragments) {
        super(fm);
        mBaseElevation = baseElevation;
        mFragments = fragments;
    }

    float getBaseElevation() {
        return mBaseElevation;
    }

    /** position 页的卡片，页面还未创建视图时为 null */
    CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The state adapter may return a fragment it restored itself rather than the one in the
        // list. Storing the returned instance keeps getCardViewAt pointing at the fragment
        // actually shown.
        Object fragment = super.instantiateItem(container, position);
        mFragments.set(position, (MainRoomFragment) fragment);
        return fragment;
    }
}
