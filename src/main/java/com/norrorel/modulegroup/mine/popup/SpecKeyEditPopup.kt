/*
 * Edits a spec group name in a centered dialog that reuses the unit-add layout, with new title,
 * key label and hint. The field is pre-filled, the keyboard opens after a delay and is hidden
 * again on dismissal, and a confirmed non-blank name goes to sub before the dialog closes.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.popup_unit_add.view.*

/**
 * 规格组编辑
 */
class SpecKeyEditPopup(context: Context, val content: String, val sub: (key: String) -> Unit) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_unit_add
    }

    // Needs API 23 because getSystemService taking a class argument exists only from that level.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate() {
        super.onCreate()
        txt_title.text = "编辑规格组"
        txt_key.text = "规格组"
        txt_content.hint = "请输入规格组"
        txt_content.setText(content)
        postDelayed({
            context.getSystemService(InputMethodManager::class.java)
                .showSoftInput(txt_content, 0)
        }, 500)
        txt_content.setSelection(content.length)
        txt_cancel.setOnClickListener {
            dismiss()
        }
        txt_confirm.setOnClickListener {
            // Blank or whitespace-only input is rejected, but sub receives the untrimmed text.
            if (txt_content.text.toString().trim().isEmpty()) {
                ToastUtils.showLong("请输入规格组")
            } else {
                sub.invoke(txt_content.text.toString())
                dismiss()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDismiss() {
        context.getSystemService(InputMethodManager::class.java)
            .hideSoftInputFromWindow(txt_content.windowToken, 0)
        super.onDismiss()
    }


}
