/*
 * Center dialog for editing two text values, prefilled from the constructor, that opens the
 * keyboard on the first field. Submit hands both values back through onAction only when neither
 * field is empty. Otherwise it shows a long toast and stays open. The keyboard is hidden by the
 * cancel button and again in onDismiss, so it also closes when submit dismisses the popup.
 */
package com.norrorel.modulegroup.popup

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import kotlinx.android.synthetic.main.dialog_top_set.view.*

class AddVipTopSetPopup(context: Context, private val topPrice: String, private val givePrice: String, private val onAction: (topPrice: String, givePrice: String) -> Unit) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        edt_top.setText(topPrice)
        edt_give.setText(givePrice)

        // The field must be focusable and hold focus before showSoftInput, because the input
        // method only opens for the focused view.
        edt_top.isFocusable = true
        edt_top.isFocusableInTouchMode = true
        edt_top.requestFocus()
        val inputManager = edt_top.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(edt_top, 0)

        btn_cancel.singleClick {
            // The keyboard is hidden before dismiss so that it closes together with the popup.
            inputManager.hideSoftInputFromWindow(edt_top.windowToken, 0)
            dismiss()
        }

        btn_submit.singleClick {
            val top = edt_top.text.toString()
            val give = edt_give.text.toString()
            // Only zero-length text is rejected. Whitespace or non-numeric text is passed to
            // onAction unchanged.
            if (top.isEmpty() || give.isEmpty()) {
                ToastUtils.showLong("请完善信息")
            } else {
                // onAction runs before dismiss, while the popup is still showing.
                onAction(top, give)
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        // The submit path does not hide the keyboard itself, so this hides it for that dismissal
        // too.
        val inputManager = edt_top.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(edt_top.windowToken, 0)

        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_top_set
    }
}
