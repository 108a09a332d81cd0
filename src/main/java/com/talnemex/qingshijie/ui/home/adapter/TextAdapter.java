/*
 * Shows a list of strings, one item_text row each. onBindViewHolder attaches the row tap, which
 * reports the position to the optional listener. It then passes the string at that position to the
 * holder's bindViewData, which puts it in the row's TextView.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;

public class TextAdapter extends BaseRecyclerAdapter<String> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lambda keeps this bind's position; with no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // Other holder types receive no text.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_text, null);
        return new MyViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_tv)
        TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(String data, int pos) {
            // Concatenating with "" makes the argument a String, so a null item shows as the text
            // "null".
            mTextView.setText("" + data);
        }
    }

}
