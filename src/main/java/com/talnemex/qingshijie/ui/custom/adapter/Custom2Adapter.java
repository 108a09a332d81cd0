/*
 * Lists TSpokesmanMoneyRecord entries like Custom1Adapter, using the same item_custom1 row, and
 * differs only in hiding the row's right arrow. onBindViewHolder wires the row tap to the optional
 * listener. It then passes the record at that position to bindViewData, which sets the avatar,
 * name, the two counts and a level badge.
 */
package com.talnemex.qingshijie.ui.custom.adapter;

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
import com.talnemex.qingshijie.model.TSpokesmanMoneyRecord;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.talnemex.qingshijie.view.MyCircleImageView;

public class Custom2Adapter extends BaseRecyclerAdapter<TSpokesmanMoneyRecord> {

    public Custom2Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener is replaced on each bind with one that captures the current position.
        // It reads mItemClickListener when tapped, so the listener may be set at any time.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // Every holder this adapter creates is a MyViewHolder; the check keeps the cast from
        // failing on any other holder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            TSpokesmanMoneyRecord record = getItemData(position);
            myHolder.bindViewData(record, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as Custom1Adapter, and this holder also binds arrow_right from it. No
        // parent is given, so the root's layout_* attributes are not applied.
        View view = View.inflate(mContext, R.layout.item_custom1, null);
        return new MyViewHolder(view);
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
        @Bind(R.id.huiyuan)
        ImageView mHuiyuan;
        @Bind(R.id.arrow_right)
        ImageView arrow_right;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(TSpokesmanMoneyRecord data, int position) {

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // A blank path shows the placeholder. A path starting with "http:" or "https:" loads
            // as given, and anything else is prefixed with SERVER_IMG_URL.
            String url = data.getUser_img();
            if (url != null && !"".equals(url.trim())) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    Glide.with(mContext).load(url).apply(options).into(mHeadImg);
                } else {
                    Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + url).apply(options).into(mHeadImg);
                }
            } else {
                // Cancels a load left over from this holder's previous row before showing the
                // placeholder, so an older avatar cannot arrive afterwards.
                Glide.with(mContext).clear(mHeadImg);
                mHeadImg.setImageResource(R.mipmap.touxiang);
            }
            // Hidden on every bind, so no row of this adapter shows the arrow.
            arrow_right.setVisibility(View.GONE);
            // Shows the phone number when the name is null or empty.
            if (TextUtils.isEmpty(data.getName())){
                mName.setText(data.getPhone());
            }else {
                mName.setText("" + data.getName());
            }

            // Building a String with "" keeps setText from reading a numeric value as a resource
            // id.
            mTuijian.setText("" + data.getTjNum());
            mXiaofei.setText("" + LecoUtil.formatDouble2decimals(data.getGxNum()));

            // Levels 1 to 5 get their own small badge; every other value, for example 0, falls
            // back to the level-1 badge.
            switch (data.getUser_level()){
                case 1:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_1_small);
                    break;
                case 2:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_2_small);
                    break;
                case 3:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_3_small);
                    break;
                case 4:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_4_small);
                    break;
                case 5:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_5_small);
                    break;
                default:
                    mHuiyuan.setImageResource(R.mipmap.huiyuan_1_small);
                    break;
            }
        }

    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
