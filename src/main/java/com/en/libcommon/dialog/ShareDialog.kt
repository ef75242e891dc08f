/*
 * Bottom sheet as wide as the screen that reports the tapped share target to action as an integer
 * code and then closes itself.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R

class ShareDialog(context: Context,action: (Int) -> Unit) : BaseDialog(context) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
        setContentView(inflate)
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()
        window?.attributes = lp
        // Codes passed to action are 0 for tv_pyq, 1 for tv_wechat, 2 for tv_qq and 3 for tv_save.
        // Cancel closes without calling action.
        inflate.findViewById<TextView>(R.id.tv_pyq).setOnClickListener { action.invoke(0); dismiss()}
        inflate.findViewById<TextView>(R.id.tv_wechat).setOnClickListener { action.invoke(1); dismiss()}
        inflate.findViewById<TextView>(R.id.tv_qq).setOnClickListener { action.invoke(2); dismiss()}
        inflate.findViewById<TextView>(R.id.tv_save).setOnClickListener { action.invoke(3); dismiss()}
        inflate.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss()}
    }
}
