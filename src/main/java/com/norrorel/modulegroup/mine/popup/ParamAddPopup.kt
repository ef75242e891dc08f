/*
 * Shows a centred popup for entering a key and a value, prefilled from the constructor. It opens
 * the keyboard on the key field and passes the entered texts to sub on confirm. Dismissing the
 * popup hides the keyboard again.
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

class ParamAddPopup(
    context: Context, val key: String, val value: String, val sub: (
        key: String, value: String
    ) -> Unit
) : CenterPopupView(context) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<EditText>(R.id.edt_key).setText(key)
        findViewById<EditText>(R.id.edt_value).setText(value)
        // The keyboard request is delayed by 500 ms after onCreate instead of being made at once.
        postDelayed({
            context.getSystemService(InputMethodManager::class.java).showSoftInput(
                findViewById<EditText>(R.id.edt_key), 0
            )
        }, 500)
        // Each check leaves the handler early with return@setOnClickListener, so only the first
        // empty field gets a toast and sub is not called.
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            val k = findViewById<EditText>(R.id.edt_key).text.toString().trim()
            if (k.isEmpty()) {
                ToastUtils.showLong("请输入参数名称")
                return@setOnClickListener
            }
            val v = findViewById<EditText>(R.id.edt_value).text.toString().trim()
            if (v.isEmpty()) {
                ToastUtils.showLong("请输入参数说明")
                return@setOnClickListener
            }
            // dismiss() runs before the fields are read again. The texts given to sub are
            // untrimmed, even though the checks used trimmed copies.
            dismiss()
            val kk = findViewById<EditText>(R.id.edt_key).text.toString()
            val vv = findViewById<EditText>(R.id.edt_value).text.toString()
            sub(kk, vv)
        }

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDismiss() {
        // The key field's window token is used to close the keyboard that onCreate opened for it.
        context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(
            findViewById<EditText>(R.id.edt_key).windowToken, 0
        )
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_param_add
    }
}
