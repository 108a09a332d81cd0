/*
 * Shows filter labels as single-select chips in a RecyclerView, one String per row, drawn in a
 * RoundTextView. A row whose position equals the base class's mCurrentSelect gets the theme color
 * on its stroke and text; every other row gets a grey. Row taps go with their position to the
 * optional ItemClickListener. Nothing here changes mCurrentSelect, so the highlight moves only
 * after it is updated elsewhere and the rows are rebound.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;

public class FilterAdapter extends BaseSingleSelectAdapter<String> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reattached on each bind so recycled rows report their current position. Taps are ignored
        // while no listener is set.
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
        // Inflated from item_pop with no parent, so the root's XML layout params are not applied.
        View view = View.inflate(mContext, R.layout.item_pop, null);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text)
        RoundTextView mText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(String text, int position) {
            mText.setText(text);
            // Each branch sets both the stroke and the text color, so a recycled row that was
            // highlighted before is fully repainted grey.
            if (mCurrentSelect == position) {
                mText.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.theme_color));
                mText.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                mText.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.color_9));
                mText.setTextColor(mContext.getResources().getColor(R.color.color_9));
            }
        }
    }


    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }
}
