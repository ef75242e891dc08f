/*
 * Collects a category name and a required flag in a centered dialog, prefilled from the
 * constructor arguments. Confirm passes both to action only when the trimmed name is not empty.
 * The checkbox keeps the flag as the string "1" or "0" in is_required, and confirm reads it from
 * there.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R

class EditGoodsTypeDialog(context: Context, name: String?,is_required:String?, var action: (name: String, requiire: String) -> Unit)
    : BaseDialog(context) {

    /**
     * Starts as the passed value, which may be null or any string, and changes only when the
     * checkbox is toggled.
     */
    var is_required: String? = is_required

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_edit_goods_type, null))

        val window = window
        window?.setGravity(Gravity.CENTER)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }


        val editname = name
        if (editname != null) {
            findViewById<EditText>(R.id.tv_content).setText(editname)
            // Puts the cursor after the last character of the prefilled name.
            findViewById<EditText>(R.id.tv_content).setSelection(editname.length)
        }

        // Any value other than "0", including null, shows the box checked, while is_required
        // itself stays null until the user toggles it.
        findViewById<CheckBox>(R.id.cb_required).isChecked = is_required != "0"

        findViewById<CheckBox>(R.id.cb_required).setOnCheckedChangeListener { buttonView, isChecked ->
           this.is_required = if (isChecked) "1" else "0"
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            val content = findViewById<EditText>(R.id.tv_content).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入分类名称")
                return@setOnClickListener
            }

            // A null flag, which means it was never toggled from a null start, is sent as "1" to
            // match the checked box.
            action.invoke(content, this.is_required ?: "1")
            // action has already received its own trimmed copy of the text, so clearing the field
            // only affects the dialog.
            findViewById<EditText>(R.id.tv_content).setText(null)
            dismiss()
        }
    }

}
