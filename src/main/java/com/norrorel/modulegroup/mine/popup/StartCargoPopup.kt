/*
 * Shows a centered dialog where the user picks a courier from listData and types a tracking
 * number, then passes the chosen index and the number to sub and closes. Courier names feed a
 * bottom list picker whose selection writes both selectedIndex and the select label. Confirm
 * checks the label and the number before calling sub, and dismissal hides the soft keyboard.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.ExpressEntity

class StartCargoPopup(context: Context, val listData:List<ExpressEntity>, val sub:(index:Int,number:String)->Unit
): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_start_cargo
    }
    /**
     * Index into listData of the last picked courier, written only by the picker callback; it
     * stays 0 until a pick is made.
     */
    var selectedIndex:Int=0
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            // Whether a courier was chosen is judged by the label text, not by selectedIndex, which
            // starts at 0.
            if(findViewById<TextView>(R.id.txt_select).text.toString().trim().isEmpty()){
                ToastUtils.showLong("请选择快递公司")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.edt_number).text.toString().trim().isEmpty()){
                ToastUtils.showLong("请输入快递单号")
                return@setOnClickListener
            }
            // The blank checks use trimmed text, but the number is passed untrimmed, so
            // surrounding spaces reach sub.
            sub.invoke(selectedIndex, findViewById<EditText>(R.id.edt_number).text.toString())
            dismiss()
        }
        val list = arrayListOf<String>()
        // One name per entry in listData order, so the picker's index maps straight back to
        // listData.
        listData.forEach {
            list.add(it.logistics_name)
        }
        findViewById<TextView>(R.id.txt_select).setOnClickListener {
            XPopup.Builder(context).asBottomList("选择快递公司",list.toTypedArray(),object : OnSelectListener {
                override fun onSelect(p0: Int, p1: String) {
                    selectedIndex=p0
                    findViewById<TextView>(R.id.txt_select).text=p1
                }
            }).show()
        }
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
    }
    /**
     * The class-based getSystemService call requires API 23; the keyboard is hidden before the
     * base dismissal runs.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDismiss() {
        val imm = context.getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edt_number).windowToken, 0)
        super.onDismiss()
    }
}
