/*
 * Shows TVipGrade items in a RecyclerView, one row each with icon, title, price and a selection
 * mark. onCreateViewHolder inflates item_update_vip into a MyViewHolder. onBindViewHolder wires a
 * row tap to the optional ItemClickListener and passes the item and its position to bindViewData.
 * The marked row is the one at mCurrentSelect, which is kept in BaseSingleSelectAdapter and only
 * read here. The mark therefore moves only when rows are bound again.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.TVipGrade;
import com.talnemex.qingshijie.utils.LecoUtil;

public class UpdateVipAdapter extends BaseSingleSelectAdapter<TVipGrade> {

    /**
     * Optional; while it is null, tapping a row does nothing in this adapter.
     */
    private ItemClickListener mItemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public UpdateVipAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lambda captures the position of this bind. Each rebind of a recycled row installs a
        // new listener, so a tap reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        // Only MyViewHolder rows are filled; onCreateViewHolder creates nothing else.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the root layout parameters from the XML are not applied to
        // the row.
        View itemView = View.inflate(mContext, R.layout.item_update_vip, null);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView mImg;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.is_selected)
        ImageView mIsSelect;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TVipGrade bean, final int position) {
            // Levels 2 to 5 each set an icon and a fixed title. Any other level sets neither, so a
            // recycled row keeps the icon and title of the item it showed before.
            switch (bean.getVip_level()) {
                case 2:
                    mImg.setImageResource(R.mipmap.baiyin_daiyanren);
                    mName.setText("白银会员");
                    break;
                case 3:
                    mImg.setImageResource(R.mipmap.huangjin_daiyanren);
                    mName.setText("黄金会员");
                    break;
                case 4:
                    mImg.setImageResource(R.mipmap.bojin_daiyanren);
                    mName.setText("铂金会员");
                    break;
                case 5:
                    mImg.setImageResource(R.mipmap.zuanshi_daiyanren);
                    mName.setText("钻石会员");
                    break;
            }
            // The ¥ sign is followed by the text LecoUtil.formatDouble2decimals returns for the
            // price.
            mPrice.setText("¥" + LecoUtil.formatDouble2decimals(bean.getPrice()));
            // Only the row whose position equals mCurrentSelect shows the mark. Every other row
            // uses GONE, so the mark takes no space there.
            if (mCurrentSelect == position) {
                mIsSelect.setVisibility(View.VISIBLE);
            } else {
                mIsSelect.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
