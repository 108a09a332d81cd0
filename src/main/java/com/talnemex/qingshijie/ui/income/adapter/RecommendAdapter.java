/*
 * Lists TRecommend records in two kinds of row, chosen by status. A record with status above zero
 * gets the row without a button, and any other record gets the row with a button. A click on any
 * row is reported through onItemClick, and a tap on the button is reported through onItemGetClick.
 * Both kinds of row show the money with two decimals, except for type 2, and show a remark line
 * prefixed with "备注：".
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.TRecommend;
import com.talnemex.qingshijie.utils.LecoUtil;

public class RecommendAdapter extends BaseRecyclerAdapter<TRecommend> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemGetClick(View view, int position);
    }

    /**
     * Optional; while it is null, both row clicks and button taps are ignored.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemViewType and onCreateViewHolder must agree on the codes: status 3 gives type 1,
        // and status 0 or a negative status gives type 0.
        TRecommend t = getItemData(position);
        if (t.getStatus() > 0) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The click listener is replaced on every bind, so a recycled row reports its current
        // position rather than an old one.
        holder.itemView.setOnClickListener((v) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        if (holder instanceof RecommendAdapter.MyViewHolderGot) {
            ((MyViewHolderGot) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof RecommendAdapter.MyViewHolderGet) {
            ((MyViewHolderGet) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated with no parent, and the switch below keeps view for type 0 and
        // view1 for type 1.
        View view = View.inflate(mContext, R.layout.item_recommend_get, null);
        View view1 = View.inflate(mContext, R.layout.item_recommend_got, null);
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns 0 or 1, so one of the two cases below always matches.
        switch (viewType) {
            case 0:
                viewHolder = new RecommendAdapter.MyViewHolderGet(view);
                break;
            case 1:
                viewHolder = new RecommendAdapter.MyViewHolderGot(view1);
                break;
        }
        return viewHolder;
    }

    public class MyViewHolderGet extends RecyclerView.ViewHolder {
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.to_get)
        RoundTextView mHandle;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.time)
        TextView mTime;

        public MyViewHolderGet(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TRecommend data, final int position) {
            // The switch has only a default branch, so every level_up value takes the same path.
            switch (data.getLevel_up()) {
                default:
                    // For type 2 the money text is cleared rather than filled.
                    if (data.getType() != 2) {
                        money.setText("" + LecoUtil.formatDouble2decimals(data.getMoney()));
                    } else {
                        money.setText("");
                    }

                    // TextUtils.isEmpty is true for both null and "", so either of these leaves
                    // the remark blank.
                    if (TextUtils.isEmpty(data.getContent())) {
                        mContent.setText("");
                    } else {
                        mContent.setText("备注：" + data.getContent());
                    }

                    // The button tap goes through NoDoubleClickListener, and only its
                    // onNoDoubleClick callback passes the tap on to the listener.
                    mHandle.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mItemClickListener != null) {
                                // This callback is separate from the whole-row onItemClick that is
                                // set in onBindViewHolder, so a row with a button can report
                                // either of them.
                                mItemClickListener.onItemGetClick(v, position);
                            }
                        }
                    });
                    break;
            }
        }
    }

    public class MyViewHolderGot extends RecyclerView.ViewHolder {
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.time)
        TextView mTime;

        public MyViewHolderGot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TRecommend data, int position) {
            // Uses the same money and remark rules as the claimable row, but has no button to wire
            // up; mTime is bound to a view but never filled here.
            switch (data.getLevel_up()) {
                default:
                    if (data.getType() != 2) {
                        money.setText("" + LecoUtil.formatDouble2decimals(data.getMoney()));
                    } else {
                        money.setText("");
                    }
                    if (TextUtils.isEmpty(data.getContent())) {
                        mContent.setText("");
                    } else {
                        mContent.setText("备注：" + data.getContent());
                    }
                    break;
            }
        }
    }
}
