/*
 * Hit tests on screen coordinates for touch events. Each function reads the view's top-left corner
 * with getLocationOnScreen. It then compares the event's raw coordinates with that corner plus the
 * view's width and height.
 */
package com.norrorel.lib_keyboard

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object KingKeyboardUtil {

    /**
     * 判断触点是否落在EditText之外，是则应隐藏键盘
     */
    fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Edges are exclusive here, so a touch exactly on the border counts as outside. Any
            // view that is not an EditText, including null, returns false.
            return !(event.rawX > left && event.rawX < right && event.rawY > top
                    && event.rawY < bottom)
        }
        return false
    }

    //判断触点事件是否在view中
    fun inRangeOfView(view: View?, ev: MotionEvent): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        // Unlike the check above, edges are inclusive, so a touch exactly on the border counts as
        // inside.
        return if (ev.rawX < x || ev.rawX > x + view.width || ev.rawY < y || ev.rawY > y + view.height) {
            false
        } else true
    }

}
