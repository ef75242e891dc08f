/*
 * Lets the user pick one image for a goods item, uploads it through the presenter, and returns its
 * URL to the caller. Tapping the empty cover requests permissions and then opens picDialog. That
 * dialog starts the camera or gallery through mImageChooseHelper. onActivityResult forwards the
 * result to the helper, whose listener stores the file in mImagePath and shows a preview.
 * Confirming uploads that path. onUploadImageSuccess returns the URL under "goodsImageUrl" with
 * RESULT_OK and finishes. mImagePath is the shared state: an empty string means no image is
 * chosen.
 */
package com.norrorel.modulegroup.shop.advert.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.DefSeletPicDialog
import com.en.libcommon.entity.ConfigEntity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertAlterGoodsContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupAdvertAlterGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_advert_alter_goods.*

class GroupAdvertAlterGoodsActivity : BaseMvpActivity<
        GroupAdvertAlterGoodsContract.Model,
        GroupAdvertAlterGoodsContract.View,
        GroupAdvertAlterGoodsPresenter>(), GroupAdvertAlterGoodsContract.View {
    companion object {
        const val REQUEST_CODE = 10008
    }

    private val mGoodsName: String?
        get() = intent.getStringExtra("goodsName")


    // Set by the chooser listener and cleared by the delete icon. The cover click and the confirm
    // button read it.
    var mImagePath = ""
    // Built lazily on its first show, which comes only after permissions are granted. The dialog's
    // choice picks camera or gallery, and any other value does nothing.
    private val picDialog: DefSeletPicDialog by lazy {
        DefSeletPicDialog(mContext) {
            if (it == DefSeletPicDialog.TYPE_CAMERA) {
                mImageChooseHelper.startCamearPic()
            } else if (it == DefSeletPicDialog.STATUS_PHOTO) {
                mImageChooseHelper.startImageChoose()
            }
        }
    }

    // The finish listener is the only place that fills mImagePath. It then loads the file into the
    // cover and reveals the delete icon.
    internal val mImageChooseHelper: ImageChooseHelper by lazy {
        ImageChooseHelper.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)//是否裁剪
                .setCompressQuality(100)//设置压缩质量
                .setSize(600, 450)//裁剪尺寸
                .setOnFinishChooseImageListener(ImageChooseHelper.OnFinishChooseImageListener { uri, file ->
                    mImagePath = file.absolutePath
                    iv_cover1.loadImage(file)
                    image_delete1.visibility = View.VISIBLE
                })
                .create()
    }
    override fun createPresenter(): GroupAdvertAlterGoodsPresenter {
        return GroupAdvertAlterGoodsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_advert_alter_goods
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        //默认透明
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes the spacer to the screen width and the status-bar height, so the content starts
        // below the transparent bar.
        view_status_bar.setWidthHeight(
                ScreenUtils.getScreenWidth(),
                BarUtils.getStatusBarHeight()
        )
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        iv_back.setOnClickListener {
            finish()
        }
        tv_tab_title.text = "编辑商品"
        tv_goods_name.text = "商品名称:    $mGoodsName"
    }

    override fun initEvent() {
        // Resets to the no-image state: the path is emptied, the delete icon is hidden, and the
        // placeholder comes back.
        image_delete1.setOnClickListener {
            mImagePath = ""
            image_delete1.visibility = View.GONE
            iv_cover1.setImageResource(R.drawable.add)
        }
        // With a chosen image, a tap opens the viewer on that single path at index 0. Without one,
        // it starts the permission and pick flow.
        iv_cover1.setOnClickListener {
            if (!TextUtils.isEmpty(mImagePath)) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(mImagePath), 0)
            } else {
                showOpenDemoDialog()
            }

        }
        // The upload is blocked until an image path exists.
        tv_confirm.setOnClickListener {
            if (TextUtils.isEmpty(mImagePath)) {
                showToast("请选择图片")
                return@setOnClickListener
            }
            presenter.uploadImage(mImagePath)
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the helper never gets the camera or gallery result, and its
        // listener never fires.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)//转发

    }

    private fun showOpenDemoDialog() {
        checkPermission()

    }

    // Asks for storage read/write and camera together. The rationale always asks again, and the
    // dialog opens only when all are granted.
    private fun checkPermission() {
        PermissionUtils.permission(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        picDialog.show()
                    }

                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .request()
    }

    // data!! throws if the upload result is null. Otherwise its url goes back to the caller.
    override fun onUploadImageSuccess(data: ConfigEntity?) {
        val intent = Intent()
        intent.putExtra("goodsImageUrl", data!!.url)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
