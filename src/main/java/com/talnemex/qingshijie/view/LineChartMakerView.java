/*
 * Marker bubble for an MPAndroidChart line chart that inflates item_line_chart and shows the
 * highlighted entry's y value in its rounded text view. refreshContent sets the text, and
 * getOffset places the bubble above the touched point. The other overrides only pass through to
 * MarkerView.
 */
package com.talnemex.qingshijie.view;

import android.content.Context;
import android.graphics.Canvas;

import com.flyco.roundview.RoundTextView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talnemex.qingshijie.R;

/**
 * Description：气泡
 */

public class LineChartMakerView extends MarkerView {
    RoundTextView mRoundTextView;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public LineChartMakerView(Context context) {
        super(context, R.layout.item_line_chart);
        mRoundTextView = (RoundTextView) findViewById(R.id.text);
    }

    @Override
    public void setOffset(MPPointF offset) {
        super.setOffset(offset);
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        super.setOffset(offsetX, offsetY);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the bubble horizontally on the point and lifts its bottom 20 px above it.
        // getWidth() / 2 is integer division, so a bubble 101 px wide shifts left by 50.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 20);
    }

    @Override
    public void setChartView(Chart chart) {
        super.setChartView(chart);
    }

    @Override
    public Chart getChartView() {
        return super.getChartView();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // String concatenation formats the float, so 3f shows as 3.0.
        mRoundTextView.setText("" + e.getY());

        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }


}
