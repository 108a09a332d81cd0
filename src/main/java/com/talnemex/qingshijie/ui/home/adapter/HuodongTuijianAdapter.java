/*
 * Shows recommendation records (TRecommend) as list rows with a picture and a title. The base
 * adapter supplies the records through getItemData and the context through mContext.
 * onCreateViewHolder inflates item_leiji_layout for each holder. onBindViewHolder first wires the
 * row tap to the optional listener, then hands the record at that position to the holder's
 * bindViewData, which sets the title and starts an image load.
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
import com.talnemex.qingshijie.model.TRecommend;

public class HuodongTuijianAdapter extends BaseRecyclerAdapter<TRecommend> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public HuodongTuijianAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lambda keeps the position passed to this bind, so the listener gets the index the
        // row had when it was last bound. The handler is replaced on every rebind, so a recycled
        // row never reports its old index.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // Only MyViewHolder rows are filled with data; any other holder keeps the click handler
        // but gets no content.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_leiji_layout, null);
        return new MyViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's mContext for the Glide call.
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * ViewBinder, so those fields are only usable after construction.
     */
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

        public void bindViewData(TRecommend data, int pos) {
            //Glide加载图片
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The record's content is the title; it has no time to show.
            mTitle.setText(data.getContent());
            // The product_image path is appended to SERVER_IMG_URL. The placeholder shows while it
            // loads. DiskCacheStrategy.ALL caches both the source and the cropped result.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + data.getProduct_image())
                    .apply(requestOptions)
                    .into(mImg);
        }
    }

}
