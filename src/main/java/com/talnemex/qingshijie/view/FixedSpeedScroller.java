/*
 * A Scroller whose two startScroll overloads replace any requested duration with a fixed 300 ms,
 * so every scroll it runs, such as a page change, takes the same time.
 */
package com.talnemex.qingshijie.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager 切换页面时使用固定时长的滚动器
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 300;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
