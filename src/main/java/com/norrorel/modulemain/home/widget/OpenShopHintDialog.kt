/*
 * Shows a centered notice from dialog_open_hint. Its only wired control, tv_add, closes it, and
 * with no callback the caller is not told of the tap.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class OpenShopHintDialog(context: Context) : BaseDialog(context) {
    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_open_hint, null)
        setContentView(view)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // The lookup goes through the dialog, so it must come after setContentView.
        findViewById<TextView>(R.id.tv_add)
            .setOnClickListener {
                dismiss()
            }
    }
}
