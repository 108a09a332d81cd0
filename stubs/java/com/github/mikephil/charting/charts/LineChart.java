// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a line through its entries, with a dot on each. x spans the entries'
 * range; y spans the left axis's set minimum and maximum, else the entries' range.
 */
public class LineChart extends Chart {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    @Override
    protected boolean hasData() {
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // Only the left axis's set limits bound y here, with no spacing added. The library pads an
        // automatic range by 10 percent top and bottom, scales each set by its own axis, and uses
        // the x axis's limits, which are ignored here.
        minY = mAxisLeft.getAxisMinimum(minY);
        maxY = mAxisLeft.getAxisMaximum(maxY);
        float density = getResources().getDisplayMetrics().density;
        float margin = 16 * density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = margin + (maxX > minX ? (e.getX() - minX) / (maxX - minX) * width : width / 2);
                float y = margin + height - (maxY > minY ? (e.getY() - minY) / (maxY - minY) * height : height / 2);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // Dots are drawn solid whatever setDrawCircleHole says, while the library draws a
                // hole by default.
                canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
    }
}
