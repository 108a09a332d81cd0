/*
 * Shows one row per year, each holding a non-scrolling nested list of that year's months driven by
 * its own MonthSelectAdapter. The sub-adapters come from adapterList, indexed by the same position
 * as the year items, so that list must be set and at least as long as the item list before
 * binding. A tap on a month reports both the year and month positions and marks that month
 * selected in its sub-adapter; a tap on the year row reports only the year position.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.MobileTimeVo;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.view.diver.DividerItemDecoration;

import java.util.List;

public class MonthAdapter extends BaseSingleSelectAdapter<MobileTimeVo> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public MonthAdapter(Context context) {
        super(context);
    }

    /**
     * One sub-adapter per year row, kept across binds and reused each time its row is bound; the
     * one-argument constructor leaves it null.
     */
    private List<MonthSelectAdapter> adapterList;

    public MonthAdapter(Context context, List<MonthSelectAdapter> adapterList) {
        super(context);
        this.adapterList = adapterList;
    }



    public List<MonthSelectAdapter> getAdapterList() {
        return adapterList;
    }

    public void setAdapterList(List<MonthSelectAdapter> adapterList) {
        this.adapterList = adapterList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(i), i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the layout's root
        // parameters while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_month, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item)
        View mItem;
        @Bind(R.id.year_tv)
        TextView mYear;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final MobileTimeVo detailsVo, final int position) {

            mYear.setText(detailsVo.getYear() + "年");
            // The nested list is made non-focusable so it does not take focus when bound.
            mRecyclerView.setFocusable(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动，让RecyclerView里面的每个Item完全展示
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The divider height is 0.5dp converted to pixels, drawn in line_color.
            DividerItemDecoration divider = new DividerItemDecoration(
                    mContext, 1, DisplayUtil.dp2px(mContext, 0.5f), R.color.line_color);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // A recycled row keeps the divider of its first bind.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(divider);
            }

            // The sub-adapter for this year is emptied and refilled with this year's months, so
            // the row's nested list always shows the year it is bound to, even when the row is
            // reused.
            final MonthSelectAdapter subSelectStoreAdapter = getAdapterList().get(position);
            subSelectStoreAdapter.clearItems();
            subSelectStoreAdapter.addItems(detailsVo.getMonths());

            mRecyclerView.setAdapter(subSelectStoreAdapter);

            // position is the year row and position1 the month inside it; the outer listener hears
            // the tap before the month is marked selected.
            subSelectStoreAdapter.setItemClickListener(new MonthSelectAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position1) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemMonthClick(view, position, position1);
                    }
                    subSelectStoreAdapter.setCurrentSelect(position1);
                }
            });

            // Taps on the row container report the year position alone.
            mItem.setOnClickListener(view->{
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            });
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int i);

        void onItemMonthClick(View view, int position, int i);
    }
}
