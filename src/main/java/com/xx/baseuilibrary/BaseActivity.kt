/*
 * Base activity that fixes one setup order: onCreate sets the window background, stores the saved
 * state and context, and locks portrait. It then calls beforeSetContentView, inflates
 * getActivityLayoutId() and runs initView, initData and initEvent through afterSetContentView.
 * Subclasses supply the layout and the data and event steps, and may override the two hooks.
 * dispatchTouchEvent hides the soft keyboard when a press lands outside the focused EditText, and
 * can swallow that press depending on BntUtils.isFastClick().
 */
package com.xx.baseuilibrary

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.xx.baseuilibrary.util.BntUtils

/**
 * 需要默认值的时候，子类重写对应的方法即可实现注入
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Kept so the init steps can read the restore state; it is null on a fresh start.
     */
    protected var mSavedInstanceState: Bundle? = null

    lateinit var mContext: Context
        protected set

    /**
     * 在此方法中初始化控件,如：findViewById()等等
     */
    open fun initView() {}

    protected abstract fun initData()

    protected abstract fun initEvent()

    protected abstract fun getActivityLayoutId(): Int

    /**
     * 在调用setContentView(int);之前执行
     */
    open fun beforeSetContentView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.title_background)

        mSavedInstanceState = savedInstanceState
        mContext = this
        ScreenUtils.setPortrait(this)
        //全屏点击键盘之外的地方都可以收起键盘
        KeyboardUtils.clickBlankArea2HideSoftInput()

        beforeSetContentView()
        setContentView(getActivityLayoutId())
        // Runs only after setContentView, so views looked up in initView already exist.
        afterSetContentView()
    }

    /**
     * An override that skips super drops all three init calls.
     */
    open fun afterSetContentView() {
        initView()
        initData()
        initEvent()
    }

    /**
     * 获取触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val v = currentFocus
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideKeyboard(v, ev))
                //隐藏键盘
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // When isFastClick() returns false, the down event is consumed here and never reaches
            // child views; the keyboard check above has still run.
            if (!BntUtils.isFastClick()) {
                return true
            }
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     * @param v
     * @param event
     * @return
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // A focused view that is not an EditText returns false. Example: an EditText at window
        // (100, 200), 300 wide and 50 high; a press at (150, 220) is inside and gives false, while
        // one at (50, 210) gives true. The bounds are strict, so a press on an edge counts as
        // outside.
        if (v != null && (v is EditText)) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }
}
