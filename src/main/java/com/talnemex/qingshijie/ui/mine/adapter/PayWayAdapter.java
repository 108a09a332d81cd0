/*
 * Shows payment-method labels as a single-select RecyclerView list. onCreateViewHolder inflates
 * item_pay_way into a MyViewHolder. onBindViewHolder then wires the row click to the optional
 * ItemClickListener and hands the label and its position to bindViewData. bindViewData picks the
 * icon from keywords in the label and shows the cached points or balance for those two methods. It
 * draws the selection mark by comparing the position with the adapter's mCurrentSelect. Clicks are
 * only reported to the listener here; changing the selection is left to the caller.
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
import com.talnemex.qingshijie.common.UserCache;
import com.talnemex.qingshijie.utils.LecoUtil;

/**
 * 订单
 *
 */

public class PayWayAdapter extends BaseSingleSelectAdapter<String> {
    public PayWayAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The lambda reads mItemClickListener at click time, so a listener set after binding still
        // receives the click. The position it reports is the one passed to this bind.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_pay_way, null);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pay_way_tv)
        TextView mPayWay;
        @Bind(R.id.balance_tv)
        TextView mBalance;
        @Bind(R.id.pay_icon)
        ImageView mImageView;
        @Bind(R.id.is_selected)
        ImageView mIsSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The keyword tests run in order, so a label containing both 积分 and 余额 takes the points
         * branch. Points and balance both come from UserCache's income object. When that object is
         * null, the balance line is hidden instead of being shown empty.
         */
        public void bindViewData(String item, int position) {
            mPayWay.setText(item);
            if (item.contains("积分")) {
                mImageView.setImageResource(R.mipmap.jifen_pay);
                if (UserCache.getInstanceByContext(mContext).getmUserIncomeVo() != null) {
                    mBalance.setVisibility(View.VISIBLE);
                    // Builds the text by plain concatenation, so an integral of 120 shows as
                    // (当前积分：120).
                    mBalance.setText("(当前积分：" + UserCache.getInstanceByContext(mContext).getmUserIncomeVo().getIntegral() + ")");
                } else {
                    mBalance.setVisibility(View.GONE);
                }
            } else if (item.contains("余额")) {
                mImageView.setImageResource(R.mipmap.yue);
                if (UserCache.getInstanceByContext(mContext).getmUserIncomeVo() != null) {
                    mBalance.setVisibility(View.VISIBLE);
                    // Passes the money through LecoUtil.formatDouble2decimals before adding the ¥
                    // prefix and the brackets.
                    mBalance.setText("(当前余额：¥" + LecoUtil.formatDouble2decimals(UserCache.getInstanceByContext(mContext).getmUserIncomeVo().getMoney()) + ")");
                } else {
                    mBalance.setVisibility(View.GONE);
                }
            } else if (item.contains("微信")) {
                mImageView.setImageResource(R.mipmap.weixin_icon);
                mBalance.setVisibility(View.GONE);
            } else if (item.contains("支付宝")) {
                mImageView.setImageResource(R.mipmap.alipay);
                mBalance.setVisibility(View.GONE);
            } else if (item.contains("银联")) {
                mImageView.setImageResource(R.mipmap.unionpay);
                mBalance.setVisibility(View.GONE);
            }
            // A 银联 row always shows the right icon in place of a selection mark, whatever
            // mCurrentSelect holds. Every other row shows xuanzhong only when its position equals
            // mCurrentSelect, and xuanzhong_no otherwise.
            if (item.contains("银联")) {
                mIsSelect.setImageResource(R.mipmap.right);
            } else {
                if (mCurrentSelect == position) {
                    mIsSelect.setImageResource(R.mipmap.xuanzhong);
                } else {
                    mIsSelect.setImageResource(R.mipmap.xuanzhong_no);
                }
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    private ItemClickListener mItemClickListener;

    /**
     * Replaces any earlier listener; passing null makes row clicks do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
