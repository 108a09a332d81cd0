/*
 * Lists reward rules as RecyclerView rows in one of three layouts, chosen per row from the rule's
 * received and still-receivable counts. getItemViewType picks the kind, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder hands off to that holder's bindViewData. Each bind
 * reads the rule from the base adapter's items and the purchase record from activeVo at the same
 * position, so both lists must be set in the same order before rows are bound. Row taps and
 * get-button taps report back through ItemClickListener.
 */
package com.talnemex.qingshijie.ui.income.adapter;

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
import com.talnemex.qingshijie.model.TActiveRuleVo;
import com.talnemex.qingshijie.model.TActiveVo;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

import java.util.List;

public class LeijiAdapter extends BaseRecyclerAdapter<TActiveRuleVo> {

    /**
     * Receives row taps and get-button taps; it may be null, and taps are then ignored.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public LeijiAdapter(Context context) {
        super(context);
    }

    /**
     * Purchase records read by position in every bindViewData, so it must hold at least as many
     * entries as the adapter has rules; it stays null until setActiveVo is called.
     */
    private List<TActiveVo> activeVo;

    public List<TActiveVo> getActiveVo() {
        return activeVo;
    }

    public void setActiveVo(List<TActiveVo> activeVo) {
        this.activeVo = activeVo;
    }

    /**
     * Maps a rule to a row kind: 0 when something has been received and nothing is left to
     * receive, 1 whenever anything can still be received, 2 otherwise. For example, received 2 and
     * receivable 0 gives 0; received 2 and receivable 1 gives 1; received 0 and receivable 0 gives
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        TActiveRuleVo vo = getItemData(position);
        if (vo.getRecived_time() > 0 && vo.getCan_recive_time() <= 0) {
            return 0;
        } else if (vo.getCan_recive_time() > 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The listener is set again on every bind, replacing the one from the row's last use, and
        // it passes the position this row was bound at.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });

        // Dispatch follows the holder class created in onCreateViewHolder; the three holder
        // classes are unrelated, so the order of these checks does not change the result.
        if (holder instanceof MyViewHolderGot) {
            ((MyViewHolderGot) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolderCanGet) {
            ((MyViewHolderCanGet) holder).bindViewData(getItemData(position), position);
        } else if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // All three layouts are inflated on every call and only the one matching viewType is kept.
        // Because they are inflated with no parent, the root layout parameters in those layouts
        // are not applied.
        View viewGot = View.inflate(mContext, R.layout.item_leiji_got, null);
        View viewCanGet = View.inflate(mContext, R.layout.item_leiji_canget, null);
        View view = View.inflate(mContext, R.layout.item_leiji_get, null);
        switch (viewType) {
            case 0:
                viewHolder = new MyViewHolderGot(viewGot);
                break;
            case 1:
                viewHolder = new MyViewHolderCanGet(viewCanGet);
                break;
            case 2:
                viewHolder = new MyViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Row for a rule with nothing received or receivable yet; it adds a progress bar showing the
     * purchased amount against the rule's buy_num.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuy;
        @Bind(R.id.progressbar)
        MagicProgressBar magicProgressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TActiveRuleVo ruleVo, int position) {
            TActiveVo vo = activeVo.get(position);
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            mName.setText(ruleVo.getProduct_names() + "");
            // Type 3 loads the rule's product image from the server image base plus pro_img; type
            // 2 and every other type show one of two bundled images. All loads centre-crop and
            // show default_img until the image is ready.
            if (ruleVo.getType() == 3) {
                Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + ruleVo.getPro_img())
                        .apply(requestOptions).into(mGoodsImg);
            } else if (ruleVo.getType() == 2) {
                Glide.with(mContext).load(R.mipmap.jianglijifen).apply(requestOptions).into(mGoodsImg);
            } else {
                Glide.with(mContext).load(R.mipmap.jianglixinjin).apply(requestOptions).into(mGoodsImg);
            }
            // An empty or null content shows the condition label with 无 in place of a condition.
            if (TextUtils.isEmpty(ruleVo.getContent())) {
                mContent.setText("领取条件：无");
            } else {
                mContent.setText("领取条件：" + ruleVo.getContent());
            }
            if (vo.getBuy_num() != null) {
                // Progress is the record's buy_num over the rule's buy_num as a float: for
                // example, 3 bought against a rule buy_num of 10 sets 0.3. A null record count
                // sets 0.
                magicProgressBar.setPercent(vo.getBuy_num() * 1f / ruleVo.getBuy_num());
            } else {
                magicProgressBar.setPercent(0f);
            }
            // Shows the bought amount with its unit, then the received and receivable counts taken
            // from the rule.
            mBuy.setText("已购买：" + vo.getBuy_num() + vo.getUnit() + "(已领取" + ruleVo.getRecived_time() +
                    "次,可领取" + ruleVo.getCan_recive_time() + "次)");
        }


    }

    /**
     * Row for a rule that can still be received; it has a get button in place of the progress bar.
     */
    public class MyViewHolderCanGet extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuy;
        @Bind(R.id.to_get)
        RoundTextView mGet;

        public MyViewHolderCanGet(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(final TActiveRuleVo ruleVo, final int position) {
            TActiveVo vo = activeVo.get(position);
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            mName.setText(ruleVo.getProduct_names() + "");
            if (ruleVo.getType() == 3) {
                Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + ruleVo.getPro_img())
                        .apply(requestOptions).into(mGoodsImg);
            } else if (ruleVo.getType() == 2) {
                Glide.with(mContext).load(R.mipmap.jianglijifen).apply(requestOptions).into(mGoodsImg);
            } else {
                Glide.with(mContext).load(R.mipmap.jianglixinjin).apply(requestOptions).into(mGoodsImg);
            }
            if (TextUtils.isEmpty(ruleVo.getContent())) {
                mContent.setText("领取条件：无");
            } else {
                mContent.setText("领取条件：" + ruleVo.getContent());
            }
            mBuy.setText("已购买：" + vo.getBuy_num() + vo.getUnit() + "(已领取" + ruleVo.getRecived_time() +
                    "次,可领取" + ruleVo.getCan_recive_time() + "次)");
            // The get button reports onItemGetClick with the bind-time position, separately from
            // the whole-row onItemClick set in onBindViewHolder.
            mGet.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemGetClick(v, position);
                    }
                }
            });

        }


    }

    /**
     * Row for a rule already fully received; it shows the same texts and image as the other kinds,
     * with no progress bar and no get button.
     */
    public class MyViewHolderGot extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_img)
        ImageView mGoodsImg;
        @Bind(R.id.goods_name)
        TextView mName;
        @Bind(R.id.content_tv)
        TextView mContent;
        @Bind(R.id.buy_num)
        TextView mBuyNum;

        public MyViewHolderGot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(TActiveRuleVo ruleVo, int position) {
            TActiveVo vo = activeVo.get(position);
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            mName.setText(ruleVo.getProduct_names() + "");
            if (ruleVo.getType() == 3) {
                Glide.with(mContext).load(UrlConstant.SERVER_IMG_URL + ruleVo.getPro_img())
                        .apply(requestOptions).into(mGoodsImg);
            } else if (ruleVo.getType() == 2) {
                Glide.with(mContext).load(R.mipmap.jianglijifen).apply(requestOptions).into(mGoodsImg);
            } else {
                Glide.with(mContext).load(R.mipmap.jianglixinjin).apply(requestOptions).into(mGoodsImg);
            }
            if (TextUtils.isEmpty(ruleVo.getContent())) {
                mContent.setText("领取条件：无");
            } else {
                mContent.setText("领取条件：" + ruleVo.getContent());
            }
            mBuyNum.setText("已购买：" + vo.getBuy_num() + vo.getUnit() + "(已领取" + ruleVo.getRecived_time() +
                    "次,可领取" + ruleVo.getCan_recive_time() + "次)");
        }


    }

    /**
     * onItemClick fires for a tap anywhere on any row, while onItemGetClick fires only from the
     * get button of a receivable row. Both receive the adapter position the row was bound at.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemGetClick(View view, int position);
    }
}
