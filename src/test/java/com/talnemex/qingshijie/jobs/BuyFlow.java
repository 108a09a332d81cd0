package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.home.fragment.CartFragment;

import static org.robolectric.Shadows.shadowOf;

/** The user's taps in the jobs, and what the user reads on screen. */
final class BuyFlow {

    private BuyFlow() {
    }

    /** A tap, then the app runs until quiet and the clock passes the taps' one-second guard. */
    static void tap(View view) {
        view.performClick();
        AppHost.settle();
        AppHost.waitFor(1100);
    }

    /** A tap once the taps' one-second guard has passed, and the screen it opened, or null. */
    static Activity tapAndFollow(View view) throws ClassNotFoundException {
        AppHost.waitFor(1100);
        view.performClick();
        AppHost.waitFor(200);
        Activity next = AppHost.follow();
        AppHost.waitFor(200);
        return next;
    }

    /** A tap on a dialog's button, whose guard (NoDoubleClickListener) counts by the wall clock. */
    static void tapDialog(View view) throws InterruptedException {
        Thread.sleep(1000);
        tap(view);
    }

    /** The row of a list, once the server's answer has filled it. */
    static View row(RecyclerView list, int position) {
        for (int i = 0; i < 40 && list.getChildCount() <= position; i++) {
            AppHost.waitFor(250);
        }
        return list.getChildAt(position);
    }

    static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    /** The cart tab of the home screen, opened with its tab. */
    static View cartTab(Activity home) {
        tap(row(home, R.id.recyclerView, 3));
        return cart(home);
    }

    /** The cart tab's view of the home screen. */
    static View cart(Activity home) {
        for (Fragment fragment : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Hands the result of a screen started for a result back to its caller, as Android does when it closes. */
    static void handBack(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }
}
