/* Replacement for MPAndroidChart 3.0.x (com.github.mikephil.charting): told when a bar is tapped, or when a tap hits no bar. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
