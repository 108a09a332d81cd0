/*
 * Shows a list of SubmitOrderVo orders in item_order_wait_receive rows. Each row has a nested
 * non-scrolling goods list from OrderGoodsAdapter, an item count, a total as points, price or both
 * by deal type, and two action buttons, mWuliu and mReceive. MyViewHolder's constructor prepares
 * the nested list once, and bindViewData refills the row and reattaches every listener on each
 * bind. Row, goods and button clicks all reach the one shared ItemClickListener with the outer row
 * position, and the buttons add their action label.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class OrderWaitReceiveAdapter extends BaseRecyclerAdapter<SubmitOrderVo> {

    /**
     * Shared by all rows and optional; each handler skips the call when it is null.
     */
    private ItemClickListener mItemClickListener;

    public OrderWaitReceiveAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Captures this bind's position. Holders are reused, so the listener is replaced on every
        // bind.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_order_wait_receive, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.status_tv)
        TextView mSatus;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.look_wuliu)
        RoundTextView mWuliu;
        @Bind(R.id.confirm_receive)
        RoundTextView mReceive;
        @Bind(R.id.count)
        TextView mCount;
        @Bind(R.id.goods_jifen)
        TextView mJifen;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.yunfei)
        TextView mYunfei;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Non-focusable and non-scrolling so the inner list leaves vertical scrolling to the
            // outer list. The divider is added once here rather than per bind, so a reused holder
            // does not stack dividers.
            mRecyclerView.setFocusable(false);
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .colorResId(R.color.line_color).size(1).build();
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        public void bindViewData(SubmitOrderVo data, int position) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(data.getDeal_type());
            adapter.addItems(data.getOrderDetails());
            // Taps on a nested goods row are reported with the outer position, ignoring pos. The
            // goods adapter's handle clicks are dropped.
            adapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }

                @Override
                public void onItemHandleClick(View v, int pos) {

                }
            });
            mRecyclerView.setAdapter(adapter);

            // With two detail lines the text reads 共2件商品.
            mCount.setText("共" + data.getOrderDetails().size() + "件商品");

            // Deal type 1 shows points only with no freight note, other non-null types show price
            // only, and null shows both. Each branch sets both visibilities since the holder may
            // be recycled from a row of another type.
            if (data.getDeal_type() != null) {
                if (data.getDeal_type() == 1) {//积分商品
                    mJifen.setText("" + data.getProduct_integral());
                    mJifen.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.GONE);
                    mYunfei.setText("");
                } else {
                    mJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(data.getPrice()));
                    // A freight fee of null or 0.0 leaves mYunfei empty. A positive fee writes the
                    // note with the value formatted by LecoUtil.formatDouble2decimals.
                    if (data.getFreight_fee() != null && data.getFreight_fee() > 0) {
                        mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(data.getFreight_fee()) + ")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            } else {
                mJifen.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
                mJifen.setText("" + data.getProduct_integral());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(data.getPrice()));
                if (data.getFreight_fee() != null && data.getFreight_fee() > 0) {
                    mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(data.getFreight_fee()) + ")");
                } else {
                    mYunfei.setText("");
                }
            }

            // The action labels are literal strings, and the listener must compare against exactly
            // these to tell the two buttons apart.
            mWuliu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(v, position, "查看物流");
                    }
                }
            });

            mReceive.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(v, position, "确认收货");
                    }
                }
            });
        }
    }

    /**
     * For every callback, pos is the outer row position; the action argument comes only from the
     * two buttons.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);

        void onItemHandleClick(View v, int pos, String action);
    }
}
