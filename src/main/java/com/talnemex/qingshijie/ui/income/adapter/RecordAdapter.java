/*
 * Lists AllExtractVo records, one row each. A row shows the bank name with the last four card
 * digits, the creation time and the money as a negative amount. A row click goes to the optional
 * listener with its position. The selection state inherited from BaseSingleSelectAdapter is not
 * read when rows are bound.
 */
package com.talnemex.qingshijie.ui.income.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseSingleSelectAdapter;
import com.talnemex.qingshijie.model.AllExtractVo;
import com.talnemex.qingshijie.utils.LecoUtil;

public class RecordAdapter extends BaseSingleSelectAdapter<AllExtractVo> {


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is set again on every bind so that recycled rows report their current
        // position.
        holder.itemView.setOnClickListener((v) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });

        if (holder instanceof RecordAdapter.MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_record, null);
        return new RecordAdapter.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_name)
        TextView mBankName;
        @Bind(R.id.time_tv)
        TextView mTime;
        @Bind(R.id.price)
        TextView mPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(AllExtractVo data, int position) {
            // Takes the last four characters of card_no, so a card number shorter than four
            // characters makes substring throw; for example "6222000012345678" gives "(5678)"
            // after the bank name.
            mBankName.setText("提现：" + data.getBank_name() + "("+data.getCard_no().substring(data.getCard_no().length()-4,data.getCard_no().length())+")");
            mTime.setText(data.getCreate_time());

            // The amount is always shown with a leading "-", whatever the sign of getMoney.
            mPrice.setText("-" + LecoUtil.formatDouble2decimals(data.getMoney()));
        }
    }
}
