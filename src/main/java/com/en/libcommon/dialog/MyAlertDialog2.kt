/*
 * Uses the same dialog_delete layout as DeleteDialog but cannot be cancelled. It reports both
 * outcomes through action, 1 for confirm and 0 for cancel, each followed by dismiss.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.R

class MyAlertDialog2(
    context: Context,
    title: String,
    content: String,
    action:  (Int) -> Unit,
) : BaseDialog(context) {

    init {
            // 初始化
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        // With cancel disabled, the user can only close it through the two buttons, and each
        // button calls action.
        setCancelable(false)
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        var tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        var tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        var tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!

        if (title.isNotEmpty()){
            tvTitle.text=title
        }

        // An empty content string keeps the layout's default text.
        if (content.isNotEmpty()){
            tvContent.text=content
        }
        // 确定
        tvConfirm.setOnClickListener {
            // 1 signals confirmation.
            action(1)
            dismiss()
        }

        // 取消
        tvCancel.setOnClickListener {
            // 0 signals cancellation, so the caller can tell the two outcomes apart.
            action(0)
            dismiss()
        }
    }
}
