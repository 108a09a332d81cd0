/*
 * Drives the discovery list. Each TFind row shows a title with a type prefix, an optional
 * subtitle, a date range for every type except 1, and a banner image half as high as it is wide.
 * onCreateViewHolder inflates the item layout into a MyViewHolder, and onBindViewHolder fills it
 * from the item at that position. A tap on the whole row and a tap on the find button both report
 * the same position to the one ItemClickListener set through setItemClickListener; with no
 * listener set, taps do nothing.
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
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TFind;
import com.talnemex.qingshijie.utils.DisplayUtil;

/**
 * description：发现
 */

public class DiscoverAdapter extends BaseRecyclerAdapter<TFind> {


    public DiscoverAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // mItemClickListener is read when the tap happens, so a listener set after binding still
        // gets the click; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        // Only MyViewHolder rows receive data; any other holder type gets just the row click
        // listener.
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder) holder;
            h.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_discover_layout, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView mImg;

        @Bind(R.id.title)
        TextView mTitle;

        @Bind(R.id.content_tv)
        TextView mContent;

        @Bind(R.id.time_tv)
        TextView mTime;

        @Bind(R.id.to_find)
        RoundTextView mFind;

        @Bind(R.id.is_event)
        ImageView mEvent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TFind data, final int position) {
            // The type picks the title prefix: 1 shows the bare name, 2 to 4 add the product
            // promotion, order promotion or combined goods label. Any other type leaves whatever
            // title the recycled view showed before.
            switch (data.getType()) {
                case 1:
                    mTitle.setText(data.getActive_name());
                    break;
                case 2:
                    mTitle.setText("商品促销：" + data.getActive_name());
                    break;
                case 3:
                    mTitle.setText("订单促销：" + data.getActive_name());
                    break;
                case 4:
                    mTitle.setText("组合商品：" + data.getActive_name());
                    break;
            }
            // Visibility is set in both branches because holders are reused and may still carry an
            // earlier row's state.
            if (TextUtils.isEmpty(data.getActive_name2())) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(data.getActive_name2());
            }
            // Type 1 hides the event marker and the date. Other types show the first 10 characters
            // of each time, so a value shaped like yyyy-MM-dd HH:mm:ss displays as yyyy-MM-dd.
            if (data.getType() == 1) {
                mEvent.setVisibility(View.GONE);
                mTime.setVisibility(View.GONE);
            } else {
                mEvent.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mTime.setText("时间：" + data.getStart_time().substring(0, 10) + " 至 " + data.getEnd_time().substring(0, 10));
            }
            ViewGroup.LayoutParams lps = mImg.getLayoutParams();
            // Width is the window width less 20 dp and height is half of that; e.g. a 1080 px
            // window where 20 dp is 60 px gives 1020 × 510.
            lps.width = DisplayUtil.windowWith(mContext) - DisplayUtil.dp2px(mContext, 20);
            lps.height = (int) (lps.width * 0.5);
            mImg.setLayoutParams(lps);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + data.getImage())
                    .apply(options)
                    .into(mImg);
            // The find button reports the same position as a tap on the row, so the listener can
            // tell the two apart only by the view it is passed.
            mFind.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * One listener shared by every row; it is null until setItemClickListener is called.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
