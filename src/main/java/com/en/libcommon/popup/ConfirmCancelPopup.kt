/*
 * Shows a centered title-and-message dialog from the popup_confirm layout and routes its two
 * buttons to caller callbacks.
 */
package com.en.libcommon.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.en.libcommon.R
import com.lxj.xpopup.core.CenterPopupView

class ConfirmCancelPopup(
    context: Context,
    val title: String,
    val content: String,
    val confirm: () -> Unit,
    val cancel: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // An empty title hides the title view, so only the message is shown.
        if (title.isEmpty()) {
            findViewById<TextView>(R.id.txt_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txt_title).text = title
        }
        findViewById<TextView>(R.id.txt_content).text = content
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            // Both buttons dismiss first and then run their callback, so the callback runs while
            // this popup is already closing.
            dismiss()
            cancel()
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            dismiss()
            confirm()
        }
    }
}
