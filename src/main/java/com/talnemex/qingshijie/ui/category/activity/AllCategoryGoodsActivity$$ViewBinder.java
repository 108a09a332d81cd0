/*
 * Wires AllCategoryGoodsActivity's four views for ButterKnife. bind looks up the toolbar, title,
 * tab strip and pager by id in the given source, casts each one and stores it in the matching
 * field, and unbind sets those fields back to null. The fields are package-private in the
 * activity, which lets this class in the same package assign them directly.
 */
package com.talnemex.qingshijie.ui.category.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

public class AllCategoryGoodsActivity$$ViewBinder<T extends AllCategoryGoodsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // of these ids must exist in all_category_goods_layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
