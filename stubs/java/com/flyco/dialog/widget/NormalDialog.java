// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * An alert with an optional title, a content text and one to three buttons; button i calls the
 * i-th listener of setOnBtnClickL, or dismisses when it has none. Style 1 centres the texts.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    private String mTitle;
    private String mContent;
    private int mStyle;
    private int mBtnNum = 2;
    private String[] mBtnTexts = {"取消", "确定", "确定"};
    private int[] mBtnTextColors = {0xFF333333, 0xFF333333, 0xFF333333};
    private float mTitleTextSize = 17;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];
    private TextView mTitleView;
    private TextView mContentView;
    private LinearLayout mButtons;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped to between 1 and 3 here. FlycoDialog throws
        // IllegalStateException for them.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        System.arraycopy(btnTexts, 0, mBtnTexts, 0, Math.min(3, btnTexts.length));
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        System.arraycopy(btnTextColors, 0, mBtnTextColors, 0, Math.min(3, btnTextColors.length));
        return this;
    }

    /** In sp. */
    public NormalDialog titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    public View onCreateView() {
        int padding = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(5));
        root.setBackground(background);
        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setPadding(padding, padding, padding, 0);
        root.addView(mTitleView);
        mContentView = new TextView(mContext);
        mContentView.setTextColor(0xFF666666);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setPadding(padding, padding, padding, padding);
        root.addView(mContentView);
        mButtons = new LinearLayout(mContext);
        root.addView(mButtons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        int gravity = mStyle == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        // A null title hides the title row here. FlycoDialog shows a default title unless
        // isTitleShow(false) is set.
        mTitleView.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTitleView.setText(mTitle);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleView.setGravity(gravity);
        mContentView.setText(mContent);
        mContentView.setGravity(gravity);
        mButtons.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(mBtnTexts[i]);
            button.setTextColor(mBtnTextColors[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
