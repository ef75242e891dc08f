/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): base chart view holding the data, the x axis, the description and the selection listener. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final XAxis xAxis = new XAxis();
    protected int maxVisibleValueCount = 100;
    protected OnChartValueSelectedListener selectionListener;

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public Description getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    /** Value labels are drawn only while the chart has at most this many entries. */
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
}
