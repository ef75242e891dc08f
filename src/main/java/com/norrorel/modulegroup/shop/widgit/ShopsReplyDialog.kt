/*
 * Asks for a text reply in a centred dialog that the back key and outside taps cannot dismiss.
 * Only Cancel, or a non-blank reply passed to `action`, closes it.
 */
package com.norrorel.modulegroup.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulegroup.R

class ShopsReplyDialog(context: Context, var action: (String) -> Unit) : BaseDialog(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_group_reply, null).run {
            setContentView(this)
            window?.setGravity(Gravity.CENTER)
        }
        // With cancelling disabled, the two buttons below are the only ways out of the dialog.
        setCancelable(false)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            // The content is trimmed first, so input made only of whitespace counts as empty and
            // the dialog stays open.
            val content = findViewById<EditText>(R.id.edt_text).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入回复内容")
                return@setOnClickListener
            }

            action.invoke(content)
            findViewById<EditText>(R.id.edt_text).setText(null)
            dismiss()
        }
    }
}
