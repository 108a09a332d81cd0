/*
 * Connects the single TextView field of a TextAdapter.MyViewHolder to text_tv, failing with the
 * field's name if the layout lacks it, and clears it on unbind.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class TextAdapter$MyViewHolder$$ViewBinder<T extends TextAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_tv, "field 'mTextView'"), R.id.text_tv, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
    }
}
