/*
 * Checks that LazyFragmentPagerAdapter holds back fragments that implement its Laziable marker
 * until their page is selected, while other fragments are added as soon as the pager fills its
 * pages. A Robolectric activity hosts a LazyViewPager whose adapter hands out three prebuilt
 * fragments from a list. The main looper is idled after each change so that pending fragment
 * transactions and layout run before the asserts.
 */
package com.talnemex.qingshijie.view.lazy;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentPagerAdapterTest {

    public static class Plain extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare TextView gives each fragment a view the pager can hold, with no layout
            // resource needed.
            return new TextView(getContext());
        }
    }

    /**
     * Page adds only the Laziable marker, so laziness is the one difference between it and Plain.
     */
    public static class Page extends Plain implements LazyFragmentPagerAdapter.Laziable {
    }

    /**
     * Laziable pages are added when first shown, even though the pager already holds them
     * offscreen; plain fragments are added at once.
     */
    @Test
    public void laziablePagesAreAddedWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new Page());
        pages.add(new Page());
        pages.add(new Plain());
        LazyViewPager pager = new LazyViewPager(activity);
        pager.setId(View.generateViewId());
        // A limit of 3 covers all three pages, so a page that stays unadded is held back by
        // laziness and not by the offscreen window.
        pager.setOffscreenPageLimit(3);
        pager.setPrepareNumber(0);
        pager.setAdapter(new LazyFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            protected Fragment getItem(ViewGroup container, int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        activity.setContentView(pager);
        // Pending fragment transactions and posted work run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pages.get(0).isAdded());
        assertFalse(pages.get(1).isAdded());
        assertTrue(pages.get(2).isAdded());
        // The two children are current page 0 and plain page 2. Lazy page 1 has no view yet.
        assertEquals(2, pager.getChildCount());

        // Passing false selects page 1 without smooth scrolling, so a single idle settles it.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.get(1).isAdded());
        // Selecting page 1 adds it and moves the visible hint from page 0 to page 1, and its view
        // becomes the third child.
        assertTrue(pages.get(1).getUserVisibleHint());
        assertFalse(pages.get(0).getUserVisibleHint());
        assertEquals(3, pager.getChildCount());
    }
}
