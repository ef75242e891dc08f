/*
 * Shows a centered message dialog with an optional title and body, a confirm label the caller can
 * set and an optional confirm callback.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class HintDialog(context: Context, title : String?, content: String?, confirm: String? = "确定", confirmClick : (() -> Unit)?) : BaseDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_apply_model, null)
        setContentView(view)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        // A null title or content leaves the layout's own text in place.
        if (title != null) {
            tvTitle.text = title
        }
        if (content != null) {
            tvContent.text = content
        }
        // Unlike title and content, an explicit null label is still assigned here; the default
        // applies only when the argument is left out.
        tvConfirm.text = confirm

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // Here dismiss runs before the callback, the reverse of ApplyDialog's order.
            dismiss()
            if (confirmClick != null) {
                confirmClick()
            }
        }
    }
}
