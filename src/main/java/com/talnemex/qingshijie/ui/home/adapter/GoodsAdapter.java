/*
 * Renders products as grid cells, each with a name, a price, a square image and up to three
 * badges. bindViewData reads active_detail as underscore-separated flags to show or hide the
 * badges. It then branches on whether the product has an id: with an id it fills in the name, the
 * price and a server image, and without one it blanks the text and shows a local cover image,
 * which makes an empty filler cell. Taps on a cell are forwarded to ItemClickListener with the
 * cell position; AllGoodsAdapter sets that listener to open the detail screen.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.LecoUtil;

public class GoodsAdapter extends BaseRecyclerAdapter<TProduct> {
    /**
     * Optional: while it is null, tapping a cell does nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public GoodsAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captures the position of this bind; the next bind of the same holder replaces the
        // listener.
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
        // The parent is null and attachToRoot is false, so the item root's layout params come from
        // the layout manager and not from the file.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, null, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.goods_price)
        TextView mGoodsPrice;

        /**
         * The three badges are driven only by their visibility, and each one follows one position
         * of the active_detail flags.
         */
        @Bind(R.id.cuxiao)
        View mCuxiao;
        @Bind(R.id.up_vip)
        View mUpVip;
        @Bind(R.id.fist_buy)
        View mFistBuyBadge;
        @Bind(R.id.goods_price_pre)
        TextView mPoodsPricePre;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindViewData(TProduct product, int position) {
            // Each flag position is read separately. For example, "1_0_1" splits into
            // ["1","0","1"], which shows the first and third badges and hides the second. Only an
            // exact "1" shows a badge. A missing position hides its badge, and because split drops
            // trailing empty fields, "1__" yields only ["1"]. Every badge is set on each path,
            // because a recycled holder would otherwise keep the previous product's badges.
            if (!TextUtils.isEmpty(product.getActive_detail())) {
                String[] s = product.getActive_detail().split("_");
                if (s != null && s.length > 0 && s[0].equals("1")) {
                    mCuxiao.setVisibility(View.VISIBLE);
                } else {
                    mCuxiao.setVisibility(View.GONE);
                }
                if (s != null && s.length > 1 && s[1].equals("1")) {
                    mUpVip.setVisibility(View.VISIBLE);
                } else {
                    mUpVip.setVisibility(View.GONE);
                }
                if (s != null && s.length > 2 && s[2].equals("1")) {
                    mFistBuyBadge.setVisibility(View.VISIBLE);
                } else {
                    mFistBuyBadge.setVisibility(View.GONE);
                }
            } else {
                // A null or empty flag string hides all three badges.
                mCuxiao.setVisibility(View.GONE);
                mUpVip.setVisibility(View.GONE);
                mFistBuyBadge.setVisibility(View.GONE);
            }
            // A product id separates a real product from a blank filler cell; the click handler in
            // AllGoodsAdapter uses the same test.
            if (product.getId() != null) {
                // The goods_price_pre view appears only when a real price is shown, and it is
                // hidden again in the blank branch.
                mPoodsPricePre.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the value into a String for setText.
                mGoodsName.setText("" + product.getName());
                mGoodsPrice.setText("" + LecoUtil.formatDouble2decimals(product.getPrice()));

                ViewGroup.LayoutParams lp = mGoodsImg.getLayoutParams();
                // The square side is half of DisplayUtil.windowWith minus 2, using integer
                // division. For a value of 1080 it is (1080 - 2) / 2 = 539, so two cells plus 2
                // add up to 1080, which matches the spacing of 2 that AllGoodsAdapter gives the
                // grid decoration.
                lp.width = (DisplayUtil.windowWith(mContext) - 2) / 2;
                lp.height = (DisplayUtil.windowWith(mContext) - 2) / 2;
                mGoodsImg.setLayoutParams(lp);

                // centerCrop fills the square, default_img shows while the image loads, and
                // DiskCacheStrategy.ALL caches both the source image and the transformed result.
                RequestOptions mRequestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // The image address is the product's image value appended to
                // UrlConstant.SERVER_IMG_URL.
                Glide.with(mContext)
                        .load(UrlConstant.SERVER_IMG_URL + product.getImage())
                        .apply(mRequestOptions)
                        .into(mGoodsImg);
            } else {
                // Clearing the text and the price view stops a recycled holder from still showing
                // the previous product's name and price.
                mPoodsPricePre.setVisibility(View.GONE);
                mGoodsName.setText("");
                mGoodsPrice.setText("");

                ViewGroup.LayoutParams lp = mGoodsImg.getLayoutParams();
                // Blank cells get the same square size as real ones, so the grid rows stay
                // aligned.
                lp.width = (DisplayUtil.windowWith(mContext) - 2) / 2;
                lp.height = (DisplayUtil.windowWith(mContext) - 2) / 2;
                mGoodsImg.setLayoutParams(lp);

                RequestOptions mRequestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Loads a bundled cover resource instead of a server image, since a blank cell has
                // no image value.
                Glide.with(mContext)
                        .load(R.mipmap.cover)
                        .apply(mRequestOptions)
                        .into(mGoodsImg);
            }
        }
    }

    /**
     * Callback for cell taps; it receives the tapped view and the position in this adapter.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
