package com.en.libcommon.mvvm

import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.en.httputil.manager.HttpManager
import com.en.libcommon.CommonService
import com.en.libcommon.mvvm.entity.BaseBean
import com.en.libcommon.mvvm.entity.UploadImageBean
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

open class BaseRepository {

    /**
     * 图片上传
     */
    suspend fun uploadImg(imagePath: String, sizeKb: Int = 100): BaseBean<UploadImageBean> {
        // Luban compresses the image unless it is already under sizeKb kilobytes; get() runs
        // synchronously and returns a list, and only its first file is uploaded. The compression
        // and the file read run on the IO dispatcher, off the caller's (main) thread.
        val imageBase64 = withContext(Dispatchers.IO) {
            val file = Luban.with(Utils.getApp())
                    .load(imagePath)
                    .ignoreBy(sizeKb)
                    .setFocusAlpha(true) .get()
            val inputStream = FileInputStream(file[0])
            val bytes = ByteArray(file[0].length().toInt())
            inputStream.read(bytes)
            inputStream.close()
            // NO_WRAP keeps the Base64 text on a single line with no line breaks.
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        }

        val service = HttpManager.instance.createApi(CommonService::class.java)
        return service.uploadPic(imageBase64)
    }
}
