/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): chart with a left and a right y axis and an optional grid background. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    protected boolean drawGridBackground = true, pinchZoom;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisRight() { return axisRight; }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
        invalidate();
    }

    /** Kept for the callers: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
}
