/*
 * Shows a centred, non-cancelable dialog for a shop's reply. The reply button passes the trimmed
 * text to action, clears the field and closes. Blank input only shows a toast.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import kotlinx.android.synthetic.main.dialog_shops_reply.*

/**
 * 商家回复
 */
class ShopsReplyDialog(
    context: Context,
    var action: (String) -> Unit
) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shops_reply, null))
        window?.apply {
            setGravity(Gravity.CENTER)
        }
        // Back presses and taps outside don't close it, so only tv_cancel or a successful reply
        // ends the dialog.
        setCancelable(false)


        //取消
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        //提交回复
        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            val text = edt_text.text.toString().trim()
            if (text.isEmpty()) {
               ToastUtils.showShort("请输入回复内容")
            } else {
                action.invoke(text)
                edt_text.setText(null)
                dismiss()
            }
        }
    }
}
