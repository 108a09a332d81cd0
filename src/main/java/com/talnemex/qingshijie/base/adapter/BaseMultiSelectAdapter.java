/*
 * Keeps an ordered, duplicate-free list of selected row positions on top of BaseRecyclerAdapter's
 * items. The positions are plain indexes, and nothing here shifts them when removeItem changes the
 * list.
 */
package com.talnemex.qingshijie.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选适配器：按选中顺序记录选中的位置；可关闭选择模式（setSelectedEnable）。
 * 增删位置后由调用方刷新对应行，clearAllSelect 会刷新整个列表。
 */
public abstract class BaseMultiSelectAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Keeps selection order, so selecting 4 then 1 gives [4, 1]. getMultiSelectPositions returns
     * this live list, not a copy.
     */
    private final List<Integer> mSelectPositions = new ArrayList<>();
    private boolean mSelectedEnable = true;

    public BaseMultiSelectAdapter(Context context) {
        super(context);
    }

    public List<Integer> getMultiSelectPositions() {
        return mSelectPositions;
    }

    public boolean isSelected(int position) {
        return mSelectPositions.contains(position);
    }

    public void addSelectPosition(int position) {
        // The contains check turns a repeated add into a no-op, so a position appears at most
        // once.
        if (!mSelectPositions.contains(position)) {
            mSelectPositions.add(position);
        }
    }

    public void removeSelectPosition(int position) {
        // 按值删除，而不是按下标
        mSelectPositions.remove(Integer.valueOf(position));
    }

    public void clearAllSelect() {
        mSelectPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * 是否有选中项
     */
    public boolean isSelectedData() {
        return !mSelectPositions.isEmpty();
    }

    public boolean isSelectedEnable() {
        return mSelectedEnable;
    }

    /**
     * Only stores the flag and leaves existing selections in place.
     */
    public void setSelectedEnable(boolean enable) {
        mSelectedEnable = enable;
    }
}
