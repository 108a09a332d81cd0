/*
 * Connects the label TextView and the TagFlowLayout of a ParaAdapter.MyViewHolder to views in
 * item_para and clears both on unbind.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ParaAdapter$MyViewHolder$$ViewBinder<T extends ParaAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Required lookups fail with the field's name if the id is missing; castView casts each
        // view to its field type.
        target.mTextView = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'mTextView'"), R.id.name, "field 'mTextView'");
        target.mTagFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.tag_flow, "field 'mTagFlowLayout'"), R.id.tag_flow, "field 'mTagFlowLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
        target.mTagFlowLayout = null;
    }
}
