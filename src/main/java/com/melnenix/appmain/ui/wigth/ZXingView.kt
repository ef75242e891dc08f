/*
 * Treats the whole frame as the luminance area, binarizes it and runs ZXing's multi-format reader
 * on it.
 */
package com.melnenix.appmain.ui.wigth

import android.content.Context
import android.util.AttributeSet
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

/** The scanner view: decodes QR and bar codes in the preview frames with ZXing. */
class ZXingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QRCodeView(context, attrs) {

    override fun processData(data: ByteArray, width: Int, height: Int): String? = try {
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: Exception) {
        null
    }
}
