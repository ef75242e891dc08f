/*
 * Shows a centred popup where the user picks a province from list1, then a city from the matching
 * inner list of list2, and enters two amounts; on confirm all four values go to sub. A local
 * provincePosition, shared by the click handlers, links the province pick to the city list. The p,
 * c, money1 and money2 arguments prefill the fields when p is not empty. Closing the popup hides
 * the soft keyboard.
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
import com.norrorel.modulegroup.R

/**
 * list2 is indexed by the province's position in list1, so list2[i] must hold the cities of
 * list1[i].
 */
class FreightSetPopup(
    context: Context,
    val list1: List<String>,
    val list2: List<List<String>>,
    val p: String = "",
    val c: String = "",
    val money1: String = "",
    val money2: String = "",
    val sub: (p: String, c: String, money1: String, money2: String) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_freight_set
    }

    override fun onCreate() {
        super.onCreate()
        // Captured by the province and city click handlers. It stays 0 until a province is picked
        // or set from p, so with no pick the city list comes from list2[0].
        var provincePosition = 0
        findViewById<TextView>(R.id.txt_province).setOnClickListener {
            XPopup.Builder(context).maxHeight(1000).asBottomList(
                "", list1.toTypedArray()
            ) { position, text ->
                provincePosition = position
                findViewById<TextView>(R.id.txt_province).text = text
                // Picking a province clears the city, so a city from another province cannot stay
                // selected.
                findViewById<TextView>(R.id.txt_city).text = ""
            }.show()
        }
        findViewById<TextView>(R.id.txt_city).setOnClickListener {
            val province = findViewById<TextView>(R.id.txt_province).text.toString()
            // The province text is checked, not provincePosition, because provincePosition always
            // holds some index.
            if (province.isEmpty()) {
                ToastUtils.showShort("请选择省份")
            } else {
                XPopup.Builder(context).maxHeight(1000).asBottomList(
                        "", list2[provincePosition].toTypedArray()
                    ) { i, s ->
                        findViewById<TextView>(R.id.txt_city).text = s
                    }.show()
            }
        }
        // Prefill runs only when p is not empty. In that case provincePosition comes from p's
        // index in list1, so a later city pick lists p's cities. The money fields are filled only
        // in this branch.
        if (p.isNotEmpty()) {
            findViewById<TextView>(R.id.txt_province).text = p
            provincePosition = list1.indexOf(p)
            if (c.isNotEmpty()) {
                findViewById<TextView>(R.id.txt_city).text = c
            }
            findViewById<EditText>(R.id.edt_money1).setText(money1)
            findViewById<EditText>(R.id.edt_money2).setText(money2)
        }
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        // The checks run in order: province, then first amount, then second amount. Only the first
        // failure shows a toast. The city is never checked, so an empty c can reach sub.
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            val province = findViewById<TextView>(R.id.txt_province).text.toString()
            if (province.isEmpty()) {
                ToastUtils.showShort("请选择省份")
            } else {
                val amount1 = findViewById<EditText>(R.id.edt_money1).text.toString().trim()
                if (amount1.isEmpty()) {
                    ToastUtils.showShort("请输入包邮金额")
                } else {
                    val amount2 = findViewById<EditText>(R.id.edt_money2).text.toString().trim()
                    if (amount2.isEmpty()) {
                        ToastUtils.showShort("请输入不足邮费")
                    } else {
                        val p = findViewById<TextView>(R.id.txt_province).text.toString()
                        val c = findViewById<TextView>(R.id.txt_city).text.toString()
                        // The trim is used only for the emptiness checks. The values passed to sub
                        // are the raw field texts, so " 5 " arrives with its spaces.
                        val re1 = findViewById<EditText>(R.id.edt_money1).text.toString()
                        val re2 = findViewById<EditText>(R.id.edt_money2).text.toString()
                        sub(p, c, re1, re2)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * getSystemService(Class) needs API 23, hence the annotation. The token of edt_money2 stands
     * in for the popup's window, whichever field has focus.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onDismiss() {
        context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(
            findViewById<EditText>(R.id.edt_money2).windowToken, 0
        )
        super.onDismiss()
    }
}
