/*
 * Collects a reason for refusing a refund in a centered dialog. A live counter shows the text
 * length as n/100. Confirm rejects blank text, otherwise it passes the trimmed reason to the
 * caller, clears the field and closes. Cancel only closes.
 */
package com.norrorel.moduleshop.order.widgit

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R

class RefuseRefundDialog(context: Context, var action: (String)->Unit) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_refuse_refund,null))
        window?.setGravity(Gravity.CENTER)

        // Only afterTextChanged does any work; it updates the counter after each edit.
        findViewById<EditText>(R.id.edt_text).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {

                if (TextUtils.isEmpty(s.toString())){
                    findViewById<TextView>(R.id.tv_nub).text = "0/100"

                }else{
                    // The counter shows the raw length, spaces included, so "  ab" shows 2/100
                    // more than its trimmed length would, i.e. 4/100 instead of 2/100. The 100 is
                    // only display text here.
                    findViewById<TextView>(R.id.tv_nub).text = "${s.toString().length}/100"
                }
            }

        })

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener{
            val text = findViewById<EditText>(R.id.edt_text).text.toString()
            val trim = text.trim()
            // Whitespace-only input such as "   " trims to empty, shows the prompt and keeps the
            // dialog open.
            if (TextUtils.isEmpty(trim)){
                ToastUtils.showShort("请输入拒绝原因")
                return@setOnClickListener
            }

            // Only leading and trailing whitespace is removed: " too late " is passed on as "too
            // late".
            action.invoke(trim)

            // The field is cleared, which also resets the counter to 0/100 through the watcher.
            findViewById<EditText>(R.id.edt_text).setText("")
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
            dismiss()
        }


     }
}
