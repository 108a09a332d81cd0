/*
 * Lists SubmitOrderVo orders and picks one of four row layouts for each order from its od_status,
 * pay_status and send_status. getItemViewType maps an order to a type from 0 to 3,
 * onCreateViewHolder turns that type into the matching holder, and onBindViewHolder hands the
 * order to that holder's bindViewData. Each holder fills a nested, non-scrolling list of the
 * order's goods through a fresh OrderGoodsAdapter. Depending on deal_type it then shows a points
 * total, a price with an optional freight note, or both. Clicks on the row, on its goods and on
 * its buttons all go to the single listener in mItemClickListener, tagged with the row position
 * and, for buttons, a flag string.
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
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.SubmitOrderVo;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * The holder classes are inner, not static, because they read the outer adapter's mContext and
 * mItemClickListener.
 */
public class OrderAllAdapter extends BaseRecyclerAdapter<SubmitOrderVo> {
    /**
     * Stays null until setItemClickListener is called. Every handler reads it at click time and
     * does nothing while it is null, so it may be set before or after rows are bound.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OrderAllAdapter(Context context) {
        super(context);
    }

    /**
     * od_status must be non-null, since equals is called on it and >= unboxes it. pay_status is
     * read only when od_status is 0, and send_status only when pay_status is also 1. Examples: od
     * 0 and pay 0 give 0; od 0, pay 1 and send 0 give 1; od 0, pay 1 and send 1 give 2; od 4 gives
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        SubmitOrderVo itemData = getItemData(position);
        if (itemData.getOd_status().equals(0) && itemData.getPay_status().equals(0)) {
            //待付款
            return 0;
        } else if (itemData.getOd_status().equals(0) && itemData.getPay_status().equals(1) && itemData.getSend_status().equals(0)) {
            //待发货
            return 1;
        } else if (itemData.getOd_status().equals(0) && itemData.getPay_status().equals(1) && itemData.getSend_status().equals(1)) {
            //待收货
            return 2;
        } else if (itemData.getOd_status() >= 3) {
            //已完成
            return 3;
        }
        // Any order matching no branch also lands here and gets the wait-pay layout. Examples are
        // od_status 1 or 2, or od_status 0 with pay_status 1 and send_status 2.
        return 0;
    }

    /**
     * The row listener is set again on every bind, replacing the one left by the holder's previous
     * order. The lambda reports the position passed to this call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        // Which bindViewData runs depends on the holder's class, fixed by onCreateViewHolder from
        // the view type. A holder of none of these classes gets only the row listener.
        if (holder instanceof MyViewHolderWaitPay) {
            ((MyViewHolderWaitPay) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolderWaitSend) {
            ((MyViewHolderWaitSend) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolderReceive) {
            ((MyViewHolderReceive) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolderComplete) {
            ((MyViewHolderComplete) holder).bindViewData(getItemData(position), position);
        }
    }

    /**
     * All four row layouts are inflated on each call, and only the one whose case matches viewType
     * is wrapped. These case numbers must match the values getItemViewType returns. Any other
     * viewType leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View waitPayView = View.inflate(mContext, R.layout.item_order_waitpay, null);
        View waitSendView = View.inflate(mContext, R.layout.item_order_waitsend, null);
        View waitReceiveView = View.inflate(mContext, R.layout.item_order_wait_receive, null);
        View completeView = View.inflate(mContext, R.layout.item_order_complete, null);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new MyViewHolderWaitPay(waitPayView);
                break;
            case 1:
                holder = new MyViewHolderWaitSend(waitSendView);
                break;
            case 2:
                holder = new MyViewHolderReceive(waitReceiveView);
                break;
            case 3:
                holder = new MyViewHolderComplete(completeView);
                break;

        }
        return holder;
    }

    /**
     * onItemClick receives the outer row position for taps on the row or on any goods item inside
     * it. onItemHandleClick also gets a flag for the button that was tapped: 取消订单 or 去付款 from
     * wait-pay rows, 查看物流 or 确认收货 from receive rows, and 查看物流 or the invoice button's current text
     * from completed rows.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemHandleClick(View view, int position, String flag);
    }

    /**
     * Holder for type 0 rows. Besides the goods list and totals, it carries the cancel_order and
     * to_pay buttons.
     */
    public class MyViewHolderWaitPay extends RecyclerView.ViewHolder {
        @Bind(R.id.status_tv)
        TextView mSatus;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.cancel_order)
        RoundTextView mCancelOrder;
        @Bind(R.id.to_pay)
        RoundTextView mPay;
        @Bind(R.id.count)
        TextView mCount;
        /**
         * Bound to goods_jifen, the same view the other holders call mJifen.
         */
        @Bind(R.id.goods_jifen)
        TextView mTotalJifen;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.yunfei)
        TextView mYunfei;

        /**
         * The nested list is set up once per holder, not per bind. Adding the divider here keeps a
         * recycled holder from gaining one more decoration each time it is rebound.
         */
        public MyViewHolderWaitPay(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Stops the nested list from taking focus.
            mRecyclerView.setFocusable(false);
            // canScrollVertically returning false stops the nested list from scrolling by itself
            // and leaves vertical scrolling to the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Divider of size 1 in the line_color colour, drawn between goods items.
            HorizontalDividerItemDecoration dividerItemDecoration=new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.line_color).size(1).build();
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        /**
         * Called from onBindViewHolder with the row's order and its position i. A new
         * OrderGoodsAdapter is built on each call, so the nested list shows only this order's
         * getOrderDetails and keeps nothing from the holder's previous order.
         */
        public void bindViewData(SubmitOrderVo submitOrderVo, final int i) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(submitOrderVo.getDeal_type());
            adapter.addItems(submitOrderVo.getOrderDetails());
            // A tap on any goods item is reported as a tap on the whole order: the outer position
            // i is passed on and the inner position is dropped. The inner handle callback does
            // nothing.
            adapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, i);
                    }
                }

                @Override
                public void onItemHandleClick(View view, int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            // getOrderDetails must be non-null here. Three details give 共3件商品.
            mCount.setText("共" + submitOrderVo.getOrderDetails().size() + "件商品");
            // Each branch sets visibility itself because holders are recycled, and a view hidden
            // for one order would otherwise stay hidden for the next. A null deal_type shows both
            // the points total and the price.
            if(submitOrderVo.getDeal_type()!=null){
                if(submitOrderVo.getDeal_type()==1){//纯积分
                    mPrice.setVisibility(View.GONE);
                    mTotalJifen.setVisibility(View.VISIBLE);
                    mTotalJifen.setText(""+submitOrderVo.getIntegral());
                }else{//混合或者纯现金
                    mTotalJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                    // The null check must come first, because > unboxes the fee. A fee of 6 gives
                    // 包含运费¥ plus formatDouble2decimals(6), in parentheses. A null, zero or
                    // negative fee clears the text, so a recycled row does not keep an old fee.
                    if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                        mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            }else{
                mPrice.setVisibility(View.VISIBLE);
                mTotalJifen.setVisibility(View.VISIBLE);
                mTotalJifen.setText(""+submitOrderVo.getIntegral());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                    mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                } else {
                    mYunfei.setText("");
                }
            }

            // Both button listeners are replaced on every bind, so the captured i always matches
            // the order the holder now shows.
            mCancelOrder.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(view, i, "取消订单");
                    }
                }
            });
            mPay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(view, i, "去付款");
                    }
                }
            });

        }
    }

    /**
     * Holder for type 1 rows. It has the goods list and totals but no status text and no buttons,
     * so its only clicks come from the row and its goods items.
     */
    public class MyViewHolderWaitSend extends RecyclerView.ViewHolder {
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.count)
        TextView mCount;
        @Bind(R.id.goods_jifen)
        TextView mJifen;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.yunfei)
        TextView mYunfei;

        /**
         * Same one-time setup of the nested list as MyViewHolderWaitPay, for the same reasons.
         */
        public MyViewHolderWaitSend(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            mRecyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            HorizontalDividerItemDecoration dividerItemDecoration=new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.line_color).size(1).build();
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        public void bindViewData(SubmitOrderVo submitOrderVo, final int i) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(submitOrderVo.getDeal_type());
            adapter.addItems(submitOrderVo.getOrderDetails());
            adapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, i);
                    }
                }

                @Override
                public void onItemHandleClick(View view, int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            mCount.setText("共" + submitOrderVo.getOrderDetails().size() + "件商品");
            if(submitOrderVo.getDeal_type()!=null){
                if(submitOrderVo.getDeal_type()==1){//纯积分
                    mJifen.setText(""+submitOrderVo.getIntegral());
                    mJifen.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.GONE);
                }else{//混合或者纯现金
                    mJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                    if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                        mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            }else{
                mJifen.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
                mJifen.setText(""+submitOrderVo.getIntegral());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                    mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                } else {
                    mYunfei.setText("");
                }
            }

            // Runs after the deal_type branches and overrides them: if is_vip_order is 1, the
            // points total is hidden even for a points-only or null deal_type. The null check is
            // needed because == unboxes. Nothing here turns mJifen back on, so each branch above
            // must keep setting its visibility.
            if (submitOrderVo.getIs_vip_order() != null && submitOrderVo.getIs_vip_order() == 1) {
                mJifen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for type 2 rows. It adds the look_wuliu and confirm_receive buttons to the goods list
     * and totals.
     */
    public class MyViewHolderReceive extends RecyclerView.ViewHolder {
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

        public MyViewHolderReceive(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            mRecyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            HorizontalDividerItemDecoration dividerItemDecoration=new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.line_color).size(1).build();
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        /**
         * Fills the goods list and totals as the other holders do; only the buttons wired below
         * differ.
         */
        public void bindViewData(SubmitOrderVo submitOrderVo, final int i) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(submitOrderVo.getDeal_type());
            adapter.addItems(submitOrderVo.getOrderDetails());
            adapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, i);
                    }
                }

                @Override
                public void onItemHandleClick(View view, int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            mCount.setText("共" + submitOrderVo.getOrderDetails().size() + "件商品");
            if(submitOrderVo.getDeal_type()!=null){
                if(submitOrderVo.getDeal_type()==1){//纯积分
                    mJifen.setText(""+submitOrderVo.getIntegral());
                    mJifen.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.GONE);
                }else{//混合或者纯现金
                    mJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                    if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                        mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            }else{
                mJifen.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
                mJifen.setText(""+submitOrderVo.getIntegral());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                    mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                } else {
                    mYunfei.setText("");
                }
            }


            // Completed rows send the same 查看物流 flag from their own look_wuliu button.
            mWuliu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(view, i, "查看物流");
                    }
                }
            });
            mReceive.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(view, i, "确认收货");
                    }
                }
            });
        }
    }

    /**
     * Holder for type 3 rows. It adds is_selected, apply_invoice and look_wuliu to the goods list
     * and totals.
     */
    public class MyViewHolderComplete extends RecyclerView.ViewHolder {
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

        public MyViewHolderComplete(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            mRecyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            HorizontalDividerItemDecoration dividerItemDecoration=new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.line_color).size(1).build();
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        public void bindViewData(SubmitOrderVo submitOrderVo, final int i) {
            // Hidden on every bind, so this adapter never shows is_selected.
            mIsSelected.setVisibility(View.GONE);
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext);
            adapter.setDeal_type(submitOrderVo.getDeal_type());
            adapter.addItems(submitOrderVo.getOrderDetails());
            adapter.setItemClickListener(new OrderGoodsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, i);
                    }
                }

                @Override
                public void onItemHandleClick(View view, int position) {

                }
            });
            mRecyclerView.setAdapter(adapter);
            mCount.setText("共" + submitOrderVo.getOrderDetails().size() + "件商品");
            // Shown first so that a recycled holder whose last order was points-only gets the
            // button back. The points-only branch below then hides it again.
            mApplyInvoice.setVisibility(View.VISIBLE);
            if(submitOrderVo.getDeal_type()!=null){
                if(submitOrderVo.getDeal_type()==1){//纯积分
                    // The invoice button is hidden only for points-only orders. For any other
                    // deal_type, including null, it is shown.
                    mApplyInvoice.setVisibility(View.GONE);
                    mJifen.setText(""+submitOrderVo.getIntegral());
                    mJifen.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.GONE);
                }else{//混合或者纯现金
                    mApplyInvoice.setVisibility(View.VISIBLE);
                    mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                    mJifen.setVisibility(View.GONE);
                    mPrice.setVisibility(View.VISIBLE);
                    if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                        mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                    } else {
                        mYunfei.setText("");
                    }
                }
            }else{
                mJifen.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
                mJifen.setText(""+submitOrderVo.getIntegral());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getPrice()));
                if (submitOrderVo.getFreight_fee() != null && submitOrderVo.getFreight_fee() > 0) {
                    mYunfei.setText("(包含运费¥" + LecoUtil.formatDouble2decimals(submitOrderVo.getFreight_fee())+")");
                } else {
                    mYunfei.setText("");
                }
            }

            // is_invoice 1 gives 已申请, and any other value, null included, gives 申请发票. The label is
            // set even when the button is hidden.
            if (submitOrderVo.getIs_invoice() != null && submitOrderVo.getIs_invoice() == 1) {
                mApplyInvoice.setText("已申请");
            } else {
                mApplyInvoice.setText("申请发票");
            }
            mApplyInvoice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        // The flag is read from the button text at click time, so it is whichever
                        // label the last bind set. Changing the labels above changes the flag the
                        // listener receives.
                        mItemClickListener.onItemHandleClick(view, i, mApplyInvoice.getText().toString());
                    }
                }
            });
            // Replaced on every bind, like the invoice listener, so the captured i stays current.
            mWuliu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(view, i, "查看物流");
                    }
                }
            });
        }
    }
}
