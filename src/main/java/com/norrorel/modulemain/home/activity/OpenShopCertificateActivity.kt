/*
 * Shows and edits a shop's qualification images: a required business licence and an optional
 * second licence. Unless launched with STATUS_NO_FILL, the presenter loads the saved entity into
 * the views. Picking an image goes through a permission check, then a camera-or-gallery dialog,
 * then the image chooser, which stores a local file path in commitData. On commit, each value
 * without "http" is uploaded through the presenter; every upload callback swaps in the returned
 * URL and counts up, and when the count reaches the expected total the whole entity is sent with
 * updateCertificate. updateSuccess then routes by launch status and stored shop type.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.sp.SpConstant
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.CertificateEntity
import com.norrorel.modulemain.home.entity.evenbus.BusApplyRecordDetails
import com.norrorel.modulemain.home.mvp.contract.OpenShopCertificateContract
import com.norrorel.modulemain.home.mvp.presenter.OpenShopCertificatePresenter
import com.norrorel.modulemain.home.widget.OpenPicDialog
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.norrorel.modulemain.home.widget.SelectPicDialog
import com.norrorel.modulemain.home.widget.SelectShopTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_open_shop_hint_certificate.*
import java.io.File

class OpenShopCertificateActivity : BaseMvpActivity<OpenShopCertificateContract.Model, OpenShopCertificateContract.View, OpenShopCertificateContract.Presenter>(), OpenShopCertificateContract.View {
    override fun createPresenter(): OpenShopCertificateContract.Presenter {
        return OpenShopCertificatePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_hint_certificate
    }

    private val mMialog: OpenShopHintDialog by lazy {
        OpenShopHintDialog(mContext)
    }

    /**
     * Created on first use, which happens after permissions are granted in checkPermission. The
     * camera type starts a capture and the photo type opens the gallery; any other value does
     * nothing.
     */
    private val picDialog: SelectPicDialog by lazy { SelectPicDialog(mContext) { type -> if (type == SelectPicDialog.TYPE_CAMERA) mImageChooseHelper.startCamearPic() else if (type == SelectPicDialog.STATUS_PHOTO) mImageChooseHelper.startImageChoose() } }


    /**
     * A missing extra falls back to STATUS_NO_FILL, which means nothing is loaded and the screen
     * stays fully editable.
     */
    private fun getGetStatus(): Int {
        return intent.getIntExtra("intent_status", ApplyRecordActivity.STATUS_NO_FILL)

    }

    /**
     * Counts upload callbacks for the current commit. setCommitData resets it to 0 before starting
     * uploads.
     */
    var imageIndex: Int = 0
    /**
     * The number of uploads expected for the current commit; uploadImageSuccess compares
     * imageIndex against it.
     */
    private var imageUpdateCount: Int = 0

    /**
     * Tells the chooser callback which slot a picked file belongs to: 0 means the business
     * licence, any other value means the second licence. The tap handlers set it before a picker
     * opens.
     */
    var picClick: Int = 0

    /**
     * Holds separate copies of three loaded fields, so later edits to commitData leave it
     * unchanged. setCommitData compares the two.
     */
    private var fistData: CertificateEntity = CertificateEntity()
    internal var commitData: CertificateEntity = CertificateEntity()

    /**
     * Passed to the chooser's setSize as the target image size.
     */
    private val image_width = 600
    private val image_height = 450


    /**
     * commitData becomes the loaded object itself, while fistData only receives copied values.
     */
    override fun getCertificateSuccess(entity: CertificateEntity) {
        fistData.business_license_image = entity.business_license_image
        fistData.licence_other_image = entity.licence_other_image
        fistData.shop_id = entity.shop_id
        commitData = entity
        rv_imge_one.loadImage(entity.business_license_image)
        if (entity.licence_other_image != null) {
            rv_imge_two.loadImage(entity.licence_other_image)

        }
        // With STATUS_PASS the data is read-only: both delete buttons are hidden, and the
        // second-licence block is hidden when it has no image. Otherwise delete1 is shown, and
        // delete2 only when a second image exists.
        if (getGetStatus() == ApplyRecordActivity.STATUS_PASS) {
            image_delete1.visibility = View.GONE
            image_delete2.visibility = View.GONE
            if (entity.licence_other_image == null) {
                view_xkz.visibility = View.GONE
            }
        } else {
            image_delete1.visibility = View.VISIBLE
            if (entity.licence_other_image != null) {
                image_delete2.visibility = View.VISIBLE
            }
        }

    }

    /**
     * STATUS_NO_PASS posts BusApplyRecordDetails with input_type 2 and closes the screen.
     * Otherwise a takeout shop type goes on to OpenShopJoinActivity, and any other type goes to
     * ElectronicContractActivity.
     */
    override fun updateSuccess() {
        dismissLoadingDialog()
        if (getGetStatus() == ApplyRecordActivity.STATUS_NO_PASS) {
            var details = BusApplyRecordDetails()
            details.input_type = 2
            Bus.send(details)
            finish()
        } else if (SpConstant.shopType == SelectShopTypeDialog.TYPE_TAKEOUT) {
            OpenShopJoinActivity.start(mContext, ApplyRecordActivity.STATUS_NO_FILL)
            finish()
        } else
            startActivityThenFinishSelf(ElectronicContractActivity::class.java)
    }

    /**
     * A value without "http" counts as a local path that still needs uploading. For example, a
     * licence at "/sdcard/a.jpg" and a second licence at an http URL give 1. An empty second
     * licence adds nothing.
     */
    private fun getImageUpdateCount(): Int {
        var count = 0
        if (!commitData.business_license_image.contains("http")) {
            count++
        }
        if (!commitData.licence_other_image.isNullOrEmpty()) {
            if (!commitData.licence_other_image.contains("http")) {
                count++
            }
        }
        return count
    }

    /**
     * Type 1 fills the business licence and type 2 the second licence. Completion depends only on
     * the count, not on arrival order. With two local images, the first callback makes imageIndex
     * 1 and nothing is sent; the second makes it 2, which equals 2, so the update goes out with
     * both URLs.
     */
    override fun uploadImageSuccess(url: String, imageType: Int) {
        imageIndex++
        when (imageType) {
            1 -> commitData.business_license_image = url
            2 -> commitData.licence_other_image = url
        }
        if (imageIndex == imageUpdateCount) {
            presenter.updateCertificate(commitData)
        }
    }

    override fun initData() {
        // On a first fill there is nothing saved to fetch, so both entities stay empty.
        if (getGetStatus() != ApplyRecordActivity.STATUS_NO_FILL) {
            presenter.getCertificate()
        }
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "资质信息"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        // STATUS_PASS hides the commit and help buttons. STATUS_NO_PASS relabels commit as save.
        if (getGetStatus() == ApplyRecordActivity.STATUS_PASS) {
            tv_commit.visibility = View.GONE
            tv_right.visibility = View.GONE
        } else if (getGetStatus() == ApplyRecordActivity.STATUS_NO_PASS) {
            tv_commit.text = "保存"
        }

    }


    override fun initEvent() {
        iv_back.setOnClickListener {
            // Opens the record list without finishing this screen.
            val intent = Intent(mContext, ApplyRecordActivity::class.java)
            startActivity(intent)
        }

        //确定按钮
        tv_commit.setOnClickListener {
            setCommitData()
        }
        //帮助按钮
        tv_right.setOnClickListener {
            mMialog.show()
        }

        //营业执照
        rv_imge_one.setOnClickListener {
            // Sets picClick before the dialog so the chosen file lands in this slot. An existing
            // image opens the viewer; an empty slot opens OpenPicDialog, which leads to
            // checkPermission.
            picClick = 0
            if (commitData.business_license_image != null) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(commitData.business_license_image!!), 0)
            } else OpenPicDialog(mContext, OpenPicDialog.TYPE_BUSINESS) { checkPermission() }.show()
        }
        //许可证
        rv_imge_two.setOnClickListener {
            picClick = 1
            if (commitData.licence_other_image != null) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(commitData.licence_other_image!!), 0)
            } else OpenPicDialog(mContext, OpenPicDialog.TYPE_LICENCE) { checkPermission() }.show()
        }
        // Clearing the field to null restores the add placeholder. A later tap then opens the
        // picker instead of the viewer.
        image_delete1.setOnClickListener {
            commitData.business_license_image = null
            image_delete1.visibility=View.GONE
            rv_imge_one.setImageResource(R.drawable.add)
        }

        image_delete2.setOnClickListener {
            commitData.licence_other_image = null
            image_delete2.visibility=View.GONE
            rv_imge_two.setImageResource(R.drawable.add)
        }
    }

    /**
     * 拼装提交数据
     */
    private fun setCommitData() {

        // The checks run in order: the business licence is required, an unchanged entity is
        // rejected on STATUS_NO_PASS, and a second licence must be an http URL or an existing
        // file.
        if (TextUtils.isEmpty(commitData.business_license_image)) {
            ToastUtils.showShort("请上传营业执照")
            return
        }
        if (commitData == fistData && getGetStatus() == ApplyRecordActivity.STATUS_NO_PASS) {
            ToastUtils.showShort("资质信息审核未通过，请更新后再保存")
            return
        }
        if (commitData.business_license_image.isNullOrEmpty()) {
            showToast("营业执照不能为空")
            return
        }
        if (!commitData.licence_other_image.isNullOrEmpty() && !commitData.licence_other_image.startsWith("http") && !FileUtils.isFile(commitData.licence_other_image)) {
            showToast("选择的许可证照片无效")
            return
        }
        showLoadingDialog("正在提交数据...")
        // The total is fixed before any upload starts, so an early callback cannot meet a stale
        // count. Resetting the index discards the previous commit's progress.
        imageUpdateCount = getImageUpdateCount()
        imageIndex = 0
        if (imageUpdateCount > 0) {
            if (!commitData.business_license_image.contains("http")) {
                presenter.uploadImage(commitData.business_license_image, 1)
            }
            if (commitData.licence_other_image != null) {
                if (!commitData.licence_other_image.contains("http")) {
                    presenter.uploadImage(commitData.licence_other_image, 2)
                }
            }
        } else presenter.updateCertificate(commitData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and gallery results must reach the helper for onFinish to fire.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    internal val mImageChooseHelper: ImageChooseHelper by lazy {

        // Images are not cropped, are compressed at quality 100 and are sized 600 by 450. They are
        // stored under the external storage directory and shared through the given FileProvider
        // authority.
        ImageChooseHelper.Builder().setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(image_width, image_height)
                .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {

                    // Stores the absolute file path, which has no "http", so the next commit
                    // counts it for upload and sends it. Showing the delete button allows the
                    // choice to be undone.
                    override fun onFinish(imageUri: Uri, resultFile: File) {
                        if (picClick == 0) {
                            rv_imge_one.loadImage(resultFile)
                            commitData.business_license_image = resultFile.absolutePath
                            image_delete1.visibility = View.VISIBLE
                        } else {
                            rv_imge_two.loadImage(resultFile)
                            commitData.licence_other_image = resultFile.absolutePath
                            image_delete2.visibility = View.VISIBLE
                        }

                    }
                })
                .create()
    }

    /**
     * Requests storage and camera permissions. On grant it shows the camera-or-gallery dialog; on
     * denial it shows a toast; the rationale callback always asks again.
     */
    internal fun checkPermission() {
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        picDialog.show()
                    }

                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale(object : PermissionUtils.OnRationaleListener {

                    override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                        shouldRequest!!.again(true)
                    }
                }).request()
    }

    companion object {


        /**
         * Launches the screen with the status that getGetStatus reads back under "intent_status".
         */
        fun start(context: Context, intent_status: Int?) {
            var intent = Intent(context, OpenShopCertificateActivity::class.java)
            intent.putExtra("intent_status", intent_status)
            context.startActivity(intent)

        }
    }

}
