/*
 * Feeds a FragmentPagerAdapter a fixed list of fragments and an optional list of tab titles. The
 * page count comes from the fragment list alone, and the title at the same index names each page.
 */
package com.talnemex.qingshijie.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<String> title;
    private List<Fragment> views;

    public TabPagerAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
        super(fm);
        this.title = title;
        this.views = views;
    }

    @Override
    public Fragment getItem(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, every page title is "".
        if(title != null){
            return title.get(position);
        }
        return "";
    }

}
