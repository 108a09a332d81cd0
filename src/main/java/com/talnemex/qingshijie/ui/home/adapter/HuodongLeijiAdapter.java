/*
 * Lists TLeiji entries, each showing a title, a start–end time range and a product image. All
 * three values are read through the entry's getActiveVo. onBindViewHolder attaches the tap
 * callback and passes the entry at that position to bindViewData. Taps go to the optional
 * ItemClickListener together with the entry's position.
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
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TLeiji;

public class HuodongLeijiAdapter extends BaseRecyclerAdapter<TLeiji> {
    /**
     * Optional: while it is null, tapping an entry does nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public HuodongLeijiAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captures the position of this bind; a later bind of the same holder replaces the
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
        // Inflated without a parent, so the layout manager supplies the row's layout params.
        View view = View.inflate(mContext, R.layout.item_leiji_layout, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.img)
        ImageView mImg;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time_tv)
        TextView mTime;
        @Bind(R.id.is_event)
        ImageView mEvent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TLeiji huodong, int position) {
            // The title is set only when content is non-empty. Otherwise the title is cleared.
            if(!TextUtils.isEmpty(huodong.getActiveVo().getContent())){
                mTitle.setText(huodong.getActiveVo().getContent());
            } else {
                mTitle.setText("");
            }
            // Joins the two values with a dash exactly as they come, so a start of "a" and an end
            // of "b" display as "a-b".
            mTime.setText(huodong.getActiveVo().getStart_time() + "-" + huodong.getActiveVo().getEnd_time());
            // center-cropped, with default_img while loading and both original and transformed
            // images cached on disk.
            RequestOptions mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The image address is the entry's product image value appended to
            // UrlConstant.SERVER_IMG_URL.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + huodong.getActiveVo().getProduct_image())
                    .apply(mRequestOptions)
                    .into(mImg);
        }
    }

    /**
     * Callback for taps on an entry; it receives the tapped view and the adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
