/*
 * A generic centered confirmation on the dialog_exit layout with only a title. Confirm runs action
 * and then dismisses; cancel only dismisses.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.R

 // 通用二次确认弹框
class MyAlertDialog (
    context: Context,
    title: String,
    action:  () -> Unit,
) : BaseDialog(context) {

    init {
            // 初始化
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        var tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        var tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!

        // An empty title keeps the layout's default title text.
        if (title.isNotEmpty()){
            tvTitle.text=title
        }


        // 确定
        tvConfirm.setOnClickListener {
            // action takes no argument and runs only on confirm, before dismiss.
            action()
            dismiss()
        }

        // 取消
        tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
