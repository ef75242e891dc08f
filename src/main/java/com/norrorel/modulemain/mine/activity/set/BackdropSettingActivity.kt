/*
 * Shows the shop's background image with its review status, and lets the user pick, preview,
 * delete and submit a new one. initData asks the presenter for the current setting, and
 * getDataSuccess fills image_url and the status text. Tapping an empty image checks permissions
 * and opens SelectPicDialog. The ImageChooseHelper result comes back through onActivityResult and
 * stores a local file path in image_url. Submitting uploads that file, and uploadImageSuccess
 * swaps in the returned URL and saves it through the presenter.
 */
package com.norrorel.modulemain.mine.activity.set

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.BackdropSetEntity
import com.norrorel.modulemain.home.widget.SelectPicDialog
import com.norrorel.modulemain.mine.mvp.contract.BackdropSetContract
import com.norrorel.modulemain.mine.mvp.presenter.BackdropSetPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import java.io.File

//店铺背景图
class BackdropSettingActivity : BaseMvpActivity<BackdropSetContract.Model, BackdropSetContract.View, BackdropSetContract.Presenter>(), BackdropSetContract.View{

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_backdrop_set
    }

    override fun createPresenter(): BackdropSetContract.Presenter {
        return BackdropSetPresenter()
    }

    /**
     * Colours the status-bar strip and sizes it to screen width by status-bar height, so content
     * sits below the transparent status bar.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "店铺背景图"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
    }

    override fun initData() {
        presenter.getBackdropSetData()
    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // With no image set, the tap starts the permission and picker flow; otherwise it opens the
        // full-screen viewer on a one-item list at index 0.
        findViewById<ImageView>(R.id.image_bg).setOnClickListener {
            if (image_url == null) {
                checkPermission()
            } else {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(image_url!!),0)
            }
        }

        // Clearing image_url makes the next image tap open the picker again, and makes submit show
        // the "please set" toast.
        findViewById<ImageView>(R.id.image_delete).setOnClickListener {
            image_url = null
            findViewById<ImageView>(R.id.image_delete).visibility = View.GONE

            findViewById<ImageView>(R.id.image_bg).setImageResource(R.drawable.add)
        }

        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            if (image_url == null) {
                ToastUtils.showShort("请设置店铺背景图")
            } else if (!image_url!!.contains("http")) {
                presenter.uploadImage(image_url!!)
            } else {
                ToastUtils.showShort("请重新设置店铺背景图后再提交")
            }
        }
    }
    /**
     * Null when no image is shown, a local absolute path after picking, or a remote URL after
     * loading or uploading.
     */
    var image_url: String?= null
    override fun getDataSuccess(bean: BackdropSetEntity?) {
        if (bean != null) {
            findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            // An empty server value becomes null, so the image tap opens the picker instead of the
            // viewer.
            image_url = bean.image_url.takeUnless { TextUtils.isEmpty(it) }

            if (!TextUtils.isEmpty(image_url)) {
                findViewById<ImageView>(R.id.image_bg).loadImage(image_url!!)
            }
            // Status 1 and every status other than 2 keep the delete button. Status 2 hides both
            // submit and delete, so nothing can be changed during review.
            when(bean.status) {
                1 -> {
                    findViewById<TextView>(R.id.tv_content).text = "审核状态：已通过"
                    findViewById<ImageView>(R.id.image_delete).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_content).text = "审核状态：审核中"
                    findViewById<TextView>(R.id.tv_add).visibility = View.GONE
                    findViewById<ImageView>(R.id.image_delete).visibility = View.GONE
                }
                else -> {
                    val remark = bean.remark
                    // A remark such as abc becomes "(abc)" after the status text; an empty remark
                    // adds nothing.
                    val reson = if (TextUtils.isEmpty(remark)) {
                        ""
                    } else {
                        "(${remark})"
                    }
                    findViewById<TextView>(R.id.tv_content).text = "审核状态：未通过 $reson"
                    findViewById<ImageView>(R.id.image_delete).visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        }
    }

    /**
     * Keeping the remote URL means a second submit asks for a new image instead of uploading
     * again.
     */
    override fun uploadImageSuccess(url: String) {
        image_url = url
        presenter.setBackdropSetData(url)
    }

    /***图片工具****/
    internal val mImageChooseHelper by lazy {
        // Created on first camera, gallery or activity-result use; images are not cropped and are
        // compressed at quality 50.
        ImageChooseHelper.Builder().setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(50)
                .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                    override fun onFinish(uri: Uri?, file: File?) {
                        // Shows the chosen file and keeps its local path, which the submit button
                        // treats as needing upload.
                        findViewById<ImageView>(R.id.image_bg).loadImage(file!!)
                        image_url = file.absolutePath
                        findViewById<ImageView>(R.id.image_delete).visibility = View.VISIBLE
                    }
                })
                .create()
    }


    private val picDialog by lazy {
        // Type 1 opens the camera and 2 the gallery; any other value does nothing.
        SelectPicDialog(mContext) { type: Int ->
            if (type == SelectPicDialog.TYPE_CAMERA){
                mImageChooseHelper.startCamearPic()
            }else if (type == SelectPicDialog.STATUS_PHOTO){
                mImageChooseHelper.startImageChoose()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes camera and gallery results to the helper, which then calls onFinish.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkPermission() {
        // Requests storage read/write and camera together, and the picker dialog opens only from
        // onGranted. The rationale step re-requests at once.
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.SimpleCallback{
                    override fun onGranted() {
                        picDialog.show()
                    }
                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale { _, shouldRequest -> shouldRequest.again(true) }
                .request()
    }
}
