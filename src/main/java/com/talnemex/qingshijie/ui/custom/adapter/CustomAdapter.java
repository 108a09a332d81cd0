/*
 * Shows TSpokesmanMoneyRecord items as rows, each with an avatar, a name and two numbers, on top
 * of BaseRecyclerAdapter, which holds the items and the context. onCreateViewHolder inflates a
 * row, and MyViewHolder binds that row's views through ButterKnife. onBindViewHolder then wires
 * the row's click to an optional listener and fills the views from the record at that position.
 */
package com.talnemex.qingshijie.ui.custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TSpokesmanMoneyRecord;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.MyCircleImageView;

public class CustomAdapter extends BaseRecyclerAdapter<TSpokesmanMoneyRecord> {

    /**
     * This listener is optional. While it is null, taps on rows do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public CustomAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handler is set again on every bind and captures this bind's position, so a tap
        // reports the position the row had when it was last bound. The null check runs at tap
        // time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener((v) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        // MyViewHolder is the only holder type that onCreateViewHolder makes, so every row goes
        // through this branch.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params of the item layout's root, and the
        // layout manager supplies its defaults instead.
        View viewHolder = View.inflate(mContext, R.layout.item_custom2, null);
        MyViewHolder myViewHolder = new MyViewHolder(viewHolder);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.head_img)
        MyCircleImageView mHeadImg;
        @Bind(R.id.nick_name)
        TextView mName;
        @Bind(R.id.tuijian_num)
        TextView mTuijian;
        @Bind(R.id.xiaofei_num)
        TextView mXiaofei;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(TSpokesmanMoneyRecord record, int position) {
            // Both load paths share these options: crop to fill, show touxiang while the image
            // loads, and cache on disk.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.touxiang).diskCacheStrategy(DiskCacheStrategy.ALL);
            String headUrl = record.getUser_img();
            if (headUrl != null && !"".equals(headUrl.trim())) {
                // A value starting with "http:" or "https:" is loaded as it is. Anything else is treated as a
                // server path, so "a/b.jpg" becomes SERVER_IMG_URL + "a/b.jpg".
                if (headUrl.startsWith("http:") || headUrl.startsWith("https:")) {
                    Glide.with(mContext).load(headUrl).apply(options).into(mHeadImg);
                } else {
                    Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + headUrl).apply(options).into(mHeadImg);
                }
            } else {
                // Clearing first cancels any load still pending from a recycled row, so that load
                // cannot overwrite the placeholder set on the next line.
                Glide.with(mContext).clear(mHeadImg);
                mHeadImg.setImageResource(R.mipmap.touxiang);
            }
            // When the name is null or empty, the row falls back to the phone number.
            if (TextUtils.isEmpty(record.getName())) {
                mName.setText(record.getPhone());
            } else {
                mName.setText(record.getName() + "");
            }
            // Concatenating with "" turns the value into a String, so this call uses the
            // CharSequence overload of setText and not the resource-id one.
            mTuijian.setText(record.getTjNum() + "");
            mXiaofei.setText(LecoUtil.formatDouble2decimals(record.getGxNum()) + "");
        }
    }

    /**
     * The callback receives the clicked row view and the position captured at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
