/*
 * A bottom-anchored, full-width dialog hosting a CodeEditView. When that view reports input end,
 * the entered code goes to action and the dialog closes. The close icon and the resend link each
 * notify the optional OnEditCodeClickListener before dismissing. If no listener has been set
 * through setOnEditCodeClickListener, those notices are skipped.
 */
package com.en.libcommon.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R
import com.en.libcommon.widget.CodeEditView

class EditCodeDialog(
    context: Context,
    action: (code: String) -> Unit,
) : BaseDialog(context) {

    private var mOnEditCodeClickListener: OnEditCodeClickListener? = null

    fun setOnEditCodeClickListener(listener: OnEditCodeClickListener) {
        mOnEditCodeClickListener = listener
    }

    interface OnEditCodeClickListener {
        fun onCancel()
        fun onReSendCode()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_edit_code_dialog, null)
        setContentView(view)
        // Outside taps do not close it, so the user leaves through the close icon, the resend link
        // or a finished code.
        setCanceledOnTouchOutside(false)

        window?.setGravity(Gravity.BOTTOM)

        val params = window?.attributes
        params?.width = ScreenUtils.getScreenWidth()
        // Reassigning the attributes makes the window apply the screen-wide width read from
        // ScreenUtils.
        window?.attributes = params

        view.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            mOnEditCodeClickListener?.onCancel()
            dismiss()
        }

        // 重新发送验证码
        view.findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            mOnEditCodeClickListener?.onReSendCode()
            dismiss()
        }

        val payView = view.findViewById<CodeEditView>(R.id.pay_view)
        //回调
        payView.setOnInputEndCallBack(object : CodeEditView.inputEndListener {
            override fun input(text: String?) {
                // text is asserted non-null, so a null from CodeEditView throws here.
                action(text!!)
                dismiss()
            }

            // Intermediate edits are ignored; only input end reaches action.
            override fun afterTextChanged(text: String?) {

            }
        })

    }
}
