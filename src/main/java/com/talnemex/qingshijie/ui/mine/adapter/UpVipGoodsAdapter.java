/*
 * Lists the products of a VIP upgrade, each a ProductVo, in a RecyclerView. onCreateViewHolder
 * inflates item_upvip_goods into a MyViewHolder. onBindViewHolder forwards row clicks to the
 * optional ItemClickListener and binds the product at that position. bindViewData renders a points
 * entry and a normal product in two different ways. Each branch sets or clears every text view it
 * shares with the other, so a recycled row keeps nothing from its previous item.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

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
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ProductVo;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * 升级VIP
 */
public class UpVipGoodsAdapter extends BaseRecyclerAdapter<ProductVo> {
    public UpVipGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is looked up at click time, so setItemClickListener may be called after
        // binding.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof UpVipGoodsAdapter.MyViewHolder) {
            ((UpVipGoodsAdapter.MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_upvip_goods, null);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;//商品图片
        @Bind(R.id.goods_name)
        TextView mName;//商品名
        @Bind(R.id.huodong)
        TextView mHuodong;//活动
        @Bind(R.id.price)
        TextView mPrice;//单价
        @Bind(R.id.count)
        TextView mCount;//数量
        @Bind(R.id.goods_jifen)
        TextView mJifen;//积分数量

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(ProductVo pdt, int position) {
            // Only is_integral equal to 1 takes the points branch. A null value is checked before
            // unboxing and falls through to the normal product layout.
            if (pdt.getIs_integral() != null && pdt.getIs_integral() == 1) {
                //积分商品
                mName.setText("积分");
                // Cancels any Glide load still targeting this recycled ImageView, so an image from
                // an earlier product cannot replace the fixed jianglijifen icon once it finishes.
                Glide.with(mContext).clear(mGoodsImg);
                mGoodsImg.setImageResource(R.mipmap.jianglijifen);
                mJifen.setVisibility(View.VISIBLE);
                mJifen.setText(pdt.getIntegral() + "");
                // Spec, price and count are cleared because a recycled row may still hold a normal
                // product's text.
                mHuodong.setText("");
                mPrice.setText("");
                mCount.setText("");
            } else {
                mJifen.setVisibility(View.GONE);
                // The spec line is written only for a non-empty standard name. Otherwise mHuodong
                // is cleared.
                if (!TextUtils.isEmpty(pdt.getStandardName())) {
                    mHuodong.setText("规格：" + pdt.getStandardName());
                } else {
                    mHuodong.setText("");
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);//磁存储策略，缓存所有分辨率
                // The image path is appended to UrlConstant.SERVER_IMG_URL. The default image
                // shows until the load completes, and all resolutions are cached on disk.
                Glide.with(mContext)
                        .load(UrlConstant.SERVER_IMG_URL + pdt.getImage())
                        .apply(options)
                        .into(mGoodsImg);
                mName.setText("" + pdt.getName());
                mPrice.setText("¥" + LecoUtil.formatDouble2decimals(pdt.getUnit_price()));
                // The quantity gets an x prefix, so a buyNumber of 2 shows as x2. The price is ¥
                // plus LecoUtil.formatDouble2decimals of the unit price.
                mCount.setText("x" + pdt.getBuyNumber());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private ItemClickListener mItemClickListener;

    /**
     * Replaces any earlier listener; with null, row clicks are ignored.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
