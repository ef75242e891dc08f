/*
 * Confirmation dialog that shows the given name. The sure button runs onAction and then dismisses,
 * while cancel only dismisses with no callback.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.popup_clear_table.view.*

class ClearTablePopup(context: Context, val name: String, private val onAction: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_clear_table
    }

    override fun onCreate() {
        super.onCreate()
        tvName.text = name
        tvCancel.singleClick { dismiss() }
        tvSure.singleClick {
            // onAction runs before dismiss, while the popup is still showing.
            onAction()
            dismiss()
        }
    }
}
