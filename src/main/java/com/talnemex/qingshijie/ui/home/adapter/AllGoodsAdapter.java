/*
 * Shows each product category as a row holding the category name and a nested two-column grid of
 * that category's products. onCreateViewHolder inflates the row, and onBindViewHolder attaches the
 * row-tap callback and passes the category at that position to MyViewHolder.bindViewData.
 * bindViewData builds a new GoodsAdapter for the category's product list on every bind. Taps on a
 * product that has an id start GoodsDetailActivity, while taps on a whole row go to the optional
 * ItemClickListener with the row position.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.CategoryProductVo;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.view.diver.GridItemDecoration;

public class AllGoodsAdapter extends BaseRecyclerAdapter<CategoryProductVo> {
    /**
     * Optional: while it is null, tapping a row does nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public AllGoodsAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The lambda captures the position of this bind, and each bind replaces the previous
        // listener, so a recycled holder reports the position of its latest bind.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // onCreateViewHolder only returns MyViewHolder, so every holder made by this adapter
        // passes this check.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_width and layout_height are not
        // applied from the layout file, so the layout manager supplies default params for the row.
        View view = View.inflate(mContext, R.layout.item_all_goods, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        /**
         * Kept per holder so that the divider is added to the inner list only once; without the
         * null check, each rebind of a recycled holder would stack one more decoration.
         */
        private GridItemDecoration mDecoration;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(CategoryProductVo vo, int position) {
            mName.setText(vo.getCategory_name());
            // A new two-column manager is built on each bind. canScrollVertically returns false,
            // so the nested grid never scrolls vertically by itself and vertical drags are left to
            // the outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            if (mDecoration == null) {
                // spanCount 2 matches the grid's two columns, and the dividers are spaced 2 apart
                // and painted in line_color.
                mDecoration = new GridItemDecoration(new GridItemDecoration.Builder().spanCount(2).spaceSize(2)
                        .mPaint(mContext.getResources().getColor(R.color.line_color)));

                mRecyclerView.addItemDecoration(mDecoration);
            }

            // A fresh adapter on every bind replaces the one a recycled holder showed before, so
            // the grid never mixes products from two categories.
            GoodsAdapter goodsAdapter = new GoodsAdapter(mContext);
            goodsAdapter.addItems(vo.getProductList());
            mRecyclerView.setAdapter(goodsAdapter);
            // Tapping a product opens its detail screen, passing the product id as a string extra
            // under "id". A blank cell has no id and opens nothing.
            goodsAdapter.setItemClickListener((view, pos) -> {
                if (goodsAdapter.getItemData(pos).getId() != null) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("id", "" + goodsAdapter.getItemData(pos).getId());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity; a non-Activity context without this flag throws when starting an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Callback for taps on a whole category row; it receives the tapped view and the adapter
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
