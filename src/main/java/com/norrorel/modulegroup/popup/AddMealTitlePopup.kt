/*
 * Centre popup that collects a meal group title with minimum and maximum choice counts and returns
 * one combined string through onAction.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R

class AddMealTitlePopup(context: Context, private val onAction: (title: String) -> Unit) :
    CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_cancel).singleClick { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).singleClick {
            val title = findViewById<EditText>(R.id.edt_name).text.toString()
            val minNum = findViewById<EditText>(R.id.edt_min_num).text.toString()
            val maxNum = findViewById<EditText>(R.id.edt_max_num).text.toString()
            // Only emptiness is checked, and the counts are passed exactly as typed. Example:
            // title Drinks, min 1 and max 3 give Drinks3选1, after which the popup closes. If any
            // field is empty, a toast is shown and the popup stays open.
            if (title.isNotEmpty() && minNum.isNotEmpty() && maxNum.isNotEmpty()) {
                onAction("${title}${maxNum}选${minNum}")
                dismiss()
            } else {
                ToastUtils.showLong("请完善标题信息")
            }
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_meal_title
    }

}
