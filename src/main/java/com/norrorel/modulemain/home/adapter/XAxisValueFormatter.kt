/*
 * Turns chart x-axis values into labels from data, using the truncated value as the index, so 2.7
 * gives data[2].
 */
package com.norrorel.modulemain.home.adapter

import android.util.Log
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class XAxisValueFormatter(var data: List<String>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val position=value.toInt()
        Log.e("Tag", "position=$position")
        Log.e("Tag", "value=$value")
        // Indices at or past data.size get an empty label.
        return if (position>=data.size){
            ""
        }else{
            data[position]
        }
    }
}
