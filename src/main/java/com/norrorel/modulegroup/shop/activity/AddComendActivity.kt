/*
 * Screen for adding a recommended goods entry: the user types a name, picks an image, and the
 * presenter's addGoodsPraise receives the image path and the name. The path is kept in mImagePath,
 * which two sources write. The bus subscription writes it for picture-room picks, and the
 * ImageChooseHelper callback writes it for camera or gallery picks. Picking first asks for storage
 * permission, then a dialog picks the source. Camera and gallery results only arrive because
 * onActivityResult forwards them to the helper.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.dialog.ChooseGroupPicDialog
import com.norrorel.modulegroup.shop.mvp.contract.AddRecommendContract
import com.norrorel.modulegroup.shop.mvp.presenter.AddRecommendPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_add_recommend_goods.*
import java.io.File

@Route(path = "/group/AddComendActivity")
class AddComendActivity : BaseMvpActivity<AddRecommendContract.Model, AddRecommendContract.View, AddRecommendContract.Presenter>(), AddRecommendContract.View {

    /**
     * Last chosen image path. Whichever source reports last wins, and while it is empty submission
     * is refused.
     */
    private var mImagePath = ""
    override fun createPresenter(): AddRecommendContract.Presenter {
        return AddRecommendPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_recommend_goods
    }


    /**
     * Every String posted on the bus replaces the preview and the path, whatever screen posted it.
     */
    override fun initData() {
        // Image picked from the picture room arrives as a path over the bus
        Bus.observe<String>()
                .subscribe {
                    ivAddImage.loadImage(it)
                    mImagePath = it
                }.registerInBus(mContext)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Sizes the placeholder view to full screen width by status bar height, so content starts
        // below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        ivAddImage.setOnClickListener {
            checkPermission()
        }
        // The name is checked before the image, so with both missing only the name message shows.
        // A name of only spaces is not empty and passes.
        tvAddGoods.setOnClickListener {
            val goodsName = edt_goods_name.text.toString()
            if (goodsName.isEmpty()) {
                showToast("商品名称不能为空")
                return@setOnClickListener
            }
            if (mImagePath.isEmpty()) {
                showToast("商品图片不能为空")
                return@setOnClickListener
            }
            getPresenter().addGoodsPraise(mImagePath, goodsName)
        }
    }

    /**
     * Built lazily on first use, either from a permission grant or from onActivityResult. No
     * cropping, quality 100, target size 600 by 450.
     */
    private val mImageChooseHelper by lazy {
        ImageChooseHelper.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(600, 450)
                .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                    override fun onFinish(data: Uri?, file: File) {
                        ivAddImage.loadImage(file)
                        mImagePath = file.absolutePath
                    }
                })
                .create()
    }

    private fun checkPermission() {
        // Requests the storage permission group; the picker dialog opens only inside onGranted.
        val permissionUtils = PermissionUtils.permission("STORAGE")
        permissionUtils.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // 1: camera, 2: gallery, otherwise: picture room
                ChooseGroupPicDialog(mContext) {
                    when (it) {
                        ChooseGroupPicDialog.TYPE_CAMERA -> mImageChooseHelper.startCamearPic()
                        ChooseGroupPicDialog.STATUS_PHOTO -> mImageChooseHelper.startImageChoose()
                        else -> {
                            // The return URL is this screen's own route, and goods_id is passed as
                            // "0".
                            ARouter.getInstance().build("/takeout/PicturesRoomSelectActivity")
                                    .withString("returnUrl", "/group/AddComendActivity")
                                    .withString("goods_id", "0")
                                    .navigation()

                        }
                    }
                }.show()
            }

            override fun onDenied() {
                showToast("权限被拒绝，相关功能将无法使用")
            }
        })
        // When a rationale is due, the request is simply repeated without showing any explanation
        // first.
        permissionUtils.rationale { _, again -> again.again(true) }
        permissionUtils.request()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, camera and gallery results never reach onFinish, and mImagePath
        // stays unchanged for those sources.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this screen's bus registrations so the subscription from initData stops after
        // the screen is gone.
        Bus.unregister(this)
    }
}
