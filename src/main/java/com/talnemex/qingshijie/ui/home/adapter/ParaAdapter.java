/*
 * Shows spec rows, each with a label and a single-choice group of tags. The adapter's items are
 * the labels; row 0 draws its tags from para1 and every other row from para2. A tag tap is
 * reported through onItemPara1Click or onItemPara2Click with the chosen value, or "" once nothing
 * stays selected. setmSelectedSpec rebinds all rows so the tags equal to the spec's spec_item1 and
 * spec_item2 come up preselected.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.adapter.BaseRecyclerAdapter;
import com.talnemex.qingshijie.model.TProductSpec;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParaAdapter extends BaseRecyclerAdapter<String> {

    private ItemClickListener mItemClickListener;
    /**
     * Tags for row 0: the backing list of that row's TagAdapter and the list searched for
     * spec_item1.
     */
    private List<String> para1;
    /**
     * Tags for every row after 0, searched for spec_item2.
     */
    private List<String> para2;
    private TProductSpec mSelectedSpec; //当前选中项

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public ParaAdapter(Context context) {
        super(context);
    }

    public List<String> getPara1() {
        return para1;
    }

    public void setPara1(List<String> para1) {
        this.para1 = para1;
    }

    public List<String> getPara2() {
        return para2;
    }

    public void setPara2(List<String> para2) {
        this.para2 = para2;
    }

    public TProductSpec getmSelectedSpec() {
        return mSelectedSpec;
    }

    public void setmSelectedSpec(TProductSpec mSelectedSpec) {
        this.mSelectedSpec = mSelectedSpec;
        // Rebinding every row applies the new selection, since preselection only happens inside
        // bindViewData.
        ParaAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, position);
            }
        });
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.bindViewData(getItemData(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_para, null);
        return new MyViewHolder(view);
    }

    /**
     * onItemClick comes from tapping the row itself; the two para methods come from the tag groups
     * of row 0 and of the other rows.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int pos);
        void onItemPara1Click(String text);
        void onItemPara2Click(String text);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tag_flow)
        TagFlowLayout mTagFlowLayout;
        @Bind(R.id.name)
        TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewData(String text, int position) {
            List<String> mVals;
            // Only position 0 is special: with three labels, rows 1 and 2 both show the para2
            // tags.
            if (position == 0) {
                mVals = getPara1();
            } else {
                mVals = getPara2();
            }

            mTextView.setText("" + text);
            // With a limit of one, the select listener always sees zero or one index.
            mTagFlowLayout.setMaxSelectCount(1);

            // A new TagAdapter is built on each bind over the current list, inflating
            // text_tag_item for each value.
            TagAdapter<String> tagAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    if (mVals != null) {
                        TextView textView = (TextView) View.inflate(mContext, R.layout.text_tag_item, null);
                        textView.setText("" + t);
                        return textView;
                    }
                    return null;
                }
            };
            mTagFlowLayout.setAdapter(tagAdapter);
            // The set holds tag indexes, and its first element is mapped back through mVals. With
            // para1 ["Red","Blue"], tapping Blue gives {1} and onItemPara1Click("Blue"). Tapping
            // it again empties the set and "" is sent.
            mTagFlowLayout.setOnSelectListener(selectedList -> {
                        if (position == 0) {//规格1
                            if (mItemClickListener != null) {
                                if (selectedList != null && selectedList.size() > 0) {
                                    Integer pos = selectedList.iterator().next();
                                    mItemClickListener.onItemPara1Click(mVals.get(pos));
                                } else {
                                    mItemClickListener.onItemPara1Click("");
                                }
                            }
                        } else {//规格2
                            if (mItemClickListener != null) {
                                if (selectedList != null && selectedList.size() > 0) {
                                    Integer pos = selectedList.iterator().next();
                                    mItemClickListener.onItemPara2Click(mVals.get(pos));
                                } else {
                                    mItemClickListener.onItemPara2Click("");
                                }
                            }
                        }
                    }
            );

            //默认选中
            if (getmSelectedSpec() != null) {
                // The first value equal to the spec item is selected and the search stops. With
                // spec_item1 "Blue" and para1 ["Red","Blue"] the set is {1}. When nothing is
                // equal, the empty set leaves no tag selected.
                if (position == 0) {
                    Set<Integer> selectedList = new HashSet<>();
                    for (int i = 0; i < getPara1().size(); i++) {
                        if (getmSelectedSpec() != null && getmSelectedSpec().getSpec_item1().equals(getPara1().get(i))) {
                            selectedList.add(i);
                            break;
                        }
                    }
                    tagAdapter.setSelectedList(selectedList);
                } else {
                    Set<Integer> selectedList = new HashSet<>();
                    for (int i = 0; i < getPara2().size(); i++) {
                        if (getmSelectedSpec() != null && getmSelectedSpec().getSpec_item2().equals(getPara2().get(i))) {
                            selectedList.add(i);
                            break;
                        }
                    }
                    tagAdapter.setSelectedList(selectedList);
                }
                // Makes the flow layout redraw its tags with the preset selection.
                tagAdapter.notifyDataChanged();
            }

        }
    }

}
