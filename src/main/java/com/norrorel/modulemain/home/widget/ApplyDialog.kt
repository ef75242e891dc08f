/*
 * Shows a centered confirmation dialog from dialog_apply_model. Confirm calls action and then
 * dismisses, while cancel only dismisses.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class ApplyDialog(context: Context, action : (Int) -> Unit) : BaseDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_apply_model, null)
        setContentView(view)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val confirm = view.findViewById<TextView>(R.id.tv_confirm)
        // The callback runs before dismiss and only ever receives 1; cancel never calls it.
        confirm.setOnClickListener {
            action(1)
            dismiss()
        }

        cancel.setOnClickListener {
            dismiss()
        }
    }
}
