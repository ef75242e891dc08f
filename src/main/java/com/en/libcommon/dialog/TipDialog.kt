/*
 * Centered two-button dialog that calls action with 0 for the left button or 1 for the right, then
 * closes.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R

class TipDialog(context: Context, title:String,textLeft: String, textRight:String, action: (Int)->Unit) : BaseDialog(context) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_ads_edit, null)
        setContentView(inflate)
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        // The width is 221/375 of the screen width, using integer math: a 1080 px screen gives
        // 238680 / 375 = 636 px.
        lp?.width = ScreenUtils.getScreenWidth()*221/375
        window?.attributes = lp
        inflate.findViewById<TextView>(R.id.tv_title).text = title
        inflate.findViewById<TextView>(R.id.tv_left).let {
            it.text = textLeft
            // Empty left text hides the left button, leaving only the right one.
            if (android.text.TextUtils.isEmpty(textLeft)){
                it.visibility = android.view.View.GONE
            }
            it.setOnClickListener { action.invoke(0);dismiss() }
        }
        inflate.findViewById<TextView>(R.id.tv_right).let {
            it.text = textRight
            it.setOnClickListener {
                action.invoke(1)
                dismiss()
            }
        }
    }
}
