/*
 * Counter widget that shows a number starting at 1, with add and subtract buttons. Each button
 * click changes the stored count, calls the matching callback if one has been assigned, and then
 * writes the count into the inflated number label. Assigning mCurrentNumber from code only redraws
 * the label.
 */
package com.en.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.R

/**
 * 添加按钮和减少按钮
 */
class AddSubtractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    lateinit var onAddAction: ((Int) -> Unit)
    lateinit var onSubAction: ((Int) -> Unit)
    /**
     * Starts at 1, and the subtract button never takes it below 1.
     */
    private var _mCurrentNumber = 1
    var mCurrentNumber: Int
        get() = _mCurrentNumber
        set(value) {
            // Setting the value this way only updates the label; neither callback is called.
            _mCurrentNumber = value
            refreshData()
        }

    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.view_add_sub, null)
        addView(view)
        view.findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            // The count is raised before the callback, so the listener gets the new value: 3
            // becomes 4, and 4 is passed.
            _mCurrentNumber += 1
            // 回调未设置时跳过
            if (::onAddAction.isInitialized) {
                onAddAction.invoke(_mCurrentNumber)
            }
            findViewById<TextView>(R.id.tvNumber).text = "$_mCurrentNumber"
        }
        view.findViewById<ImageView>(R.id.ivSub).setOnClickListener {
            // At 1 the click is refused with a toast, so the value stays at 1.
            if (_mCurrentNumber <= 1) {
                ToastUtils.showLong("数量不能小于0")
                return@setOnClickListener
            }
            _mCurrentNumber -= 1
            if (::onSubAction.isInitialized) {
                onSubAction.invoke(_mCurrentNumber)
            }
            findViewById<TextView>(R.id.tvNumber).text = "$_mCurrentNumber"
        }
    }

    /**
     * 刷新页面
     */
    private fun refreshData() {
        findViewById<TextView>(R.id.tvNumber).text = "$_mCurrentNumber"
    }

}
