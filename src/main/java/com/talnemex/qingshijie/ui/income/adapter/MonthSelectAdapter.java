/*
 * Shows a list of month strings as RecyclerView rows, each showing the month number followed by
 * "月". The row whose position equals the inherited mCurrentSelect shows the check image and the
 * theme color. A row click is only reported to the optional listener with its position; this
 * adapter does not change the selection itself, so any new selection has to be set through the
 * base class.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;

public class MonthSelectAdapter extends BaseSingleSelectAdapter<String> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setItemClickListener is called, and row clicks are ignored while it stays null.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public MonthSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check passes for every row.
        if (holder instanceof MonthSelectAdapter.MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params to
        // the row without adding the row to the parent twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_month2, parent, false);
        return new MonthSelectAdapter.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item)
        View mItem;
        @Bind(R.id.month_tv)
        TextView mMonth;
        @Bind(R.id.is_selected)
        ImageView mImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(String data, final int position) {

            // The last two characters are taken as the month, so data must be at least two
            // characters long or substring throws; for example "2019-03" gives "03".
            String monthStr = data.substring(data.length() - 2, data.length());
            // A leading zero is dropped: "03" becomes "3月", while "11" stays "11月".
            if (monthStr.startsWith("0")) {
                mMonth.setText(monthStr.substring(monthStr.length() - 1, monthStr.length()) + "月");
            } else {
                mMonth.setText(monthStr + "月");
            }


            // Both branches set the visibility and the color, because a recycled holder still
            // shows whatever the previously bound row set.
            if (mCurrentSelect == position) {
                mImageView.setVisibility(View.VISIBLE);
                mMonth.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                mImageView.setVisibility(View.INVISIBLE);
                mMonth.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }

            // The listener is set again on every bind so that the captured position matches the
            // item now shown.
            mItem.setOnClickListener((v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
