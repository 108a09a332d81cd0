// Stand-in for the maning image browser's ProgressWheel (com.maning.imagebrowserlibrary), which no registry serves.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A spinning arc, turning while it is shown. */
public class ProgressWheel extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;

    /**
     * The grey colour, 3dp stroke and 270-degree arc are fixed here; the layout's attributes are
     * not read.
     */
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF999999);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRect, mAngle, 270, false, mPaint);
        if (isShown()) {
            mAngle = (mAngle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
