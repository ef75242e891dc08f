/*
 * Builds both pickers in init from the same start date and stacks them vertically as the dialog's
 * view. On OK, it reads each picker's current values into one listener call. Cancel just closes
 * the dialog.
 */
package com.melnenix.appmain.ui.wigth

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.LinearLayout

/**
 * A dialog with a start and an end date picker; OK reports both (months counted from 1).
 * isDayVisible false hides the day wheels.
 */
class DoubleDatePickerDialog(
    context: Context, themeResId: Int, private val listener: OnDateSetListener?,
    year: Int, monthOfYear: Int, dayOfMonth: Int, isDayVisible: Boolean
) : AlertDialog(context, themeResId) {

    interface OnDateSetListener {
        fun onDateSet(startDatePicker: DatePicker, startYear: Int, startMonthOfYear: Int, startDayOfMonth: Int,
                      endDatePicker: DatePicker, endYear: Int, endMonthOfYear: Int, endDayOfMonth: Int)
    }

    private val startPicker = DatePicker(context)
    private val endPicker = DatePicker(context)

    init {
        for (p in listOf(startPicker, endPicker)) {
            // monthOfYear here counts from 0, as DatePicker expects; the OK handler adds 1.
            p.init(year, monthOfYear, dayOfMonth, null)
            if (!isDayVisible) {
                // Looks up the platform's own day view by its resource name; when the name is not
                // found, the id is 0 and the day wheels stay visible.
                val id = context.resources.getIdentifier("day", "id", "android")
                if (id != 0) p.findViewById<android.view.View>(id)?.visibility = android.view.View.GONE
            }
        }
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(startPicker)
            addView(endPicker)
        })
        setButton(BUTTON_POSITIVE, "确定") { _, _ ->
            listener?.onDateSet(startPicker, startPicker.year, startPicker.month + 1, startPicker.dayOfMonth,
                endPicker, endPicker.year, endPicker.month + 1, endPicker.dayOfMonth)
        }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
