/*
 * Binds a list of TProductPromotionHd rows, each a product under a promotion. The cash price and
 * points shown depend on the promotion type, and the original values are struck through. One spec
 * string is shared by all rows: setSpec stores it and rebinds the whole list, and every row's spec
 * line reads it. Row taps go to an optional ItemClickListener with the position, while image taps
 * open GoodsDetailActivity for the row's product_id.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TProductPromotionHd;
import com.talnemex.qingshijie.ui.home.activity.GoodsDetailActivity;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.LecoUtil;

public class DiscoverProductAdapter extends BaseRecyclerAdapter<TProductPromotionHd> {
    /**
     * Shared by every row. It is null until setSpec is called, and the spec line treats null the
     * same as empty.
     */
    private String spec;
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public DiscoverProductAdapter(Context context) {
        super(context);
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
        // The whole list is rebound because every row displays this single value.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is fixed when the row is bound and is reported as is on a row tap. With no
        // listener set, the tap does nothing.
        final int finalPosition = position;
        holder.itemView.setOnClickListener(view -> {
            if(mItemClickListener!=null){
                mItemClickListener.onItemClick(view,finalPosition);
            }
        });

        if (holder instanceof MyViewHolder) {
            MyViewHolder tmpHolder = (MyViewHolder) holder;
            tmpHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and with viewType ignored, so every row uses the same layout.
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
        @Bind(R.id.yuanjia_jifen)
        TextView mYuanjiaJifen;
        @Bind(R.id.product_spec)
        TextView mSpec;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void bindViewData(final TProductPromotionHd productVo, final int position) {
            // Points start as the product's integral, and the original price always carries the ¥
            // sign. The switch overwrites the points only when integral_user_discount is 1.
            mJifen.setText(productVo.getProduct().getIntegral() + "");
            mYuanjia.setText("¥" + LecoUtil.formatDouble2decimals(productVo.getProduct().getPrice()));
            // Strike-through is added to the paint's existing flags, which stay set.
            mYuanjia.setPaintFlags(mYuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mYuanjiaJifen.setVisibility(View.GONE);
            // Type 1 applies a percent rate, type 2 an amount off, and type 3 a fixed sale price.
            // Any other type shows the plain price with no struck-through values.
            switch (productVo.getType()) {
                case 1://折扣
                    mYuanjia.setVisibility(View.VISIBLE);
                    // yh_rate is a percentage: a price of 200 at rate 80 gives 200 * 80 / 100 =
                    // 160 before formatting.
                    mPrice.setText(LecoUtil.formatDouble2decimals(productVo.getProduct().getPrice() * productVo.getYh_rate() / 100) + "");
                    if (productVo.getIntegral_user_discount() == 1) {
                        // Points scale by the same rate and round to the nearest integer: 150
                        // points at rate 80 give round(120.0) = 120, and the original 150 is shown
                        // struck through.
                        int jifen = (int)Math.round(productVo.getYh_rate() * 0.01 * productVo.getProduct().getIntegral());
                        mJifen.setText(jifen + "");
                        mYuanjiaJifen.setVisibility(View.VISIBLE);
                        mYuanjiaJifen.setText(productVo.getProduct().getIntegral().toString());
                        mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    break;
                case 2://优惠金额
                    mYuanjia.setVisibility(View.VISIBLE);
                    // The same yh_money is taken from both price and points: price 200, integral
                    // 150 and yh_money 30 give 170 and 120.
                    mPrice.setText(LecoUtil.formatDouble2decimals(productVo.getProduct().getPrice() - productVo.getYh_money()) + "");
                    if (productVo.getIntegral_user_discount() == 1) {
                        int jifen = (int)Math.round(productVo.getProduct().getIntegral() - productVo.getYh_money());
                        mJifen.setText(jifen + "");
                        mYuanjiaJifen.setVisibility(View.VISIBLE);
                        mYuanjiaJifen.setText(productVo.getProduct().getIntegral().toString());
                        mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    break;
                case 3://限时
                    mYuanjia.setVisibility(View.VISIBLE);
                    // The sale money replaces the price outright. When points are discounted too,
                    // it also becomes the points value, so 99.5 rounds to 100.
                    mPrice.setText(LecoUtil.formatDouble2decimals(productVo.getSale_money()) + "");

                    if (productVo.getIntegral_user_discount() == 1) {
                        int jifen = (int)Math.round(productVo.getSale_money());
                        mJifen.setText(jifen + "");

                        mYuanjiaJifen.setVisibility(View.VISIBLE);
                        mYuanjiaJifen.setText(productVo.getProduct().getIntegral().toString());
                        mYuanjiaJifen.setPaintFlags(mYuanjiaJifen.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    break;
                default://无
                    // mYuanjiaJifen is hidden before the switch; the other branches show it only
                    // for points discounts.
                    mYuanjia.setVisibility(View.GONE);
                    mYuanjiaJifen.setVisibility(View.GONE);
                    mPrice.setText(LecoUtil.formatDouble2decimals(productVo.getProduct().getPrice()) + "");
                    break;
            }
            mGoodsName.setText(productVo.getProduct().getName());
            // Null or empty content hides the description line instead of leaving a blank one.
            if(TextUtils.isEmpty(productVo.getProduct().getContent())){
                mContent.setVisibility(View.GONE);
            }else {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(productVo.getProduct().getContent());
            }

            // The null check stops the Integer comparison from unboxing null. A stored shared spec
            // is shown in both branches. With no spec stored, a spec_used of 1 falls back to the
            // spec prompt and any other value to the quantity prompt.
            if (productVo.getProduct().getSpec_used() != null && productVo.getProduct().getSpec_used() == 1) {
                if (!TextUtils.isEmpty(getSpec())) {
                    mSpec.setText(getSpec());
                } else {
                    mSpec.setText("请选择规格");
                }
            } else {
                if (!TextUtils.isEmpty(getSpec())) {
                    mSpec.setText(getSpec());
                } else {
                    mSpec.setText("请选择数量");
                }
            }

            // The image is made square at window width less 60 dp; a 1080 px window where 60 dp is
            // 180 px gives 900 by 900 px.
            ViewGroup.LayoutParams params = mGoodsImg.getLayoutParams();
            params.width = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            params.height = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            mGoodsImg.setLayoutParams(params);

            // Center-crop, the default_img placeholder while loading, and disk caching of both the
            // source and the transformed image.
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with((Context)mContext)
                    .load(UrlConstant.SERVER_IMG_URL + productVo.getProduct().getImage())
                    .apply(options)
                    .into(mGoodsImg);

            // NoDoubleClickListener drops repeated taps. An image tap opens the detail page and
            // does not call mItemClickListener.
            mGoodsImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    //详情页
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The product id is passed as a String extra named id.
                    intent.putExtra("id", productVo.getProduct_id() + "");
                    // NEW_TASK lets startActivity run even when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Receives the bound position of a tapped row.
     */
    public interface ItemClickListener{
        void onItemClick(View view, int postion);
    }
}
