package com.en.libcommon.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.ToastUtils

/**
 * Small helpers of the detail pages.
 */
object ExtraUtil {

    /** Puts the text on the clipboard and says so. */
    @JvmStatic
    fun copy2Clipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtils.showShort("复制成功")
    }
}
