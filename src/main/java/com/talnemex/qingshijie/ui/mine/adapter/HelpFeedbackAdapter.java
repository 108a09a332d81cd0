/*
 * Shows a list of THelp entries, one row per entry, where each row displays only the entry's
 * title. onCreateViewHolder inflates item_help_feedback into a MyViewHolder. onBindViewHolder
 * fills that holder from getItemData(position) and forwards row taps to an optional
 * ItemClickListener along with the position.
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
import com.talnemex.qingshijie.model.THelp;

public class HelpFeedbackAdapter extends BaseRecyclerAdapter<THelp> {

    public HelpFeedbackAdapter(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The click handler is replaced on every bind, so a recycled row reports the position it
        // was last bound with.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // The cast is guarded by instanceof; onCreateViewHolder here only ever creates
        // MyViewHolder instances.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the row is not attached to the RecyclerView at this
        // point.
        View view = View.inflate(mContext, R.layout.item_help_feedback, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.content_tv)
        TextView mContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(THelp feedback, int position) {
            // Appending "" turns a null title into the text "null" rather than passing null to
            // setText.
            mContent.setText(feedback.getTitle() + "");
        }

    }

    /**
     * item点击事件
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }
}
