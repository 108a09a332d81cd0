/*
 * Connects the four view fields of a HuodongTuijianAdapter.MyViewHolder to views in its item
 * layout and clears them again. bind runs when the holder calls ButterKnife.bind in its
 * constructor.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnemex.qingshijie.R;

public class HuodongTuijianAdapter$MyViewHolder$$ViewBinder<T extends HuodongTuijianAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without the id fails with a message naming the
        // field. castView then casts the found view to that field's type.
        target.mImg = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImg'"), R.id.img, "field 'mImg'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'mTime'"), R.id.time_tv, "field 'mTime'");
        target.mEvent = finder.castView((View) finder.findRequiredView(source, R.id.is_event, "field 'mEvent'"), R.id.is_event, "field 'mEvent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the item views.
        target.mImg = null;
        target.mTitle = null;
        target.mTime = null;
        target.mEvent = null;
    }
}
