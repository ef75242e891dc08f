/*
 * Shows a centered dialog where the user types a coupon code. Tapping confirm trims the text and
 * rejects an empty value with a short toast. Otherwise it hands the code to the action callback,
 * clears the field and closes the dialog.
 */
package com.norrorel.modulegroup.verification.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulegroup.R

/**
 * 输入优惠券弹窗
 * @param context
 */
class InPutVerificationDialog(context: Context ,var action: (String) -> Unit) :BaseDialog(context){

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_input_verification,null))
        window?.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener{
            // Because the text is trimmed first, input of only spaces is rejected: "  " becomes ""
            // and the toast shows.
            var number = findViewById<EditText>(R.id.et_express_no).text.toString().trim()
            if (number.isEmpty()){
                ToastUtils.showShort("请优惠券编码")
                return@setOnClickListener
            }
            action.invoke(number)
            // The field is cleared only after action has received the code, so showing this same
            // dialog again starts with an empty field.
            findViewById<EditText>(R.id.et_express_no).setText(null)
            dismiss()
        }
    }
}
