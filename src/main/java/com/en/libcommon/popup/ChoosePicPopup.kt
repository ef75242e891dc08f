/*
 * Shows a centered picker with photo, shop-photo, optional camera and cancel rows, and wires each
 * row in onCreate to an action the caller supplies. Each action's Boolean result decides whether
 * the popup closes, so a caller can return false to keep it open, while cancel always closes it.
 */
package com.en.libcommon.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.en.libcommon.R
import com.lxj.xpopup.core.CenterPopupView

class ChoosePicPopup(
    context: Context,
    private val photoAction: () -> Boolean,
    private val shopPhotoAction: () -> Boolean,
    private val cameraAction: (() -> Boolean)? = null
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_pic
    }

    override fun onCreate() {
        super.onCreate()
        // A null camera action hides that row entirely instead of leaving a button that does
        // nothing.
        if (cameraAction == null) {
            findViewById<TextView>(R.id.tvCamera).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvCamera).setOnClickListener {
                if (cameraAction.invoke()) {
                    dismiss()
                }
            }
        }
        findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
            if (photoAction()) {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvShopPhoto).setOnClickListener {
            if (shopPhotoAction()) {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
