/*
 * Shows the products of one category as cells with an image, a name and up to three badges. Cells
 * use the item_category2 layout, which therefore has to contain the badge ids as well.
 * onBindViewHolder attaches the click callback and hands the product to MyViewHolder. The holder
 * sizes and loads the image, then turns each badge on or off from the product's active_detail
 * flags.
 */
package com.talnemex.qingshijie.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talnemex.qingshijie.model.TProduct;
import com.talnemex.qingshijie.utils.DisplayUtil;

public class CategoryGoodsAdapter extends BaseRecyclerAdapter<TProduct> {
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View v, int position);
    }


    public CategoryGoodsAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(view -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClick(view, position);
            }
        });
        if(holder instanceof MyViewHolder){
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout attributes from the XML are not turned into layout
        // params, because there is no parent to build them from.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category2, null, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_tv)
        TextView mGoodsName;

        @Bind(R.id.img)
        ImageView mGoodsImg;

        @Bind(R.id.cuxiao)
        View mCuxiao;

        @Bind(R.id.up_vip)
        View mUpVip;

        @Bind(R.id.fist_buy)
        View mFistBuyBadge;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TProduct bean, int position) {
            ViewGroup.LayoutParams layoutParams = mGoodsImg.getLayoutParams();
            // The image side is a third of 80% of the screen width, less 6dp. For example,
            // assuming windowWith gives 1080 and dp2px gives 18: (864-18)/3 = 282 pixels.
            layoutParams.width = (int)((DisplayUtil.windowWith(mContext) * .8 - DisplayUtil.dp2px(mContext, 6)) / 3);
            // Equal height keeps the image square for centerCrop.
            layoutParams.height = layoutParams.width;
            mGoodsImg.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image field is appended to the server base URL, and results are cached on disk
            // in both original and cropped form.
            Glide.with(mContext)
                    .load(UrlConstant.SERVER_IMG_URL + bean.getImage())
                    .apply(options)
                    .into(mGoodsImg);

            // active_detail is an underscore-separated list of flags. Position 0 drives cuxiao, 1
            // drives up_vip and 2 drives fist_buy, and only the exact text "1" turns a badge on.
            // For example, "1_0_1" shows the first and third badges and hides the second. A value
            // of "1" shows only the first, because the missing positions fail the length checks.
            if(!TextUtils.isEmpty(bean.getActive_detail())){
                String[] strs = bean.getActive_detail().split("_");

                // Each badge sets both its visible and its hidden state, because a recycled cell
                // may still show badges from an earlier product.
                if(strs != null && strs.length>0 && strs[0].equals("1")){
                    mCuxiao.setVisibility(View.VISIBLE);
                }else{
                    mCuxiao.setVisibility(View.GONE);
                }
                if(strs != null && strs.length>1 && strs[1].equals("1")){
                    mUpVip.setVisibility(View.VISIBLE);
                }else{
                    mUpVip.setVisibility(View.GONE);
                }

                if(strs != null && strs.length>2 && strs[2].equals("1")){
                    mFistBuyBadge.setVisibility(View.VISIBLE);
                }else{
                    mFistBuyBadge.setVisibility(View.GONE);
                }
            }else{
                // A null or empty detail string hides all three badges, for the same recycling
                // reason.
                mCuxiao.setVisibility(View.GONE);
                mUpVip.setVisibility(View.GONE);
                mFistBuyBadge.setVisibility(View.GONE);
            }
            mGoodsName.setText(bean.getName()+"");
        }
    }
}
