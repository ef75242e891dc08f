/*
 * Confirmation dialog that reuses the clear-table layout and fills its title and content with
 * fixed text. Each button closes the dialog and runs its own callback, but in opposite orders.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.widget.TextView
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R

class DeleteGoodsPopup(context: Context, private val cancel: () -> Unit, private val sure: () -> Unit) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvName).text = "温馨提示"
        findViewById<TextView>(R.id.tvContent).text = "确认删除商品吗?"
        // cancel fires only from this button, not when the popup is closed another way.
        findViewById<TextView>(R.id.tvCancel).singleClick {
            cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).singleClick {
            // Here dismiss starts before sure runs, while the cancel button runs its callback
            // first.
            dismiss()
            sure()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_clear_table
    }
}
