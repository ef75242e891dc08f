/*
 * Shows a centered dialog for giving one staff member a salary. Staff nick names feed a bottom
 * list picker. The picked index is held in a local variable shared by the picker and confirm
 * handlers, and confirm passes that index and the typed amount to sub.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import kotlinx.android.synthetic.main.popup_salary_add.view.*

class SalaryListAddPopup(context: Context,
                         val data: List<StoreStaffEntity.DataBean>,
                         val sub: (position: Int, money: String) -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_salary_add
    }

    override fun onCreate() {
        super.onCreate()
        // Builds one label per data entry and uses a fixed text when a name is null, so each
        // picker position matches the same index in data.
        val list = ArrayList<String>()
        data.forEach {
            if (it.nick_name != null) {
                list.add(it.nick_name)
            } else {
                list.add("BUG数据")
            }
        }
        // Stays 0 until the picker reports a choice.
        var rolePosition = 0
        txt_select.setOnClickListener {
            XPopup.Builder(this.context)
                .maxHeight(1000)
                .asBottomList(
                    "员工选择", list.toTypedArray()
                ) { position, text ->
                    txt_select.text = text
                    rolePosition = position
                }
                .show()
        }

        txt_cancel.setOnClickListener {
            dismiss()
        }

        txt_confirm.setOnClickListener {
            // A selection counts as made only once the label no longer shows this prompt text.
            if (txt_select.text.toString() == "请选择") {
                ToastUtils.showShort("请选择员工")
            } else if (edt_money.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入工资")
            } else {
                sub(rolePosition, edt_money.text.toString())
            }
        }
    }


}
