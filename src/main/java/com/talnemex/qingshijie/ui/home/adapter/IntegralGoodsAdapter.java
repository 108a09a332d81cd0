/*
 * Lists products (TProduct) as cells that show a square picture, the name and the integral value.
 * The base adapter holds the list and mContext. onCreateViewHolder inflates item_integral_goods.
 * onBindViewHolder attaches the row tap to the optional listener and passes the product at that
 * position to bindViewData, which fills the texts, sizes the image and starts its load.
 */
package com.talnemex.qingshijie.ui.home.adapter;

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
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.utils.DisplayUtil;

public class IntegralGoodsAdapter extends BaseRecyclerAdapter<TProduct> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public IntegralGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lambda captures this bind's position, so the listener reports the index the row had
        // when last bound; with no listener the tap is ignored.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // Other holder types get the click handler but no product data.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_integral_goods, null);
        return new MyViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.goods_price)
        TextView mGoodsPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TProduct tProduct, int position) {
            mGoodsName.setText(tProduct.getName());
            // Concatenating with "" turns the value into a String, so setText always takes the
            // text overload whatever type getIntegral returns.
            mGoodsPrice.setText(tProduct.getIntegral()+"");

            // The image is made square, each side being (DisplayUtil.windowWith(mContext) - 2) / 2
            // with integer division. For 1080 this gives (1080 - 2) / 2 = 539, and 1081 also gives
            // 539. The params are set back so the view takes the new size.
            ViewGroup.LayoutParams layoutParams = mGoodsImg.getLayoutParams();
            layoutParams.width = (DisplayUtil.windowWith(mContext) - 2) / 2;
            layoutParams.height = (DisplayUtil.windowWith(mContext) - 2) / 2;
            mGoodsImg.setLayoutParams(layoutParams);

            // Center-crop fills the square, the placeholder shows until the image arrives, and
            // DiskCacheStrategy.ALL caches both the source and the cropped result. The URL is
            // SERVER_IMG_URL followed by the product's image path.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + tProduct.getImage())
                    .apply(requestOptions)
                    .into(mGoodsImg);

        }
    }

}
