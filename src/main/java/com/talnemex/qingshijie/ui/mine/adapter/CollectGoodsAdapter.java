/*
 * Shows collected products in a RecyclerView in which each row swipes open to reveal a delete
 * button. Each row uses one of two layouts, depending on whether its product is an integral item.
 * getItemViewType returns 1 when getIs_integral() equals 1 and 0 otherwise. onCreateViewHolder
 * maps those values to MyViewHolder or MyViewHolderJf, which show the image, name and either a
 * yuan price or an integral value. Both holders share mOpenedSil, the list of open swipe layouts,
 * so opening one row closes the others and a row tap first closes any open row instead of being
 * reported.
 */
package com.talnemex.qingshijie.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.TCollected;
import com.talnemex.qingshijie.utils.LecoUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsAdapter extends BaseRecyclerAdapter<TCollected> {

    private ItemClickListener mItemClickListener;
    /**
     * Filled by the opened callback, and emptied by the two close methods and by the closed
     * callback. Each open first closes and clears the entries already there.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public CollectGoodsAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Starts the close animation on each open layout and clears the list at once, so checks made
     * during the animation already see no open rows; a later closed callback then removes nothing.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * Closes each open layout immediately, without animation, then clears the list.
     */
    public void closeOpenedSwipeItemLayout() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.close();
        }
        mOpenedSil.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change the adapter's state.
     */
    public List<BGASwipeItemLayout> getmOpenedSil() {
        return mOpenedSil;
    }

    /**
     * Replaces the list that every holder's callbacks share; it must not be null, since the close
     * methods iterate it and the opened callback adds to it.
     */
    public void setmOpenedSil(List<BGASwipeItemLayout> mOpenedSil) {
        this.mOpenedSil = mOpenedSil;
    }

    // Integral (points) products use their own layout, type 1
    @Override public int getItemViewType(int position) {
        // getIs_integral() returns a reference that may be null, so it is checked before comparing
        // with 1: null gives 0, 1 gives 1, and 2 gives 0.
        if (getItemData(position).getProduct().getIs_integral() != null
                && getItemData(position).getProduct().getIs_integral() == 1
                ) {
            return 1;
        }
        return 0;
    }

    /**
     * Dispatches on the holder's class, so each row is filled by the holder type that
     * onCreateViewHolder created for its view type.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolderJf) {
            ((MyViewHolderJf) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view = View.inflate(mContext, R.layout.item_collected_goods, null);
        View view1 = View.inflate(mContext, R.layout.item_collected_jf_goods, null);
        // viewType 0 wraps item_collected_goods in MyViewHolder and 1 wraps
        // item_collected_jf_goods in MyViewHolderJf; any other value returns null.
        switch (viewType) {
            case 0:
                holder = new MyViewHolder(view);
                break;
            case 1:
                holder = new MyViewHolderJf(view1);
                break;
        }
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.swipe_root) BGASwipeItemLayout mSwipeItemLayout;
        @Bind(R.id.item) RelativeLayout mItem;
        @Bind(R.id.goods_img) ImageView mGoodsImg;
        @Bind(R.id.goods_name) TextView mGoodsName;
        @Bind(R.id.price) TextView mPrice;
        @Bind(R.id.delete) RoundTextView mDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TCollected data, final int position) {

            // The image is center-cropped, shows default_img while loading, and Glide caches both
            // the source data and the transformed result on disk.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The product's image path is appended to UrlConstant.SERVER_IMG_URL to form the load
            // address.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + data.getProduct().getImage())
                    .apply(options)
                    .into(mGoodsImg);

            mGoodsName.setText("" + data.getProduct().getName());
            // The price goes through LecoUtil.formatDouble2decimals and is shown after the yuan
            // sign.
            mPrice.setText("¥" + LecoUtil.formatDouble2decimals(data.getProduct().getPrice()));

            // Keeps mOpenedSil in step with the swipe state: starting to open a row closes the
            // others, a finished open records this layout, and a close removes it.
            mSwipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    // Closing and clearing before the add leaves the newly opened layout as the
                    // only entry.
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            mItem.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    // While any row is open, a tap only closes it and is not reported, so a second
                    // tap is needed to open the item.
                    if (getmOpenedSil().size() > 0) {
                        closeOpenedSwipeItemLayoutWithAnim();
                    } else {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
            // Delete is reported with the bound position; this handler does not close the swipe
            // layout itself.
            mDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemDeleteClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Holder for integral rows (viewType 1), with the same views, swipe delegate and click
     * handling as MyViewHolder.
     */
    public class MyViewHolderJf extends RecyclerView.ViewHolder {
        @Bind(R.id.swipe_root) BGASwipeItemLayout mSwipeItemLayout;
        @Bind(R.id.item) RelativeLayout mItem;
        @Bind(R.id.goods_img) ImageView mGoodsImg;
        @Bind(R.id.goods_name) TextView mGoodsName;
        @Bind(R.id.price) TextView mPrice;
        @Bind(R.id.delete) RoundTextView mDelete;

        public MyViewHolderJf(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TCollected data, final int position) {

            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + data.getProduct().getImage())
                    .apply(options)
                    .into(mGoodsImg);

            mGoodsName.setText("" + data.getProduct().getName());
            // Shows the product's integral value as plain text, with no currency sign and no
            // decimal formatting.
            mPrice.setText("" + data.getProduct().getIntegral());

            mSwipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

            mItem.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (getmOpenedSil().size() > 0) {
                        closeOpenedSwipeItemLayoutWithAnim();
                    } else {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
            mDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemDeleteClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Only row taps and delete taps are reported; opening and closing swipe rows is handled inside
     * the adapter.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
