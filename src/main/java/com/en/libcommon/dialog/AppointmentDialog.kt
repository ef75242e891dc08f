/*
 * Builds a centered dialog that shows today's date from the system calendar above an
 * AppointmentCalendar. When the complete button is tapped, it passes that calendar's
 * selectDateList to completeAction and then closes. The date header is filled once, during
 * construction.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.R
import com.en.libcommon.widget.calendar.AppointmentCalendar
import java.util.Calendar
import java.util.LinkedList

// 预约时间选择弹框
class AppointmentDialog(
    context: Context,
    completeAction:  (selectDate:LinkedList<String>) -> Unit={},
) : BaseDialog(context) {
     // The setter is private, so callers can read and configure the calendar but not replace it.
     // It is assigned in init, so it is initialized once the constructor returns.
     lateinit var calendarView: AppointmentCalendar
         private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_appointment, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        calendarView = view.findViewById<AppointmentCalendar>(R.id.calendar)!!
        var tvYear = view.findViewById<TextView>(R.id.tv_year)
        var tvDate = view.findViewById<TextView>(R.id.tv_date)

        //显示当前系统时间
        var instance = Calendar.getInstance()

        tvYear.text = "${instance.get(Calendar.YEAR)}年"
        // MONTH is zero-based, hence the +1. For example, month index 0, day 5 and DAY_OF_WEEK 1
        // render as 1月5日周日.
        tvDate.text =
            "${instance.get(Calendar.MONTH) + 1}月${
                instance.get(Calendar.DAY_OF_MONTH)
            }日周${formatWeek(instance.get(Calendar.DAY_OF_WEEK))}"
        view.findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            // 完成
            val selectDateList: LinkedList<String> = calendarView.selectDateList
            // Passes the list as the calendar holds it; no copy is made here.
            completeAction(selectDateList)
            dismiss()
        }
    }

    // Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to its Chinese weekday
    // character. Any other value yields an empty string.
    private fun formatWeek(w: Int): String = when (w) {
        1 -> "日"
        2 -> "一"
        3 -> "二"
        4 -> "三"
        5 -> "四"
        6 -> "五"
        7 -> "六"
        else -> ""
    }
}
