/*
 * Prepares images for upload. A lazily created singleton compresses an image with Luban and emits
 * it as an unwrapped Base64 string through an Observable that does the work via RxHelper.io_main.
 * A separate synchronous helper reads the EXIF orientation and returns the bitmap rotated upright.
 */
package com.en.libcommon.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.en.httputil.helper.RxHelper
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import top.zibin.luban.Luban

class UploadImageUtil private constructor() {

    companion object {
        /**
         * The synchronized lazy initialisation yields one shared instance across threads.
         */
        val instance: UploadImageUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UploadImageUtil() }
    }

    /**
     * 上传文件
     */
    fun uploadImage(file: File?, sizeKb: Long = 100): Observable<String> {
        // file!! throws at call time for a null file, before any Observable is built.
        return uploadImage(file!!.absolutePath, sizeKb)
    }

    /**
     * 上传文件
     */
    fun uploadImage(path: String?, sizeKb: Long = 100): Observable<String> {
        return Observable.just(path)
                .map {
                    // The map body reads the captured path and ignores the emitted value. Luban
                    // leaves images under sizeKb kilobytes uncompressed, so with the default 100
                    // an 80 KB file passes through as is. Only the first result file is used.
                    val file = Luban.with(Utils.getApp())
                            .load(path)
                            .ignoreBy(sizeKb.toInt())
                            .setFocusAlpha(true).get()

                    val `is` = FileInputStream(file[0])
                    // The buffer is sized to the file length and filled by a single read. NO_WRAP
                    // keeps the Base64 text on one line.
                    val buffer = ByteArray(file[0].length().toInt())
                    `is`.read(buffer)
                    `is`.close()
                    Base64.encodeToString(buffer, Base64.NO_WRAP)
                }.compose(RxHelper.io_main())
    }

    /**
     * 根据拍照图片被旋转的角度，仿正旋转
     */
    fun changeRotateImgFile(imgPath: String): Bitmap? {
        //没有图片
        if (TextUtils.isEmpty(imgPath)) return null
        try {
            //判断图片被旋转的角度
            val mExif = ExifInterface(imgPath)
            // A missing orientation tag reads as ORIENTATION_NORMAL.
            val angle = mExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            var degree = 0 //需要旋转的角度
            // Only the three pure rotations set a degree; flipped or transposed orientations keep
            // 0.
            when(angle){
                ExifInterface.ORIENTATION_ROTATE_90-> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180-> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270-> degree = 270
            }

            //加载原图
            val rotateBitmap = BitmapFactory.decodeFile(imgPath)
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())

            //仿正好的图片
            var returnBm: Bitmap? = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.width, rotateBitmap.height, matrix, true)
            if (returnBm == null) {
                returnBm = rotateBitmap
            }
            // With degree 0 the matrix is identity, and createBitmap can hand back the source
            // itself, so the source is recycled only when a new bitmap was made.
            if (rotateBitmap != returnBm) {
                rotateBitmap.recycle()  //旋转后有变化，释放原图
            }
            return returnBm
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure ends as null, including a file that cannot be decoded, whose null bitmap
            // fails at the width access.
            return null
        }

    }
}
