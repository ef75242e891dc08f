/*
 * A bottom-anchored, full-width payment password dialog. A CustomKeyboardView types into
 * etContent, and a TextWatcher mirrors the text length onto the PwdEditText. At six characters,
 * the text is passed to action and the dialog closes. While shown, the host activity's window
 * carries FLAG_SECURE; dismiss removes both the watcher and that flag. Forgot-password navigates
 * to the reset route through ARouter and closes the dialog.
 */
package com.en.libcommon.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R
import com.en.libcommon.widget.CustomKeyboardView
import com.en.libcommon.widget.PwdEditText

class PayDialog(
    private val activity: FragmentActivity,
    action: (code: String) -> Unit,
) : BaseDialog(activity) {


    /**
     * The field is public and nullable, and only the close icon reads it, calling onCancel before
     * dismissing.
     */
    var mOnPayPwdClickListener: OnPayPwdClickListener? = null

    fun setOnPayPwdClickListener(listener: OnPayPwdClickListener) {
        mOnPayPwdClickListener = listener
    }

    interface OnPayPwdClickListener {
        fun onCancel()
    }

    private var payView: PwdEditText? = null
    private var etContent: EditText? = null
    /**
     * Kept in a field so dismiss can remove the same watcher instance that init added.
     */
    private var mEtWatcher: TextWatcher?=null
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd, null)
        setContentView(view)
        setCanceledOnTouchOutside(false)

        window?.setGravity(Gravity.BOTTOM)

        val params = window?.attributes
        params?.width = ScreenUtils.getScreenWidth()
        window?.attributes = params

        view.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            mOnPayPwdClickListener?.onCancel()
            dismiss()
        }

        // 忘记密码
        view.findViewById<TextView>(R.id.tv_forget).setOnClickListener {
            //跳转到重置支付密码
            ARouter.getInstance().build("/main/ResetPayPasswordActivity").navigation()
            dismiss()
        }

        payView = view.findViewById<PwdEditText>(R.id.pay_view)
        etContent = view.findViewById<EditText>(R.id.et_content)
        val  mKeyboard= view.findViewById<CustomKeyboardView>(R.id.ckv_pwd)
        //设置键盘控制 EditText 输入
        mKeyboard.bindToEditTextView(etContent!!)
        mEtWatcher= object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit refreshes the shown length. For example, a third digit calls
            // updateLength(3), and clearing everything calls updateLength(0).
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    payView!!.updateLength(0)
                } else {
                    val length = s.toString().length
                    payView!!.updateLength(length)
                    // Only a length of exactly six submits. The text is read from etContent, and
                    // action runs before dismiss.
                    if (length == 6) {
                        action(etContent!!.text.toString())
                        dismiss()
                    }
                }
            }

        }
        // Added last, once payView and etContent are assigned, since the watcher dereferences
        // both.
        etContent!!.addTextChangedListener(mEtWatcher)
    }

    override fun show() {
        super.show()
        // Sets FLAG_SECURE on the activity's window, not the dialog's, after super.show().
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun dismiss() {
        // Detaching the watcher first means later text changes can no longer reach action after
        // the dialog closes.
        etContent?.removeTextChangedListener(mEtWatcher)
        // Undoes the flag that show added to the activity window.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.dismiss()
    }
}
