// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of tab titles bound to a ViewPager: the chosen tab follows the pager and is underlined, a
 * tap turns the pager to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECT_COLOR = 0xFF333333;
    private static final int DOT_COLOR = 0xFFF43939;

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentOffset;
    private int mDividerColor;
    private float mDividerPadding;
    private float mDividerWidth;
    /** The tabs that show an unread dot. */
    private final Set<Integer> mDots = new HashSet<>();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // Unlike the library, the layout's tl_ attributes are never read here, so colours, padding
        // and indicator size stay fixed.
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tabs titled by the pager adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        // A null pager or adapter fails here with a NullPointerException, where the library throws
        // IllegalStateException.
        int count = vp.getAdapter().getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = vp.getAdapter().getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(vp, titles);
    }

    /** Tabs with the given titles, one per page. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Titles are not checked here, while the library rejects an empty array or one whose
        // length differs from the page count.
        mViewPager = vp;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = dp(10);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Every tab gets weight 1 here, so spare width is always shared, while the library
            // does so only with tl_tab_space_equal.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        vp.removeOnPageChangeListener(mPageListener);
        vp.addOnPageChangeListener(mPageListener);
        mCurrentTab = vp.getCurrentItem();
        mCurrentOffset = 0;
        updateTabs();
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentTab = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            mCurrentOffset = 0;
            updateTabs();
        }
    };

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /** In dp. */
    public void setDividerPadding(float dividerPadding) {
        mDividerPadding = dividerPadding;
        invalidate();
    }

    /** In dp. */
    public void setDividerWidth(float dividerWidth) {
        mDividerWidth = dividerWidth;
        invalidate();
    }

    /** Shows a dot at the top right of the tab's title. */
    public void showDot(int position) {
        // Here the dot is painted by the layout itself, while the library shows a message view on
        // the tab.
        mDots.add(position);
        invalidate();
    }

    public void hideMsg(int position) {
        mDots.remove(position);
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? SELECT_COLOR : TEXT_COLOR);
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        int height = getHeight();
        if (mDividerWidth > 0) {
            mPaint.setColor(mDividerColor);
            mPaint.setStrokeWidth(dp(mDividerWidth));
            for (int i = 0; i < count - 1; i++) {
                float x = mTabsContainer.getChildAt(i).getRight();
                canvas.drawLine(x, dp(mDividerPadding), x, height - dp(mDividerPadding), mPaint);
            }
        }
        mPaint.setColor(DOT_COLOR);
        for (int position : mDots) {
            TextView dotTab = (TextView) mTabsContainer.getChildAt(position);
            if (dotTab != null) {
                float textRight = (dotTab.getLeft() + dotTab.getRight() + dotTab.getPaint().measureText(dotTab.getText().toString())) / 2;
                canvas.drawCircle(textRight + dp(4), height / 2f - dotTab.getTextSize() / 2, dp(3), mPaint);
            }
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // The underline slides towards the next tab as the pager scrolls.
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        mPaint.setColor(SELECT_COLOR);
        canvas.drawRect(left, height - dp(2), right, height, mPaint);
    }
}
