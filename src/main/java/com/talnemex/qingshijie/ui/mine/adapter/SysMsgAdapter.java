/*
 * Lists TMessage notifications in a RecyclerView. onCreateViewHolder inflates item_sys into a
 * MyViewHolder. onBindViewHolder forwards row clicks to the optional ItemClickListener and passes
 * the message to bindViewData. bindViewData fills in the content and time, tags the delete control
 * with its message for the shared delete listener, and shows the unread marker from is_read.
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
import com.talnemex.qingshijie.model.TMessage;

/**
 * 通知
 */

public class SysMsgAdapter extends BaseRecyclerAdapter<TMessage> {
    public SysMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handler reports the bound position and reads the listener field only when
        // tapped.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_sys, null);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_tv)
        TextView mTime;//时间
        @Bind(R.id.content_tv)
        TextView mContent;//通知内容
        @Bind(R.id.delete_msg)
        View mDelete;//删除
        @Bind(R.id.youhui_tip)
        View mTip;//红点色块，未读tip

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TMessage item, int position) {
            mContent.setText(""+item.getContent());
            mTime.setText(item.getCreate_time());
            // Every row's delete control shares one OnClickListener, and the tag is how that
            // listener can tell which TMessage was tapped through getTag.
            mDelete.setTag(item);
            // The delete listener is attached during binding. It must therefore be set with
            // setDeleteClickListener before rows are bound to reach them.
            if (mDeleteListener != null) {
                mDelete.setOnClickListener(mDeleteListener);
            }
            // Only is_read equal to 0 shows the marker. A null is_read is checked first to avoid
            // unboxing it, and it is treated like any other non-zero value, so the tip is hidden.
            if (item.getIs_read() != null && item.getIs_read() == 0) {
                //未读消息
                mTip.setVisibility(View.VISIBLE);
            } else {
                mTip.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * One delete listener is shared by all rows; it identifies the message from the tag set in
     * bindViewData.
     */
    private View.OnClickListener mDeleteListener;

    public void setDeleteClickListener(View.OnClickListener onClickListener) {
        mDeleteListener = onClickListener;
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
