/*
 * Shows the home tabs as an icon plus a label. The position equal to getCurrentSelect from
 * BaseSingleSelectAdapter shows its selected icon, and every other position shows its normal icon.
 * The selection is only read while binding, so a tab's icon changes only when its position is
 * bound again. Taps are forwarded to the optional listener with the tab position.
 */
package com.talnemex.qingshijie.ui.home.adapter;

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
import com.talnemex.qingshijie.model.HomeTab;

public class HomeTabAdapter extends BaseSingleSelectAdapter<HomeTab> {
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public HomeTabAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captures the position of this bind; each rebind installs a new listener.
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
        // With a null parent, the tab root's layout params come from the layout manager.
        View view = View.inflate(mContext, R.layout.home_tab, null);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.img)
        ImageView mImg;
        @Bind(R.id.text_tv)
        TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(HomeTab homeTab, int position) {
            // Comparing against the current selection picks which of the tab's two icons to show;
            // both branches set an icon, so a recycled holder never keeps a stale one.
            if(getCurrentSelect() == position){
                mImg.setImageResource(homeTab.getSelectedIcon());
            }else{
                mImg.setImageResource(homeTab.getNorIcon());
            }
            // Concatenating with "" turns the label value into a String for setText.
            mTextView.setText(""+homeTab.getText());
        }
    }

    /**
     * Callback for tab taps; it receives the tapped view and the position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
