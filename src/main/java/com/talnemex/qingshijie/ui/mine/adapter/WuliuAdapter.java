/*
 * Lists TTraces entries in a RecyclerView, each row showing the entry's station text and time.
 * onCreateViewHolder inflates item_wuliu into a MyViewHolder. onBindViewHolder hooks a row tap to
 * the optional ItemClickListener, then passes the item and its position to bindViewData. The row
 * at position 0 is styled apart from all later rows. The selection state inherited from
 * BaseSingleSelectAdapter is not read here.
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
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.TTraces;

public class WuliuAdapter extends BaseSingleSelectAdapter<TTraces> {

    private ItemClickListener mItemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public WuliuAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captures this bind's position. A rebind replaces the listener, so the reported position
        // is the one from the latest bind.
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
        // A null parent leaves the root layout parameters of item_wuliu unapplied.
        View itemView = View.inflate(mContext, R.layout.item_wuliu, null);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view1)
        View mView1;
        @Bind(R.id.view2)
        View mView2;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.time)
        TextView mTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TTraces bean, final int position) {
            // Concatenating with "" makes a null station appear as the text null instead of
            // passing null to setText.
            mContent.setText("" + bean.getAcceptStation());
            mTime.setText(bean.getAcceptTime());
            // Position 0 shows mView1 and the theme colour; every later row shows mView2 and
            // color_9. Both branches set both views and the colour, so a recycled row never keeps
            // the style of its old position.
            if (position == 0) {
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mContent.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mContent.setTextColor(mContext.getResources().getColor(R.color.color_9));
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
