/*
 * Edits one spec entry in a centered dialog that cannot be cancelled. Fields are filled from item,
 * checked on confirm, written back into that same item, and then item is passed to action.
 * isSpecial shows the sale-price and discount-limit rows and changes which item price fills the
 * price field. type picks the title and whether tv_all shows: TYPE_1 is a single edit, and any
 * other value is treated as a batch set. Stock appears as the text 无限 in the field and as -9999 in
 * item.
 */
package com.norrorel.moduletakeout.shop.widgit

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity

class EditSpecDialog(context: Context, isSpecial: Boolean, type: Int, item: EditSpecEntity,
                     var action: (item: EditSpecEntity) -> Unit)
    : BaseDialog(context) {

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
    }

    init {

        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_set_spec, null))

        window?.setGravity(Gravity.CENTER)

        // Back presses and outside taps do not close the dialog; only cancel or a confirm that
        // passes every check does.
        setCancelable(false)

        if (isSpecial) {
            findViewById<LinearLayout>(R.id.view_discount_limit_num).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.view_sale_price).visibility = View.VISIBLE
        }

        if (type == TYPE_1) {
            findViewById<TextView>(R.id.tv_title).setText("编辑参数")
            findViewById<TextView>(R.id.tv_all).visibility = View.GONE

            // In a single edit of a special item, these three fields are visible but read-only,
            // yet confirm still reads and checks their text.
            if (isSpecial) {
                findViewById<EditText>(R.id.edt_price).isEnabled = false
                findViewById<EditText>(R.id.edt_sale_price).isEnabled = false
                findViewById<EditText>(R.id.edt_discount_limit_num).isEnabled = false
            }

        } else {
            findViewById<TextView>(R.id.tv_title).setText("批量设置")
            findViewById<TextView>(R.id.tv_all).visibility = View.VISIBLE
        }

        // Price input goes through PointLengthFilter(2) and an 8-character length cap.
        findViewById<EditText>(R.id.edt_price).filters = arrayOf(PointLengthFilter(2), InputFilter.LengthFilter(8))

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Reset empties only the stock field.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            findViewById<EditText>(R.id.edt_remain_stock).setText(null)
        }

        // Fills in the exact text that confirm turns into -9999.
        findViewById<TextView>(R.id.tv_big).setOnClickListener {
            findViewById<EditText>(R.id.edt_remain_stock).setText("无限")
        }

        // For special items the price field shows the market price and the second field shows the
        // sale price. Otherwise the price field shows sku_sale_price, which confirm writes back to
        // the same field.
        if (isSpecial) {
            findViewById<EditText>(R.id.edt_price).setText(item.sku_market_price)
            findViewById<EditText>(R.id.edt_sale_price).setText(item.sku_sale_price)
        } else {
            findViewById<EditText>(R.id.edt_price).setText(item.sku_sale_price)
        }

        // 起购数量
        if (item.sku_least_num == 0) {
            // A stored minimum of 0 is shown as 1.
            findViewById<EditText>(R.id.edt_discount_num).setText("1")
        } else {
            findViewById<EditText>(R.id.edt_discount_num).setText("" + item.sku_least_num)
        }

        // 库存
        if (item.sku_stock == -9999) {
            // A sku_stock of -9999 is shown as 无限, the same text that confirm maps back to -9999.
            findViewById<EditText>(R.id.edt_remain_stock).setText("无限")
        } else {
            findViewById<EditText>(R.id.edt_remain_stock).setText("" + item.sku_stock)
        }

        // 折扣数量
        if (isSpecial) {
            findViewById<EditText>(R.id.edt_discount_limit_num).setText("" + item.sku_discount_num)
        }

        // The switch is on only when is_full is exactly 1.
        findViewById<Switch>(R.id.ws_auto).isChecked = item.is_full == 1



        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            // Checks run in this order: price, minimum, stock, then for special items sale price,
            // price order and discount limit. The first failure shows a toast and returns before
            // item is touched.
            val price = findViewById<EditText>(R.id.edt_price).text.toString().trim()
            val store = findViewById<EditText>(R.id.edt_remain_stock).text.toString().trim()
            val discountCount = findViewById<EditText>(R.id.edt_discount_num).text.toString().trim()
            val isFull = findViewById<Switch>(R.id.ws_auto).isChecked

            if (price.isEmpty()) {
                ToastUtils.showShort("请输入价格")
                return@setOnClickListener
            }

            if (discountCount.isEmpty()) {
                ToastUtils.showShort("请输入起购数量")
                return@setOnClickListener
            }
            // A minimum that parses to 0 is rejected; for example, "0" and "00" both stop here.
            if (Integer.parseInt(discountCount) == 0) {
                ToastUtils.showShort("起购数量不能为0")
                return@setOnClickListener
            }
            // Parsed here, and written to item only after every later check passes.
            val leastNum = Integer.parseInt(discountCount)

            if (store.isEmpty()) {
                ToastUtils.showShort("请输入剩余库存")
                return@setOnClickListener
            }


            if (isSpecial) {
                val salePrice = findViewById<EditText>(R.id.edt_sale_price).text.toString().trim()
                if (salePrice.isEmpty()) {
                    ToastUtils.showShort("请输入折扣价格")
                    return@setOnClickListener
                }

                // Compared as floats, so the sale price must be strictly lower: 9.9 against 10
                // passes, while 10 against 10 fails.
                if (salePrice.toFloat() >= price.toFloat()) {
                    ToastUtils.showShort("折扣价格不能大于或等于原价")
                    return@setOnClickListener
                }

                val discountLimitNum = findViewById<EditText>(R.id.edt_discount_limit_num).text.toString().trim()
                if (discountLimitNum.isEmpty()) {
                    ToastUtils.showShort("请输入折扣数量")
                    return@setOnClickListener
                }

                // For special items, the discounted price goes into sku_sale_price and the entered
                // price into sku_market_price.
                item.sku_sale_price = salePrice
                item.sku_market_price = price
                item.sku_discount_num = Integer.parseInt(discountLimitNum)

            } else {
                // sku_market_price and sku_discount_num keep their previous values for non-special
                // items.
                item.sku_sale_price = price
            }


            item.sku_least_num = leastNum

            // Only the exact text 无限 maps to -9999; any other text is parsed as an integer.
            if (store == "无限") {
                item.sku_stock = -9999
            } else {
                item.sku_stock = Integer.parseInt(store)
            }

            if (isFull) {
                item.is_full = 1
            } else {
                item.is_full = 0
            }


            // action gets the same item object that was passed in, now updated.
            action.invoke(item)

            // Only the price and stock fields are cleared after the callback; the other fields
            // keep their text.
            findViewById<EditText>(R.id.edt_price).setText(null)
            findViewById<EditText>(R.id.edt_remain_stock).setText(null)

            dismiss()
        }
    }

}
