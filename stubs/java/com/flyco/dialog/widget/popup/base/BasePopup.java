// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A dialog shown against an anchor view: below it, or above it for Gravity.TOP. The content comes
 * from onCreatePopupView().
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        super(context);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnchorView == null) {
            return;
        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        if (mGravity == Gravity.TOP) {
            View content = getWindow().getDecorView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            params.y = location[1] - content.getMeasuredHeight();
        } else {
            params.y = location[1] + mAnchorView.getHeight();
        }
        getWindow().setAttributes(params);
    }
}
