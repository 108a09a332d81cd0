/*
 * Shows shopping-cart rows in a RecyclerView, with multi-selection inherited from
 * BaseMultiSelectAdapter. onCreateViewHolder inflates item_cart into a MyViewHolder, and
 * onBindViewHolder passes the row's ShopCarVo and position to bindViewData, which fills the text,
 * the image and the selection icon. Every tap, whether on the row, the check box, the minus or the
 * plus button, goes to a single ItemClickListener set by the owner, which decides what to change.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseMultiSelectAdapter;
import com.talnemex.qingshijie.common.UrlConstant;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.utils.LecoUtil;

public class CartAdapter extends BaseMultiSelectAdapter<ShopCarVo> {


  /**
   * Optional; each click handler checks it for null, so taps are ignored until one is set.
   */
  private ItemClickListener mItemClickListener;

  public void setItemClickListener(ItemClickListener listener) {
    mItemClickListener = listener;
  }


  public CartAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    // The listener is replaced on each bind and reports the position captured at bind time.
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
    // Inflated without a parent view group.
    View convertView = View.inflate(mContext, R.layout.item_cart, null);
    return new MyViewHolder(convertView);

  }

  public class MyViewHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.is_selected)
    ImageView mIsSelected;
    @Bind(R.id.goods_tip)
    TextView mTip;
    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_img)
    ImageView mGoodsImg;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.total_jifen)
    TextView mTotalJifen;
    @Bind(R.id.unit_price)
    TextView mUnitPrice;
    @Bind(R.id.goods_jifen)
    TextView mUnitJifen;
    @Bind(R.id.count)
    TextView mCount;
    @Bind(R.id.sub)
    ImageView mSub;
    @Bind(R.id.add)
    ImageView mAdd;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }


    public void bindViewData(ShopCarVo shopCarVo, final int position) {
      // getIs_buy() is checked for null first, so an absent value hides the tip instead of failing
      // on unboxing; only the value 1 shows it.
      if (shopCarVo.getIs_buy() != null && shopCarVo.getIs_buy() == 1) {
        mTip.setVisibility(View.VISIBLE);
      } else {
        mTip.setVisibility(View.GONE);
      }
      mGoodsName.setText(shopCarVo.getProduct_name());
      RequestOptions options = new RequestOptions()
          .centerCrop()
          .placeholder(R.drawable.default_img)
          .diskCacheStrategy(DiskCacheStrategy.ALL);
      // The image URL is SERVER_IMG_URL joined with the item's image path, and the placeholder is
      // shown while it loads.
      Glide.with((Context) mContext).load(UrlConstant.SERVER_IMG_URL + shopCarVo.getImage())
          .apply(options)
          .into(mGoodsImg);

      // Prices go through LecoUtil.formatDouble2decimals, while the integral values and the count
      // are shown as they are.
      mTotalPrice.setText("小计：¥" + LecoUtil.formatDouble2decimals(shopCarVo.getTotal_price()));
      mUnitPrice.setText("" + LecoUtil.formatDouble2decimals(shopCarVo.getUnit_price()));
      mTotalJifen.setText("" + shopCarVo.getIntegral());
      mUnitJifen.setText("" + shopCarVo.getUnit_integral());
      mCount.setText("" + shopCarVo.getProduct_num());
      // The icon reflects isSelected(position) from the base adapter at the time of binding.
      if (isSelected(position)) {
        mIsSelected.setImageResource(R.mipmap.xuanzhong);
      } else {
        mIsSelected.setImageResource(R.mipmap.xuanzhong_no);
      }

      // The three controls report their own callbacks rather than onItemClick.
      mIsSelected.setOnClickListener(view -> {
        if (mItemClickListener != null) {
          mItemClickListener.onItemCheckClick(view, position);
        }
      });
      mSub.setOnClickListener(view -> {
        if (mItemClickListener != null) {
          mItemClickListener.onItemSubClick(view, position);
        }
      });
      mAdd.setOnClickListener(view -> {
        if (mItemClickListener != null) {
          mItemClickListener.onItemPlusClick(view, position);
        }
      });

    }
  }


  public interface ItemClickListener {

    void onItemClick(View view, final int position);

    void onItemCheckClick(View view, final int position); //点击选中状态框

    void onItemSubClick(View view, final int position); //-

    void onItemPlusClick(View view, final int position); //+

  }


}
