package com.en.libcommon.utils

import android.os.CountDownTimer
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The send-code countdown on a label (60 s, the label is not clickable meanwhile), and the date
 * helpers the forms use.
 */
class TimeUtils(private val textView: TextView) {

    private val text: CharSequence = textView.text

    private val timer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            textView.isClickable = false
            textView.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            textView.isClickable = true
            textView.text = text
        }
    }

    fun RunTimer() {
        timer.start()
    }

    fun cancle() {
        timer.cancel()
    }

    companion object {

        /**
         * True when the start date (yyyy-MM-dd) is not after the end date.
         */
        @JvmStatic
        fun ComparingDataSize(start: String?, end: String?): Boolean {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return try {
                !format.parse(start ?: "")!!.after(format.parse(end ?: ""))
            } catch (e: ParseException) {
                false
            }
        }

        /**
         * The time (yyyy-MM-dd HH:mm:ss) the given number of days later, in the same form.
         */
        @JvmStatic
        fun addDate(time: String, days: Int): String {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = format.parse(time) ?: return time
            return format.format(Date(date.time + days * 24L * 60 * 60 * 1000))
        }

        /**
         * True when the time (HH:mm) lies within start and end (HH:mm), both ends included.
         */
        @JvmStatic
        fun isEffectiveDate(time: String?, start: String?, end: String?): Boolean {
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            return try {
                val t = format.parse(time ?: "")!!
                !t.before(format.parse(start ?: "")) && !t.after(format.parse(end ?: ""))
            } catch (e: ParseException) {
                false
            }
        }

        @JvmStatic
        fun formatDate(millis: Long, pattern: String): String {
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
        }
    }
}
