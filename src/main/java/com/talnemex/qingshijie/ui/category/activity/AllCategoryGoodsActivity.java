/*
 * Shows the goods of one top-level category split into tabs, one tab per subcategory passed in the
 * launching intent. onCreate reads the title, the starting tab index and the subcategory list from
 * the extras, then sets up the toolbar and the tabs. The tab titles array and the list are kept
 * side by side, so tab i and page i both come from element i. When the list is null or empty, the
 * screen closes itself instead of showing an empty pager.
 */
package com.talnemex.qingshijie.ui.category.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.base.activity.BaseNoHttpActivity;
import com.talnemex.qingshijie.model.TCategroy;
import com.talnemex.qingshijie.ui.category.fragment.AllCategoryGoodsFragment;
import com.talnemex.qingshijie.view.lazy.LazyFragmentPagerAdapter;
import com.talnemex.qingshijie.view.lazy.LazyViewPager;

import java.util.List;

public class AllCategoryGoodsActivity extends BaseNoHttpActivity {

    @Bind(R.id.title_tv)
    TextView mTitle;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.view_pager)
    LazyViewPager mViewPager;

    private String mCategroyName1;

    private List<TCategroy> mTCategroys;


    /**
     * Tab titles in list order. Its length is the page count, so it must stay the same length as
     * mTCategroys.
     */
    private String[] TYPE;

    /**
     * Tab to open first, taken from the "position" extra and defaulting to 0.
     */
    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_category_goods_layout);
        // This must run after setContentView so the bound views exist, because every later step
        // uses them.
        ButterKnife.bind(this);
        APP.getInstance().addActivity(this);

        Intent intent = getIntent();
        if (intent != null) {
            mCategroyName1 = intent.getStringExtra("name1");
            index = intent.getIntExtra("position", 0);
            // The cast is unchecked, so the sender must put a serializable List of TCategroy under
            // "data".
            mTCategroys = (List<TCategroy>) intent.getSerializableExtra("data");
        }
        initToolBar();
        // A null list, or one with no elements, ends here with finish().
        initTab(mTCategroys);
    }

    /**
     * 设置ToolBar
     */
    private void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mToolbar.setTitle("");

        mTitle.setText(mCategroyName1 + "");

        mToolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(mToolbar);
    }

    /**
     * 设置Tab
     */
    private void initTab(List<TCategroy> tCategroys) {
        if (tCategroys != null && tCategroys.size() > 0) {
            TYPE = new String[tCategroys.size()];
            for (int i = 0; i < tCategroys.size(); i++) {
                TYPE[i] = tCategroys.get(i).getName();
            }
            mViewPager.setAdapter(new Adapter(getSupportFragmentManager()));
            // Passing TYPE gives the tab strip its titles directly rather than asking the adapter
            // for page titles.
            mTabLayout.setViewPager(mViewPager, TYPE);
            mViewPager.setCanScroll(true);
            // A limit equal to the page count keeps every subcategory page alive once it has been
            // created, so switching tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(TYPE.length);    //左右缓存页数
            mViewPager.setPrepareNumber(0);
            // For example, position 2 with five subcategories opens on the third tab.
            mViewPager.setCurrentItem(index);
        } else {
            finish();
        }
    }


    private class Adapter extends LazyFragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            // Each page gets a fragment keyed by the subcategory id at the same position, while
            // getCount uses TYPE. Both come from the same list in initTab, so their indexes line
            // up.
            return AllCategoryGoodsFragment.newInstance(mTCategroys.get(position).getId());
        }

        @Override
        public int getCount() {
            return TYPE.length;
        }
    }
}
