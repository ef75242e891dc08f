/*
 * Shows a full-width dialog pinned to the bottom of the screen with yes, no and cancel buttons;
 * yes and no report BNT_YES or BNT_NO through action before closing, and cancel closes without
 * calling action.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R
import kotlinx.android.synthetic.main.dialog_shop_open_shpos.*

class OpenShopsDialog(context: Context, var action: (Int) -> Unit): BaseDialog(context){
    companion object{
        const val BNT_YES = 1//是
        const val BNT_NO = 2//否
    }
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_open_shpos, null))
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back to the window applies the width change made on the line
        // above.
        window?.attributes = window?.attributes
        window?.setGravity(Gravity.BOTTOM)//可以指定弹出的位置

        tv_no.setOnClickListener {
            action(BNT_NO)
            dismiss()
        }

        tv_yes.setOnClickListener {
            action(BNT_YES)
            dismiss()
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
    }
}
