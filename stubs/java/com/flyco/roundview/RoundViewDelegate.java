// Stand-in for FlycoRoundView (com.flyco.roundview), which no registry serves.
package com.flyco.roundview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives its view a background with 4dp round corners, filled with the colour of the layout's
 * android:background at first, and a 1dp stroke once a stroke colour is set.
 */
public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mDrawable = new GradientDrawable();
    private int mBackgroundColor;
    private int mStrokeColor;

    public RoundViewDelegate(View view) {
        mView = view;
        if (view.getBackground() instanceof ColorDrawable) {
            mBackgroundColor = ((ColorDrawable) view.getBackground()).getColor();
            apply();
        }
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        apply();
    }

    private void apply() {
        float density = mView.getResources().getDisplayMetrics().density;
        mDrawable.setColor(mBackgroundColor);
        mDrawable.setCornerRadius(4 * density);
        mDrawable.setStroke(mStrokeColor == 0 ? 0 : Math.max(1, (int) density), mStrokeColor);
        mView.setBackground(mDrawable);
    }
}
