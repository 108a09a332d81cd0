/*
 * Lists a user's coupons in a RecyclerView, with single selection from BaseSingleSelectAdapter.
 * Every row uses the same layout and holder. bindViewData shows the name, price, scope and
 * validity and marks the row whose position equals mCurrentSelect. Row taps go to an
 * ItemClickListener, which the owner uses to change the selection.
 */
package com.talnemex.qingshijie.ui.cart.adapter;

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
import com.talnemex.qingshijie.model.TMyYhq;

public class CouponAdapter extends BaseSingleSelectAdapter<TMyYhq> {
  private ItemClickListener mItemClickListener;
  /**
   * Returned as the view type for every position; onCreateViewHolder ignores the type, so it does
   * not change the layout.
   */
  private int canUse;

  public void setItemClickListener(ItemClickListener listener) {
    mItemClickListener = listener;
  }

  public CouponAdapter(Context context) {
    super(context);
  }


  public int getCanUse() {
    return canUse;
  }

  public void setCanUse(int canUse) {
    this.canUse = canUse;
  }

  @Override
  public int getItemViewType(int position) {
    return getCanUse();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // The position is captured at bind time and passed to onItemClick.
    holder.itemView.setOnClickListener(view -> {
      if (mItemClickListener != null) {
        mItemClickListener.onItemClick(view, position);
      }
    });
    if (holder instanceof MyViewHolder1) {
      ((MyViewHolder1) holder).bindViewData(getItemData(position), position);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View convertView = View.inflate(mContext, R.layout.item_youhuiquan_selected, null);
    RecyclerView.ViewHolder holder = new MyViewHolder1(convertView);
    return holder;
  }


  public interface ItemClickListener {

    void onItemClick(View view, final int position);
  }


  public class MyViewHolder1 extends RecyclerView.ViewHolder {

    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.content_tv)
    TextView mContent;
    @Bind(R.id.is_selected)
    ImageView mImageView;

    public MyViewHolder1(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindViewData(TMyYhq item, int position) {
      mName.setText(item.getName());
      // Types 1 and 3 both show base_money and type 2 shows random_price; any other type leaves
      // mPrice with whatever text it already had.
      switch (item.getType()) {
        case 1: //金额
          mPrice.setText("" + item.getBase_money());
          break;

        case 2: //根据范围
          mPrice.setText("" + item.getRandom_price());
          break;

        case 3: //比率
          mPrice.setText("" + item.getBase_money());
          break;
      }

      mContent.setText("使用范围：" + item.getContent());
      // Start and end times are cut to their first 10 characters, so both strings must be at least
      // that long.
      mTime.setText("有效期限：" + item.getStart_time().substring(0, 10) + "-" + item
          .getEnd_time().substring(0, 10));
      if (mCurrentSelect == position) {
        mImageView.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE keeps the marker's space in the layout for rows that are not chosen.
        mImageView.setVisibility(View.INVISIBLE);
      }

    }
  }


}
