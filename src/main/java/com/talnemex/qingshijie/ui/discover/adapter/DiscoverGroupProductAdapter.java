/*
 * Binds a list of TGroupProduct rows in a RecyclerView, showing each product's name, price,
 * points, a square image and a spec line. Clicks go to one optional ItemClickListener set from
 * outside: row taps reach onItemParaClick and image taps reach onItemClick. Each row's spec line
 * reads a per-position spec that callers store through setSpec, which rebinds just that row so the
 * new text shows.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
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
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TGroupProduct;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * 组合商品
 */

public class DiscoverGroupProductAdapter extends BaseRecyclerAdapter<TGroupProduct> {

    /**
     * The chosen spec of each row, keyed by position.
     */
    private final SparseArray<String> specs = new SparseArray<>();
    /**
     * Optional; while it is null, both row taps and image taps are ignored.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public DiscoverGroupProductAdapter(Context context) {
        super(context);
    }

    /**
     * Each row reads its own spec, and null or empty means no spec has been chosen yet.
     */
    public String getSpec(int position) {
        return specs.get(position);
    }

    /**
     * Only the row at position is rebound. Other rows keep their own specs.
     */
    public void setSpec(String spec, int position) {
        specs.put(position, spec);
        notifyItemChanged(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is captured when the row is bound, so a tap reports the position from the
        // most recent bind.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemParaClick(view, finalPosition);
            }
        });

        if (holder instanceof MyViewHolder) {
            MyViewHolder tmpHolder = (MyViewHolder) holder;
            tmpHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent and ignoring viewType gives every row the same
        // item_zuhe_layout.
        View view = View.inflate(mContext, R.layout.item_zuhe_layout, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mGoodsName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.goods_price)
        TextView mPrice;
        @Bind(R.id.goods_jifen)
        TextView mJifen;
        @Bind(R.id.yuanjia)
        TextView mYuanjia;
        @Bind(R.id.price_view)
        View price_view;

        @Bind(R.id.product_spec)
        TextView mSpec;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the generated ViewBinder, and must run before
            // bindViewData touches any view.
            ButterKnife.bind(this, view);
        }


        public void bindViewData(final TGroupProduct product, final int position) {
            // The price view and the original-price text are hidden for every grouped row.
            price_view.setVisibility(View.GONE);
            mGoodsName.setText(product.getProduct().getName());
            mPrice.setText(LecoUtil.formatDouble2decimals(product.getProduct().getPrice()) + "");
            mJifen.setText(product.getProduct().getIntegral() + "");
            mYuanjia.setVisibility(View.GONE);
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw. A value of 1 shows the row's stored spec, or the select prompt when none
            // is stored. Any other value shows the quantity from product.getNumber().
            if (product.getProduct().getSpec_used() != null && product.getProduct().getSpec_used() == 1) {
                if (!TextUtils.isEmpty(getSpec(position))) {
                    mSpec.setText(getSpec(position));
                } else {
                    mSpec.setText("请选择规格");
                }
            } else {
                mSpec.setText("已选：数量" + product.getNumber());
            }

            // The image is made square at window width less 60 dp: for a 1080 px window where 60
            // dp is 180 px, both sides become 900 px.
            ViewGroup.LayoutParams params = mGoodsImg.getLayoutParams();
            params.width = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            params.height = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            mGoodsImg.setLayoutParams(params);

            // Center-crops to the square, shows default_img while loading, and lets Glide cache
            // both the fetched and the transformed image on disk.
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with((Context)mContext)
                    .load(UrlConstant.SERVER_IMG_URL + product.getProduct().getImage())
                    .apply(options)
                    .into(mGoodsImg);

            // NoDoubleClickListener filters repeated taps. The listener field is read at tap time,
            // so one set after binding still takes effect.
            mGoodsImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener == null)
                        return;
                    mItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * onItemClick fires on image taps and onItemParaClick on taps elsewhere in the row; both
     * receive the bound position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemParaClick(View view, int postion);
    }
}
