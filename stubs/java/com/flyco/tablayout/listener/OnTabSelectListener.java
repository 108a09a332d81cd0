// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap chose another tab. */
    void onTabSelect(int position);

    /** A tap on the tab already chosen. */
    void onTabReselect(int position);
}
