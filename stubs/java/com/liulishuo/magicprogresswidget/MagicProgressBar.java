// Stand-in for MagicProgressWidget (com.liulishuo.magicprogresswidget), which no registry serves.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A rounded bar filled to the percent set (0 to 1). */
public class MagicProgressBar extends View {

    /**
     * Both colours are fixed here; the layout's attributes go to View only and are never read.
     */
    private static final int BACKGROUND_COLOR = 0xFFE5E5E5;
    private static final int FILL_COLOR = 0xFFFF7A3D;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        mPercent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(BACKGROUND_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mPercent > 0) {
            mRect.right = Math.max(getHeight(), getWidth() * mPercent);
            mPaint.setColor(FILL_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
