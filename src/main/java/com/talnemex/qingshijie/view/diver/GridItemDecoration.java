/*
 * Spaces the items of a grid RecyclerView and paints the gaps. Settings come from the nested
 * Builder. getItemOffsets gives each item a share of the column gap based on its column index,
 * plus a top gap from the second row on. onDraw fills the resulting left, right and top strips of
 * each visible child with mPaint.
 */
package com.talnemex.qingshijie.view.diver;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间留 spaceSize 像素，用 mPaint 的颜色填充。
 * spanCount 要与 GridLayoutManager 的列数一致。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpaceSize;
    private final Paint mPaint = new Paint();

    public GridItemDecoration(Builder builder) {
        mSpanCount = builder.spanCount;
        mSpaceSize = builder.spaceSize;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 每行的列间距平分到该行各项，第一行上方不留间距
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1), such as for a view being removed, gets no offset.
        if (position < 0) {
            return;
        }
        // Assumes each item takes one column, so the column is just the position modulo spanCount.
        int column = position % mSpanCount;
        outRect.left = column * mSpaceSize / mSpanCount;
        // With spanCount 3 and spaceSize 30, the left/right offsets are 0/20 for column 0, 10/10
        // for column 1 and 20/0 for column 2. Neighbouring right and left parts add up to 30, and
        // each item loses 20 px of width.
        outRect.right = mSpaceSize - (column + 1) * mSpaceSize / mSpanCount;
        // Every position from spanCount on is below the first row and gets a full top gap.
        outRect.top = position >= mSpanCount ? mSpaceSize : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets from getItemOffsets, so the space between them
            // and the child's own bounds is exactly the strips to paint.
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            c.drawRect(left, top, child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), top, right, bottom, mPaint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), mPaint);
        }
    }

    public static class Builder {
        /**
         * spanCount defaults to 1 and is used as a divisor, so 0 would throw ArithmeticException.
         */
        private int spanCount = 1;
        private int spaceSize;
        private int color;

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder spaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /**
         * 间距的颜色值
         */
        public Builder mPaint(int color) {
            this.color = color;
            return this;
        }
    }
}
