// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

/** The chart's legend; kept, not drawn. */
public class Legend {
    private float mFormSize = 8f;

    public void setFormSize(float size) {
        mFormSize = size;
    }
}
