/*
 * Shows a centered dialog for entering a price. On confirm it checks that the trimmed text parses
 * as a Double, then passes the normalized number string to the caller's action, clears the field
 * and closes. Cancel only closes.
 */
package com.norrorel.moduleshop.order.widgit

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduleshop.R

class EditPriceDialog(context: Context, var action: (String)->Unit) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_set_price,null))
        window?.setGravity(Gravity.CENTER)
        val edtText = findViewById<EditText>(R.id.edt_price)
        // Input runs through PointLengthFilter(1) and an 8-character cap, so at most 8 characters
        // can be typed.
        edtText.filters = arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val text = findViewById<EditText>(R.id.edt_price).text.toString()
            val trim = text.trim()
            // Blank input, or text that does not parse, such as "." or "1.2.3", shows a prompt and
            // leaves the dialog open.
            if (TextUtils.isEmpty(trim) || trim.toDoubleOrNull() == null){
                ToastUtils.showShort("请输入价格")
                return@setOnClickListener
            }

            // Parsing and re-printing normalizes the value: "5" becomes "5.0" and "007.50" becomes
            // "7.5".
            action.invoke(trim.toDouble().toString())
            // The field is cleared, so this instance starts empty if it is shown again.
            findViewById<EditText>(R.id.edt_price).setText("")
            dismiss()
        }

    }

}
