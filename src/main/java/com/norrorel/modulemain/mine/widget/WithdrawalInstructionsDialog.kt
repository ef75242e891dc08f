/*
 * Shows the withdrawal instructions in a centered dialog that back presses and outside taps cannot
 * close. Cancel runs cancelDialog and Confirm runs confirm, and each then dismisses the dialog.
 */
package com.norrorel.modulemain.mine.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class WithdrawalInstructionsDialog:BaseDialog
{
    var cancelDialog:()->Unit
    var confirm:()->Unit
    constructor(context: Context, cancelDialog:()->Unit, confirm:()->Unit):super(context){
        this.cancelDialog = cancelDialog
        this.confirm = confirm
        val view = LayoutInflater.from(context).inflate(R.layout.popup_withdrawal_instructions,null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            this.cancelDialog.invoke()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            this.confirm.invoke()
            dismiss()
        }
    }
}
