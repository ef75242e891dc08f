/*
 * Shows a centred, non-cancelable dialog asking for a spec name. On confirm it wraps the trimmed
 * text in a new SpecOneEntity.Attrdata and passes that to action. Empty input leaves the dialog
 * open with a toast.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import kotlinx.android.synthetic.main.dialog_set_spec_name.*

/**
 * 设置规格名称
 */
class SetSpecNameDialog(
    context: Context,
    var action: (SpecOneEntity.Attrdata) -> Unit
) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_set_spec_name, null))
        window?.apply {
            setGravity(Gravity.CENTER)
        }
        setCancelable(false)


        //取消
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        //确认规格名称
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val text = tv_content.text.toString().trim()
            if (text.isEmpty()) {
               ToastUtils.showShort("请输入规格名称")
            } else {
                // Only sku_info_title is set here; every other field keeps the value Attrdata's
                // constructor gives it.
                val attr = SpecOneEntity.Attrdata()
                attr.sku_info_title = text
                action.invoke(attr)
                // Clearing the field before dismiss means a reused instance opens empty the next
                // time it is shown.
                tv_content.setText(null)
                dismiss()
            }
        }
    }
}
