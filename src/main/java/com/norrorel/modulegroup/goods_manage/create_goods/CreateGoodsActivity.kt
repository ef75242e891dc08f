/*
 * Shows the goods-creation entry screen and runs an OCR shortcut. Two rows open
 * CreateGroupGoodsActivity with different integer codes. The photo button starts the Baidu OCR
 * camera, which writes its capture to the path from FileUtil.getOcrSavePath. When control returns,
 * onActivityResult sends that same file to general text recognition. The callbacks then delete the
 * file and either pass the raw JSON to OcrTemplateActivity or show a toast.
 */
package com.norrorel.modulegroup.goods_manage.create_goods

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.utils.FileUtil
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.ocr.OcrTemplateActivity
import java.io.File

class CreateGoodsActivity : BaseActivity() {

    override fun layoutResID(): Int = R.layout.activity_create_goods

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
        // Both rows open the same screen and differ only in the integer handed to start: 3 here, 4
        // for the row below.
        findViewById<RelativeLayout>(R.id.rlAddOrdinaryGoods).setOnClickListener {
            CreateGroupGoodsActivity.start(this@CreateGoodsActivity, 3)
        }
        findViewById<RelativeLayout>(R.id.rlAddSpecificationGoods).setOnClickListener {
            CreateGroupGoodsActivity.start(this@CreateGoodsActivity, 4)
        }
        findViewById<TextView>(R.id.tvPhoto).singleClick {
            val intent = Intent(this, CameraActivity::class.java)
            // The camera and onActivityResult must agree on this path, because the result handler
            // finds the photo by looking for this file rather than reading the returned Intent.
            intent.putExtra(
                CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getOcrSavePath(applicationContext)
            )
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
            // Request code 1 is not checked on return.
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for any request or result code, and the file's existence is the only gate. A
        // cancelled capture that left no file returns here without calling OCR.
        if (!FileUtils.isFileExists(FileUtil.getOcrSavePath(applicationContext))) return
        val param = GeneralBasicParams()
        val ocrSavePath = FileUtil.getOcrSavePath(applicationContext)
        param.setImageFile(File(ocrSavePath))
        OCR.getInstance(this).recognizeGeneralBasic(param, object : OnResultListener<GeneralResult> {
            override fun onResult(result: GeneralResult?) {
                // The file is deleted before the result is inspected, so a later activity result
                // does not re-submit an old photo.
                FileUtils.delete(FileUtil.getOcrSavePath(applicationContext))
                // A null result and a null or empty jsonRes both end here with a toast, and
                // nothing is opened.
                if (result?.jsonRes.isNullOrEmpty()) {
                    ToastUtils.showLong("啊哦,未识别到任何信息")
                    return
                }
                // result cannot be null at this point, because the null case returned above.
                LogUtils.v("======识别成功", result!!.jsonRes)
                val jsonRes = result.jsonRes

                OcrTemplateActivity.start(this@CreateGoodsActivity, jsonRes)
            }

            override fun onError(error: OCRError?) {
                // On error the file is also removed and the user sees the same toast as for an
                // empty result. Only the log shows the error code.
                FileUtils.delete(FileUtil.getOcrSavePath(applicationContext))
                ToastUtils.showLong("啊哦,未识别到任何信息")
                LogUtils.e("======识别失败", error?.errorCode)
            }

        })

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
