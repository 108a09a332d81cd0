/*
 * Lists first-level categories and draws one of them as selected. The base class supplies the
 * items and the current selection. onCreateViewHolder inflates a row and binds its views, and
 * onBindViewHolder attaches the click callback and lets the holder draw the name and the selection
 * state. Clicks are only reported through the listener, and nothing here changes the selection.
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

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.TCategroy;

/**
 * 一级分类列表适配器
 */
public class Category1Adapter extends BaseSingleSelectAdapter<TCategroy> {

    /**
     * Optional. While it is null, row clicks do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View v, int position);
    }


    public Category1Adapter(Context mContext) {
        super(mContext);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new listener is set on each bind, replacing the one left from whichever item this
        // recycled row showed before.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category1, parent, false);
        MyViewHolder1 holder = new MyViewHolder1(view);
        return holder;
    }

    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.text_tv)
        TextView mName;

        @Bind(R.id.is_selected)
        ImageView mImageView;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TCategroy bean, int position) {
            mName.setText(bean.getName());

            // Both branches set visibility, color and size, because a recycled row may still carry
            // the look of a previously selected item. INVISIBLE rather than GONE keeps the
            // marker's space, so the text does not shift when the selection moves.
            if(getCurrentSelect() == position){
                mImageView.setVisibility(View.VISIBLE);
                mName.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                // setTextSize with a bare number uses scaled pixels, so 16 and 14 follow the
                // user's font scale.
                mName.setTextSize(16);
            } else {
                mImageView.setVisibility(View.INVISIBLE);
                mName.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mName.setTextSize(14);
            }
        }
    }
}
