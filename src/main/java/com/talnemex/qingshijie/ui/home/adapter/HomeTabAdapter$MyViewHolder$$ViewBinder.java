/*
 * Looks up the icon and text views of a HomeTabAdapter.MyViewHolder by ID, and clears both fields
 * on unbind.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnemex.qingshijie.R;

public class HomeTabAdapter$MyViewHolder$$ViewBinder<T extends HomeTabAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// Both views are required, so an absent ID fails with the quoted field description.
		target.mImg = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img, "field 'mImg'"), R.id.img, "field 'mImg'");
		target.mTextView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.text_tv, "field 'mTextView'"), R.id.text_tv, "field 'mTextView'");
	}

	@Override
	public void unbind(final T target) {
		// After unbinding, the holder no longer refers to its views.
		target.mImg = null;
		target.mTextView = null;
	}
}
