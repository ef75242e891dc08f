/*
 * Two-button dialog like TipDialog, but with its own layout, an optional content line and no
 * cancel by back press or outside touch. Its buttons are the only way to close it.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R

class TipDialog2(context: Context, title:String,textLeft: String, textRight:String,content:String="", action: (Int)->Unit) : BaseDialog(context) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_tip2, null)
        setContentView(inflate)
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        // The width is the screen minus 46 dp of margin: at density 3 on a 1080 px screen, that
        // gives 1080 - 138 = 942 px.
        lp?.width = ScreenUtils.getScreenWidth()-ConvertUtils.dp2px(46f)
        window?.attributes = lp
        setCancelable(false)
        // tv_content is made visible only for non-empty content. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (content!=""){
            inflate.findViewById<TextView>(R.id.tv_content).let {
                it.visibility = View.VISIBLE
                it.text = content
            }
        }
        inflate.findViewById<TextView>(R.id.tv_title).text = title
        inflate.findViewById<TextView>(R.id.tv_left).let {
            it.text = textLeft
            // Empty left text hides the left button, so only the right one can dismiss the dialog.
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
