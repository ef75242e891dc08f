/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): a labelled list of entries drawn in one colour. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private boolean drawIcons = true;

    public DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<T>();
        this.label = label;
    }

    public int getEntryCount() { return values.size(); }

    public String getLabel() { return label; }

    public int getColor() { return color; }

    /** Entries carry no icons here, so there is nothing to draw either way. */
    public void setDrawIcons(boolean draw) { drawIcons = draw; }
}
