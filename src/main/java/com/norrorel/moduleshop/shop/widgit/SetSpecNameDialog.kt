/*
 * A centred dialog that asks for a specification name. Confirm trims the input and rejects an
 * empty result with a toast. Otherwise it wraps the text as sku_info_title in a new Attrdata,
 * hands that to action, clears the field and dismisses.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

/**
 * 设置规格名称
 */
class SetSpecNameDialog(context: Context, var action: (SpecOneEntity.Attrdata) -> Unit) : BaseDialog(context) {

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_set_spec_name, null))
        this.window?.setGravity(Gravity.CENTER)
        // Back presses and taps outside the dialog do not close it, so only cancel or a valid
        // confirm dismisses it.
        this.setCancelable(false)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener({ dismiss() })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Trimming turns input made only of spaces into an empty string, which is rejected.
            val name = findViewById<EditText>(R.id.tv_content).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入规格名称")
                return@setOnClickListener
            }
            val attrdata = SpecOneEntity.Attrdata()
            attrdata.sku_info_title = name
            action.invoke(attrdata)
            // Cleared after action runs, so a reused instance opens with an empty field.
            findViewById<EditText>(R.id.tv_content).setText(null)
            dismiss()
        }
    }
}
