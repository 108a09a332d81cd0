/*
 * A full-screen, focusable popup that marks a title view as selected while it shows:
 * showAsDropDown selects the title after the window is up, and the dismiss listener set in the
 * constructor clears it whenever the popup closes. Setting another dismiss listener would replace
 * this one and leave the title selected.
 */
package com.talnemex.qingshijie.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 标题下方弹出的筛选窗口：铺满宽高，点外部关闭；弹出时标题处于选中状态，关闭后恢复。
 */
public class SpinnerPop extends PopupWindow {

    private final View mTitle;

    public SpinnerPop(Context context, View title) {
        super(context);
        mTitle = title;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> mTitle.setSelected(false));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        mTitle.setSelected(true);
    }
}
