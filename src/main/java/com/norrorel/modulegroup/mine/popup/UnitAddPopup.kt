/*
 * Shows a centered dialog for entering a unit name, opening the soft keyboard when shown and
 * hiding it on dismiss. Confirm rejects blank input and names over 10 characters, otherwise hands
 * the trimmed name to sub and closes.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R

class UnitAddPopup(context: Context, val sub:(unit:String)-> Unit) : CenterPopupView(context) {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate() {
        super.onCreate()
        // The keyboard request is posted to run 500 ms after onCreate and targets the txt_content
        // field.
        postDelayed({
            context.getSystemService(InputMethodManager::class.java).showSoftInput(findViewById<EditText>(R.id.txt_content),0)
        },500)
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            if(findViewById<EditText>(R.id.txt_content).text.toString().trim().isEmpty()){
                ToastUtils.showLong("请输入单位名称")
            }else{
                // The length check counts the trimmed text. For example, 9 letters plus 2 spaces
                // counts as 9, the same trimmed text that is passed to sub.
                if(findViewById<EditText>(R.id.txt_content).text.toString().trim().length>10){
                    ToastUtils.showLong("单位名称字数不能超过10个")
                }else{
                    // Exactly 10 trimmed characters pass; the popup closes only on this path.
                    sub(findViewById<EditText>(R.id.txt_content).text.toString().trim())
                    dismiss()
                }
            }
        }
    }
    /**
     * Hides the keyboard from txt_content's window before the base dismissal; the class-based
     * getSystemService call needs API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDismiss() {
        val imm = context.getSystemService(InputMethodManager::class.java)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.txt_content).windowToken, 0)
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_unit_add

    }
}
