// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and pull-to-load-more around the child with id swipe_target. The optional header
 * (id swipe_refresh_header) sits above it, the footer (a SwipeLoadMoreFooterLayout child) below it;
 * both come into sight as the layout scrolls.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private View mTargetView;
    private View mHeaderView;
    private SwipeLoadMoreFooterLayout mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_DEFAULT;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragging;
    /** Distance the content is pulled, positive downwards. */
    private int mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /**
     * Only FrameLayout reads attrs here. The library also reads its own attributes, such as swipe
     * style, drag ratio and trigger offsets, from them, so in this stub those all stay fixed.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Here the footer is found by type, and the target falls back to the first other child.
        // The library looks up all three views by the ids swipe_target, swipe_refresh_header and
        // swipe_load_more_footer.
        int targetId = idOf("swipe_target");
        int headerId = idOf("swipe_refresh_header");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeLoadMoreFooterLayout) {
                mFooterView = (SwipeLoadMoreFooterLayout) child;
            } else if (child.getId() == headerId && headerId != 0) {
                mHeaderView = child;
            } else if (child.getId() == targetId || mTargetView == null) {
                mTargetView = child;
            }
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (mHeaderView != null) {
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * true starts a refresh (when refresh is enabled and nothing is running) and calls the refresh
     * listener once the header has scrolled in, as the library does (so a listener set just after
     * is the one called); false ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_REFRESHING;
            // In this stub the header can be any view and gets no callbacks. In the library it
            // implements SwipeTrigger and SwipeRefreshTrigger and is told of each pull, release,
            // refresh and reset.
            scrollToOffset(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_REFRESHING && mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_DEFAULT;
            scrollToOffset(0);
        }
    }

    /**
     * true starts loading more (when load-more is enabled and nothing is running) and calls the
     * load-more listener; false ends it: the footer shows its completed state, then hides.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_LOADING_MORE;
            if (mFooterView != null) {
                scrollToOffset(-mFooterView.getMeasuredHeight());
                mFooterView.onPrepare();
                mFooterView.onLoadMore();
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_DEFAULT;
            if (mFooterView != null) {
                mFooterView.onComplete();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mStatus == STATUS_DEFAULT) {
                            scrollToOffset(0);
                            mFooterView.onReset();
                        }
                    }
                }, 300);
            }
        }
    }

    private void scrollToOffset(int offset) {
        mOffset = offset;
        // The scroll jumps at once here, while the library animates the scroll to the new offset.
        scrollTo(0, -offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - mDownY);
    }

    /** Starts a pull when the move passes the slop and the content can't scroll that way. */
    private boolean startDrag(float dy) {
        if (mStatus != STATUS_DEFAULT || mTargetView == null) {
            return false;
        }
        if (dy > mTouchSlop && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
            mDragging = 1;
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
            mDragging = -1;
            if (mFooterView != null) {
                mFooterView.onPrepare();
            }
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging == 0 && !startDrag(dy)) {
                    return true;
                }
                // Half the finger's travel, and only in the direction of the pull.
                int offset = mDragging > 0 ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
                scrollToOffset(offset);
                if (mDragging < 0 && mFooterView != null) {
                    mFooterView.onMove(offset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                if (dragging > 0) {
                    int trigger = mHeaderView == null ? mTouchSlop * 4 : mHeaderView.getMeasuredHeight();
                    if (mOffset >= trigger) {
                        setRefreshing(true);
                    } else {
                        scrollToOffset(0);
                    }
                } else if (dragging < 0) {
                    int trigger = mFooterView == null ? mTouchSlop * 4 : mFooterView.getMeasuredHeight();
                    if (-mOffset >= trigger) {
                        if (mFooterView != null) {
                            mFooterView.onRelease();
                        }
                        setLoadingMore(true);
                    } else {
                        scrollToOffset(0);
                        if (mFooterView != null) {
                            mFooterView.onReset();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
