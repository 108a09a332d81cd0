/*
 * Lists the goods of an order in a RecyclerView, choosing one of two row kinds per OrderDetailVo.
 * getItemViewType returns 1 for items whose type is 1 and 0 otherwise. onCreateViewHolder maps
 * that value to MyViewHolderJF or MyViewHolder. onBindViewHolder attaches a row click listener and
 * dispatches to the matching holder's bindViewData. Both holders load the image and show the
 * promotion tag, name and count. The points holder puts the integral in the price field, and the
 * regular holder shows a formatted unit price.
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
import com.talnemex.qingshijie.model.OrderDetailVo;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * Items and the context are held by BaseRecyclerAdapter, and getItemData(position) returns the
 * row's OrderDetailVo.
 */
public class OrderListGoodsAdapter extends BaseRecyclerAdapter<OrderDetailVo> {
    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public OrderListGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        OrderDetailVo item = getItemData(position);

        // type 1 marks a points goods item
        if (item.getType() != null) {
            // The null check comes first because comparing the Integer with 1 unboxes it, and
            // unboxing a null type would throw. A type of null, 0 or 2 all give view type 0.
            if (item.getType() == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Registered again on every bind, so a recycled row reports its current position. The
        // listener field is read at click time.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(view, position);
        });

        // Dispatch uses the holder's runtime class, which onCreateViewHolder chose from the view
        // type.
        if (holder instanceof MyViewHolder)
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        else if (holder instanceof MyViewHolderJF)
            ((MyViewHolderJF) holder).bindViewData(getItemData(position), position);
        else
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both layouts are inflated on each call, and the switch decides which one becomes the
        // holder.
        View view = View.inflate(mContext, R.layout.item_confirm_order_goods, null);
        View jifenView = View.inflate(mContext, R.layout.item_confirm_order_jifen_goods, null);
        // viewType 1 gives the points row. 0 and any other value give the regular row.
        switch (viewType) {
            case 0:
                holder = new MyViewHolder(view);
                break;
            case 1:
                holder = new MyViewHolderJF(jifenView);
                break;
            default:
                holder = new MyViewHolder(view);
                break;
        }

        return holder;
    }


    /**
     * Row for points goods. Its price view shows the item's integral rather than money.
     */
    public class MyViewHolderJF extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.count)
        TextView mCount;
        @Bind(R.id.huodong)
        RoundTextView mHuodong;

        public MyViewHolderJF(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(OrderDetailVo item, int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + item.getImage())
                    .apply(options)
                    .into(mGoodsImg);

            // Hidden when the promotion name is null or empty. Otherwise it is made visible again,
            // because a recycled row may have hidden it.
            if (TextUtils.isEmpty(item.getPromotion_name())) {
                mHuodong.setVisibility(View.GONE);
            } else {
                mHuodong.setVisibility(View.VISIBLE);
                mHuodong.setText(item.getPromotion_name());
            }
            mName.setText(item.getName() + "");
            // The integral is converted to text by concatenation, with no decimal formatting.
            mPrice.setText(item.getIntegral() + "");
            // A product_num of 2 shows as "x2".
            mCount.setText("x" + item.getProduct_num());

        }
    }

    /**
     * Row for regular goods, also used as the fallback for any unexpected view type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.count)
        TextView mCount;
        @Bind(R.id.huodong)
        RoundTextView mHuodong;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(OrderDetailVo item, int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + item.getImage())
                    .apply(options)
                    .into(mGoodsImg);

            if (TextUtils.isEmpty(item.getPromotion_name())) {
                mHuodong.setVisibility(View.GONE);
            } else {
                mHuodong.setVisibility(View.VISIBLE);
                mHuodong.setText(item.getPromotion_name());
            }
            mName.setText(item.getName() + "");
            // The discounted unit price wins when present. Only a null yhUnitPrice falls back to
            // unit_price, and both are passed through LecoUtil.formatDouble2decimals.
            if (item.getYhUnitPrice() != null)
                mPrice.setText(LecoUtil.formatDouble2decimals(item.getYhUnitPrice()) + "");
            else
                mPrice.setText(LecoUtil.formatDouble2decimals(item.getUnit_price()) + "");
            mCount.setText("x" + item.getProduct_num());
        }
    }

    private ItemClickListener mItemClickListener;

    /**
     * Implemented by the owning screen to receive the clicked row view and its bound position.
     */
    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
