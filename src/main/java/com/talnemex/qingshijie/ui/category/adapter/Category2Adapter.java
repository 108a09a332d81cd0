/*
 * Shows second-level categories as cells with a name and a square icon loaded from the image
 * server. The base class holds the items. onCreateViewHolder inflates the cell and binds its
 * views, and onBindViewHolder sets the click callback and hands the item to the holder. Row clicks
 * go to an optional listener, which receives the clicked view and the position.
 */
package com.talnemex.qingshijie.ui.category.adapter;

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
import com.talnemex.qingshijie.model.TCategroy;
import com.talnemex.qingshijie.utils.DisplayUtil;

/**
 * 二级分类Adapter
 */
public class Category2Adapter extends BaseRecyclerAdapter<TCategroy> {
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View v, int position);
    }


    public Category2Adapter(Context mContext) {
        super(mContext);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is replaced on every bind, so a recycled cell reports the position it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClick(view, position);
            }
        });

        if(holder instanceof MyViewHolder1){
            ((MyViewHolder1) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the cell gets RecyclerView layout
        // params without being added to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category2, parent, false);
        MyViewHolder1 holder = new MyViewHolder1(view);
        return holder;
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.text_tv)
        TextView mName;

        @Bind(R.id.img)
        ImageView mImageView;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TCategroy bean, int position) {
            mName.setText(bean.getName());
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            // The icon side is a third of three quarters of the screen width, less 6dp. For
            // example, assuming windowWith gives 1080 and dp2px gives 18 for 6dp: (1080*0.75-18)/3
            // = 264 pixels. The cast drops any fraction.
            layoutParams.width = (int)((DisplayUtil.windowWith(mContext) * .75 - DisplayUtil.dp2px(mContext, 6)) / 3);
            // Equal height keeps the icon square, and centerCrop then fills that square without
            // distortion.
            layoutParams.height = layoutParams.width;
            mImageView.setLayoutParams(layoutParams);

            // The placeholder shows while the image loads, and DiskCacheStrategy.ALL caches both
            // the downloaded image and the cropped result.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The icon field is appended to the server base URL, so it is expected to be a path
            // relative to that base.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + bean.getIcon())
                    .apply(options)
                    .into(mImageView);
        }
    }
}
