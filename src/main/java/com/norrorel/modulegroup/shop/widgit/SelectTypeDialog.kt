/*
 * Two dialogs let a user pick one of two options or enter goods details, and each sends the result
 * back through the `action` callback passed to its constructor before it closes. The dialog
 * inflates its layout, centres itself and then wires its buttons, so every view lookup happens
 * after `setContentView`.
 */
package com.norrorel.modulegroup.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulegroup.R

/**
 * `dialogType` only chooses the text of the first title. Any value other than `TYPE_2` takes the
 * `else` branch.
 */
class SelectTypeDialog(context: Context, dialogType: Int, var action: (Int) -> Unit) :
    BaseDialog(context) {

    companion object {
        const val TYPE_1 = 0
        const val TYPE_2 = 1
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_discount_select, null).run {
            setContentView(this)
            window?.setGravity(Gravity.CENTER)
        }
        if (dialogType == TYPE_2) {
            findViewById<TextView>(R.id.tv_title1).text = "代金券详情"
        } else {
            findViewById<TextView>(R.id.tv_title1).text = "套餐详情"
        }
        // Each title reports a fixed index: `tv_title1` reports 0 and `tv_title2` reports 1. The
        // callback runs before `dismiss()`.
        findViewById<TextView>(R.id.tv_title1).setOnClickListener {
            action.invoke(0)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_title2).setOnClickListener {
            action.invoke(1)
            dismiss()
        }
    }
}
