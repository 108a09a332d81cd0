/*
 * Lists a user's saved bank cards in a RecyclerView, one row per TUserCard, with one highlighted
 * selection. Each row shows the bank, a card-type label and the last four digits of the card
 * number. A row marks itself selected when its position equals the base class's mCurrentSelect.
 * Taps on the whole row and on its delete icon both go, with the bound position, to the single
 * ItemClickListener given through setItemClickListener; while none is set, both taps do nothing.
 */
package com.talnemex.qingshijie.ui.income.adapter;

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
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.TUserCard;

public class BankAdapter extends BaseSingleSelectAdapter<TUserCard> {

    /**
     * Null until setItemClickListener is called; both places that use it check for null first.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public BankAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reattached on every bind so that a recycled row reports the position it shows now, not
        // the one it had when it was created.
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
        // Inflating with a null parent means the row root's XML layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_bank, null);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bank_name)
        TextView mBankName;

        @Bind(R.id.bank_card_type)
        TextView mType;

        @Bind(R.id.bank_card_num)
        TextView mBankNum;

        @Bind(R.id.is_selected)
        ImageView mIsSelected;

        @Bind(R.id.delete)
        ImageView mDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Requires card_no to be non-null and at least four characters long, because the number
         * label is cut from its last four characters.
         */
        public void bindViewData(TUserCard tUserCard, int position) {
            mBankName.setText(tUserCard.getBank());
            // card_type is compared as a boxed value: null or any value other than 2 gives the
            // debit-card label, and only 2 gives the credit-card label.
            if (tUserCard.getCard_type() != null && tUserCard.getCard_type() == 2) {
                mType.setText("信用卡");
            } else {
                mType.setText("储蓄卡");
            }
            // For a card_no of "6222021234567890" (length 16), this is substring(12, 16), which
            // shows "7890".
            mBankNum.setText(tUserCard.getCard_no().substring(tUserCard.getCard_no().length() - 4, tUserCard.getCard_no().length()));
            // Selection is read only at bind time, so after mCurrentSelect changes, the old and
            // new rows must be rebound before the indicator moves.
            if (mCurrentSelect == position) {
                mIsSelected.setVisibility(View.VISIBLE);
            } else {
                mIsSelected.setVisibility(View.GONE);
            }
            // The delete tap passes through NoDoubleClickListener and reports the position
            // captured by this bind.
            mDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemDeleteClick(view, position);
                    }
                }
            });
        }
    }


    /**
     * Implemented by the hosting screen. onItemClick is for the whole row and onItemDeleteClick
     * for the delete icon; each gets the position the row was last bound at.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
