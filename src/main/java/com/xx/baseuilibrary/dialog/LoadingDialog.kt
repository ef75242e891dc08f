/*
 * Modal loading dialog. The constructor inflates the layout, centers the window and blocks cancel
 * on an outside touch; show starts the dialog_loading animation on the icon and dismiss clears it
 * again.
 */
package com.xx.baseuilibrary.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.xx.baseuilibrary.R

class LoadingDialog(context: Context) : Dialog(context) {

    private var tvMsg: TextView? = null
    private var ivLoading: ImageView? = null

    /**
     * Loaded on the first show and reused for every later show.
     */
    private val mAnimationUtils: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.dialog_loading) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        // Replaces the default dialog window background with a drawable that has no bitmap.
        window?.setBackgroundDrawable(BitmapDrawable())
        setCanceledOnTouchOutside(false)
        tvMsg = view.findViewById(R.id.tv_msg)
        ivLoading = view.findViewById(R.id.iv_loading)
    }

    override fun show() {
        super.show()
        ivLoading?.startAnimation(mAnimationUtils)
    }

    override fun dismiss() {
        super.dismiss()
        ivLoading?.clearAnimation()
    }

    fun setMessage(msg: String?) {
        // Null keeps the text already shown.
        if (msg == null) return
        tvMsg?.text = msg
    }

}
