/*
 * Shows a centered dialog with three picture-source buttons. Each button passes its code to action
 * and then closes the dialog. Cancel closes it without calling action.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R

class ChoosePicDialog(context: Context,var action:(type:Int)-> Unit)
    : BaseDialog(context) {

    /**
     * These are the codes action receives: 1, 2 or 3, one per button. No code is sent on cancel.
     */
    companion object {
        const val TYPE_CAMERA = 1
        const val STATUS_PHOTO = 2
        const val STATUS_PIC_ROOM = 3
    }

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_choose_pic, null))

        val window = window
        window?.setGravity(Gravity.CENTER)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        // action runs before dismiss, so the caller handles the choice while the dialog is still
        // showing.
        findViewById<TextView>(R.id.tv_xj).setOnClickListener {
            action.invoke(TYPE_CAMERA)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_xc).setOnClickListener {
            action.invoke(STATUS_PHOTO)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_room).setOnClickListener {
            action.invoke(STATUS_PIC_ROOM)
            dismiss()
        }


    }


}
