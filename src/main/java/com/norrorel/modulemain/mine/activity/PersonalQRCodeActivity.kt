/*
 * Shows the user's shop profile card with a QR code, and lets the user save a picture of the card
 * to the gallery and then open a messaging app to share it. The user entity arrives as a
 * serializable intent extra set by starter and is read lazily, first in initData. Tapping share
 * runs a fixed chain. checkPermission asks for storage access, save draws the scroll view into a
 * bitmap, and saveBitmapFile writes that bitmap through MediaStore. showShareDialog appears only
 * after an insert succeeds. saveBitmapFile dismisses the loading dialog that save opened on each
 * of its exit paths.
 */
package com.norrorel.modulemain.mine.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.ShareDialog
import com.en.libcommon.entity.UserInfoEntity
import com.en.libcommon.provider.ShareUtils
import com.en.libcommon.utils.QRCodeUtil
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import java.io.OutputStream

class PersonalQRCodeActivity : BaseMvpViewActivity(){

    /**
     * The extra is read once, on first access. The cast throws if the activity was started without
     * a "userInfoEntity" extra, so launch it through starter, which uses the same key.
     */
    private val mData by lazy {
        intent.getSerializableExtra("userInfoEntity") as UserInfoEntity
    }

    companion object{
        fun starter(context: Context, userInfoEntity: UserInfoEntity) {
            context.startActivity(Intent(context, PersonalQRCodeActivity::class.java)
                .putExtra("userInfoEntity", userInfoEntity))
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_personal_qrcode

    override fun initView() {
        super.initView()
        // The status bar is made transparent, and a placeholder view is sized to the status bar
        // height so the content below it is not covered.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(0, BarUtils.getStatusBarHeight())
        findViewById<ImageView>(R.id.iv_back).setColorFilter(Color.WHITE)
        val tvTip = findViewById<TextView>(R.id.tv_tip)
        tvTip.typeface = Typeface.createFromAsset(assets, "font/NorroRelSansStd-Bold.ttf")
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_avatar).loadImage(mData.shop_cover_image, isCircle = true)
        findViewById<TextView>(R.id.tv_name).text = mData.shop_title
        findViewById<TextView>(R.id.tv_level).text = mData.custom_level_name
        findViewById<TextView>(R.id.tv_inv_code).text = "邀请码：" + mData.invite_code
        // The QR content is a share URL delivered in a callback for the QR-code type. The QR image
        // stays empty until that callback runs, and it then renders the code with 300 as the size
        // argument.
        ShareUtils.instance.getZoneShareUrl(ShareUtils.MINE.MINE_QRCODE_TYPE){
            val bitmap = QRCodeUtil.createQRCode(it, 300)
            findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            checkPermission()
        }
    }


    /**
     * 分享dialog
     */
    private fun showShareDialog(){
        // The dialog reports the chosen option as a number. 1 opens the first app, 2 opens the
        // second, and any other value does nothing.
        ShareDialog(mContext){
            when (it) {
                1 -> {
                    getWechatApi()
                }
                2 -> {
                    getQQApi()
                }
            }
        }.show()
    }

    /**
     * 保存截图
     */
    private fun save(){
        showLoadingDialog("正在保存图片...")

        // The bitmap height is the sum of the scroll view's child heights, so the whole scrollable
        // content is captured, not just the visible part. For example, children 1200 and 400 high
        // give a 1600-high bitmap at the scroll view's width.
        var h: Int = 0
        val childCount = findViewById<NestedScrollView>(R.id.nsv).childCount
        for (i in 0 until childCount) {
            val childAt = findViewById<NestedScrollView>(R.id.nsv).getChildAt(i)
            h += childAt.height
        }
        // If the content has no height yet, for example before layout, nothing is drawn or saved.
        if (h > 0) {
            val bitmap = Bitmap.createBitmap(findViewById<NestedScrollView>(R.id.nsv).width, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background image is drawn first and the scroll view on top of it, so the
            // background appears behind the card in the saved picture.
            findViewById<ImageView>(R.id.iv_bg).draw(canvas)
            findViewById<NestedScrollView>(R.id.nsv).draw(canvas)
            saveBitmapFile(bitmap, "分享截图.jpg")
        }
    }

    private fun saveBitmapFile(bitmap: Bitmap, fileName: String) {
        try {
            var outStream:OutputStream? = null
            val ct=contentResolver;
            val contentValue=ContentValues();
            //设置文件名
            contentValue.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName)
            //设置文件描述，这里可以不设置
            contentValue.put(MediaStore.MediaColumns.TITLE,fileName)
            // RELATIVE_PATH only exists from Android 10 (Q). On older versions the image goes to
            // the default location for MediaStore images.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                contentValue.put(MediaStore.MediaColumns.RELATIVE_PATH,"DCIM/signImage")
            }
            //设置文件类型为JPEG,如果要保存png , 这里改为image/png即可
            contentValue.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg")
            // A null uri means the provider did not create the row, and this is reported with a
            // failure toast.
            val uri = ct.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValue)
            if (uri!=null) {
                outStream=ct.openOutputStream(uri)
                if (outStream!=null) {
                    // JPEG quality is 90 on the 0–100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream)
                    outStream.flush()
                    outStream.close()
                }
                dismissLoadingDialog()
                ToastUtils.showShort("图片保存成功")
                showShareDialog()
            } else {
                dismissLoadingDialog()
                ToastUtils.showShort("图片保存失败")
            }
        } catch (ex:Exception) {
            dismissLoadingDialog()
            AlertDialog.Builder(mContext)
                    .setTitle("图片保存失败")
                    .setMessage(ex.message)
                    .setPositiveButton("确定",null)
                    .show()
        }

    }

    /**
     * 请求权限
     */
    private fun checkPermission(){
        // Both storage permissions must be granted before save runs. If they are denied, only a
        // toast is shown.
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object: PermissionUtils.SimpleCallback{
                    override fun onGranted() {
                        save();
                    }
                    override fun onDenied() {
                        showToast("权限被拒绝，保存失败");
                    }
                }).rationale { _, shouldRequest ->
                    shouldRequest!!.again(true)
                }.request()
    }

    /**
     * 拉起微信
     */
    private fun getWechatApi() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // The app's launcher activity is opened directly by package and class name. If that
            // app is missing, startActivity throws ActivityNotFoundException, which the catch
            // turns into a not-installed toast.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * 拉起QQ
     */
    private fun getQQApi() {
        try {
            val pm = packageManager
            // getLaunchIntentForPackage returns null when the package is not installed. The !!
            // then throws, and the broad catch turns that into the not-installed toast.
            val launchIntent = pm.getLaunchIntentForPackage("com.tencent.mobileqq")
            launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launchIntent)
        } catch (e: Exception) {
            Toast.makeText(mContext, "检查到您手机没有安装QQ，请安装后使用该功能", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
