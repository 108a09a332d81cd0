/*
 * Draws solid dividers for a RecyclerView with a linear layout. getItemOffsets reserves
 * mDividerSize pixels below each item in a vertical list, or to its right otherwise. onDraw fills
 * exactly that reserved strip for each visible child with mPaint. Any orientation value other than
 * VERTICAL is treated as horizontal.
 */
package com.talnemex.qingshijie.view.diver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线：纵向列表画在每项下方，横向列表画在每项右侧。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation  LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param dividerSize  分割线粗细（像素）
     * @param dividerColor 分割线颜色的资源 id
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        // dividerColor must be a color resource id, and it is resolved once here.
        mPaint.setColor(context.getResources().getColor(dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The last item also gets the offset, so the list ends with a divider as well.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip starts below the child's bottom margin, where the reserved offset
                // begins, and spans the parent's width minus its horizontal padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                // The strip starts right of the child's right margin and spans the parent's height
                // minus its vertical padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
