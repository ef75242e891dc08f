/*
 * Shows a centered dialog with a cancel button and two choice buttons. Each choice passes its code
 * to the action callback and then closes the dialog, while cancel only closes it.
 */
package com.norrorel.modulegroup.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulegroup.R

/**
 * 图片选择
 */
class ChooseGroupPicDialog(context: Context, var action:(type:Int)->Unit): BaseDialog(context) {
    companion object{
        const val STATUS_PHOTO = 0x0002
        const val TYPE_CAMERA = 0x0001
        const val STATUS_PIC_ROOM = 0x0003
    }
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_group_choose_pic,null))
        window?.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
                dismiss()
        }
        findViewById<TextView>(R.id.tv_xc).setOnClickListener{
            // The callback runs before dismiss, so it gets the code while the dialog is still
            // showing.
            action(STATUS_PHOTO)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_room).setOnClickListener{
            action(STATUS_PIC_ROOM)
            dismiss()
        }
    }
}
