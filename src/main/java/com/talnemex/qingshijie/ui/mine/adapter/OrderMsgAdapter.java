/*
 * Lists order-related TMessage notices, one item_order row per message. Each row shows the title,
 * content, time and order number, tags its delete view with the message and shows an unread tip
 * when is_read is 0. Row taps go to the ItemClickListener with the bound position. Delete taps go
 * to the single View.OnClickListener from setDeleteClickListener, which is attached only if it was
 * set before the row was bound.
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

public class OrderMsgAdapter extends BaseRecyclerAdapter<TMessage> {

    private ItemClickListener mItemClickListener;

    public void setDeleteClickListener(View.OnClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * While null, delete views keep whatever listener a recycled row already had, so set it before
     * binding.
     */
    private View.OnClickListener mDeleteListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OrderMsgAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Set again on each bind so the lambda captures this bind's position.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, position);
        });

        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_order, null);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.status_tv)
        TextView mSatus;

        @Bind(R.id.time_tv)
        TextView mTime;

        @Bind(R.id.content_tv)
        TextView mContent;

        @Bind(R.id.order_no_tv)
        TextView mOrderNo;

        @Bind(R.id.delete_msg)
        View mDelete;

        @Bind(R.id.youhui_tip)
        View mTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TMessage vo, final int position) {

            mSatus.setText(vo.getTitle());
            mContent.setText(vo.getContent() + "");
            mTime.setText(vo.getUpdate_time());
            // The label comes before the number; for example, order_no 1001 gives the label
            // followed by 1001.
            mOrderNo.setText("订单编号：" + vo.getOrder_no());
            // The shared delete listener can read the message back from this tag.
            mDelete.setTag(vo);
            MLog.e(" setOnClickListener  mDeleteListener == " + mDeleteListener);

            if (mDeleteListener != null)
                mDelete.setOnClickListener(mDeleteListener);

            // A null is_read is treated as read and hides the tip.
            if (vo.getIs_read() != null && vo.getIs_read() == 0)  // 0是未读 1：已读
                mTip.setVisibility(View.VISIBLE);
            else
                mTip.setVisibility(View.GONE);
        }
    }

    public static interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
