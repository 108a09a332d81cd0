/*
 * Shows a user's money records in a RecyclerView, one expandable row per MobileUserMoneyVo.
 * bindViewData fills in the time and the contributor name. It adds a reason text chosen from
 * use_function and an amount whose sign and color depend on type, then collapses the row. Tapping
 * the row header shows or hides the detail area and rotates the arrow. A tap on itemView goes,
 * with its position, to the optional ItemClickListener. Whether a row is expanded is kept only in
 * its views, so each bind resets it and no item keeps it.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.MobileUserMoneyVo;
import com.talnemex.qingshijie.utils.LecoUtil;

public class CashAdapter extends BaseRecyclerAdapter<MobileUserMoneyVo> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public CashAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reattached on each bind so a recycled row reports its current position. Taps are ignored
        // while no listener is set.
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
        // Inflates item_cash with no parent, so the root's XML layout params are not applied.
        View view = View.inflate(mContext, R.layout.item_cash, null);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item)
        RelativeLayout mItem;

        @Bind(R.id.detail_view)
        LinearLayout mLayout;

        @Bind(R.id.time_tv)
        TextView mDate;

        @Bind(R.id.time)
        TextView mTime;

        @Bind(R.id.price)
        TextView mPrice;

        @Bind(R.id.status_tv)
        TextView mStatus;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.arrow_right)
        ImageView mImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(MobileUserMoneyVo mobileUserMoneyVo, int position) {
            // The same update_time string feeds both the date label and the time label; it is not
            // split or reformatted here.
            mDate.setText(mobileUserMoneyVo.getUpdate_time());
            mTime.setText(mobileUserMoneyVo.getUpdate_time());
            // An empty or null from_user leaves only the label prefix, which avoids the text
            // "null" that string concatenation would produce.
            if (TextUtils.isEmpty(mobileUserMoneyVo.getFrom_user())) {
                mName.setText("贡献户名：");
            } else {
                mName.setText("贡献户名：" + mobileUserMoneyVo.getFrom_user());
            }
            String mark = "";
            // Codes 1 to 10 map to fixed reason texts. Any other code leaves mark empty, so the
            // status shows only its income or outflow prefix.
            switch (mobileUserMoneyVo.getUse_function()) {
                case 1:
                    mark = "累计消费奖励";
                    break;
                case 2:
                    mark = "推荐用户奖励";
                    break;
                case 3:
                    mark = "用户提现";
                    break;
                case 4:
                    mark = "余额支付";
                    break;
                case 5:
                    mark = "下级充值返利";
                    break;
                case 6:
                    mark = "下级购买商品奖励";
                    break;
                case 7:
                    mark = "订单退款";
                    break;
                case 8:
                    mark = "会员升级";
                    break;
                case 9:
                    mark = "提现退回";
                    break;
                case 10:
                    mark = "1.0版本商城用户历史余额";
            }
            // Type 0 counts as income; every other type, including unknown ones, is shown as
            // outflow. getType must not return null, because equals is called on its result.
            if (mobileUserMoneyVo.getType().equals(0)) {
                mStatus.setText("收入：" + mark);
                if (mobileUserMoneyVo != null) {
                    // Income gets a plus sign, the price passed through
                    // LecoUtil.formatDouble2decimals, and the price color.
                    mPrice.setText("+" + LecoUtil.formatDouble2decimals(mobileUserMoneyVo.getPrice()));
                    mPrice.setTextColor(mContext.getResources().getColor(R.color.color_price));
                }
            } else {
                mStatus.setText("支出：" + mark);
                if (mobileUserMoneyVo != null) {
                    // Math.abs removes any sign stored in the price, so the minus comes only from
                    // the prefix. A stored -12.5 and a stored 12.5 both show as "-" followed by
                    // the formatted 12.5.
                    mPrice.setText("-" + LecoUtil.formatDouble2decimals(Math.abs(mobileUserMoneyVo.getPrice())));
                    mPrice.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }
            }
            // Holders are recycled, so the state left by the previous row is undone here. The
            // arrow animation is cancelled first so it cannot finish after the reset; then the
            // rotation goes back to 0 and the detail area collapses.
            ViewCompat.animate(mImageView).cancel();
            mImageView.setRotation(0);
            mLayout.setVisibility(View.GONE);
            // Acts on the current visibility. Expanding turns the arrow to 90 degrees and
            // collapsing turns it back to 0, each over 100 ms; the detail area itself switches at
            // once.
            mItem.setOnClickListener(view -> {
                if (mLayout.getVisibility() == View.VISIBLE) {
                    ViewCompat.animate(mImageView).setDuration(100).rotation(0).start();
                    mLayout.setVisibility(View.GONE);
                } else {
                    ViewCompat.animate(mImageView).setDuration(100).rotation(90).start();
                    mLayout.setVisibility(View.VISIBLE);
                }
            });

        }
    }


    /**
     * Implemented by the hosting screen to receive whole-row taps with the row's bound position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
