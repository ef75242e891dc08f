/*
 * Dialog that joins a list of rule lines into one text block, with a button that only closes it.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.popup_rule.view.*

class RuleContentPopup(context: Context, val ruleContent: List<String>) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_rule
    }

    override fun onCreate() {
        super.onCreate()

        val stringBuffer = StringBuffer()
        // Every entry, the last included, is followed by a newline, so ["a","b"] becomes "a\nb\n".
        // An empty list gives empty text.
        ruleContent.forEach {
            stringBuffer.append(it)
            stringBuffer.append("\n")
        }

        tvText.text = stringBuffer.toString()

        tvCancel.singleClick {
            dismiss()
        }
    }
}
