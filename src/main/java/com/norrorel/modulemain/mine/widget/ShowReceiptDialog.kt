/*
 * Displays the receipt layout in a centered dialog with no callbacks or cancel settings of its
 * own.
 */
package com.norrorel.modulemain.mine.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class ShowReceiptDialog:BaseDialog {
    constructor(context: Context):super(context){
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_receipt,null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
    }
}
