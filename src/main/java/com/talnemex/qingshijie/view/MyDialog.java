/*
 * A Dialog that sits at the bottom of the screen and animates its content view in and out. Chained
 * setters set the slide-in and slide-out durations and the window height before show.
 * setContentView keeps the view, so show can slide it up from one view height below and dismiss
 * can slide it down before the real dismissal. mDismissing stops a second dismiss from restarting
 * a slide that is already running.
 */
package com.talnemex.qingshijie.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹出的对话框：宽度铺满，高度由 heightParam 设置，显示和关闭时内容上滑、下滑。
 */
public class MyDialog extends Dialog {

    /**
     * Both durations start at 0. With mOutDuration at 0 dismiss closes at once, and with
     * mInDuration at 0 the content appears with no visible motion.
     */
    private long mInDuration;
    private long mOutDuration;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View mContentView;
    private boolean mDismissing;

    public MyDialog(Context context) {
        super(context);
        // requestWindowFeature must be called before content is added, which is why it runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public MyDialog inDuration(long duration) {
        mInDuration = duration;
        return this;
    }

    public MyDialog outDuration(long duration) {
        mOutDuration = duration;
        return this;
    }

    public MyDialog heightParam(int height) {
        mHeight = height;
        return this;
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Transparent background, bottom gravity and full width are applied each time the dialog
        // is shown.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        // Reset here so a dialog shown again after an animated dismiss can be dismissed again.
        mDismissing = false;
        if (mContentView != null) {
            // An animated dismiss leaves the view translated down by its height, and this puts it
            // back before the next slide-in.
            mContentView.setTranslationY(0);
            // Starts one full view height below its place (1 relative to itself) and ends at 0.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(mInDuration);
            mContentView.startAnimation(in);
        }
    }

    /**
     * 内容滑出后再关闭；内容还没有布局时立即关闭
     */
    @Override
    public void dismiss() {
        if (mDismissing) {
            return;
        }
        // A view that has not been laid out has height 0 and nothing to slide, so the dialog
        // closes at once.
        if (mContentView == null || mContentView.getHeight() == 0 || mOutDuration <= 0) {
            super.dismiss();
            return;
        }
        mDismissing = true;
        // The end action calls Dialog.dismiss directly, which skips this override and its
        // mDismissing check.
        mContentView.animate().translationY(mContentView.getHeight()).setDuration(mOutDuration)
                .withEndAction(MyDialog.super::dismiss);
    }
}
