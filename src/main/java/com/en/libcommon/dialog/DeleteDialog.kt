/*
 * A centered confirmation on the dialog_delete layout. A non-empty title or content replaces the
 * layout's text, confirm runs action and then dismisses, and cancel only dismisses.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.R

class DeleteDialog(
    context: Context,
    title: String,
    content: String,
    action:  () -> Unit,
) : BaseDialog(context) {

    init {
            // 初始化
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        var tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        var tvCancel = view.findViewById<TextView>(R.id.tv_cancel)!!
        var tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!

        // An empty string keeps the layout's default text instead of blanking the view.
        if (title.isNotEmpty()){
            tvTitle.text=title
        }

        if (content.isNotEmpty()){
            tvContent.text=content
        }
        // 确定
        tvConfirm.setOnClickListener {
            // action runs before dismiss, so if action throws, the dialog stays open.
            action()
            dismiss()
        }

        // 取消
        tvCancel.setOnClickListener {
            // Cancel never calls action, so the caller hears only about confirmation.
            dismiss()
        }
    }
}
