/*
 * Supplies fragments to a ViewPager while holding back Laziable ones until they are needed. All
 * fragment operations of one update go into a single transaction that is started on demand and
 * committed in finishUpdate. instantiateItem reattaches a fragment found by tag, or creates one
 * and either adds it or parks it in mLazyItems. setPrimaryItem adds a parked fragment once it
 * becomes current, and destroyItem drops parked fragments and detaches added ones. Fragment tags
 * join the container id and position, so the container must have an id.
 */
package com.talnemex.qingshijie.view.lazy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 页面适配器：实现 Laziable 的页面在第一次显示时才加入（在 LazyViewPager 中，
 * 离当前页不超过 prepareNumber 的页面也会加入），其他页面像 FragmentPagerAdapter 一样立即加入。
 * 已加入的页面离开缓存范围时只是 detach，回来时再 attach。
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * 标记需要延迟加载的 Fragment
     */
    public interface Laziable {
    }

    private final FragmentManager mFragmentManager;
    /**
     * Transaction shared by all calls between startUpdate and finishUpdate; null when none is
     * pending.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * The fragment whose menu and user-visible hint are currently turned on.
     */
    private Fragment mCurrentPrimaryItem;
    /** 已建立但还没有加入的页面 */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Called only when no fragment is stored under this position's tag and none is parked, so it
     * should return a new fragment.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            // Tags from makeFragmentName embed the container id, so without an id the fragments
            // could not be found again.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment found by tag was added before and later detached by destroyItem, so
            // attaching it is enough.
            transaction().attach(fragment);
        } else {
            // Reuses a fragment parked earlier instead of creating a second one for the same
            // position.
            fragment = mLazyItems.get(position);
            if (fragment == null) {
                fragment = getItem(container, position);
            }
            if (fragment instanceof Laziable && !isPrepared(container, position)) {
                // Parked fragments are not in the FragmentManager yet, so they have no view.
                mLazyItems.put(position, fragment);
            } else {
                mLazyItems.remove(position);
                transaction().add(container.getId(), fragment, name);
            }
        }
        // Every page except the current one starts hidden from the menu and marked as not visible
        // to the user.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A parked fragment was never added, so it only needs to be forgotten.
        if (mLazyItems.get(position) == object) {
            mLazyItems.remove(position);
        } else {
            // detach removes the view but keeps the fragment in the manager, so instantiateItem
            // can find it by tag later.
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // 第一次显示时加入
        if (fragment != null && mLazyItems.get(position) == fragment) {
            mLazyItems.remove(position);
            transaction().add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        }
        // Switching the current page moves the visible flags from the old fragment to the new one.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNowAllowingStateLoss runs the transaction synchronously and does not throw if
            // the host state has already been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked fragment has no view, so it matches no child view until it is added.
        return ((Fragment) object).getView() == view;
    }

    private boolean isPrepared(ViewGroup container, int position) {
        if (!(container instanceof LazyViewPager)) {
            return false;
        }
        LazyViewPager pager = (LazyViewPager) container;
        // With current item 2 and prepare number 1, positions 1 to 3 are prepared. A container
        // that is not a LazyViewPager prepares nothing.
        return Math.abs(position - pager.getCurrentItem()) <= pager.getPrepareNumber();
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeFragmentName(int viewId, int position) {
        // For container id 7 and position 3, the tag is "android:switcher:7:3".
        return "android:switcher:" + viewId + ":" + position;
    }
}
