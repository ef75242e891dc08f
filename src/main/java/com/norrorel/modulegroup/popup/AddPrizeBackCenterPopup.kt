/*
 * Centre confirmation popup with cancel and confirm buttons. Cancel only closes it, while confirm
 * closes it and then runs onAction.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.widget.TextView
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R

class AddPrizeBackCenterPopup(context: Context, private val onAction: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_prize_back
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).singleClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).singleClick {
            // The popup is dismissed before onAction runs, so the callback starts with the popup
            // already closing.
            dismiss()
            onAction()
        }
    }
}
