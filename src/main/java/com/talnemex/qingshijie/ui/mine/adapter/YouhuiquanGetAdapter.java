/*
 * Shows coupon items (TYhq) as rows in a RecyclerView. onCreateViewHolder inflates one row layout
 * for every view type and wraps it in MyViewHolder1. onBindViewHolder attaches a row tap handler
 * and passes the item to bindViewData, which formats the price, unit, scope and validity dates.
 * Taps on the row and on its get button both go to the single ItemClickListener given to
 * setItemClickListener; if none is set, taps do nothing.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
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
import com.talnemex.qingshijie.model.TYhq;
import com.talnemex.qingshijie.utils.StrUtils;

public class YouhuiquanGetAdapter extends BaseRecyclerAdapter<TYhq> {



    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public YouhuiquanGetAdapter(Context context) {
        super(context);
    }

    /**
     * Returned as the view type for every position, so all rows report the same type;
     * onCreateViewHolder ignores it.
     */
    private int canUse;

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    @Override
    public int getItemViewType(int position) {
        return getCanUse();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Set again on each bind, so a recycled row reports the position it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(view,position);
        });
        // Every holder this adapter creates is a MyViewHolder1, so this check passes for all of
        // them.
        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the parent cannot apply the row root's layout attributes.
        View view = View.inflate(mContext, R.layout.item_youhuiquan_get, null);
        return new MyViewHolder1(view);
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.unit)
        TextView mUnit;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.get_yhq)
        RoundTextView mGet;

        public MyViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(TYhq yhq, int position) {
            mName.setText(yhq.getName());
            // Type 1 shows a single amount in 元, and type 2 shows a range from base_money to
            // extend_money in 元. Type 3 shows the rate divided by 10 in 折, e.g. rate 85 gives 85 /
            // 10.0 = 8.5. Any other type leaves the price and unit text from the row's previous
            // binding.
            switch (yhq.getType()) {
                case 1:
                    mPrice.setText(StrUtils.removeZeros(yhq.getBase_money() + ""));
                    mUnit.setText("元");
                    break;
                case 2:
                    mPrice.setText(StrUtils.removeZeros(yhq.getBase_money() + "") + "-" + StrUtils.removeZeros(yhq.getExtend_money() + ""));
                    mUnit.setText("元");
                    break;
                case 3:
                    mPrice.setText(StrUtils.removeZeros(yhq.getRate().intValue() / 10.0 + ""));
                    mUnit.setText("折");
                    break;
            }
            mContent.setText("使用范围：" + yhq.getContent());
            // Keeps the first ten characters of each time string; a string shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            mTime.setText("有效期限：" + yhq.getStart_time().substring(0, 10) + "-" + yhq.getEnd_time().substring(0, 10));

            // A new listener replaces the old one on each bind and reports this row's position to
            // onItemGetClick.
            mGet.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemGetClick(view, position);
                }
            });
        }
    }

    /**
     * onItemClick handles a tap on the whole row, and onItemGetClick handles a tap on the get
     * button.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemGetClick(View view, int position);
    }
}
