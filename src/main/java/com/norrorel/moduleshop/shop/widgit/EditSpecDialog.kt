/*
 * Edits one spec entity's prices and stock in a centred dialog set with setCancelable(false), so
 * the back key does not close it. The fields start from the entity's values, and confirm validates
 * them, writes them back into that same entity and passes it to action. Cancel closes the dialog
 * without changing the entity.
 */
package com.norrorel.moduleshop.shop.widgit

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.en.libcommon.utils.PointLengthFilter
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import kotlinx.android.synthetic.main.dialog_shop_set_spec.*

class EditSpecDialog(context: Context,title:String,item:EditSpecEntity, var action:(EditSpecEntity)->Unit) : BaseDialog(context) {
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_set_spec,null))
        window?.setGravity(Gravity.CENTER)//可以指定弹出的位置
        setCancelable(false)
        // Each price field also gets PointLengthFilter(1), and LengthFilter caps input at 8
        // characters.
        edt_market_price.filters = arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_sale_price.filters = arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        edt_pink_price.filters = arrayOf(PointLengthFilter(1),InputFilter.LengthFilter(8))
        tv_title.text = title
        edt_market_price.setText(item.sku_market_price)
        edt_sale_price.setText(item.sku_sale_price)
        edt_pink_price.setText(item.sku_pink_price)
        edt_stock.setText(item.sku_stock)
        edt_remain_stock.setText(item.sku_min_stock)
        tv_cancel.setOnClickListener { dismiss() }
        tv_confirm.setOnClickListener {
            val sku_market_price = edt_market_price.text.toString().trim()
            val sku_sale_price = edt_sale_price.text.toString().trim()
            val sku_pink_price = edt_pink_price.text.toString().trim()
            val sku_stock = edt_stock.text.toString().trim()
            val sku_min_stock = edt_remain_stock.text.toString().trim()
            // Prices must parse as Double, checked in the order market, sale, group price; the
            // first failure shows its toast and leaves the dialog open with the entity untouched.
            if (sku_market_price.toDoubleOrNull() == null){
                ToastUtils.showShort("请输入原价")
                return@setOnClickListener
            }
            if (sku_sale_price.toDoubleOrNull() == null){
                ToastUtils.showShort("请输入销售价")
                return@setOnClickListener
            }
            if (sku_pink_price.toDoubleOrNull() == null){
                ToastUtils.showShort("请输入团购价")
                return@setOnClickListener
            }
            // Stock values are only checked for being non-empty, not for being numeric.
            if (sku_stock.isEmpty()){
                ToastUtils.showShort("请输入库存数")
                return@setOnClickListener
            }
            if (sku_min_stock.isEmpty()){
                ToastUtils.showShort("请输入预警库存")
                return@setOnClickListener
            }
            if (sku_sale_price.toDouble() >= sku_market_price.toDouble()){
                ToastUtils.showShort("销售价不能大于或等于原价")
                return@setOnClickListener
            }
            if (sku_pink_price.toDouble() >= sku_sale_price.toDouble()){
                ToastUtils.showShort("团购价不能大于或等于销售价")
                return@setOnClickListener
            }
            // The entity passed in is mutated in place, so any caller holding it sees the new
            // values even before action runs.
            item.sku_market_price = sku_market_price
            item.sku_sale_price = sku_sale_price
            item.sku_pink_price = sku_pink_price
            item.sku_stock = sku_stock
            item.sku_min_stock = sku_min_stock
            LogUtils.i(item.toString())
            action(item)
            edt_market_price.setText(null)
            edt_sale_price.setText(null)
            edt_pink_price.setText(null)
            edt_stock.setText(null)
            edt_remain_stock.setText(null)
            dismiss()
        }
    }
}
