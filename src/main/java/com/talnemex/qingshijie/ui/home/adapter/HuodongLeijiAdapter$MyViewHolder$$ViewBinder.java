/*
 * Binds the image, title, time and event-icon views of a HuodongLeijiAdapter.MyViewHolder by ID,
 * and unbind sets all four back to null.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnemex.qingshijie.R;

public class HuodongLeijiAdapter$MyViewHolder$$ViewBinder<T extends HuodongLeijiAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is required, so the inflated item must contain all four IDs, or binding
		// fails with the quoted field description.
		target.mImg = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img, "field 'mImg'"), R.id.img, "field 'mImg'");
		target.mTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
		target.mTime = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'mTime'"), R.id.time_tv, "field 'mTime'");
		target.mEvent = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.is_event, "field 'mEvent'"), R.id.is_event, "field 'mEvent'");
	}

	@Override
	public void unbind(final T target) {
		// Clears the references so that the holder no longer keeps its views.
		target.mImg = null;
		target.mTitle = null;
		target.mTime = null;
		target.mEvent = null;
	}
}
