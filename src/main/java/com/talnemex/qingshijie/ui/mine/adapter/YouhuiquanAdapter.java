/*
 * Lists TMyYhq entries in a RecyclerView with one of two row layouts, chosen for the whole list by
 * canUse. getItemViewType returns canUse for every position. onCreateViewHolder then builds
 * MyViewHolder1 on item_youhuiquan_4 for 0 or 1, and MyViewHolder2 on item_youhuiquan_2 for 2.
 * onBindViewHolder dispatches on the holder's class. Both holders fill name, amount, unit, scope
 * and validity period, and differ only in how type 1 and 2 amounts are formatted.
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
import com.talnemex.qingshijie.model.TMyYhq;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.utils.StrUtils;

public class YouhuiquanAdapter extends BaseRecyclerAdapter<TMyYhq> {

    private ItemClickListener mItemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Serves as the view type of every row; onCreateViewHolder's switch handles only 0, 1 and 2.
     */
    private int canUse;

    public YouhuiquanAdapter(Context context) {
        super(context);
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so all rows share one view type and one layout at any time.
        return getCanUse();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        // The holder's class, fixed by the view type at creation, decides which bindViewData runs.
        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolder2) {
            ((MyViewHolder2) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_youhuiquan_4, null);
        View itemView1 = View.inflate(mContext, R.layout.item_youhuiquan_2, null);
        RecyclerView.ViewHolder holder = null;
        // Types 0 and 1 share MyViewHolder1 on item_youhuiquan_4; type 2 uses MyViewHolder2 on
        // item_youhuiquan_2.
        switch (viewType) {
            case 0:
            case 1:
                holder = new MyViewHolder1(itemView);
                break;
            case 2:
                holder = new MyViewHolder2(itemView1);
                break;
        }

        return holder;
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.unit)
        TextView mUnit;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.content_tv)
        TextView mContent;
        public MyViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TMyYhq bean, final int position) {
            mName.setText(bean.getName());
            // Type 1 shows base_money and type 2 random_price, both with unit 元; type 3 shows a
            // rate with unit 折. Any other type leaves price and unit untouched, so a recycled row
            // keeps its earlier values.
            switch (bean.getType()) {
                case 1:
                    // The amount is first formatted by LecoUtil.formatDouble2decimals, then that
                    // text goes through StrUtils.removeZeros.
                    mPrice.setText(StrUtils.removeZeros("" + LecoUtil.formatDouble2decimals(bean.getBase_money())));
                    mUnit.setText("元");
                    break;
                case 2:
                    mPrice.setText(StrUtils.removeZeros("" + LecoUtil.formatDouble2decimals(bean.getRandom_price())));
                    mUnit.setText("元");
                    break;
                case 3:
                    // intValue truncates the rate before dividing by 10.0, which makes the
                    // division floating point. A rate of 85 gives 8.5, and so does 85.9. The
                    // string form, such as 8.5 or 8.0 for 80, then goes through removeZeros.
                    mPrice.setText(StrUtils.removeZeros("" + bean.getRate().intValue() / 10.0));
                    mUnit.setText("折");
                    break;
            }
            // Concatenation shows a null content as the text null.
            mContent.setText("使用范围：" +bean.getContent());
            // Only the first ten characters of each time are shown, joined by a hyphen. Both
            // strings must be non-null and at least ten characters long, or substring throws.
            mTime.setText("有效期限：" + bean.getStart_time().substring(0, 10) + "-" + bean.getEnd_time().substring(0, 10));
        }
    }

    public class MyViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.unit)
        TextView mUnit;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.content_tv)
        TextView mContent;
        public MyViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TMyYhq bean, final int position) {
            mName.setText(bean.getName());
            switch (bean.getType()) {
                case 1:
                    // Unlike MyViewHolder1, types 1 and 2 skip formatDouble2decimals. The value's
                    // own string form goes straight to removeZeros, with no rounding to two
                    // decimals.
                    mPrice.setText(StrUtils.removeZeros("" + bean.getBase_money()));
                    mUnit.setText("元");
                    break;
                case 2:
                    mPrice.setText(StrUtils.removeZeros("" + bean.getRandom_price()));
                    mUnit.setText("元");
                    break;
                case 3:
                    // Same rate handling as MyViewHolder1: truncate, then divide by 10.0, so 75
                    // becomes 7.5.
                    mPrice.setText(StrUtils.removeZeros("" + bean.getRate().intValue() / 10.0));
                    mUnit.setText("折");
                    break;
            }
            mContent.setText("使用范围：" +bean.getContent());
            // Takes the first ten characters of both times, so each must be non-null and at least
            // that long.
            mTime.setText("有效期限：" + bean.getStart_time().substring(0, 10) + "-" + bean.getEnd_time().substring(0, 10));
        }
    }

    /**
     * Receives the tapped row's view and the position captured when that row was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
