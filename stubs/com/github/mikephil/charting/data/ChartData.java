/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): the data sets of a chart and the size of their value labels. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private float valueTextSize = 10f;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<T> getDataSets() { return dataSets; }

    /** Size of the value labels in sp. */
    public void setValueTextSize(float sp) { valueTextSize = sp; }

    public float getValueTextSize() { return valueTextSize; }
}
