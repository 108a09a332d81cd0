/*
 * Lists THisttoryOrder records as rows showing goods name, amount, quantity, order number and
 * creation time. onCreateViewHolder inflates item_history into a MyViewHolder, and ButterKnife
 * binds that holder's five TextViews by id. onBindViewHolder fills them from
 * getItemData(position). It also passes row taps to an optional ItemClickListener.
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
import com.talnemex.qingshijie.model.THisttoryOrder;
import com.talnemex.qingshijie.utils.LecoUtil;

public class HistoryAdapter extends BaseRecyclerAdapter<THisttoryOrder> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Taps reach mItemClickListener only when one is set, and they carry the position captured
        // at this bind.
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
        // Each row comes from item_history, and no parent is passed to inflate.
        View view = View.inflate(mContext, R.layout.item_history, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_name)
        TextView mName;

        @Bind(R.id.money)
        TextView mPrice;

        @Bind(R.id.goods_num)
        TextView mNum;

        @Bind(R.id.order_no)
        TextView mOrderNo;

        @Bind(R.id.time)
        TextView mTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(THisttoryOrder order, int position) {
            mName.setText(order.getGoods_name() + "");
            // offmoney goes through Double.valueOf and then LecoUtil.formatDouble2decimals, and
            // the result is shown after the prefix 金额：¥.
            mPrice.setText("金额：" + "¥" + LecoUtil.formatDouble2decimals(Double.valueOf(order.getOffmoney())));
            // The quantity is also turned into a double and formatted the same way, with the
            // prefix 数量：x.
            mNum.setText("数量：" + "x" + LecoUtil.formatDouble2decimals(Double.valueOf(order.getNum())));
            mOrderNo.setText("订单号：" + order.getOrderNo());
            // The creation time is shown exactly as returned, with no prefix, unlike the order
            // number above.
            mTime.setText(order.getCreatetime());
        }

    }

    /**
     * item点击事件
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }
}
