/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): settings shared by the x and y axes. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true, drawGridLines = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getGranularity() { return granularity; }

    /** Most labels drawn on the axis. */
    public void setLabelCount(int count) { labelCount = Math.max(1, count); }

    public int getLabelCount() { return labelCount; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
