/*
 * Holds the items the RecyclerView renders. Every mutator changes mList and then calls
 * notifyDataSetChanged, so the whole list rebinds instead of animating single rows.
 */
package com.talnemex.qingshijie.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类，持有数据列表；子类实现 onCreateViewHolder 和 onBindViewHolder。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 追加到列表末尾，null 不追加
     */
    public void addItems(List<T> items) {
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除一项并刷新
     */
    public void removeItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException, and that happens before
        // any refresh.
        mList.remove(position);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live backing list, so edits made through it need a manual notifyDataSetChanged.
     */
    public List<T> getDataList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
