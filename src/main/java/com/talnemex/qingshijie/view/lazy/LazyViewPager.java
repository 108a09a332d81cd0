/*
 * A ViewPager whose swipe gestures can be turned off with setCanScroll, and which holds a per-side
 * count of pages to prepare around the current one, set and read by callers through
 * setPrepareNumber and getPrepareNumber.
 */
package com.talnemex.qingshijie.view.lazy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合 LazyFragmentPagerAdapter 使用的 ViewPager：可关闭手势滑动，
 * 并可设置当前页两侧预先建立的页数（setPrepareNumber）。
 */
public class LazyViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setCanScroll(false) is called.
     */
    private boolean mCanScroll = true;
    private int mPrepareNumber;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * 当前页左右各预先建立几页，0 为只建立当前页
     */
    public void setPrepareNumber(int prepareNumber) {
        mPrepareNumber = prepareNumber;
    }

    public int getPrepareNumber() {
        return mPrepareNumber;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the && short-circuits, so ViewPager never sees the event and never
        // takes a drag away from its children; with it on, ViewPager decides as usual.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when off means the pager consumes no touch and so never pages by hand.
        return mCanScroll && super.onTouchEvent(ev);
    }
}
