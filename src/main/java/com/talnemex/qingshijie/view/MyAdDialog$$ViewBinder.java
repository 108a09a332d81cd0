/*
 * Binds MyAdDialog's image and close views: bind finds each required view by id and casts it into
 * mImg and mClose, and unbind sets both back to null. No click handling is attached here; the
 * dialog sets its own listeners.
 */
package com.talnemex.qingshijie.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talnemex.qingshijie.R;

public class MyAdDialog$$ViewBinder<T extends MyAdDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.<RoundedImageView>castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
        target.mClose = finder.<ImageView>castView(view, R.id.close, "field 'mClose'");
    }

    @Override public void unbind(T target) {
        target.mImg = null;
        target.mClose = null;
    }
}
