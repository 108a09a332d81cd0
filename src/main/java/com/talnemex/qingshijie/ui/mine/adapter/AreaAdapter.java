/*
 * Lists TArea entries as one line of text each and reports row taps, with their position, to an
 * optional ItemClickListener. onCreateViewHolder inflates item_text for every view type.
 * onBindViewHolder attaches the row click handler before MyViewHolder writes the area name.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.TArea;

public class AreaAdapter extends BaseRecyclerAdapter<TArea> {
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is checked on each tap, so one set after binding still works; the reported
        // position is the one passed to this call.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; one layout serves every viewType.
        View view = View.inflate(mContext, R.layout.item_text, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_tv) TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TArea area, final int position) {
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // passing null to setText.
            mTextView.setText("" + area.getName());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
