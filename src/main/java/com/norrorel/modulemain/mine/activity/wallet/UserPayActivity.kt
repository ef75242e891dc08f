/*
 * Shows the shop's in-store payment QR code and saves it as a JPEG image through MediaStore.
 * initData asks the presenter for the code string. getDataSuccess loads the shop cover image into
 * a circle and encodes the string into headBitmap, which both the visible and the saved layouts
 * display. A tap on tv_save runs checkPermission, and only a grant leads to save(). save()
 * switches to the hidden layout view_hide, draws it into a bitmap and passes that bitmap to
 * saveBitmapFile. onDestroy recycles headBitmap.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.utils.QRCodeUtil
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.UserPayContract
import com.norrorel.modulemain.mine.mvp.presenter.UserPayPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import java.io.OutputStream

import kotlinx.android.synthetic.main.activity_user_pay.*

class UserPayActivity :
    BaseMvpActivity<UserPayContract.Model, UserPayContract.View, UserPayContract.Presenter>(),
    UserPayContract.View {

    // Null until getDataSuccess runs. save() reuses it, so a save before the code arrives puts no
    // QR image into the saved layout.
    private var headBitmap: Bitmap? = null

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_user_pay
    }

    override fun createPresenter(): UserPayContract.Presenter {
        return UserPayPresenter()
    }

    override fun getDataSuccess(entity: String?) {
        val headImage = SPUtils.getInstance().getString("shop_cover_image")
        image_head.loadImage(headImage, isCircle = true)

        // Encodes the code string returned by the presenter, with 250 as the size argument to
        // QRCodeUtil.
        headBitmap = QRCodeUtil.createQRCode(entity, 250)

        image_code.setImageBitmap(headBitmap)

    }

    override fun initData() {
        //获取用户付款码
        presenter.getShopCode()
    }


    override fun initView() {
        super.initView()
        tv_tab_title.text = "到店付收款"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }


    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }

        tv_save.setOnClickListener {
            checkPermission()
        }

    }

    private fun save() {
        showLoadingDialog("正在保存图片...")
        // The visible layout is swapped for the hidden one so that the layout drawn into the file
        // holds the shop title and the QR code.
        view_show.visibility = View.GONE
        view_hide.visibility = View.VISIBLE
        tv_title.text = SPUtils.getInstance().getString("shop_title")
        // Both posts go to the main thread queue in order, so the QR image is set before the
        // capture below runs.
        image_save.post {
            image_save.setImageBitmap(headBitmap)
        }

        // Posting defers the capture until after the visibility change, so the bitmap takes the
        // width and height of the newly shown view.
        view_hide.post {
            val bitmap =
                Bitmap.createBitmap(
                    view_hide.width,
                    view_hide.height,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            // Drawing the view onto a canvas backed by the bitmap copies its current on-screen
            // content into an ARGB_8888 image of the same size.
            view_hide.draw(canvas)
            saveBitmapFile(bitmap, "到店付收款码.jpg")
        }
    }


    private fun saveBitmapFile(bitmap: Bitmap, fileName: String) {
        // On every path (success, null insert, exception) the visible layout comes back, the
        // hidden one goes away and the loading dialog is dismissed.
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.TITLE, fileName)
            // RELATIVE_PATH exists only from Android Q (API 29) on; on older versions the system
            // picks the folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //新图片目录
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "DCIM/signImage"
                )
            }
            //设置图片类型
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            //保存
            var uri: Uri? = null
            // insert returns null when the row cannot be created, which leads to the failure toast
            // in the else branch.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?.let { uri = it }
            if (uri != null) {
                var outputStream: OutputStream? = null
                uri?.let {
                    outputStream = contentResolver.openOutputStream(it)
                }
                outputStream?.use {
                    // The image is written as a JPEG at quality 90.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.flush()
                    it.close()
                }

                showToast("保存成功")
                view_show.visibility = View.VISIBLE
                view_hide.visibility = View.GONE
                dismissLoadingDialog()
            } else {
                view_show.visibility = View.VISIBLE
                view_hide.visibility = View.GONE
                dismissLoadingDialog()
                showToast("图片保存失败")
            }
        } catch (e: Exception) {
            view_show.visibility = View.VISIBLE
            view_hide.visibility = View.GONE
            dismissLoadingDialog()
            AlertDialog.Builder(mContext)
                .setTitle("图片保存失败")
                .setMessage(e.message)
                .setPositiveButton("确定", null).show()
        }
    }

    // Asks for both storage permissions. The rationale callback asks again through
    // shouldRequest.again(true), and only onGranted goes on to save().
    private fun checkPermission() {
        PermissionUtils.permission(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                save()
            }

            override fun onDenied() {
                showToast("权限被拒绝，保存失败")
            }
        }).rationale { _, shouldRequest ->
            shouldRequest.again(true)
        }.request()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, so the bitmap's pixel memory is freed once the activity
        // is gone; the field itself is not set to null.
        headBitmap?.recycle()
    }


}
