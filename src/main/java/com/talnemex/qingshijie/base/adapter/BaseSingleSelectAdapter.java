/*
 * Tracks one selected row index. Every change refreshes the whole list, so the previously selected
 * row rebinds as unselected.
 */
package com.talnemex.qingshijie.base.adapter;

import android.content.Context;

/**
 * 单选适配器：记录当前选中的位置，-1 为未选中。
 */
public abstract class BaseSingleSelectAdapter<T> extends BaseRecyclerAdapter<T> {

    protected int mCurrentSelect = -1;

    public BaseSingleSelectAdapter(Context context) {
        super(context);
    }

    public int getCurrentSelect() {
        return mCurrentSelect;
    }

    /**
     * 选中 position（-1 取消选中）并刷新列表
     */
    public void setCurrentSelect(int position) {
        mCurrentSelect = position;
        notifyDataSetChanged();
    }
}
