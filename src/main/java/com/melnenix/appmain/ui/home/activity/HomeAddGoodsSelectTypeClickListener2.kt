/*
 * Click listener holding one Dialog, which it dismisses on every click regardless of view.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Dialog
import android.view.View

internal class HomeAddGoodsSelectTypeClickListener2 : View.OnClickListener {
    private val dialog: Dialog

    constructor(dialog: Dialog) {
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
