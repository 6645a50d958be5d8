/*
 * Draws a pill-shaped track the full size of the view and a square block, as tall as the view,
 * that the user drags horizontally along it. Touch handling keeps the block's left edge in
 * mBlockLeft, clamped between 0 and the width minus the height, and invalidates so onDraw repaints
 * it there. A gesture only starts on the block itself. On release the block always snaps back to
 * the left and the release listener fires; the unlock listener also fires when the release was a
 * lift, not a cancel, near the right end.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrevik.citizens.R;

/**
 * 滑动开锁：按住左端的滑块向右拖，拖到最右端松手即解锁；没拖到头松手滑块回到左端。
 * 按下、拖动、松手、解锁各有回调
 */
public class SlideUnlockView extends View {

    /** 滑块离右端不超过宽度的这一比例即算拖到头 */
    private static final float UNLOCK_SLACK = 0.1f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    /**
     * Drawable for the block; its bounds are reset on every draw, so the image is scaled to a
     * square of the view's height.
     */
    private Drawable mBlock;
    /** 滑块左边的位置 */
    private float mBlockLeft;
    /**
     * Distance from the block's left edge to where the finger landed, so the block keeps the same
     * grab point while it follows the finger.
     */
    private float mDownX;
    /**
     * True only between a DOWN that hit the block and the following UP or CANCEL; MOVE events are
     * ignored otherwise.
     */
    private boolean mMoving;

    private OnUnLockListener mOnUnLockListener;
    private OnMoveDownLockListener mOnMoveDownLockListener;
    private OnMoveLockListener mOnMoveLockListener;
    private OnMoveUpLockListener mOnMoveUpLockListener;

    /** 解锁回调 */
    public interface OnUnLockListener {
        void setUnLocked(boolean unLock);
    }

    /** 按下滑块 */
    public interface OnMoveDownLockListener {
        void setOnMoveDownLock();
    }

    /** 拖动滑块 */
    public interface OnMoveLockListener {
        void setOnMoveLock();
    }

    /** 松开滑块 */
    public interface OnMoveUpLockListener {
        void setOnMoveUpLock();
    }

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        setSlideUnlockBlock(R.drawable.icon_lock_default_bg);
    }

    /** 设置滑块图片 */
    public void setSlideUnlockBlock(int resId) {
        // Loads the drawable by resource id and redraws at once; the block position is left as it
        // is.
        mBlock = getResources().getDrawable(resId);
        invalidate();
    }

    /** 滑块回到左端 */
    public void reset() {
        mBlockLeft = 0;
        mMoving = false;
        invalidate();
    }

    public void setOnUnLockListener(OnUnLockListener listener) {
        mOnUnLockListener = listener;
    }

    public void setOnMoveDownLockListener(OnMoveDownLockListener listener) {
        mOnMoveDownLockListener = listener;
    }

    public void setOnMoveLockListener(OnMoveLockListener listener) {
        mOnMoveLockListener = listener;
    }

    public void setOnMoveUpLockListener(OnMoveUpLockListener listener) {
        mOnMoveUpLockListener = listener;
    }

    /** 滑块为正方形，边长等于控件高度 */
    private float getMaxLeft() {
        // Rightmost allowed left edge: for a 500 x 100 view this is 400. A view narrower than it
        // is tall gives 0, so the block cannot move.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius makes the track's ends fully round.
        float radius = getHeight() / 2f;
        mTrackRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mTrackRect, radius, radius, mTrackPaint);
        int left = (int) mBlockLeft;
        mBlock.setBounds(left, 0, left + getHeight(), getHeight());
        mBlock.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在滑块上才能拖
                if (event.getX() < mBlockLeft || event.getX() > mBlockLeft + getHeight()) {
                    return false;
                }
                // Example: with the block at 40 and a touch at 70, mDownX is 30, so a later MOVE
                // to 230 puts the block at 200.
                mDownX = event.getX() - mBlockLeft;
                mMoving = true;
                // Stops parent views, such as scrolling containers, from taking over the gesture
                // while the block is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mOnMoveDownLockListener != null) {
                    mOnMoveDownLockListener.setOnMoveDownLock();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMoving) {
                    // Clamped to [0, getMaxLeft()] so the block never leaves the track, however
                    // far the finger goes.
                    mBlockLeft = Math.max(0, Math.min(getMaxLeft(), event.getX() - mDownX));
                    if (mOnMoveLockListener != null) {
                        mOnMoveLockListener.setOnMoveLock();
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoving) {
                    return true;
                }
                // With width 500 and height 100 the threshold is 400 - 500*0.1 = 350, so lifting
                // with the block at 350 or more unlocks. A CANCEL never unlocks, and mBlockLeft >
                // 0 requires the block to have moved.
                boolean unLock = event.getActionMasked() == MotionEvent.ACTION_UP
                        && mBlockLeft > 0 && mBlockLeft >= getMaxLeft() - getWidth() * UNLOCK_SLACK;
                // Reset happens before either callback, so listeners see the block back at the
                // left end even after a successful unlock.
                reset();
                if (mOnMoveUpLockListener != null) {
                    mOnMoveUpLockListener.setOnMoveUpLock();
                }
                if (unLock && mOnUnLockListener != null) {
                    mOnUnLockListener.setUnLocked(true);
                }
                return true;
            default:
                return true;
        }
    }
}
