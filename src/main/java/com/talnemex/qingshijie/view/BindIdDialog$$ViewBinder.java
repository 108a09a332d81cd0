/*
 * Connects BindIdDialog to its view tree: bind finds each required view by id and casts the name,
 * card and explanation views into the dialog's fields. It then hooks the why and submit views to
 * the dialog's why() and submit() methods through debouncing click listeners. unbind clears only
 * the three view fields, and the click listeners stay attached to their views.
 */
package com.talnemex.qingshijie.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnemex.qingshijie.R;

public class BindIdDialog$$ViewBinder<T extends BindIdDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the bound
        // view tree, so every id used here must exist in the dialog's layout.
        view = finder.findRequiredView(source, R.id.id_name, "field 'mIdName'");
        target.mIdName = finder.castView(view, R.id.id_name, "field 'mIdName'");
        view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
        target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
        view = finder.findRequiredView(source, R.id.why_content, "field 'mWhyContent'");
        target.mWhyContent = finder.castView(view, R.id.why_content, "field 'mWhyContent'");
        view = finder.findRequiredView(source, R.id.id_why, "method 'why'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.why();
                    }
                });
        view = finder.findRequiredView(source, R.id.id_submit, "method 'submit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.submit();
                    }
                });
    }

    @Override public void unbind(T target) {
        target.mIdName = null;
        target.mIdCard = null;
        target.mWhyContent = null;
    }
}
