/*
 * Bottom-anchored, full-width dialog that lists time strings through a TimeAdapter and hands the
 * chosen one to action on confirm. The adapter's callback stores the tapped text in strText.
 * Confirm calls action and closes only after something was picked; otherwise it shows a toast and
 * stays open. The adapter's selection flags are set after construction, with getClicks building
 * one false entry per item.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.R

class SendTimeSelectDialog(context: Context, list: ArrayList<String>, var action: ((String)->Unit) ) : BaseDialog(context) {
    private var strText: String? = null
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_send_time, null)
        setContentView(inflate)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setGravity(Gravity.BOTTOM)
        val tv_confirm = inflate.findViewById<TextView>(R.id.tv_confirm)
        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val rv_item = inflate.findViewById<RecyclerView>(R.id.rv_item)

        // strText stays null until a row is tapped, so confirming before any tap never reaches
        // action.
        tv_confirm.setOnClickListener {
            if (strText!=null){
                action.invoke(strText!!)
                dismiss()
            }else{
                ToastUtils.showShort("请选择出餐时间")
            }
        }
        tv_cancel.setOnClickListener { dismiss() }

        val adapter = TimeAdapter(list) {
            strText = it
        }
        rv_item.layoutManager = LinearLayoutManager(context)
        rv_item.adapter = adapter
        // An empty list makes getClicks return null, so the adapter gets an empty flag list
        // instead of null.
        adapter.setmIsClicks(getClicks(list) ?: ArrayList<Boolean>())
    }

    /**
     * 拿到对应设置位置的view点击状态
     *
     * @param list
     */
    fun getClicks(list: ArrayList<String>): ArrayList<Boolean>? {
        // Empty input yields null rather than an empty list, and the caller substitutes its own
        // empty list.
        if (list.size == 0) {
            return null
        }
        val isClicks = ArrayList<Boolean>()
        for (i in list.indices) {
            isClicks.add(i, false)
        }
        return isClicks
    }
}
