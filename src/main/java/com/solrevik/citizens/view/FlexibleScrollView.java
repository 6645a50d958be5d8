/*
 * ScrollView that lets the user drag past the top or bottom edge. Once scrolling is no longer
 * possible in the drag direction, touch moves shift the first child by half the finger distance
 * instead of reaching the ScrollView. Releasing or cancelling puts the child back. Dragging back
 * past the point where the stretch began hands control back to normal scrolling.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 弹性ScrollView：滚到顶部或底部后继续拖动，内容跟随手指移动（减半），松手回到原位
 */
public class FlexibleScrollView extends ScrollView {

    private static final float DAMPING = 0.5f;

    /**
     * Y of the previous handled event, so each move's delta is measured from it.
     */
    private float mLastY;
    private float mStartY;
    /** 正在拉伸：1 顶部下拉，-1 底部上拉，0 未拉伸 */
    private int mStretching;

    public FlexibleScrollView(Context context) {
        this(context, null);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The built-in edge effect is turned off, so the stretch is the only feedback at the
        // edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        View content = getChildAt(0);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStretching = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (mStretching == 0) {
                    // canScrollVertically(-1) returning false means the view is already at the
                    // top, so a downward finger move there starts a top stretch.
                    if (dy > 0 && !canScrollVertically(-1)) {
                        mStretching = 1;
                        mStartY = mLastY;
                    } else if (dy < 0 && !canScrollVertically(1)) {
                        mStretching = -1;
                        mStartY = mLastY;
                    }
                }
                mLastY = y;
                if (mStretching != 0) {
                    // Example: for a top stretch with mStartY at 100, a finger at 140 gives an
                    // offset of 20 px and the event is consumed.
                    float offset = (y - mStartY) * DAMPING;
                    // The product stays positive while the drag stays on the stretch side. Moving
                    // back to 90 during a top stretch gives -5, so the child is reset and the
                    // event goes to the ScrollView.
                    if (offset * mStretching > 0) {
                        content.setTranslationY(offset);
                        return true;
                    }
                    // 拖回原位后恢复正常滚动
                    content.setTranslationY(0);
                    mStretching = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStretching != 0) {
                    content.setTranslationY(0);
                    mStretching = 0;
                }
                break;
            default:
                break;
        }
        // Also records the DOWN position, so the first MOVE has a valid delta.
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }
}
