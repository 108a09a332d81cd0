/*
 * Shows a list of ReturnOrderVo records, each row holding a status label, a nested non-scrolling
 * goods list drawn by OrderGoodsAdapter, and an item count. onCreateViewHolder inflates a row, and
 * MyViewHolder's constructor sets up the nested list once. onBindViewHolder then fills the row and
 * wires clicks on both the row and the nested goods to the single shared ItemClickListener. Both
 * click paths report the outer row position.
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

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.ReturnOrderVo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class OrderShouhouAdapter extends BaseRecyclerAdapter<ReturnOrderVo> {

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Optional, and every click path checks it for null, so leaving it unset just drops clicks.
     */
    private ItemClickListener mItemClickListener;

    public OrderShouhouAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Replaced on each bind so the reported position is the one this holder was last bound to.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        // Only MyViewHolder rows are filled, and onCreateViewHolder creates no other holder type.
        if (holder instanceof OrderShouhouAdapter.MyViewHolder) {
            ((OrderShouhouAdapter.MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_order_shouhou, null);
        OrderShouhouAdapter.MyViewHolder viewHolder = new OrderShouhouAdapter.MyViewHolder(view);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.status_tv)
        TextView mSatus;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.count)
        TextView mCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The inner list is made non-focusable and, through the layout manager below, unable
            // to scroll vertically, so vertical scrolling is left to the outer list. The divider
            // is added here once, not per bind, so dividers do not pile up.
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
            mRecyclerView.addItemDecoration(dividerItemDecoration);
            mRecyclerView.setLayoutManager(manager);
        }

        public void bindViewData(ReturnOrderVo data, int position) {
            // Status codes 0 to 3 each set their label. Any other value sets nothing, so the
            // status keeps whatever text this reused holder showed for an earlier row.
            if (data.getStauts() == 0) {//待审核
                mSatus.setText("待审核");
            } else if (data.getStauts() == 1) {//审核通过
                mSatus.setText("审核通过");
            } else if (data.getStauts() == 2) {//申请驳回
                mSatus.setText("申请驳回");
            } else if (data.getStauts() == 3) {//完成
                mSatus.setText("完成");
            }

            // A fresh OrderGoodsAdapter is built on each bind with deal type 0 and the single
            // detail from getOrderDetail(), which is why the count text below is fixed at one
            // item.
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(0);
            adapter.addItem(data.getOrderDetail());
            // Tapping a nested goods row reports the outer row's position rather than pos. Handle
            // clicks from the goods list are ignored.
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

            mCount.setText("共1件商品");

        }
    }

    /**
     * For both callbacks, pos is the position of the row in this adapter, not of a nested goods
     * line.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);

        void onItemHandleClick(View v, int pos, String action);
    }
}
