/*
 * Shows a centered dialog that back presses cannot close, displaying the given price and
 * collecting a six-character pay password. Once the CodeEditViewSmall reports six characters,
 * action receives the string and the dialog closes itself.
 */
package com.norrorel.modulemain.mine.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class InputPayPasswordDialog:BaseDialog,CodeEditViewSmall.inputEndListener {
    var action:(String)->Unit
    constructor(context: Context,price:String, action:(String)->Unit):super(context){
        this.action = action
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_password,null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        // Back presses cannot close it, and the close icon dismisses without telling the caller.
        setCancelable(false)
        val tvPrice = findViewById<TextView>(R.id.tv_price)
        tvPrice.text = price
        val tvNo = findViewById<ImageView>(R.id.tv_no)
        tvNo.setOnClickListener {
            dismiss()
        }
        val codeEditView = findViewById<CodeEditViewSmall>(R.id.code_edit_view)
        codeEditView.setOnInputEndCallBack(this)
    }
    override fun input(str: String?) {

    }

    override fun afterTextChanged(inputString: String?) {
        inputString?.let {
            // Shorter input is ignored; at six characters, action runs before dismiss.
            if (it.length== 6){
                action.invoke(it)
                dismiss()
            }
        }
    }
}
