/*
 * Robolectric tests of selection in two list adapters. The tab test builds three tabs, attaches
 * the adapter to a RecyclerView in a live activity and reads which icon resource each row's image
 * was drawn from after each selection change. The cart test checks that multi-selection keeps the
 * order positions were picked in, removes by value, and clears without touching the items.
 */
package com.talnemex.qingshijie.base.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.model.HomeTab;
import com.talnemex.qingshijie.model.ShopCarVo;
import com.talnemex.qingshijie.ui.cart.adapter.CartAdapter;
import com.talnemex.qingshijie.ui.home.adapter.HomeTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseSelectAdapterTest {

    /**
     * The tab bar never refreshes itself: moving the selection must redraw the old and new rows.
     */
    @Test
    public void homeTabSelectionMovesAndRedrawsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTabAdapter adapter = new HomeTabAdapter(activity);
        for (int i = 0; i < 3; i++) {
            HomeTab tab = new HomeTab();
            tab.setNorIcon(R.mipmap.me_nor);
            tab.setSelectedIcon(R.mipmap.me_down);
            tab.setText("tab" + i);
            adapter.addItem(tab);
        }
        // No row is selected before the first setCurrentSelect.
        assertEquals(-1, adapter.getCurrentSelect());
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        adapter.setCurrentSelect(0);
        // Runs the pending layout on the main looper so the rows are rebound before their icons
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.me_down, iconOf(recyclerView, 0));

        adapter.setCurrentSelect(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCurrentSelect());
        // Row 0 back on its normal icon shows the old row was redrawn, not only the new one.
        assertEquals(R.mipmap.me_nor, iconOf(recyclerView, 0));
        assertEquals(R.mipmap.me_down, iconOf(recyclerView, 2));
    }

    private static int iconOf(RecyclerView recyclerView, int position) {
        ImageView img = recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img);
        // Robolectric's shadow records the resource a drawable was created from, so the test
        // compares ids, not bitmaps.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    /**
     * The cart removes a selection by its position value and settles rows in the order they were
     * picked.
     */
    @Test
    public void cartSelectionKeepsPickOrderAndRemovesByPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CartAdapter adapter = new CartAdapter(activity);
        adapter.addItems(Arrays.asList(new ShopCarVo(), new ShopCarVo(), new ShopCarVo(), new ShopCarVo()));

        adapter.addSelectPosition(3);
        adapter.addSelectPosition(0);
        adapter.addSelectPosition(2);
        assertEquals(Arrays.asList(3, 0, 2), adapter.getMultiSelectPositions());

        // 0 here is a position value: in [3, 0, 2] it is found at index 1 and dropped, giving [3,
        // 2]; removing index 0 would have dropped 3 instead.
        adapter.removeSelectPosition(0);
        assertEquals(Arrays.asList(3, 2), adapter.getMultiSelectPositions());
        assertTrue(adapter.isSelected(3) && adapter.isSelected(2));
        assertFalse(adapter.isSelected(0));

        adapter.clearAllSelect();
        assertEquals(Collections.emptyList(), adapter.getMultiSelectPositions());
        assertFalse(adapter.isSelectedData());
        // Clearing the selection leaves all four items in place.
        assertEquals(4, adapter.getItemCount());
    }
}
