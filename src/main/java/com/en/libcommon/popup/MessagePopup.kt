/*
 * Shows a centered popup from popup_hxb_hint with a fixed title and message, and both the close
 * icon and the submit text only dismiss it.
 */
package com.en.libcommon.popup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView

import com.en.libcommon.R
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView

class MessagePopup(
        context: Context,
        val title: String,
        val message: String
): CenterPopupView(context){

    override fun getImplLayoutId() = R.layout.popup_hxb_hint

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txt_title).text = title
        findViewById<TextView>(R.id.txt_content).text = message
        // ScrollingMovementMethod lets a message taller than the view scroll inside the TextView
        // instead of being cut off.
        findViewById<TextView>(R.id.txt_content).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<ImageView>(R.id.img_close).singleClick {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_submit).singleClick {
            dismiss()
        }
    }
}
