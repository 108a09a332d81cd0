/*
 * Lists orders as rows, each with a nested list of its goods, a selection mark, totals and two
 * action buttons. The inner MyViewHolder reads the adapter's selection state, mContext and
 * mItemClickListener directly. Each bind builds a new OrderGoodsAdapter for the order details and
 * picks a points or price display from deal_type. It also sets up the invoice and logistics
 * buttons. Taps on the row, on a goods row or on a button all reach one ItemClickListener with the
 * outer position, and button taps also send a text label.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseMultiSelectAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 已完成订单
 */
public class OrderCompleteAdapter extends BaseMultiSelectAdapter<SubmitOrderVo> {

    public OrderCompleteAdapter(Context context) {
        super(context);
    }

    /**
     * Shared by row, nested-goods and button clicks; while it is null, none of them has any
     * effect.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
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
        View view = View.inflate(mContext, R.layout.item_order_complete, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Selection mark, shown only while selection is enabled on the adapter.
         */
        @Bind(R.id.is_selected)
        ImageView mIsSelected;

        @Bind(R.id.status_tv)
        TextView mSatus;


        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;

        @Bind(R.id.apply_invoice)
        RoundTextView mApplyInvoice;

        @Bind(R.id.look_wuliu)
        RoundTextView mWuliu;

        @Bind(R.id.count)
        TextView mCount;

        @Bind(R.id.goods_jifen)
        TextView mJifen;

        @Bind(R.id.price)
        TextView mPrice;

        @Bind(R.id.yunfei)
        TextView mYunfei;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested list takes no focus and its layout manager refuses vertical scrolling, so
            // it stays a fixed block inside the order row.
            mRecyclerView.setFocusable(false);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The divider is a horizontal line of size 1 in line_color. It is added once here in
            // the constructor, so rebinding the holder does not stack extra decorations.
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.
                    Builder(mContext).
                    colorResId(R.color.line_color).
                    size(1).
                    build();
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        public void bindViewData(SubmitOrderVo order, int position) {
            // Example: with selection enabled and position 2 selected, the mark shows xuanzhong.
            // With selection disabled, the mark is GONE whatever is selected.
            if (isSelectedEnable()) {
                mIsSelected.setVisibility(View.VISIBLE);
                if (isSelected(position)) {
                    mIsSelected.setImageResource(R.mipmap.xuanzhong);
                } else {
                    mIsSelected.setImageResource(R.mipmap.xuanzhong_no);
                }
            } else {
                mIsSelected.setVisibility(View.GONE);
            }

            // A fresh goods adapter is created on each bind, given the order's deal_type and
            // details, and set in place of the previous one.
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(mContext);
            orderGoodsAdapter.setDeal_type(order.getDeal_type());
            orderGoodsAdapter.addItems(order.getOrderDetails());
            // A tap on any goods row reports the outer order position rather than the goods index
            // post. Handle clicks from goods rows are ignored.
            orderGoodsAdapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int post) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position);
                    }
                }

                @Override
                public void onItemHandleClick(View view, int post) {

                }
            });
            mRecyclerView.setAdapter(orderGoodsAdapter);


            // This counts detail entries, not quantities: an order with 3 details shows 共3件商品.
            mCount.setText("共" + order.getOrderDetails().size() + "件商品");
            if (order.getDeal_type() != null) {
                // deal_type 1 shows product_integral in place of a price, hides the price and the
                // invoice button, and clears the freight note.
                if (order.getDeal_type() == 1) {
                    mApplyInvoice.setVisibility(View.GONE);
                    mJifen.setText(order.getProduct_integral() + "");
                    mJifen.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.GONE);
                    mYunfei.setText("");
                } else {
                    mApplyInvoice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(order.getPrice()));
                    mJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    // The freight note appears only for a non-null fee above zero. For example, a
                    // fee of 0.0 or null leaves the note empty.
                    if (order.getFreight_fee() != null && order.getFreight_fee() > 0.0) {
                        mYunfei.setText("(包含运费" + "¥" + LecoUtil.formatDouble2decimals(order.getFreight_fee()) + ")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            } else {
                // With no deal_type, both points and price are shown, and the same freight rule
                // applies.
                mApplyInvoice.setVisibility(View.VISIBLE);
                mJifen.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
                mJifen.setText(order.getProduct_integral() + "");
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(order.getPrice()));
                if (order.getFreight_fee() != null && order.getFreight_fee() > 0.0) {
                    mYunfei.setText("(包含运费" + "¥" + LecoUtil.formatDouble2decimals(order.getFreight_fee()) + ")");
                } else {
                    mYunfei.setText("");
                }
            }

            // This check runs after the deal_type block, so it decides the invoice button last.
            // When is_invoice is 1, the button keeps its earlier visibility and is labelled 已申请.
            // Any other value, including null, hides the button.
            if (order.getIs_invoice() != null && order.getIs_invoice() == 1) {
                mApplyInvoice.setText("已申请");

            } else {
                mApplyInvoice.setText("申请发票");
                mApplyInvoice.setVisibility(View.GONE);
            }

            // The button's current text goes to the listener, so the listener can tell an invoice
            // already applied for (已申请) from a new request.
            mApplyInvoice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(v, position, mApplyInvoice.getText().toString());
                    }
                }
            });

            // The logistics button always reports the fixed label 查看物流.
            mWuliu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(v, position, "查看物流");
                    }
                }
            });

        }

    }

    /**
     * item点击事件
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        /**
         * content carries the tapped button's label, and this label is how the two buttons are
         * told apart.
         */
        void onItemHandleClick(View view, int position, String content);
    }
}
