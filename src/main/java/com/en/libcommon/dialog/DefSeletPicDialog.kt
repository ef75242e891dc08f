/*
 * A centered chooser that reports the user's pick through action, passing TYPE_CAMERA for the
 * camera row or STATUS_PHOTO for the album row, then dismisses. Cancel dismisses without calling
 * action.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.R

/**
* 从相机还是相册选照片
* */
class DefSeletPicDialog(context: Context,var action:(pype:Int)->Unit) :
    BaseDialog(context) {

    init {

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_def_select_pic, null))
        window?.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }


        findViewById<TextView>(R.id.tv_xj).setOnClickListener {
            // action runs before dismiss, so the callback runs while the dialog is still showing.
            action(TYPE_CAMERA)

            dismiss()
        }


        findViewById<TextView>(R.id.tv_xc).setOnClickListener {
            action(STATUS_PHOTO)
            dismiss()
        }

    }


    /**
     * These two codes are the only values this dialog passes to action, so callers compare against
     * them.
     */
    companion object{
        // 打开相机
        const  val TYPE_CAMERA =1;
        //  获取相册
        const  val STATUS_PHOTO =2;
    }
}
