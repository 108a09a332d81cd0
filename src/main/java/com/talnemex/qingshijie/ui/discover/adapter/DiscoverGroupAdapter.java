/*
 * Lists the goods in a product combination. Each DiscoverProductVo row shows its product's name,
 * points, optional description and formatted price, with a square image. onCreateViewHolder
 * inflates the item layout into a MyViewHolder, and bindViewData fills it from the item at that
 * position. A tap on a row reports its position to the single ItemClickListener, if one is set.
 */
package com.talnemex.qingshijie.ui.discover.adapter;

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
import com.talnemex.qingshijie.model.DiscoverProductVo;
import com.talnemex.qingshijie.utils.DisplayUtil;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * description：商品组合
 */

public class DiscoverGroupAdapter extends BaseRecyclerAdapter<DiscoverProductVo> {


    public DiscoverGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is looked up at tap time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            h.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(DiscoverProductVo data, final int position) {
            // Every field is read through data.getProduct(), so a row whose product is null throws
            // here.
            mGoodsName.setText(data.getProduct().getName());
            // Joining with an empty string turns the points value into text before it is shown.
            mJifen.setText("" + data.getProduct().getIntegral());
            if (TextUtils.isEmpty(data.getProduct().getContent())) {
                mContent.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a reused holder may still carry an
                // earlier row's state.
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(data.getProduct().getContent());
            }
            mPrice.setText("" + LecoUtil.formatDouble2decimals(data.getProduct().getPrice()));
            // The original-price view is hidden on every row, whatever the product holds.
            mYuanjia.setVisibility(View.GONE);

            ViewGroup.LayoutParams lps = mGoodsImg.getLayoutParams();
            // The image is square, with each side the window width less 60 dp; e.g. a 1080 px
            // window where 60 dp is 180 px gives 900 × 900.
            lps.width = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            lps.height = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 60);
            mGoodsImg.setLayoutParams(lps);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + data.getProduct().getImage())
                    .apply(options)
                    .into(mGoodsImg);
        }
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
