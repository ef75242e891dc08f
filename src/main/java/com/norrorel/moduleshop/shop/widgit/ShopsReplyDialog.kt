/*
 * A centred dialog for typing a shop reply. The reply button trims the text and rejects an empty
 * result with a toast. Otherwise it passes the string to action, clears the field and dismisses.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R

/**
 * 店铺回复弹窗
 */
class ShopsReplyDialog(context: Context, var action: (String) -> Unit) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shops_reply, null))
        this.window?.setGravity(Gravity.CENTER)
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        this.setCancelable(false)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener({ dismiss() })
        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            // For example, the input "  ok " becomes "ok", while input made only of spaces is
            // rejected.
            val content = findViewById<EditText>(R.id.edt_text).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入回复内容")
                return@setOnClickListener
            }
            action.invoke(content)
            // Clearing after the callback means a reused instance starts with an empty field.
            findViewById<EditText>(R.id.edt_text).setText(null)
            dismiss()
        }
    }
}
