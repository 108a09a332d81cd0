/*
 * Lists product bundles, each with a name, a computed price and an image. The price is the sum of
 * each member product's price times its quantity, which the bundle type then adjusts: type 1
 * applies a percentage rate, type 2 subtracts a fixed amount, and any other type keeps the plain
 * sum. Taps on a bundle go to the optional ItemClickListener with the bundle's position.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.talnemex.qingshijie.model.TGroupProduct;
import com.talnemex.qingshijie.model.TGroupProductPro;
import com.talnemex.qingshijie.utils.LecoUtil;

import java.util.List;

public class GoodsZuheAdapter extends BaseRecyclerAdapter<TGroupProductPro> {
    /**
     * Optional: while it is null, taps are ignored.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public GoodsZuheAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captures the position of this bind; a rebind replaces the listener.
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
        // The parent is null and attachToRoot is false, so the row's layout params come from the
        // layout manager.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zuhe, null,false);
        return new MyViewHolder(view);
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

        public void bindViewData(TGroupProductPro proBean, int position) {
            mGoodsName.setText("" + proBean.getName());
            // Starts at 0, so a bundle whose group list is null or empty is priced at 0 before the
            // type adjustment.
            double price=0;
            List<TGroupProduct> tgps= proBean.getGroupProducts();
            if(tgps!=null && proBean.getGroupProducts().size()>0){
                // For example, members priced 10.0 with quantity 2 and 5.5 with quantity 1 give
                // 10.0 × 2 + 5.5 × 1 = 25.5.
                for (TGroupProduct tgp:proBean.getGroupProducts()){
                    price+=(tgp.getProduct().getPrice() * tgp.getNumber());
                }
            }
            if(proBean.getType()==1){
                // getRate is a percentage of the sum: with a rate of 80, 25.5 × 80 × 0.01 = 20.4.
                price=price*proBean.getRate()*0.01;
            }else if(proBean.getType()==2){
                // Subtracts a fixed amount: with money of 5, 25.5 - 5 = 20.5.
                price=price-proBean.getMoney();
            }
            // The price is formatted once, after the type adjustment, so the percentage is applied
            // to the unrounded sum.
            mGoodsPrice.setText(""+ LecoUtil.formatDouble2decimals(price));

            RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The bundle image is its image value appended to UrlConstant.SERVER_IMG_URL. It is
        // center-cropped, shows default_img while loading, and is cached on disk in both original
        // and transformed form.
        Glide.with(mContext)
                .load(UrlConstant.SERVER_IMG_URL + proBean.getImage())
                .apply(mRequestOptions)
                .into(mGoodsImg);
        }
    }

    /**
     * Callback for bundle taps; it receives the tapped view and the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
