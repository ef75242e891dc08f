/*
 * Second step of a shop-opening application: collects the legal representative's ID card photos,
 * name, ID number and phone, then uploads local images and submits the record through the
 * presenter. Two InformationEntity objects come in the launching Intent: fistData is kept for
 * comparison while commitData is edited, and a sticky EventShopType event sets shop_type on both.
 * On submit, setCommitData validates the fields, counts images whose path lacks "http", starts one
 * upload per such image, and uploadImageSuccess swaps each path for the returned URL. Once the
 * successes match the uploads started, updateInformation runs, and its success returns to the
 * record details screen or opens the certificate step.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.sp.SpConstant
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.entity.evenbus.BusApplyRecordDetails
import com.norrorel.modulemain.home.entity.evenbus.EventShopType
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationTwoContract
import com.norrorel.modulemain.home.mvp.presenter.OpenShopInformationTwoPresenter
import com.norrorel.modulemain.home.widget.OpenPicDialog
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.norrorel.modulemain.home.widget.SelectPicDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import java.io.File
import kotlinx.android.synthetic.main.activity_open_shop_hint_two.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 开店申请---店铺资料 2/2
 */
class OpenShopInformationTwoActivity : BaseMvpActivity<OpenShopInformationTwoContract.Model, OpenShopInformationTwoContract.View, OpenShopInformationTwoContract.Presenter>(), OpenShopInformationTwoContract.View {

    /**
     * Lazily built hint dialog, shown by the "填写帮助" button in the title bar.
     */
    private val mMialog by lazy {  OpenShopHintDialog(mContext) }


    /** 照片弹窗 */
    private val picDialog: SelectPicDialog by lazy {
        // Camera or gallery choice; any other value does nothing. Both routes report the picked
        // file through mImageChooseHelper's onFinish listener.
        SelectPicDialog(mContext) {
            when (it) {
                SelectPicDialog.TYPE_CAMERA -> mImageChooseHelper.startCamearPic()
                SelectPicDialog.STATUS_PHOTO -> mImageChooseHelper.startImageChoose()
            }
        }
    }

    companion object {
        /**
         * The extras are read back by the lazy fields intentStatus, fistData and commitData. Both
         * entities are cast to non-null InformationEntity on first access, so each must be passed.
         */
        fun start(context: Context, intent_status: Int?, commitData: InformationEntity?, fistData: InformationEntity?) {
            val intent = Intent(context, OpenShopInformationTwoActivity::class.java)
            intent.putExtra("intent_status", intent_status)
            intent.putExtra("commitData", commitData)
            intent.putExtra("fistData", fistData)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): OpenShopInformationTwoContract.Presenter = OpenShopInformationTwoPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_open_shop_hint_two

    override fun initData() {

    }


    /**
     * Sticky, so an event posted before registration in initView is still delivered when the
     * activity registers. Both copies get the same shop_type, so this change alone does not make
     * them differ at the equality check in setCommitData.
     */
    @Subscribe(sticky = true)
    fun shopType(eventShopType: EventShopType) {
        fistData.shop_type = eventShopType.shopType
        commitData.shop_type = eventShopType.shopType
    }

    /**
     * Falls back to STATUS_NO_FILL when the extra is absent.
     */
    private val intentStatus by lazy { intent.getIntExtra("intent_status", ApplyRecordActivity.STATUS_NO_FILL) }

    private val fistData: InformationEntity by lazy { intent.getSerializableExtra("fistData") as InformationEntity}

    private val commitData: InformationEntity by lazy { intent.getSerializableExtra("commitData") as InformationEntity }

    /**
     * Called after updateInformation succeeds, whether or not uploads ran first.
     */
    override fun updateInformationSuccess() {
        dismissLoadingDialog()
        if (intentStatus == ApplyRecordActivity.STATUS_NO_PASS) {
            //审核未通过，通知申请记录详情页并返回
            val apply = BusApplyRecordDetails()
            apply.input_type = 1
            // Sent through RxBus (Bus), a different bus from the EventBus that delivers
            // EventShopType.
            Bus.send(apply)
            // Finishes the activities above ApplyRecordDetailsActivity and keeps that screen open,
            // because isIncludeSelf is false.
            ActivityUtils.finishToActivity(ApplyRecordDetailsActivity::class.java, false)
        } else {
            OpenShopCertificateActivity.start(this, intentStatus)
        }
    }

    /**
     * Set by setCommitData before uploads start and compared against imageIndex in
     * uploadImageSuccess.
     */
    private var imageUpdateCount = 0//图片更新的数量

    /**
     * Treats a path without "http" as a local file that still needs uploading. Example: cover and
     * background already hold URLs and both ID photos were just picked, giving 2.
     */
    private fun getImageUpdateCount(): Int {
        var imageUploadCount = 0
        if (!commitData.shop_cover_image.contains("http")) {
            imageUploadCount += 1
        }
        if (!commitData.shop_bg_image.contains("http")) {
            imageUploadCount += 1
        }
        if (!commitData.idcard_face_image.contains("http")) {
            imageUploadCount += 1
        }
        if (!commitData.idcard_back_image.contains("http")) {
            imageUploadCount += 1
        }
        return imageUploadCount
    }

    /**
     * Reset to 0 on each submit. Only successes increment it, so updateInformation runs only after
     * every started upload has reported back.
     */
    var imageIndex = 0//已上传图片的index
    //图片上传成功
    override fun uploadImageSuccess(url: String, imageType: Int) {
        imageIndex += 1
        // Codes match those passed in setCommitData: 1 cover, 2 background, 3 ID front, 4 ID back.
        // Any other code only advances imageIndex.
        when (imageType) {
            1 -> {
                //店铺封面图
                commitData.shop_cover_image = url
            }
            2 -> {
                //店铺背景图
                commitData.shop_bg_image = url
            }
            3 -> {
                //法定代表人身份证正面照
                commitData.idcard_face_image = url
            }
            4 -> {
                //法定代表人身份证背面照
                commitData.idcard_back_image = url
            }
        }
        // With 2 uploads started, the second success submits, whichever image finishes first.
        if (imageIndex == imageUpdateCount) {
            //图片上传成功，提交信息
            presenter.updateInformation(commitData)
        }
    }

    override fun initView() {
        super.initView()
        // The guard keeps the activity from registering twice. Registering is also when a pending
        // sticky EventShopType arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tv_tab_title.text = "2/2店铺资料"
        BarUtils.setStatusBarColor(this@OpenShopInformationTwoActivity, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // The status bar is made transparent, so this view is sized to fill its height.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        KeyboardUtils.hideSoftInput(this)

        // Prefilled from SpConstant. setInformationData overwrites it for the pass and rejected
        // statuses.
        edt_phone.setText(SpConstant.phone)
        // Approved: read-only, with the commit and help buttons hidden. Rejected: the button
        // becomes "保存" and the saved data is shown. Any other status keeps the fields empty except
        // phone.
        if (intentStatus == ApplyRecordActivity.STATUS_PASS) {
            //审核通过
            edt_name.isEnabled = false
            edt_id.isEnabled = false
            edt_phone.isEnabled = false
            tv_right.visibility = View.GONE
            tv_commit.visibility = View.GONE
            setInformationData()
        } else if (intentStatus == ApplyRecordActivity.STATUS_NO_PASS) {
            //审核失败
            tv_commit.text = "保存"
            setInformationData()
        }

    }

    //设置信息
    private fun setInformationData() {
        // Only STATUS_PASS and STATUS_NO_PASS reach here from initView.
        if (intentStatus != ApplyRecordActivity.STATUS_NO_FILL) {
            image_face.loadImage(commitData.idcard_face_image)
            image_back.loadImage(commitData.idcard_back_image)
            edt_name.setText(commitData.leal_person)
            // Puts the cursor after the trimmed name.
            edt_name.setSelection(edt_name.text.toString().trim().length)
            edt_id.setText(commitData.idcard_no)
            edt_phone.setText(commitData.mobile)
            // Approved records hide the delete buttons, so their photos cannot be cleared.
            if (intentStatus == ApplyRecordActivity.STATUS_PASS) {
                //审核通过
                image_delete1.visibility = View.GONE
                image_delete2.visibility = View.GONE
            } else {
                image_delete1.visibility = View.VISIBLE
                image_delete2.visibility = View.VISIBLE
            }
        }

    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_commit.setOnClickListener {
            setCommitData()
        }

        tv_right.setOnClickListener {
            mMialog.show()
        }

        // picClick is set first so onFinish knows which slot a new photo fills. An existing photo
        // opens in the viewer; a cleared one goes through the hint dialog and the permission
        // check.
        image_face.setOnClickListener {
            //正面照片
            picClick = 0
            if (commitData.idcard_face_image != null) {
                val picUrl = commitData.idcard_face_image
                val picUrlList = arrayListOf(picUrl)
                ImageWatcherActivity.startWatcher(mContext, picUrlList, 0)
            } else {
                OpenPicDialog(mContext, OpenPicDialog.TYPE_IDCARD_FACE) {
                    checkPermission()
                }.show()
            }
        }

        image_back.setOnClickListener {
            //背面照片
            picClick = 1
            if (commitData.idcard_back_image != null) {
                val picUrl = commitData.idcard_back_image
                val picUrlList = arrayListOf(picUrl)
                ImageWatcherActivity.startWatcher(mContext, picUrlList, 0)
            } else {
                OpenPicDialog(mContext, OpenPicDialog.TYPE_IDCARD_BACK) {
                    checkPermission()
                }.show()
            }

        }

        image_delete1.setOnClickListener {
            // Clearing to null sends the next tap to the picking route and blocks submission until
            // a new photo is chosen.
            commitData.idcard_face_image = null
            image_delete1.visibility = View.GONE
            image_face.setImageResource(R.drawable.add)
        }
        image_delete2.setOnClickListener {
            commitData.idcard_back_image = null
            image_delete2.visibility = View.GONE
            image_back.setImageResource(R.drawable.add)
        }
    }

    //提交
    private fun setCommitData() {
        // Checks run in order; the first failure shows a toast and stops.
        if (TextUtils.isEmpty(commitData.idcard_face_image)) {
            ToastUtils.showShort("请上传法定代表人身份证正面照")
            return
        }
        if (TextUtils.isEmpty(commitData.idcard_back_image)) {
            ToastUtils.showShort("请上传法定代表人身份证背面照")
            return
        }
        val leal_person = edt_name.text.toString().trim()
        if (TextUtils.isEmpty(leal_person)) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        val idCard = edt_id.text.toString().trim()
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShort("请输入身份证号码")
            return
        }
        val phone = edt_phone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        // Only the length is checked (exactly 11); the characters are not.
        if (phone.length != 11) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        commitData.shop_id = SpConstant.shopId
        commitData.leal_person = leal_person
        commitData.idcard_no = idCard
        commitData.mobile = phone
        // Compares against the untouched fistData through InformationEntity's equality. A rejected
        // application cannot be resaved without a change.
        if (commitData == fistData && intentStatus == ApplyRecordActivity.STATUS_NO_PASS) {
            ToastUtils.showShort("店铺信息审核未通过，请修改后再保存")
            return
        }

        // Recomputed on every submit, and imageIndex is reset, so a retry counts from zero.
        imageUpdateCount = getImageUpdateCount()
        imageIndex = 0

        // All uploads start at once. The four checks mirror getImageUpdateCount, so the number of
        // uploadImage calls equals imageUpdateCount.
        if (imageUpdateCount > 0) {
            showLoadingDialog("正在上传数据...")
            if (!commitData.shop_cover_image.contains("http")) {
                //上传店铺封面图
                presenter.uploadImage(commitData.shop_cover_image, 1)
            }
            if (!commitData.shop_bg_image.contains("http")) {
                //上传店铺背景图
                presenter.uploadImage(commitData.shop_bg_image, 2)
            }
            if (!commitData.idcard_face_image.contains("http")) {
                //上传法定代表人身份证正面照
                presenter.uploadImage(commitData.idcard_face_image, 3)
            }
            if (!commitData.idcard_back_image.contains("http")) {
                //上传法定代表人身份证背面照
                presenter.uploadImage(commitData.idcard_back_image, 4)
            }
        } else {
            // Nothing local to upload, so submit at once.
            presenter.updateInformation(commitData)
        }
    }

    //点击的照片，0-正面照片，1-背面照片
    var picClick = 0

    /**
     * Built on first use, from the picDialog callback or onActivityResult. The pick is saved as a
     * local absolute path, which lacks "http" and so is uploaded at the next submit.
     */
    private val mImageChooseHelper by lazy  {
        ImageChooseHelper.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(600, 450)
                .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                    override fun onFinish(uri: Uri, file: File) {
                        if (picClick == 0) {
                            image_face.loadImage(file)
                            commitData.idcard_face_image = file.absolutePath
                            image_delete1.visibility = View.VISIBLE
                        } else {
                            image_back.loadImage(file)
                            commitData.idcard_back_image = file.absolutePath
                            image_delete2.visibility = View.VISIBLE
                        }
                    }
                }
                ).create()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes camera and gallery results to the helper, which reports picks through onFinish.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun checkPermission() {
        // picDialog opens only when storage and camera are granted. The rationale handler asks
        // again, and a denial only shows a toast.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }

                    override fun onGranted() {
                        picDialog.show()
                    }
                })
                .rationale { _, request -> request.again(true) }
                .request()
    }
}
