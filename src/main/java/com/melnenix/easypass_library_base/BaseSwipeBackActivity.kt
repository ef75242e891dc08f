/*
 * Base activity that adds swipe-back gestures through SwipeBackHelper, calling its onCreate,
 * onPostCreate and onDestroy hooks in the matching lifecycle steps whenever openSwipeBack returns
 * true.
 */
package com.melnenix.easypass_library_base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.jude.swipbackhelper.SwipeBackHelper

abstract class BaseSwipeBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (openSwipeBack()) {
            SwipeBackHelper.onCreate(this)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (openSwipeBack()) {
            SwipeBackHelper.onPostCreate(this)
        }
    }

    override fun onDestroy() {
        if (openSwipeBack()) {
            SwipeBackHelper.onDestroy(this)
        }
        super.onDestroy()
    }

    /**
     * Subclasses return false to skip every SwipeBackHelper call; the result must stay the same
     * for the activity's whole life so that the create and destroy calls stay paired.
     */
    open fun openSwipeBack(): Boolean {
        return true
    }

}
