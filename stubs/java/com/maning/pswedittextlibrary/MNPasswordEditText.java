// Stand-in for MNPasswordEditText (com.maning.pswedittextlibrary), which no registry serves.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A six-digit password field drawn as six boxes with a dot for each digit typed. The listener
 * gets the text after each change.
 */
public class MNPasswordEditText extends AppCompatEditText {

    public interface OnPasswordChangeListener {
        void onPasswordChange(String password);
    }

    /**
     * The length, box and dot colours and dot size are fixed here; the layout's attributes reach
     * only the EditText itself.
     */
    private static final int LENGTH = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangeListener mListener;

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
    }

    public void setOnPasswordChangeListener(OnPasswordChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mListener != null) {
            mListener.onPasswordChange(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = density;
        float boxWidth = (getWidth() - stroke) / LENGTH;
        float height = getHeight() - stroke;
        mPaint.setColor(0xFF999999);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, mPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(i * boxWidth, 0, i * boxWidth, getHeight(), mPaint);
        }
        mPaint.setColor(0xFF333333);
        mPaint.setStyle(Paint.Style.FILL);
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, 5 * density, mPaint);
        }
    }
}
