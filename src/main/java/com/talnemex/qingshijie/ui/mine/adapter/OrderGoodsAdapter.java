/*
 * Shows the goods lines of one order in a RecyclerView, one ShopCarVo per row. onCreateViewHolder
 * inflates item_order_goods into a MyViewHolder, and onBindViewHolder sets a row click listener
 * and hands the item to bindViewData. Each row's look depends on three inputs: the adapter-wide
 * status and deal_type, and the item's own type. Type 2 rows show a fixed image and their number
 * in the points view instead of a price. Row taps go to onItemClick, and taps on the after-sales
 * button mShouhou go to onItemHandleClick, both with the position captured at bind time.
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
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.utils.LecoUtil;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<ShopCarVo> {

    /**
     * Receives both row taps and after-sales taps; while it is null, taps are ignored.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Above 0, ordinary rows show the after-sales button; at 0 or below, every row hides it. It
     * defaults to 0.
     */
    private int status;
    /**
     * A null value takes its own branch, which shows both the points and the price views for
     * ordinary rows.
     */
    private Integer deal_type;  //交易方式 1：积分兑换交易

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OrderGoodsAdapter(Context mContext) {
        super(mContext);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only stores the value; rows already on screen keep their old look until they are bound
     * again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new listener is set on every bind, so it captures the position of this bind; rows must
        // be rebound after items move, or the captured position is stale.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is null here, so the RecyclerView supplies no layout params when the row is
        // inflated.
        View view = View.inflate(mContext, R.layout.item_order_goods, null);
        return new MyViewHolder(view);
    }


    /**
     * Inner, not static, so it reads the adapter's mContext, status, deal_type and
     * mItemClickListener directly.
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
            // Fills the @Bind fields through the generated ViewBinder; bindViewData relies on them
            // being non-null.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each branch below sets visibility explicitly because holders are recycled: a view hidden
         * for a type 2 row must be shown again for the next ordinary row. The branches form a grid
         * over status > 0, deal_type (1, other, null) and type == 2.
         */
        public void bindViewData(final ShopCarVo vo, final int position) {

            // A null type counts as an ordinary row. Type 2 uses the bundled jianglijifen image
            // and hides the x-count, because its product_num goes into mJifen instead.
            if (vo.getType() != null && vo.getType() == 2) {
                mGoodsImg.setImageResource(R.mipmap.jianglijifen);
                mCount.setVisibility(View.GONE);
            } else {
                mCount.setVisibility(View.VISIBLE);
                // Ordinary rows load SERVER_IMG_URL followed by the item's image path; default_img
                // shows until the load finishes.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + vo.getImage()).apply(options).into(mGoodsImg);
            }

            // Only the first spec entry is read. Item1 and item2 are joined with two spaces, e.g.
            // "Red" and "XL" give "Red  XL". If item1 is empty, mGuige stays blank.
            mGuige.setText("");
            if (vo.getPro_specs() != null && vo.getPro_specs().size() > 0) {
                if (!TextUtils.isEmpty(vo.getPro_specs().get(0).getSpec_item1())
                        && !TextUtils.isEmpty(vo.getPro_specs().get(0).getSpec_item2())) {
                    mGuige.setText(vo.getPro_specs().get(0).getSpec_item1() + "  " + vo.getPro_specs().get(0).getSpec_item2());
                } else if (!TextUtils.isEmpty(vo.getPro_specs().get(0).getSpec_item1())
                        && TextUtils.isEmpty(vo.getPro_specs().get(0).getSpec_item2())) {
                    mGuige.setText(vo.getPro_specs().get(0).getSpec_item1() + "");
                }
            }
            // The promotion badge shows only for a non-empty promotion_name; otherwise it is
            // removed from the layout.
            if (!TextUtils.isEmpty(vo.getPromotion_name())) {
                mHuodong.setText(vo.getPromotion_name());
                mHuodong.setVisibility(View.VISIBLE);
            } else {
                mHuodong.setVisibility(View.GONE);
            }
            // For example, product_num 3 gives "x3".
            mCount.setText("x" + vo.getProduct_num());
            // After-sales button: with status > 0 it shows on ordinary rows and hides on type 2
            // rows; with status 0 or below the else branch hides it on every row.
            if (getStatus() > 0) {
                mShouhou.setVisibility(View.VISIBLE);
                if (getDeal_type() != null) {
                    // In a points deal, ordinary rows show unit_integral as points and type 2 rows
                    // show product_num. Both hide the price.
                    if (getDeal_type() == 1) {// 1：积分兑换交易
                        if (vo.getType() != null && vo.getType() == 2) {
                            mName.setText(vo.getProduct_name());
                            mJifen.setText(vo.getProduct_num() + "");
                            mShouhou.setVisibility(View.GONE);
                        } else {
                            mName.setText(vo.getProduct_name() + "");
                            mJifen.setText(vo.getUnit_integral() + "");
                            mShouhou.setVisibility(View.VISIBLE);
                        }
                        mJifen.setVisibility(View.VISIBLE);
                        mPrice.setVisibility(View.GONE);
                    } else {
                        if (vo.getType() != null && vo.getType() == 2) {
                            mName.setText(vo.getProduct_name());
                            mJifen.setText(vo.getProduct_num() + "");
                            mShouhou.setVisibility(View.GONE);
                            mPrice.setVisibility(View.GONE);
                            mJifen.setVisibility(View.VISIBLE);
                        } else {
                            mName.setText(vo.getProduct_name() + "");
                            mPrice.setText("¥" + LecoUtil.formatDouble2decimals(vo.getUnit_price()));
                            mJifen.setText(vo.getUnit_integral() + "");
                            mJifen.setVisibility(View.GONE);
                            mPrice.setVisibility(View.VISIBLE);
                            mShouhou.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With no deal type, ordinary rows show both points and price, and type 2 rows
                    // hide the price.
                    mJifen.setVisibility(View.VISIBLE);
                    if (vo.getType() != null && vo.getType() == 2) {
                        mName.setText(vo.getProduct_name());
                        mJifen.setText(vo.getProduct_num() + "");
                        mShouhou.setVisibility(View.GONE);
                        mPrice.setVisibility(View.GONE);
                    } else {
                        mName.setText(vo.getProduct_name() + "");
                        mPrice.setText("¥" + LecoUtil.formatDouble2decimals(vo.getUnit_price()));
                        mJifen.setText(vo.getUnit_integral() + "");
                        mPrice.setVisibility(View.VISIBLE);
                        mShouhou.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Same grid as above, but the after-sales button stays hidden whatever the type.
                mShouhou.setVisibility(View.GONE);
                if (getDeal_type() != null) {
                    if (getDeal_type() == 1) {// 1：积分兑换交易
                        if (vo.getType() != null && vo.getType() == 2) {
                            mName.setText(vo.getProduct_name());
                            mJifen.setText(vo.getProduct_num() + "");
                        } else {
                            mName.setText(vo.getProduct_name() + "");
                            mJifen.setText(vo.getUnit_integral() + "");
                        }
                        mJifen.setVisibility(View.VISIBLE);
                        mPrice.setVisibility(View.GONE);
                    } else {
                        if (vo.getType() != null && vo.getType() == 2) {
                            mName.setText(vo.getProduct_name());
                            mJifen.setText(vo.getProduct_num() + "");
                            mJifen.setVisibility(View.VISIBLE);
                            mPrice.setVisibility(View.GONE);
                        } else {
                            mName.setText(vo.getProduct_name() + "");
                            mPrice.setText("¥" + LecoUtil.formatDouble2decimals(vo.getUnit_price()));
                            mJifen.setVisibility(View.GONE);
                            mPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mJifen.setVisibility(View.VISIBLE);
                    if (vo.getType() != null && vo.getType() == 2) {
                        mName.setText(vo.getProduct_name());
                        mJifen.setText(vo.getProduct_num() + "");
                        mPrice.setVisibility(View.GONE);
                    } else {
                        mName.setText(vo.getProduct_name() + "");
                        mPrice.setText("¥" + LecoUtil.formatDouble2decimals(vo.getUnit_price()));
                        mJifen.setText(vo.getUnit_integral() + "");
                        mPrice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Set on every bind, even when the button is hidden, so the tap always carries this
            // row's position.
            mShouhou.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemHandleClick(v, position);
                    }
                }
            });
        }
    }

    public Integer getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(Integer deal_type) {
        this.deal_type = deal_type;
    }

    /**
     * Both callbacks get the position captured when the row was bound.
     */
    public static interface ItemClickListener {

        void onItemClick(View v, int position);

        void onItemHandleClick(View v, int position);
    }
}
