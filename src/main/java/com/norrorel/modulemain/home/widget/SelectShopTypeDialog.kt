/*
 * Shows a centered dialog whose four check boxes behave as one single-choice group. Each box's
 * click stores its type code in shop_type and unchecks the other three. Confirm passes the stored
 * code to the caller's action and closes the dialog, but only once a box has been tapped;
 * otherwise it shows a short toast and stays open. Cancel closes the dialog without calling
 * action.
 */
package com.norrorel.modulemain.home.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.modulemain.R

/**
 * 选择店铺类型弹窗
 */
class SelectShopTypeDialog(context: Context, var action: (Int) -> Unit) :
    BaseDialog(context) {


    /**
     * These codes are the values handed to action, and they must stay nonzero because the confirm
     * check treats 0 as "nothing chosen".
     */
    companion object {
        //跳转别的页面 选择的是 外卖店铺
        const val TYPE_TAKEOUT = 1
        //跳转别的页面 选择的是 到店店铺
        const val INTENT_SHOPS = 2
        //跳转别的页面 选择的是 拼团
        const val INTENT_GROUP = 3
        //跳转别的页面 选择的是 店铺码
        const val STORE_QRCODE = 4
    }

    /**
     * Stays 0 until one of the boxes is clicked, and a later click overwrites it, so only the last
     * choice is reported.
     */
    private var shop_type = 0


    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_shop_type, null))
        window?.setGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Setting isChecked to true keeps the tapped box checked even if the tap had toggled it
        // off. Changing isChecked from code does not fire the other boxes' click listeners, so
        // shop_type is changed only by the tapped box.
        findViewById<CheckBox>(R.id.cb_take_out).setOnClickListener {
            shop_type = TYPE_TAKEOUT
            findViewById<CheckBox>(R.id.cb_take_out).isChecked = true
            findViewById<CheckBox>(R.id.cb_shops).isChecked = false
            findViewById<CheckBox>(R.id.cb_group).isChecked = false
            findViewById<CheckBox>(R.id.cb_store_qrcode).isChecked = false
        }

        findViewById<CheckBox>(R.id.cb_shops).setOnClickListener {
            shop_type = INTENT_SHOPS
            findViewById<CheckBox>(R.id.cb_shops).isChecked = true
            findViewById<CheckBox>(R.id.cb_take_out).isChecked = false
            findViewById<CheckBox>(R.id.cb_group).isChecked = false
            findViewById<CheckBox>(R.id.cb_store_qrcode).isChecked = false

        }

        findViewById<CheckBox>(R.id.cb_group).setOnClickListener {
            shop_type = INTENT_GROUP
            findViewById<CheckBox>(R.id.cb_group).isChecked = true
            findViewById<CheckBox>(R.id.cb_take_out).isChecked = false
            findViewById<CheckBox>(R.id.cb_shops).isChecked = false
            findViewById<CheckBox>(R.id.cb_store_qrcode).isChecked = false
        }

        // This follows the same exclusive pattern as the other boxes; the order of the four
        // assignments does not affect the result.
        findViewById<CheckBox>(R.id.cb_store_qrcode).setOnClickListener {
            shop_type = STORE_QRCODE
            findViewById<CheckBox>(R.id.cb_group).isChecked = false
            findViewById<CheckBox>(R.id.cb_take_out).isChecked = false
            findViewById<CheckBox>(R.id.cb_shops).isChecked = false
            findViewById<CheckBox>(R.id.cb_store_qrcode).isChecked = true
        }

        // Example: after tapping the group box, shop_type is 3, so confirm calls action(3) and
        // then dismisses. If no box was tapped, shop_type is 0, so only the toast appears.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (shop_type != 0) {
                action(shop_type)
                dismiss()
            } else {
                ToastUtils.showShort("请选择店铺类型")
            }
        }
    }



}
