/*
 * Shows a centred choice dialog with three options and a cancel button; tapping an option reports
 * its code through action and then closes the dialog, while cancel closes it without calling
 * action.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R
import kotlinx.android.synthetic.main.dialog_shop_choose_pic.*

class ChoosePicDialog(context: Context, var action:(Int)->Unit) : BaseDialog(context) {
    // Codes passed to action; they are the distinct values 1 to 3, so callers can switch on them.
    companion object{
        const val TYPE_CAMERA = 1//相机
        const val STATUS_PHOTO = 2//照片
        const val STATUS_PIC_ROOM = 3//相册
    }
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_choose_pic,null))
        window?.setGravity(Gravity.CENTER)//可以指定弹出的位置
        tv_cancel.setOnClickListener { dismiss() }
        tv_xj.setOnClickListener {
            action(TYPE_CAMERA)
            dismiss()
        }
        tv_xc.setOnClickListener {
            action(STATUS_PHOTO)
            dismiss()
        }
        tv_room.setOnClickListener {
            action(STATUS_PIC_ROOM)
            dismiss()
        }
    }

}
