/*
 * Collects a goods item's name, price, quantity and unit in a centred dialog, optionally prefilled
 * from an existing item. On confirm it checks the fields in a fixed order, shows a toast for the
 * first problem and keeps the dialog open. When every field passes, it builds a fresh
 * `GoodsDetailItem` and hands it to `action`. It then clears the inputs and dismisses itself.
 */
package com.norrorel.modulegroup.shop.widgit

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.en.libcommon.mvvm.ktx.decimalPoint
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class SetGoodsDialog(
    context: Context,
    item: TicketOrComboDetailsEntity.GoodsDetailItem?,
    var action: (TicketOrComboDetailsEntity.GoodsDetailItem) -> Unit
) : BaseDialog(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_input_goods, null).run {
            setContentView(this)
            window?.setGravity(Gravity.CENTER)
        }
        findViewById<EditText>(R.id.edt_price).decimalPoint()

        // A null `item` leaves every field empty for a new entry. Otherwise the float price is
        // shown through `toString`, so 12.5f appears as "12.5".
        item?.let {
            findViewById<EditText>(R.id.edt_name).setText(it.title)
            findViewById<EditText>(R.id.edt_price).setText(it.price.toString())
            findViewById<EditText>(R.id.edt_num).setText(it.num)
            findViewById<EditText>(R.id.edt_unit).setText(it.unit)
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        // The checks run in order: name, price present, price not zero, quantity present, quantity
        // not zero, unit. For example, a price of "0.00" parses to 0f and is rejected, with the
        // dialog left open.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val name = findViewById<EditText>(R.id.edt_name).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入商品名称")
                return@setOnClickListener
            }
            val price = findViewById<EditText>(R.id.edt_price).text.toString().trim()
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort("请输入商品价格")
                return@setOnClickListener
            }
            if (price.toFloat() == 0f) {
                ToastUtils.showShort("商品价格不能为0")
                return@setOnClickListener
            }
            val num = findViewById<EditText>(R.id.edt_num).text.toString().trim()
            if (num.isEmpty()) {
                ToastUtils.showShort("请输入商品数量")
                return@setOnClickListener
            }
            if (num.toInt() == 0) {
                ToastUtils.showShort("商品数量不能为0")
                return@setOnClickListener
            }
            val unit = findViewById<EditText>(R.id.edt_unit).text.toString().trim()
            if (unit.isEmpty()) {
                ToastUtils.showShort("请输入商品单位")
                return@setOnClickListener
            }

            // A new object is built rather than editing the prefilled `item`, so the caller's
            // original item keeps its values until the callback decides what to do.
            val itemNew = TicketOrComboDetailsEntity.GoodsDetailItem()
            itemNew.title = name
            itemNew.num = num
            itemNew.price = price.toFloat()
            itemNew.unit = unit
            action.invoke(itemNew)

            // Clearing the inputs after the callback means a reused instance of this dialog
            // reopens empty.
            findViewById<EditText>(R.id.edt_price).setText(null)
            findViewById<EditText>(R.id.edt_name).setText(null)
            findViewById<EditText>(R.id.edt_num).setText(null)
            findViewById<EditText>(R.id.edt_unit).setText(null)
            dismiss()
        }
    }
}
