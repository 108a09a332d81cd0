/*
 * Lists TMessage notices in a RecyclerView. onCreateViewHolder builds every row as a MyViewHolder2
 * on the item_sys layout, so onBindViewHolder takes the MyViewHolder2 branch. That branch sets
 * content and time, tags the delete view with the message and marks unread rows. Row taps go to
 * the ItemClickListener. Delete taps go to the View.OnClickListener given to
 * setDeleteClickListener, which can read the message back from the tapped view's tag.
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
import com.talnemex.qingshijie.common.MLog;
import com.talnemex.qingshijie.model.TMessage;

public class OrderJiangliAdapter extends BaseRecyclerAdapter<TMessage> {

    /**
     * Kept here as well as passed to the base constructor; onCreateViewHolder inflates rows with
     * it.
     */
    private Context mContext;
    private ItemClickListener mItemClickListener;

    public void setDeleteClickListener(View.OnClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Shared by every row's delete view. Set it before rows are bound: bindViewData attaches it
     * only when it is non-null, and a row bound earlier keeps whatever listener it had.
     */
    private View.OnClickListener mDeleteListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OrderJiangliAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Replaced on every bind so the lambda captures this bind's position.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, position);
        });

        // Both holder types take the item at this position; they differ only in the views they
        // fill.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_order_jiangli, null);
        View viewSys = View.inflate(mContext, R.layout.item_sys, null);
        return new MyViewHolder2(viewSys);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.status_tv)
        TextView mSatus;

        @Bind(R.id.time_tv)
        TextView mTime;

        @Bind(R.id.content_tv)
        TextView mContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TMessage vo, final int position) {
            mContent.setText(vo.getContent() + "");
            mTime.setText(vo.getUpdate_time());
        }
    }

    public class MyViewHolder2 extends RecyclerView.ViewHolder {

        @Bind(R.id.time_tv)
        TextView mTime;

        @Bind(R.id.content_tv)
        TextView mContent;

        @Bind(R.id.delete_msg)
        View mDelete;

        @Bind(R.id.youhui_tip)
        View mTip;

        public MyViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TMessage vo, final int position) {
            mContent.setText(vo.getContent() + "");
            mTime.setText(vo.getUpdate_time());
            // The tag lets the shared delete listener tell which message the tapped view belongs
            // to.
            mDelete.setTag(vo);
            MLog.e(" setOnClickListener  mDeleteListener == " + mDeleteListener);

            if (mDeleteListener != null)
                mDelete.setOnClickListener(mDeleteListener);

            // Only 0 shows the tip; null, 1 or any other value hides it.
            if (vo.getIs_read() != null && vo.getIs_read() == 0)  // 0是未读 1：已读
                mTip.setVisibility(View.VISIBLE);
            else
                mTip.setVisibility(View.GONE);
        }
    }

    /**
     * position is the value captured when the row was bound.
     */
    public static interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
