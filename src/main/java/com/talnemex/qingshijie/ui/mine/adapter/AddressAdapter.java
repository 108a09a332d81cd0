/*
 * Shows TAddress entries in a RecyclerView with one row marked as selected, and passes taps on to
 * a single optional ItemClickListener. onCreateViewHolder inflates one layout for every view type.
 * onBindViewHolder attaches a whole-row click handler and then has MyViewHolder fill in the name,
 * phone, joined address and selection icon. The icon depends on the inherited mCurrentSelect. The
 * row, default checkbox, edit and delete targets each report the position the row was bound with,
 * and taps are ignored while no listener is set.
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
import com.talnemex.qingshijie.common.NoDoubleClickListener;
import com.talnemex.qingshijie.model.TAddress;

public class AddressAdapter extends BaseSingleSelectAdapter<TAddress> {
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bindViewData(getItemData(position), position);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, and uses the same layout whatever viewType is.
        View view = View.inflate(mContext, R.layout.item_address_edit, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name) TextView mName;
        @Bind(R.id.phone) TextView mPhone;
        @Bind(R.id.address_tv) TextView mAddress;
        @Bind(R.id.checkbox) View mDefault;
        @Bind(R.id.checked) ImageView mChecked;
        @Bind(R.id.edit_tv) TextView mEdit;
        @Bind(R.id.delete_tv) TextView mDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from address; position is compared with the current selection to pick the
         * icon and is captured by every click callback.
         */
        public void bindViewData(final TAddress address, final int position) {
            // Concatenating with an empty string turns a null name into the text "null" rather
            // than passing null to setText.
            mName.setText("" + address.getRecive_name());
            mPhone.setText(address.getPhone());
            // The four parts are joined with no separator: area, city, district and street
            // address, in that order.
            mAddress.setText(
                    address.getArea_name() + address.getCity_name() + address.getDistrict_name()
                            + address.getAddress());
            // Only the row whose position equals mCurrentSelect gets the checked icon, and every
            // other row is set back to the unchecked one, which matters because holders are
            // reused.
            if (mCurrentSelect == position) {
                mChecked.setImageResource(R.mipmap.xuanzhong);
            } else {
                mChecked.setImageResource(R.mipmap.xuanzhong_no);
            }

            // The checkbox, edit and delete targets use NoDoubleClickListener, while the whole-row
            // click set in onBindViewHolder uses a plain lambda.
            mDefault.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemCheckedClick(v, position);
                    }
                }
            });
            mEdit.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemEditClick(v, position);
                    }
                }
            });
            mDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemDeleteClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Each callback receives the tapped view and the adapter position captured when the row was
     * bound.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemCheckedClick(View view, int position);

        void onItemEditClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }
}
