/*
 * Shows a user's MobileUserIntegralVo records in a RecyclerView, one expandable row per record,
 * using the same item_cash row layout as the money list. bindViewData fills in the time, the
 * contributor name and the amount, whose sign and color follow the amount itself. It also sets a
 * reason text from use_function, prefixed with income or outflow according to type. It then
 * collapses the row; tapping the header shows or hides the detail area and rotates the arrow.
 * Whole-row taps go with their position to the optional ItemClickListener.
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
import com.talnemex.qingshijie.model.MobileUserIntegralVo;

public class IntegralAdapter extends BaseRecyclerAdapter<MobileUserIntegralVo> {

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public IntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reattached on every bind so recycled rows report their current position. Taps are
        // ignored while no listener is set.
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
        // Uses item_cash, the same layout as the money list, so these holders have the same view
        // ids. With no parent, the root's XML layout params are not applied.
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

        public void bindViewData(MobileUserIntegralVo mobileUserIntegralVo, int position) {
            // The same update_time string goes into both the date and time labels, with no
            // splitting or formatting.
            mDate.setText(mobileUserIntegralVo.getUpdate_time());
            mTime.setText(mobileUserIntegralVo.getUpdate_time());
            // A null or empty from_user shows only the label prefix, so the text "null" never
            // appears.
            if (TextUtils.isEmpty(mobileUserIntegralVo.getFrom_user())) {
                mName.setText("贡献户名：");
            } else {
                mName.setText("贡献户名：" + mobileUserIntegralVo.getFrom_user());
            }
            if (mobileUserIntegralVo != null) {
                // The sign and color come from the amount, not from type. An intValue() above 0
                // gets a plus and the price color; anything else is printed as it is in the theme
                // color. So -30 shows "-30", and a zero amount shows without any sign.
                if (mobileUserIntegralVo.getPrice().intValue() > 0) {
                    mPrice.setText("+" + mobileUserIntegralVo.getPrice());
                    mPrice.setTextColor(mContext.getResources().getColor(R.color.color_price));
                } else {
                    mPrice.setText(mobileUserIntegralVo.getPrice() + "");
                    mPrice.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }
            }
            String mark = "";
            // Unknown codes leave mark empty, so the status shows only its prefix. Codes 1 to 9
            // use the same texts as the money list; code 10 uses a different text.
            switch (mobileUserIntegralVo.getUse_function()) {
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
                    mark = "1.0版本商城用户历史积分";
                    break;
            }
            // Type 0 is income and every other value is outflow. This sets only the status prefix
            // and does not change the amount shown above. getType must not return null.
            if (mobileUserIntegralVo.getType().equals(0)) {
                mStatus.setText("收入：" + mark);
            } else {
                mStatus.setText("支出：" + mark);
            }

            // Undoes the state of the previous row on a recycled holder. The arrow animation is
            // cancelled before the rotation goes back to 0, so it cannot finish afterwards; then
            // the detail area collapses.
            ViewCompat.animate(mImageView).cancel();
            mImageView.setRotation(0);
            mLayout.setVisibility(View.GONE);
            // Acts on the current visibility. Expanding turns the arrow to 90 degrees and
            // collapsing turns it back to 0, each over 100 ms, while the detail area switches at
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
     * Implemented by the hosting screen to receive whole-row taps with the position the row was
     * bound at.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
