/*
 * Shows a centered text-entry dialog, hands the trimmed input to confirm, and refuses to close
 * while the field is blank.
 */
package com.en.libcommon.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.R
import com.lxj.xpopup.core.CenterPopupView

class EditPopup(
    context: Context,
    val confirm: (String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_edit
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            val content = findViewById<EditText>(R.id.edt_content)
                    .text.trim().toString()
            // The input is trimmed first, so "   " counts as empty: a long toast asks for text and
            // the popup stays open.
            if (content.isEmpty()) {
                ToastUtils.showLong("请输入拒绝原因")
            } else {
                dismiss()
                // The field is read a second time here, and it yields the same trimmed text that
                // was checked above.
                confirm(findViewById<EditText>(R.id.edt_content)
                        .text.trim().toString())
            }
        }
    }
}
