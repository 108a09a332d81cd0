/*
 * Lists TOrderYhdetail entries in a RecyclerView using the item_od2 layout. The row logic is the
 * same as YhAdapter's. The payType field, set from outside, is read on every bind, so changing it
 * only affects rows bound afterwards. Taps on a row reach the optional ItemClickListener with the
 * row's bind-time position.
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
import com.talnemex.qingshijie.model.TOrderYhdetail;
import com.talnemex.qingshijie.utils.LecoUtil;

public class YhAdapter2 extends BaseRecyclerAdapter<TOrderYhdetail> {

    private ItemClickListener mItemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Defaults to 0 until setPayType is called, which selects the whole-amount branch of
     * bindViewData.
     */
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public YhAdapter2(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is replaced on every bind, so it reports the position from the latest bind
        // of this holder.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        // Only MyViewHolder rows are filled; onCreateViewHolder never creates another type.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means item_od2's root layout parameters are not applied to the row.
        View itemView = View.inflate(mContext, R.layout.item_od2, null);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mTextView;
        @Bind(R.id.price)
        TextView mPrice;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TOrderYhdetail bean, final int position) {

            // payType 0 shows only yh_type 1 rows, as a minus and the truncated whole amount. For
            // example, 12.8 gives "-12". Any other payType shows only yh_type 0 rows, as -￥ plus
            // two decimals. A row matching neither shows empty texts.
            mPrice.setText("");
            // Both texts are reset because the holder may still hold a previous item's values when
            // it is recycled.
            mTextView.setText("");
            if (payType == 0) {
                if (bean.getYh_type() == 1) {
                    // intValue unboxes yh_money, so the value must be non-null on this branch.
                    mPrice.setText("-" + bean.getYh_money().intValue());
                    // The "" prefix makes a null promotion name display as null.
                    mTextView.setText("" + bean.getPromotion_name());
                }
            } else {
                if (bean.getYh_type() == 0) {
                    mPrice.setText("-\uffe5" + LecoUtil.formatDouble2decimals(bean.getYh_money()));
                    mTextView.setText("" + bean.getPromotion_name());
                }
            }

        }
    }

    /**
     * Gets the tapped row's view and the position captured when that row was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
