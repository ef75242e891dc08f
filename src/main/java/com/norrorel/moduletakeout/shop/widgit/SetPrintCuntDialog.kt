/*
 * Shows a centred, non-cancelable dialog for the automatic print count, prefilled from the saved
 * print_cunt value, or 3 when none is saved. Confirm stores the trimmed input as an int under the
 * same key, passes the text to action and closes. Empty input only shows a toast.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import kotlinx.android.synthetic.main.dialog_set_print_cunt.*

/**
 * 设置打印张数
 */
class SetPrintCuntDialog(
    context: Context,
    var action: (String) -> Unit
) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_set_print_cunt, null))
        window?.apply {
            setGravity(Gravity.CENTER)
        }
        setCancelable(false)

        tv_content.setText(SPUtils.getInstance().getInt("print_cunt",3).toString())
        // Puts the cursor after the first character. That is the end of the text for the default
        // 3, but sits between the digits for a stored 12.
        tv_content.setSelection(1)


        //取消
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        //保存打印张数
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val text = tv_content.text.toString().trim()
            if (text.isEmpty()) {
               ToastUtils.showShort("请输入自动打印张数")
            } else {
                SPUtils.getInstance().put("print_cunt",Integer.parseInt(text))
                action.invoke(text)
                dismiss()
            }
        }
    }
}
