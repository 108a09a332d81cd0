/*
 * Classic pull-up footer for SwipeToLoadLayout that shows a prompt, a spinning wheel and a success
 * icon according to the layout's callbacks. onPrepare and onReset hide the icon, and onMove
 * switches the prompt while dragging. onLoadMore shows the wheel, and onComplete swaps it for the
 * icon. The child views are looked up in onFinishInflate, so the footer must be inflated from XML
 * holding tvLoadMore, ivSuccess and progressbar before any callback runs.
 */
package com.talnemex.qingshijie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.talnemex.qingshijie.R;
import com.maning.imagebrowserlibrary.ProgressWheel;

public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressWheel progressBar;

    /**
     * Drag distance in pixels, read from a dimension resource, beyond which the prompt asks the
     * user to release.
     */
    private int mFooterHeight;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressWheel) findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        //准备状态
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // yScrolled is negative when pulled up: with a 60 px footer height, yScrolled -75 gives 75
        // ≥ 60 and the release prompt. While isComplete is true nothing changes here, so the
        // success icon stays visible.
        if (!isComplete) {
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            //滑动状态
            if (-yScrolled >= mFooterHeight) {
                tvLoadMore.setText("释放加载更多");
            } else {
                tvLoadMore.setText("上拉加载更多");
            }
        }
    }


    @Override
    public void onLoadMore() {
        //加载中状态
        tvLoadMore.setText("正在加载...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        //加载过后停留成功的状态
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        //重置状态
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }
}
