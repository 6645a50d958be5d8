/*
 * Listens to page scrolls on a ViewPager and, for the two cards involved, blends elevation (and
 * scale, when enabled) by how far the scroll has gone. It registers itself as a page-change
 * listener in its constructor. transformPage does nothing, so all the work happens in
 * onPageScrolled and enableScaling.
 */
package com.solrevik.citizens.view.cardpager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 卡片切换效果：滑动时当前卡片的阴影（开启缩放时还有大小）向下一张过渡
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Extra scale for a centred card: 1 + 0.1 = 1.1 when scaling is on.
     */
    private static final float SCALE = 0.1f;

    private final ViewPager mViewPager;
    private final CardFragmentPagerAdapter mAdapter;
    /**
     * Offset from the previous scroll callback, compared with the new one to tell the swipe
     * direction; it starts at 0.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardFragmentPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /** 开启后当前卡片放大显示 */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // Skips an empty adapter or a current index past the end; otherwise it restyles the
        // centred card at offset 0.
        if (mAdapter.getCount() > mViewPager.getCurrentItem()) {
            setCard(mAdapter.getCardViewAt(mViewPager.getCurrentItem()), 0);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int currentPosition;
        int nextPosition;
        float realOffset;
        // Example: at position 2, an offset falling from 0.3 to 0.2 gives current 3, next 2 and
        // realOffset 0.8; an offset rising to 0.3 gives current 2, next 3 and realOffset 0.3.
        if (mLastOffset > positionOffset) {
            // 向左滑
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            currentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;
        }
        mLastOffset = positionOffset;
        // On the last page the next index equals the count, so nothing is restyled.
        if (nextPosition > mAdapter.getCount() - 1 || currentPosition > mAdapter.getCount() - 1) {
            return;
        }
        setCard(mAdapter.getCardViewAt(currentPosition), realOffset);
        setCard(mAdapter.getCardViewAt(nextPosition), 1 - realOffset);
    }

    /** offset 为 0 时卡片完全居中，为 1 时完全移开 */
    private void setCard(CardView card, float offset) {
        if (card == null) {
            return;
        }
        // With base elevation 2, offset 0 gives elevation 2 + 2*7*1 = 16 and scale 1.1; offset 1
        // gives elevation 2 and scale 1.
        float scale = mScalingEnabled ? 1 + SCALE * (1 - offset) : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (CardFragmentPagerAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - offset));
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
