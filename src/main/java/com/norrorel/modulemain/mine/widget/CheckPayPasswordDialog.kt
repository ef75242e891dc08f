/*
 * Shows a centered, full-width dialog that back presses cannot close and that collects a
 * six-character pay password through a CodeEditViewSmall, handing it to action once complete. It
 * stays open after action runs, so the caller can use clearInput to reset the field for a retry.
 * The close icon dismisses it and then runs disMissAction.
 */
package com.norrorel.modulemain.mine.widget

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView

import com.blankj.utilcode.util.KeyboardUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class CheckPayPasswordDialog:BaseDialog,CodeEditViewSmall.inputEndListener {
    var disMissAction:()->Unit
    var action:(String)->Unit
    constructor(context: Context, disMissAction:()->Unit, action:(String)->Unit):super(context){
        this.disMissAction = disMissAction
        this.action = action
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_check_pay_password,null)
        setContentView(view)
        window?.let {
            it.setGravity(Gravity.CENTER)
            val params:WindowManager.LayoutParams = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.setAttributes(params)
        }
        // Back presses cannot close it, so the close icon is the way out that runs disMissAction.
        setCancelable(false)
        val tvNo = findViewById<ImageView>(R.id.tv_no)
        tvNo.setOnClickListener {
            dismiss()
            this.disMissAction()
        }
        val codeEditView = findViewById<CodeEditViewSmall>(R.id.code_edit_view)
        codeEditView.setOnInputEndCallBack(this)
    }
    override fun input(str: String?) {

    }

    override fun afterTextChanged(inputString: String?) {
        inputString?.let {
            // Fires only at exactly six characters: five does nothing, and the dialog is not
            // dismissed here.
            if (it.length== 6){
                action.invoke(it)
            }
        }
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener)
        // Asks for the soft keyboard when a show listener is registered, after the base class has
        // received the listener.
        KeyboardUtils.showSoftInput(findViewById<CodeEditViewSmall>(R.id.code_edit_view))
    }
    fun clearInput(){
        // Lets the caller empty the code field, for example after action rejects a password,
        // without rebuilding the dialog.
        val codeEditView = findViewById<CodeEditViewSmall>(R.id.code_edit_view)
        codeEditView.clearText()
    }
}
