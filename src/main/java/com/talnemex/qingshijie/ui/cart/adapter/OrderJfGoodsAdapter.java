/*
 * Shows the goods of a points order in a RecyclerView, one row per ShopCarVo, using a single row
 * layout for every position. onCreateViewHolder inflates the row, and the holder's constructor
 * binds its widgets through ButterKnife. onBindViewHolder attaches a row click listener and hands
 * the item to MyViewHolder.bindViewData. That method hides the price and the after-sale button,
 * shows the points value, and fills the image, spec, count and name. The adapter keeps status and
 * deal_type for callers, but binding never reads them.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ShopCarVo;

/**
 * Items and the context come from BaseRecyclerAdapter, and getItemData(position) supplies the
 * ShopCarVo for each row.
 */
public class OrderJfGoodsAdapter extends BaseRecyclerAdapter<ShopCarVo> {
    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public OrderJfGoodsAdapter(Context context) {
        super(context);
    }


    /**
     * Stored and returned through the accessors below, but not used when rows are bound.
     */
    private int status;
    private Integer deal_type;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(Integer deal_type) {
        this.deal_type = deal_type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is replaced on every bind, so a recycled row reports its newest position.
        // mItemClickListener is read only at click time, so setting it after the rows are bound
        // still takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(view, position);
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout serves every viewType, because this adapter has one kind of row.
        View view = View.inflate(mContext, R.layout.item_order_goods, null);
        return new MyViewHolder(view);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.count)
        TextView mCount;
        @Bind(R.id.apply_shouhou)
        RoundTextView mShouhou;
        @Bind(R.id.jifen)
        TextView mJifen;
        @Bind(R.id.guige)
        TextView mGuige;
        @Bind(R.id.huodong)
        RoundTextView mHuodong;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets visibility on every bind rather than once. A recycled row therefore always ends
         * with the price and after-sale views hidden and the points view shown.
         */
        public void bindViewData(ShopCarVo item, int position) {
            // points goods show the points value instead of the price
            mPrice.setVisibility(View.GONE);
            mJifen.setVisibility(View.VISIBLE);
            mShouhou.setVisibility(View.GONE);

            // The placeholder shows while the image loads. DiskCacheStrategy.ALL lets Glide keep
            // the fetched image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The image path from the item is appended to the server image base URL.
            Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + item.getImage())
                    .apply(options)
                    .into(mGoodsImg);
            // Only the first spec's spec_item1 is shown. A null or empty list, or a blank value,
            // leaves the label empty.
            mGuige.setText("");
            // Clearing the label first stops a recycled row from keeping the previous item's spec.
            if (item.getPro_specs() != null && item.getPro_specs().size() > 0)
                if (!TextUtils.isEmpty(item.getPro_specs().get(0).getSpec_item1())) {
                    mGuige.setText("" + item.getPro_specs().get(0).getSpec_item1());
                }
            // A product_num of 3 shows as "x3".
            mCount.setText("x" + item.getProduct_num());
            // Concatenating with "" turns the value into text, so a null name shows as the word
            // null.
            mName.setText(item.getProduct_name() + "");
            mJifen.setText(item.getIntegral() + "");

        }
    }

    private ItemClickListener mItemClickListener;

    /**
     * Implemented by the screen that owns the adapter. onItemClick receives the clicked row view
     * and its bound position.
     */
    public interface ItemClickListener {
        void onItemClick(View itemView, int position);

        void onItemHandleClick(View itemView, int position);
    }
}
