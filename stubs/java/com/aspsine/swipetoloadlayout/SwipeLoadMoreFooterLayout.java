// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of a load-more footer. SwipeToLoadLayout calls these as the footer is pulled and loads.
 */
public abstract class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A pull up starts. */
    public abstract void onPrepare();

    /** yScrolled is negative: the pulled distance. isComplete once loading has ended. */
    public abstract void onMove(int yScrolled, boolean isComplete, boolean automatic);

    /** The pull is released far enough to load. */
    public abstract void onRelease();

    /** Loading starts. */
    public abstract void onLoadMore();

    /** Loading has ended. */
    public abstract void onComplete();

    /** The footer is back out of sight. */
    public abstract void onReset();
}
