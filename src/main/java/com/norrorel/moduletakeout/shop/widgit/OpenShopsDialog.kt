/*
 * Shows a full-width dialog at the bottom of the screen. Its yes and no buttons pass BNT_YES or
 * BNT_NO to action and then close the dialog, while cancel closes it without calling action.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R

class OpenShopsDialog(context: Context,  var action:(type:Int)-> Unit)
    : BaseDialog(context) {

    companion object {
        const val BNT_YES = 1
        const val BNT_NO = 2
    }

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_open_shpos, null))

        // Width is applied by taking the window attributes, changing the width, and assigning them
        // back to the window.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.setGravity(Gravity.BOTTOM)

        // action runs before dismiss, as it does for the yes button.
        findViewById<TextView>(R.id.tv_no).setOnClickListener {
            action.invoke(BNT_NO)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            action.invoke(BNT_YES)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }


    }
}
