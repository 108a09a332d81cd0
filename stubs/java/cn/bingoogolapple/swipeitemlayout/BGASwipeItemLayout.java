// Stand-in for BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout), which no registry serves.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row of two children: the first is the bottom view, kept at the right edge; the second is the
 * top view, which a swipe to the left slides away to show the bottom view.
 */
public class BGASwipeItemLayout extends FrameLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private static final int ANIM_DURATION = 200;

    private final int mTouchSlop;
    private BGASwipeItemLayoutDelegate mDelegate;
    private View mBottomView;
    private View mTopView;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;
    private boolean mDragging;

    /**
     * Only FrameLayout reads attrs here. The library's BGASwipeItemLayout also takes its swipe
     * direction, bottom mode and spring distance from them, so this stub always swipes left with
     * the bottom view fixed at the right edge.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomView = getChildAt(0);
        mTopView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBottomView != null) {
            int width = right - left;
            mBottomView.layout(width - mBottomView.getMeasuredWidth(), 0, width, bottom - top);
        }
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Closes at once, telling no one. */
    public void close() {
        if (mTopView != null) {
            mTopView.animate().cancel();
            mTopView.setTranslationX(0);
        }
    }

    /** Slides closed, then tells the delegate. */
    public void closeWithAnim() {
        slideTo(0);
    }

    private void slideTo(final float translation) {
        if (mTopView == null) {
            return;
        }
        mTopView.animate().translationX(translation).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (mDelegate == null) {
                    return;
                }
                if (translation == 0) {
                    mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                } else {
                    mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownTranslation = mTopView == null ? 0 : mTopView.getTranslationX();
        mDragging = false;
    }

    /** A mostly horizontal move past the slop starts a swipe. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (mDragging || mTopView == null || Math.abs(dx) <= mTouchSlop
                || Math.abs(dx) <= Math.abs(ev.getY() - mDownY)) {
            return mDragging;
        }
        mDragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mDownTranslation == 0 && dx < 0 && mDelegate != null) {
            mDelegate.onBGASwipeItemLayoutStartOpen(this);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    float range = mBottomView == null ? 0 : mBottomView.getWidth();
                    float translation = mDownTranslation + ev.getX() - mDownX;
                    mTopView.setTranslationX(Math.max(-range, Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float range = mBottomView == null ? 0 : mBottomView.getWidth();
                    slideTo(range > 0 && -mTopView.getTranslationX() > range / 2 ? -range : 0);
                }
                return true;
            default:
                return true;
        }
    }
}
