/*
 * Shows the goods of an order as RecyclerView rows. onCreateViewHolder inflates item_order_goods
 * into a MyViewHolder. onBindViewHolder forwards row clicks to the optional ItemClickListener and
 * binds the ShopCarVo at that position. bindViewData hides the after-sale button and the points
 * label and loads the product image through Glide. It then fills in the spec, unit price, product
 * name and quantity. The status field is only stored and returned; the binding shown here does not
 * read it.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * 售后商品
 */
public class ShouhouGoodsAdapter extends BaseRecyclerAdapter<ShopCarVo> {
    public ShouhouGoodsAdapter(Context context) {
        super(context);
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The lambda reads mItemClickListener on each click and does nothing while it is null.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof ShouhouGoodsAdapter.MyViewHolder) {
            ((ShouhouGoodsAdapter.MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_order_goods, null);
        return new ShouhouGoodsAdapter.MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;//商品图片
        @Bind(R.id.goods_name)
        TextView mName;//商品名
        @Bind(R.id.count)
        TextView mCount;//购买数量
        @Bind(R.id.guige)
        TextView mGuige;//规格
        @Bind(R.id.jifen)
        TextView mJifen;//积分商品必选
        @Bind(R.id.price)
        TextView mPrice;//价钱
        @Bind(R.id.apply_shouhou)
        RoundTextView mShouhou;//申请售后按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindViewData(ShopCarVo item, int position) {
            // Both views are hidden on every bind, so neither shows in any row.
            mShouhou.setVisibility(View.GONE);//屏蔽售后功能
            mJifen.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//磁存储策略，缓存所有分辨率
            // Builds the image URL by appending the item's image path to
            // UrlConstant.SERVER_IMG_URL. The default image stays shown while loading, and Glide's
            // ALL disk strategy caches both the source and the resized result.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + item.getImage())
                    .apply(options)
                    .into(mGoodsImg);
            // Only the first spec's spec_item1 is shown. With a null or empty spec list, the spec
            // text is cleared.
            if (item.getPro_specs() != null && item.getPro_specs().size()>0) {
                mGuige.setText(item.getPro_specs().get(0).getSpec_item1());
            } else {
                mGuige.setText("");
            }
            // Price text is ¥ followed by LecoUtil.formatDouble2decimals of the unit price.
            mPrice.setText("¥"+LecoUtil.formatDouble2decimals(item.getUnit_price()));
            // The empty-string prefix makes a null product name show as null. The quantity gets an
            // x prefix, so a product_num of 3 shows as x3.
            mName.setText(""+item.getProduct_name());
            mCount.setText("x"+item.getProduct_num());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private ItemClickListener mItemClickListener;

    /**
     * Replaces any earlier listener; null turns row clicks into no-ops.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
