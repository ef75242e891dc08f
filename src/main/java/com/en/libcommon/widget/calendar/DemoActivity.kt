/*
 * Shows a single button as the whole screen; tapping it opens an appointment dialog whose calendar
 * view was given five sample dates in onCreate. Both the dialog and its calendar view are lazy, so
 * the first read of the calendar in onCreate builds the dialog too. The calendar's left and right
 * arrow callbacks step the shown month back or forward by one, and title, day and week taps do
 * nothing.
 */
package com.en.libcommon.widget.calendar

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.en.libcommon.dialog.AppointmentDialog

import java.util.Date

class DemoActivity:AppCompatActivity() {
   /**
    * Lazy so the dialog is built once, with this activity as its context, on first use rather than
    * at construction.
    */
   private val mAppointmentDialog by lazy {  AppointmentDialog(this) }
   private val mCalendarView by lazy {  mAppointmentDialog.calendarView   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(getContentView())
      mCalendarView.setTask(getTestTaskMap())
      mCalendarView.setOnClickListener(object :AppointmentCalendar.onClickListener{
         override fun onLeftRowClick() {
            // Passes -1 to monthChange, the opposite of the +1 used by the right-arrow handler.
            mCalendarView.monthChange(-1)
         }

         override fun onTitleClick(monthStr: String?, month: Date?) {
         }

         override fun onDayClick(day: Int, dayStr: String?) {
         }

         override fun onWeekClick(weekIndex: Int, weekStr: String?) {
         }

         override fun onRightRowClick() {
            mCalendarView.monthChange(1)
         }

      })
   }

   private fun getContentView(): View {
      val button = Button(this)
      // 200 by 50 pixels, since LinearLayout.LayoutParams takes raw pixel sizes.
      val params = LinearLayout.LayoutParams(200, 50)
      button.text = "打开对话框"
      button.layoutParams = params
      button.setOnClickListener(object :View.OnClickListener{
         override fun onClick(v: View?) {
            mAppointmentDialog.show()
         }

      })
      return button
   }

   /**
    * Builds the sample task map keyed by year-month-day date text, with every date in the same
    * month and a separate default entity per date. A LinkedHashMap keeps insertion order, so
    * entries stay in the order added, not in date order.
    */
   private fun getTestTaskMap(): LinkedHashMap<String, AppointmentConfigEntity> {

      val   mAllTask = linkedMapOf<String,AppointmentConfigEntity>()
      val appointmentConfigEntity = AppointmentConfigEntity.getDefault()
      mAllTask["2019-12-17"] = appointmentConfigEntity

      val appointmentConfigEntity1 = AppointmentConfigEntity.getDefault()
      mAllTask["2019-12-01"] = appointmentConfigEntity1

      val appointmentConfigEntity2 = AppointmentConfigEntity.getDefault()
      mAllTask["2019-12-12"] = appointmentConfigEntity2


      val appointmentConfigEntity3= AppointmentConfigEntity.getDefault()
      mAllTask["2019-12-27"] = appointmentConfigEntity3

      val appointmentConfigEntity4 = AppointmentConfigEntity.getDefault()
      mAllTask["2019-12-08"] = appointmentConfigEntity4

      return mAllTask
   }

}
