/*
 * Confirmation dialog that shows caller-supplied text. The sure button dismisses and then calls
 * sure, while cancel only dismisses with no callback.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.popup_del_vip_top.view.*

class DeleteVipTopPopup(context: Context, private val content: String, private val sure: () -> Unit) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        tvContent.text = content

        tvCancel.singleClick {
            dismiss()
        }

        tvSure.singleClick {
            // dismiss starts before sure runs, so the callback does not run while the dialog is
            // still fully shown.
            dismiss()
            sure()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_del_vip_top
    }
}
