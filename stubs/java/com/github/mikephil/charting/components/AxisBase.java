// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis's settings. LineChart uses the minimum and maximum; the rest is kept, not drawn. */
public abstract class AxisBase {
    private boolean mEnabled = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private float mTextSize = 10f;
    private int mTextColor;
    private int mAxisLineColor;
    private float mAxisLineWidth = 1f;
    private float[] mGridDash;
    private int mLabelCount = 6;
    private IAxisValueFormatter mValueFormatter;
    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /**
     * Any count is kept here, while the library clamps it to 2 through 25.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    /**
     * This gives the stored value, 0 until setAxisMaximum is called, while the library gives the
     * axis's current maximum, worked out from the data when none is set.
     */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** The set minimum, else the given one. */
    public float getAxisMinimum(float dataMinimum) {
        return mCustomMinimum ? mAxisMinimum : dataMinimum;
    }

    /** The set maximum, else the given one. */
    public float getAxisMaximum(float dataMaximum) {
        return mCustomMaximum ? mAxisMaximum : dataMaximum;
    }
}
