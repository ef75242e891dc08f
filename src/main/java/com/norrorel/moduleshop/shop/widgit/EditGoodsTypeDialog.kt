/*
 * Shows a centred text-entry dialog for a category name, optionally prefilled, and hands the
 * trimmed non-empty text to action on confirm.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduleshop.R
import kotlinx.android.synthetic.main.dialog_shop_edit_goods_type.*

class EditGoodsTypeDialog(context: Context,name:String?,var action:(String)->Unit) : BaseDialog(context) {
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_edit_goods_type,null))
        window?.setGravity(Gravity.CENTER)//可以指定弹出的位置
        tv_cancel.setOnClickListener { dismiss() }
        // A non-null name is prefilled with the cursor after its last character.
        name?.let {
            tv_content.setText(it)
            tv_content.setSelection(it.length)
        }
        tv_confirm.setOnClickListener {
            val name = tv_content.text.toString().trim()
            // Blank or whitespace-only input shows a toast and keeps the dialog open without
            // calling action.
            if (name.isEmpty()){
                ToastUtils.showShort("请输入分类名称")
                return@setOnClickListener
            }
            action(name)
            tv_content.setText(null)
            dismiss()
        }
    }
}
