/*
 * Lists VIP upgrade steps in a RecyclerView, one item_leiji_get row per VipUpgradeActiveMobileVo,
 * showing how much the user has bought against each tier's price. onCreateViewHolder always builds
 * a MyViewHolder, and onBindViewHolder sets a row click handler before bindViewData picks the tier
 * from the item's user level and the row position. Each row shows a tier label and image, a
 * progress bar set to the amount bought divided by that tier's price, an amount line with both
 * sums to two decimals, and the item's description. The get_now button is hidden on every row.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.VipUpgradeActiveMobileVo;
import com.talnemex.qingshijie.utils.LecoUtil;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public class UpVipHuodongAdapter extends BaseRecyclerAdapter<VipUpgradeActiveMobileVo> {
    /**
     * Receives row taps; it may stay null, in which case taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public UpVipHuodongAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position captured here is the one from this bind, and the listener is checked only
        // when a tap happens.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        // onCreateViewHolder only returns MyViewHolder, so this check holds for every holder this
        // adapter creates.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_leiji_get, null);
        return new MyViewHolder(view);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which must run before
     * bindViewData touches them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuyNum;
        @Bind(R.id.get_now)
        RoundTextView mGetNow;
        @Bind(R.id.progressbar)
        MagicProgressBar magicProgressBar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewData(VipUpgradeActiveMobileVo item, int position) {
            // The tier price used is the user level plus the row position. With level 2, position
            // 0 uses getPrice_vip2, position 1 uses getPrice_vip3 and position 2 uses
            // getPrice_vip4. Level 4 shows the getPrice_vip4 tier at any position.
            switch (item.getUser_level()) {
                case 4:
                    mName.setText("升级成为钻石会员");
                    mGoodsImg.setImageResource(R.mipmap.zuanshi);
                    // The bar's fill is the amount bought divided by the tier price, cast to float
                    // for setPercent; the text below shows both amounts through
                    // formatDouble2decimals.
                    magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip4())));
                    mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip4()) + "元");
                    break;
                case 3:
                    if (position == 0){
                        mName.setText("升级成为铂金会员");
                        mGoodsImg.setImageResource(R.mipmap.bojin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip3())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip3()) + "元");
                    } else if (position == 1){
                        mName.setText("升级成为钻石会员");
                        mGoodsImg.setImageResource(R.mipmap.zuanshi);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip4())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip4()) + "元");
                    }
                    break;
                case 2:
                    if (position == 0){
                        mName.setText("升级成为黄金会员");
                        mGoodsImg.setImageResource(R.mipmap.huangjin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip2())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip2()) + "元");
                    } else if (position == 1){
                        mName.setText("升级成为铂金会员");
                        mGoodsImg.setImageResource(R.mipmap.bojin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip3())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip3()) + "元");
                    } else if (position == 2){
                        mName.setText("升级成为钻石会员");
                        mGoodsImg.setImageResource(R.mipmap.zuanshi);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip4())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip4()) + "元");
                    }
                    break;
                // Level 1 covers the longest run: four rows, from getPrice_vip1 up to
                // getPrice_vip4.
                case 1:
                    if (position == 0){
                        mName.setText("升级成为白银会员");
                        mGoodsImg.setImageResource(R.mipmap.baiyin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip1())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip1()) + "元");
                    }else if (position == 1){
                        mName.setText("升级成为黄金会员");
                        mGoodsImg.setImageResource(R.mipmap.huangjin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip2())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip2()) + "元");
                    }else if (position == 2){
                        mName.setText("升级成为铂金会员");
                        mGoodsImg.setImageResource(R.mipmap.bojin);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip3())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip3()) + "元");
                    }else if (position == 3){
                        mName.setText("升级成为钻石会员");
                        mGoodsImg.setImageResource(R.mipmap.zuanshi);
                        magicProgressBar.setPercent((float) ((item.getCountPrice()) / (item.getPrice_vip4())));
                        mBuyNum.setText("已购买" + LecoUtil.formatDouble2decimals(item.getCountPrice()) + "元,需要" + LecoUtil.formatDouble2decimals(item.getPrice_vip4()) + "元");
                    }
                    break;
                // Levels other than 1 to 4 set no name, image, bar or amount text. In cases 1 to
                // 3, a position past the last handled one does the same, so those views keep
                // whatever this holder showed before.
                default:
                    break;
            }


            // The get button is hidden and takes no space on each row.
            mGetNow.setVisibility(View.GONE);

            // TextUtils.isEmpty also matches null, so missing content still shows the prefix
            // followed by the fixed text.
            if (TextUtils.isEmpty(item.getContent())) {
                mContent.setText("说明：无");
            } else {
                mContent.setText("说明：" + item.getContent());
            }

        }
    }

    /**
     * Declares the row tap callback, with a get-button callback alongside it.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemGetClick(View view, int position);
    }
}
