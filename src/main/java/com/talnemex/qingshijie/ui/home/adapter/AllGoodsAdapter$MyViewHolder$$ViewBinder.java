/*
 * Connects an AllGoodsAdapter.MyViewHolder to its views: bind finds the name text and the nested
 * list by ID, and unbind clears both fields again.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnemex.qingshijie.R;

public class AllGoodsAdapter$MyViewHolder$$ViewBinder<T extends AllGoodsAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description if the ID is absent from
		// source; castView then gives the view its field type.
		target.mName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.name, "field 'mName'"), R.id.name, "field 'mName'");
		target.mRecyclerView = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(final T target) {
		// Nulling the fields drops the holder's references to its views.
		target.mName = null;
		target.mRecyclerView = null;
	}
}
