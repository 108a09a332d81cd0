// Stand-in for MClearEditText (com.maning.library), which no registry serves.
package com.maning.library;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon on its right while it has focus and text; a tap on the icon
 * empties it and tells the listener. The icon is the layout's drawableRight, else the framework's
 * clear icon.
 */
public class MClearEditText extends AppCompatEditText {

    public interface OnClearClickListener {
        void onClick();
    }

    private Drawable mClearDrawable;
    private OnClearClickListener mOnClearClickListener;

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        mOnClearClickListener = listener;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            // Called by the super constructor's setText, before the icon is known.
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            Editable text = getText();
            if (text != null) {
                text.clear();
            }
            if (mOnClearClickListener != null) {
                mOnClearClickListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
