/*
 * Shows a centered title-and-message dialog from the same popup_confirm layout as
 * ConfirmCancelPopup, but only the confirm button reaches the caller.
 */
package com.en.libcommon.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.en.libcommon.R
import com.lxj.xpopup.core.CenterPopupView

class ConfirmPopup(
    context: Context,
    val title: String,
    val content: String,
    val confirm: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // An empty title hides the title view instead of leaving a blank line.
        if (title.isEmpty()) {
            findViewById<TextView>(R.id.txt_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_title).text = title
        }
        findViewById<TextView>(R.id.txt_content).text = content
        // Cancel only closes the popup and no callback is told about it.
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            dismiss()
            confirm()
        }
    }
}
