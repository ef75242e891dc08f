/*
 * Centered dialog that collects a refusal reason: a live counter shows the typed length against
 * 100, and confirm passes the trimmed text to the action callback, then clears the field and
 * closes.
 */
package com.norrorel.moduletakeout.pending.widgit

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R

class RefuseRefundDialog(context: Context, var action: (text:String)->Unit) :
    BaseDialog(context) {

    init {
        val view = View.inflate(context, R.layout.dialog_refuse_refund, null)
        setContentView(view)
        window?.apply {
            setGravity(Gravity.CENTER)
        }
       view.findViewById<EditText>(R.id.edt_text).addTextChangedListener(object : TextWatcher{
           override fun beforeTextChanged(
               p0: CharSequence?,
               p1: Int,
               p2: Int,
               p3: Int
           ) {

           }

           override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
           }

           // The counter shows the raw length, spaces included: typing " ab" gives 3/100, and
           // empty text gives 0/100.
           override fun afterTextChanged(p0: Editable?) {
               if (TextUtils.isEmpty(p0.toString())) {
                   findViewById<TextView>(R.id.tv_nub).text="0/100"
               }else{
                   findViewById<TextView>(R.id.tv_nub).text="${p0.toString().length}/100"
               }
           }
       })
       view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object :View.OnClickListener{
           override fun onClick(v: View?) {
               // The text is trimmed before the empty check, so input made only of spaces shows a
               // toast and the dialog stays open, while " ok " passes "ok" to action.
               val text = view.findViewById<EditText>(R.id.edt_text).text.toString().trim()
               if (TextUtils.isEmpty(text)) {
                   ToastUtils.showShort("请输入拒绝原因")
                   return
               }
               action.invoke(text)
               // Clearing happens after the callback, so a reused instance opens blank; setText
               // also fires afterTextChanged, which resets the counter to 0/100.
               view.findViewById<EditText>(R.id.edt_text).setText("")
               dismiss()
           }
       })
       // Cancel closes without calling action and leaves the typed text in place.
       view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
           override fun onClick(v: View?) {
               dismiss()
           }
       })
    }
}
