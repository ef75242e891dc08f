/*
 * Builds absolute paths inside the app's private files directory for captured images.
 */
package com.en.libcommon.utils

import android.content.Context

import java.io.File

object FileUtil {

    /**
     * 保存百度OCR识别的图片路径
     */
    fun getOcrSavePath(context: Context): String {
        // Fixed name, so each OCR save reuses one file.
        return File(context.filesDir, "baidu_ocr.jpg").absolutePath
    }



    /**
     * 保存调用系统相机拍照后生成的图（可以用FileProvider）
     */
    fun getImageSavePath(context: Context): String {
        // Millisecond timestamp name gives a fresh path per call.
        return File(context.filesDir, "${System.currentTimeMillis()}.jpg").absolutePath
    }



}
