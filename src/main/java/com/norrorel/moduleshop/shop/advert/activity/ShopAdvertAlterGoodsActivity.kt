/*
 * Lets the user pick one picture for an advert's goods, by camera or gallery, once permissions are
 * granted. The user can preview or clear the picture, then upload it through the presenter, and
 * the uploaded URL goes back to the calling screen. mImagePath is the shared state: the chooser
 * callback sets it, the delete button clears it, and the cover tap and confirm button read it.
 * Picking runs from the cover tap to checkPermission, then picDialog, then mImageChooseHelper, and
 * the result arrives through onActivityResult. Confirm runs through presenter.uploadImage and ends
 * in onUploadImageSuccess.
 */
package com.norrorel.moduleshop.shop.advert.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.entity.ConfigEntity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertAlterGoodsContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopAdvertAlterGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_advert_alter_goods.*
import java.io.File

class ShopAdvertAlterGoodsActivity : BaseMvpActivity<ShopAdvertAlterGoodsContract.Model, ShopAdvertAlterGoodsContract.View, ShopAdvertAlterGoodsPresenter>(), ShopAdvertAlterGoodsContract.View {

    /**
     * A getter, so the extra is read from the intent on each access; it is only used for the name
     * label.
     */
    private val mGoodsName: String? get() = intent.getStringExtra("goodsName")

    companion object {
        const val REQUEST_CODE = 10013

    }

    override fun createPresenter(): ShopAdvertAlterGoodsPresenter {
        return ShopAdvertAlterGoodsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_advert_alter_goods
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes the placeholder view to the status bar height, so content starts below the
        // transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)

        iv_back.setOnClickListener {
            finish()
        }
        tv_tab_title.text = "编辑商品"
        tv_goods_name.text = "商品名称:    $mGoodsName"
    }

    override fun initEvent() {
        image_delete1.setOnClickListener {
            // An empty path makes the next cover tap start a new pick instead of opening the
            // viewer, and makes confirm refuse.
            mImagePath = ""
            image_delete1.visibility = View.GONE
            iv_cover1.setImageResource(R.drawable.add)
        }
        iv_cover1.setOnClickListener {
            // A non-empty path means a picture was chosen, so the tap previews it; otherwise it
            // starts the permission and picking flow.
            if (!TextUtils.isEmpty(mImagePath)) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mImagePath), 0)
            } else {
                showOpenDemoDialog()
            }
        }

        tv_confirm.setOnClickListener {
            // Upload needs a local file, so nothing is sent until a picture is chosen.
            if (TextUtils.isEmpty(mImagePath)) {
                showToast("请选择图片")
                return@setOnClickListener
            }
            presenter.uploadImage(mImagePath)
        }
    }

    /**
     * Built lazily, so the dialog exists only once permissions are granted; choices other than
     * camera or photo do nothing.
     */
    private val picDialog: DefSeletPicDialog by lazy {
        DefSeletPicDialog(mContext) { i: Int ->
            if (i == DefSeletPicDialog.TYPE_CAMERA) {
                mImageChooseHelper.startCamearPic()
            } else if (i == DefSeletPicDialog.STATUS_PHOTO) {
                mImageChooseHelper.startImageChoose()
            }
        }
    }


    /**
     * 图片选择器
     */
    val mImageChooseHelper: ImageChooseHelper by lazy {
        // Built lazily with crop off, quality 100 and a 600×450 size; every chosen picture comes
        // back through onFinish below.
        ImageChooseHelper.Builder().setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
            .isCrop(false)
            .setCompressQuality(100)
            .setSize(600, 450)
            .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                override fun onFinish(uri: Uri?, file: File) {
                    // This is the only place the path gets a real file; the delete button appears
                    // so the user can clear it again.
                    mImagePath = file.absolutePath
                    iv_cover1.loadImage(file)
                    image_delete1.visibility = View.VISIBLE
                }
            }).create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper gets camera and gallery results only through this forwarding; without it,
        // onFinish is never called.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun showOpenDemoDialog() {
        checkPermission()
    }

    var mImagePath = ""


    private fun checkPermission() {
        // Storage and camera are requested together; the picker dialog opens only when all are
        // granted, and the rationale hook asks again.
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }

                override fun onGranted() {
                    picDialog.show()
                }

            })
            .rationale { activity, shouldRequest -> shouldRequest!!.again(true) }
            .request()
    }

    override fun onUploadImageSuccess(data: ConfigEntity?) {
        val intent = Intent()
        // The caller gets the uploaded URL under "goodsImageUrl" with RESULT_OK, not the local
        // file path.
        intent.putExtra("goodsImageUrl", data!!.url)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }
}
