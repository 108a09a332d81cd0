/*
 * Feeds a RecyclerView with RewardActiveReciveVo rows in two layouts, chosen by each item's
 * status. getItemViewType maps status 1 to view type 0, which onCreateViewHolder turns into a
 * MyViewHolderGot on item_leiji_got. Every other status maps to type 1, a MyViewHolder on
 * item_leiji_canget. onBindViewHolder attaches a row click handler, then lets the holder fill in
 * name, image and description from the item's type and content. Both kinds of click go to the
 * single ItemClickListener set through setItemClickListener; while it is null, clicks do nothing.
 */
package com.talnemex.qingshijie.ui.home.adapter;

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
import com.talnemex.qingshijie.model.RewardActiveReciveVo;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public class TuijianAdapter extends BaseRecyclerAdapter<RewardActiveReciveVo> {
    /**
     * Receives row clicks, and clicks on the get button for rows in the MyViewHolder layout; it
     * stays null until setItemClickListener is called.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public TuijianAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with status 1 gets view type 0 and the MyViewHolderGot layout, while
        // status 0 or 2 gets type 1.
        if (getItemData(position).getStatus()==1){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The lambda captures the position passed to this call, so a click reports the index from
        // the row's last bind; the null check runs at click time, so a listener set later still
        // takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof MyViewHolderGot) {
            ((MyViewHolderGot) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View gotView = View.inflate(mContext, R.layout.item_leiji_got, null);
        View canGetView = View.inflate(mContext, R.layout.item_leiji_canget, null);
        // getItemViewType only returns 0 or 1, so one of these two cases always assigns the
        // holder.
        switch (viewType) {
            case 0:
                holder = new MyViewHolderGot(gotView);
                break;
            case 1:
                holder = new MyViewHolder(canGetView);
                break;
        }
        return holder;
    }

    public class MyViewHolderGot extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuyNum;


        public MyViewHolderGot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(RewardActiveReciveVo item, int position) {
            // Glide center-crops the image, shows default_img until it loads, and caches on disk
            // with the ALL strategy.
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            // Type 3 rows show the product's own name and an image fetched from SERVER_IMG_URL
            // followed by the item's image path; type 2 and every other type use a fixed label and
            // a bundled mipmap image.
            if (item.getType()==3){
                mName.setText(""+item.getProduct_names());
                Glide.with(mContext)
                        .load(UrlConstant.SERVER_IMG_URL +item.getProduct_image())
                        .apply(options)
                        .into(mGoodsImg);
            }else if (item.getType()==2){
                mName.setText("推荐领积分");
                Glide.with(mContext)
                        .load(R.mipmap.jianglijifen)
                        .apply(options)
                        .into(mGoodsImg);
            }else
            {
                mName.setText("推荐领现金");
                Glide.with(mContext)
                        .load(R.mipmap.jianglixinjin)
                        .apply(options)
                        .into(mGoodsImg);
            }

            // TextUtils.isEmpty treats null like an empty string, so such content still yields a
            // description line with the fixed text after the colon.
            if (TextUtils.isEmpty(item.getContent())) {
                mContent.setText("福利说明：无");
            } else {
                mContent.setText("福利说明：" + item.getContent());
            }

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuy;
        @Bind(R.id.progressbar)
        MagicProgressBar magicProgressBar;
        @Bind(R.id.to_get)
        RoundTextView mGet;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(RewardActiveReciveVo item, int position) {
            RequestOptions options = new RequestOptions()
                    .centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
             // The name and image choice matches MyViewHolderGot.bindViewData: type 3 uses the
             // product fields, while type 2 and the rest use fixed labels and images.
             if (item.getType()==3){
                 mName.setText(""+item.getProduct_names());
                 Glide.with(mContext)
                         .load(UrlConstant.SERVER_IMG_URL +item.getProduct_image())
                         .apply(options)
                         .into(mGoodsImg);
             }else if (item.getType()==2){
                 mName.setText("推荐领积分");
                 Glide.with(mContext)
                         .load(R.mipmap.jianglijifen)
                         .apply(options)
                         .into(mGoodsImg);
             }else
             {
                 mName.setText("推荐领现金");
                 Glide.with(mContext)
                         .load(R.mipmap.jianglixinjin)
                         .apply(options)
                         .into(mGoodsImg);
             }

            if (TextUtils.isEmpty(item.getContent())) {
                mContent.setText("福利说明：无");
            } else {
                mContent.setText("福利说明：" + item.getContent());
            }

            // This layout's progress bar is hidden on each bind, but it still keeps its space
            // because INVISIBLE is not GONE.
            magicProgressBar.setVisibility(View.INVISIBLE);

            // Only this layout's get button raises onItemGetClick, passing the position given at
            // bind time; taps reach the listener through onNoDoubleClick.
            mGet.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemGetClick(v, position);
                    }
                }
            });

        }
    }

    /**
     * Callbacks for a tap on a whole row and for a tap on the get button of a MyViewHolder row;
     * both pass the tapped view and the adapter position from the last bind.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemGetClick(View view, int position);
    }
}
