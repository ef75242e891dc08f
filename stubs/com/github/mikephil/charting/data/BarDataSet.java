/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): the bars of one series. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

/**
 * Reads bars straight from the list passed in.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private final List<BarEntry> entries;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        entries = values;
    }

    @Override
    public BarEntry getEntryForIndex(int index) { return entries.get(index); }
}
