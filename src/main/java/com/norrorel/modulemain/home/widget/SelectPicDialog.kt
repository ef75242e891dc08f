/*
 * Shows a centered picker offering camera or photo album. It reports the choice through action and
 * then dismisses; cancel dismisses without calling action.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

class SelectPicDialog(context: Context, var action : (Int) -> Unit) : BaseDialog(context){
    /**
     * Codes passed to action: TYPE_CAMERA from tv_xj and STATUS_PHOTO from tv_xc.
     */
    companion object {
        const val TYPE_CAMERA = 1 //相机
        const val STATUS_PHOTO = 2 //相册
    }
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_pic, null)
        setContentView(view)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // These lookups go through the dialog and need setContentView to have run first.
        findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener {
                dismiss()
            }

        findViewById<TextView>(R.id.tv_xj)
            .setOnClickListener {
                action(TYPE_CAMERA)
                dismiss()
            }

        findViewById<TextView>(R.id.tv_xc)
            .setOnClickListener {
                action(STATUS_PHOTO)
                dismiss()
            }

    }
}
