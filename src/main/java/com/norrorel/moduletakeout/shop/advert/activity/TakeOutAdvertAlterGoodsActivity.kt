/*
 * Lets the user choose one image for a goods item, by camera or gallery, once storage and camera
 * permissions are granted. It then uploads the image through the presenter and returns the
 * uploaded address to the caller. mImagePath is the shared state: the chooser's finish listener
 * sets it, the delete button clears it, and both the cover tap and the confirm button branch on
 * whether it is empty. Upload success arrives in onUploadImageSuccess, which sets RESULT_OK with
 * the address and finishes.
 */
package com.norrorel.moduletakeout.shop.advert.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.entity.ConfigEntity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertAlterGoodsContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutAdvertAlterGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_takeout_advert_alter_goods.*
import kotlin.collections.arrayListOf

/**
 * Function: 广告-编辑商品图片
 */
class TakeOutAdvertAlterGoodsActivity : BaseMvpActivity<TakeOutAdvertAlterGoodsContract.Model, TakeOutAdvertAlterGoodsContract.View, TakeOutAdvertAlterGoodsPresenter>(), TakeOutAdvertAlterGoodsContract.View {

    /**
     * Read from the launching intent on every access, not cached. A missing extra gives null,
     * which the name label's string template prints as "null".
     */
    private val mGoodsName: String?
        get() = intent.getStringExtra("goodsName")
    //本地选中的图片路径
    private var mImagePath = ""

    /**
     * 图像选择弹窗
     */
    private val picDialog: DefSeletPicDialog by lazy {
        // Built lazily on first use, which happens only after the permissions are granted. Any tag
        // other than camera or gallery is ignored.
        DefSeletPicDialog(mContext) { tag ->
            when (tag) {
                //拍照
                DefSeletPicDialog.TYPE_CAMERA -> {
                    mImageChooseHelper.startCamearPic()
                }
                //相册
                DefSeletPicDialog.STATUS_PHOTO -> {
                    mImageChooseHelper.startImageChoose()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 图像选择帮助类
     */
    private val mImageChooseHelper: ImageChooseHelper by lazy {
        // Configured with no cropping, compress quality 100 and a 600 by 450 size. The finish
        // listener stores the chosen file's absolute path, shows it in the cover and reveals the
        // delete button.
        ImageChooseHelper.Builder().setUpActivity(this).setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(600, 450)
                .setOnFinishChooseImageListener { uri, file ->
                    mImagePath = file.absolutePath
                    iv_cover1.loadImage(file)
                    image_delete1.visibility = View.VISIBLE
                }.create()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_takeout_advert_alter_goods
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is transparent, so this view is sized to the screen width and the status
        // bar height to keep the content below it.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener { finish() }

        tv_tab_title.text = "编辑商品"
        tv_goods_name.text = "商品名称:    $mGoodsName"
    }

    override fun initData() {
    }

    override fun initEvent() {
        // Returns the screen to its empty state: the path is cleared, the add placeholder is shown
        // and the delete button is hidden. The next cover tap therefore opens the picker again.
        image_delete1.setOnClickListener {
            mImagePath = ""
            image_delete1.visibility = View.GONE
            iv_cover1.setImageResource(R.drawable.add)
        }
        // With an image chosen, the tap previews it full screen at index 0. Otherwise it starts
        // the permission check that leads to the picker.
        iv_cover1.setOnClickListener {
            if (!TextUtils.isEmpty(mImagePath)) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mImagePath), 0)
            } else {
                showOpenDemoDialog()
            }
        }

        // An upload starts only when a path is set, and its result comes back through
        // onUploadImageSuccess.
        tv_confirm.setOnClickListener {
            if (TextUtils.isEmpty(mImagePath)) {
                showToast("请选择图片")
                return@setOnClickListener
            }
            presenter.uploadImage(mImagePath)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is required so the helper receives camera and gallery results. Without it,
        // the finish listener would never run.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 弹出db窗口选择是从相机上传还是从相册上传
     */
    private fun showOpenDemoDialog() {
        //判断是否开启读写权限
        checkPermission()
    }

    /**
     * 申请存储及相机权限，通过后弹出图像选择弹窗
     */
    private fun checkPermission() {
        // All three permissions must be granted before the picker dialog shows. When a rationale
        // is due, the request is simply repeated, and a denial only shows a toast.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        picDialog.show()
                    }

                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                }).rationale { activity: UtilsTransActivity?, request: ShouldRequest? ->
                    request!!.again(true)
                }.request()
    }

    companion object {
        const val REQUEST_CODE = 10002
    }

    override fun createPresenter(): TakeOutAdvertAlterGoodsPresenter {
        return TakeOutAdvertAlterGoodsPresenter()
    }

    override fun onUploadImageSuccess(data: ConfigEntity?) {
        //返回上传后的图片地址
        val intent = Intent()
        // Hands the uploaded image address back to the starting screen under "goodsImageUrl". data
        // must be non-null here.
        intent.putExtra("goodsImageUrl", data!!.url)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
