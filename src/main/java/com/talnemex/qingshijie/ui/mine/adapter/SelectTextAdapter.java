/*
 * Lists TReturnOrderResourceSet entries as single-select text rows. onCreateViewHolder inflates
 * item_select_text into a MyViewHolder. onBindViewHolder attaches a click handler that forwards
 * the view and position to the optional ItemClickListener, then passes the entry to bindViewData.
 * bindViewData shows the entry's content and marks the row whose position equals the adapter's
 * mCurrentSelect.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.TReturnOrderResourceSet;

/**
 * 订单
 *
 */
public class SelectTextAdapter extends BaseSingleSelectAdapter<TReturnOrderResourceSet> {
    public SelectTextAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener field is read when the click happens, so it can be set after the rows are
        // bound.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof SelectTextAdapter.MyViewHolder) {
            ((SelectTextAdapter.MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_select_text, null);
        return new SelectTextAdapter.MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_tv)
        TextView mTextView;
        @Bind(R.id.is_selected)
        ImageView mIs_selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TReturnOrderResourceSet amount, int position) {
            // Prefixing an empty string turns a null content into the text null rather than
            // throwing.
            mTextView.setText("" + amount.getContent());
            // Only the row whose position matches mCurrentSelect shows xuanzhong. Every other row
            // is reset to xuanzhong_no, so recycled rows never keep a stale mark.
            if (mCurrentSelect == position) {
                mIs_selected.setImageResource(R.mipmap.xuanzhong);
            } else {
                mIs_selected.setImageResource(R.mipmap.xuanzhong_no);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
