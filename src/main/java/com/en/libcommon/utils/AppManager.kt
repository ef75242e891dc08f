package com.en.libcommon.utils

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import java.util.Stack

/**
 * Stack of the activities that registered themselves, to close one of them, or the current one,
 * from elsewhere.
 */
class AppManager private constructor() {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /** Finishes the activity added last, or the one in front when none was added. */
    fun finishActivity() {
        finishActivity(if (activityStack.isNotEmpty()) activityStack.lastElement() else ActivityUtils.getTopActivity())
    }

    fun finishActivity(activity: Activity?) {
        if (activity == null) return
        activityStack.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    /** Finishes every registered activity of the class. */
    fun finishActivity(cls: Class<*>) {
        for (activity in activityStack.filter { it.javaClass == cls }) finishActivity(activity)
    }

    companion object {
        private val instance by lazy { AppManager() }

        @JvmStatic
        fun getAppManager(): AppManager = instance
    }
}
