/*
 * Collects the first page of a shop-opening application: category, address, door number, shop
 * name, contact, phone and two photos. It either shows a blank form or loads earlier data through
 * the presenter, depending on an intent status. Category and address are picked in other screens
 * and come back as bus events. Photos pass through a permission check, a picker dialog and
 * ImageChooseHelper. Every value lands in commitData, which is checked and handed, with fistData,
 * to OpenShopInformationTwoActivity.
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
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EditViewInputUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.entity.evenbus.BusOperateType
import com.norrorel.modulemain.home.entity.evenbus.BusShopsAddress
import com.norrorel.modulemain.home.mvp.contract.OpenShopInformationContract
import com.norrorel.modulemain.home.mvp.presenter.OpenShopInformationPresenter
import com.norrorel.modulemain.home.widget.OpenPicDialog
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.norrorel.modulemain.home.widget.SelectPicDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_open_shop_hint_one.*
import java.io.File

class OpenShopInformationActivity :
    BaseMvpActivity<OpenShopInformationContract.Model, OpenShopInformationContract.View, OpenShopInformationContract.Presenter>(),
    OpenShopInformationContract.View {

    /**
     * Values as loaded from the presenter. Before getInformationSuccess runs, it is a separate
     * empty instance.
     */
    private var fistData: InformationEntity = InformationEntity()
    /**
     * Values edited on this page and sent on to the next step. Bus events, photo picks, deletes
     * and setCommitData all write into it.
     */
    var commitData: InformationEntity = InformationEntity()

    private val mMialog: OpenShopHintDialog by lazy {
        OpenShopHintDialog(mContext)
    }

    override fun createPresenter(): OpenShopInformationContract.Presenter {
        return OpenShopInformationPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_hint_one
    }

    /**
     * Reads the status passed by start. When the extra is missing it falls back to STATUS_NO_FILL,
     * which is treated as a fresh, empty application.
     */
    private fun getGetStatus(): Int {
        return intent.getIntExtra(
            "intent_status",
            ApplyRecordActivity.STATUS_NO_FILL
        )
    }

    override fun getInformationSuccess(entity: InformationEntity) {
        // Both fields are given the same instance here, so from this point on, changes made
        // through commitData are also seen through fistData.
        fistData = entity
        commitData = entity
        tv_operate_type.text = entity.category_title
        tv_addss.text = entity.address
        edt_door_nub.setText(entity.door_number)
        rv_imge_one.loadImage(entity.shop_cover_image)
        rv_imge_two.loadImage(entity.shop_bg_image)
        edt_shops_name.setText(entity.shop_title)
        edt_contacts.setText(entity.contacts)
        edt_phone.setText(entity.contact_information)
        // An approved application (STATUS_PASS) hides the delete icons so its photos can't be
        // removed. Any other loaded status shows them.
        if (getGetStatus() == ApplyRecordActivity.STATUS_PASS) {
            image_delete1.visibility = View.GONE
            image_delete2.visibility = View.GONE
        } else {
            image_delete1.visibility = View.VISIBLE
            image_delete2.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Only a form that has been filled before asks the presenter for saved data. A new form
        // just prefills the phone from SpConstant.
        if (getGetStatus() != ApplyRecordActivity.STATUS_NO_FILL) {
            presenter.getInformation()
        } else {
            edt_phone.setText(SpConstant.phone)
        }
    }

    override fun initView() {
        // The bus subscriptions are set up before super.initView and before any other view setup.
        initBus()
        super.initView()
        tv_tab_title.text = "1/2店铺资料"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        EditViewInputUtils.setEtFilter(edt_shops_name, 10)
        // An approved application is read-only. Text fields and pickers are disabled and the help
        // link is hidden. The photo views stay clickable, so they can still open the viewer.
        if (getGetStatus() == ApplyRecordActivity.STATUS_PASS) {
            tv_operate_type.isEnabled = false
            tv_operate_type.isEnabled = false
            tv_addss.isEnabled = false
            edt_door_nub.isEnabled = false
            edt_shops_name.isEnabled = false
            edt_contacts.isEnabled = false
            edt_phone.isEnabled = false
            tv_right.visibility = View.GONE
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
        tv_operate_type.setOnClickListener {
            startActivity(OperateTypeActivity::class.java)
        }
        tv_addss.setOnClickListener {
            startActivity(ShopAddressActivity::class.java)
        }
        image_delete1.setOnClickListener {
            commitData.shop_cover_image = null
            image_delete1.visibility = View.GONE
            rv_imge_one.setImageResource(R.drawable.add)
        }
        image_delete2.setOnClickListener {
            commitData.shop_bg_image = null
            image_delete2.visibility = View.GONE
            rv_imge_two.setImageResource(R.drawable.add)
        }
        rv_imge_one.setOnClickListener {
            // picClick records which slot started the pick, so ImageChooseHelper's onFinish knows
            // where the chosen file goes. The same holds for the value 1 in the second handler.
            picClick = 0
            // A set photo opens the full-screen viewer. An empty slot (null, for example after
            // delete) starts OpenPicDialog, then the permission check, then SelectPicDialog.
            if (commitData.shop_cover_image != null) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(commitData.shop_cover_image), 0)
            } else {
                OpenPicDialog(mContext, OpenPicDialog.TYPE_SHOP_COVER) {
                    checkPermission()
                }.show()
            }
        }
        rv_imge_two.setOnClickListener {
            picClick = 1
            if (commitData.shop_bg_image != null) {
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(commitData.shop_bg_image), 0)
            } else {
                OpenPicDialog(mContext, OpenPicDialog.TYPE_SHOP_BG) {
                    checkPermission()
                }.show()
            }
        }
    }

    /**
     * Checks fields in screen order. The first empty one shows a toast and returns. Values that
     * passed before it are already written into commitData, so an aborted commit still leaves
     * those changes. Door number is optional. Both photo paths must be non-empty.
     */
    private fun setCommitData() {
        val categoryTitle = tv_operate_type.text.toString().trim()
        if (TextUtils.isEmpty(categoryTitle)) {
            ToastUtils.showShort("请选择经营品类")
            return
        }
        commitData.category_title = categoryTitle
        val address = tv_addss.text.toString().trim()
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请标记店铺地址")
            return
        }
        commitData.address = address
        commitData.door_number = edt_door_nub.text.toString().trim()
        val shopTitle = edt_shops_name.text.toString().trim()
        if (TextUtils.isEmpty(shopTitle)) {
            ToastUtils.showShort("请输入店铺名称")
            return
        }
        commitData.shop_title = shopTitle
        val contacts = edt_contacts.text.toString().trim()
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShort("请输入联系人姓名")
            return
        }
        commitData.contacts = contacts
        val contactInformation = edt_phone.text.toString().trim()
        if (TextUtils.isEmpty(contactInformation)) {
            ToastUtils.showShort("请输入联系人电话")
            return
        }
        commitData.contact_information = contactInformation
        if (TextUtils.isEmpty(commitData.shop_cover_image)) {
            ToastUtils.showShort("请添加门面图")
            return
        }
        if (TextUtils.isEmpty(commitData.shop_bg_image)) {
            ToastUtils.showShort("请添加店内环境图")
            return
        }
        // The shop type from SpConstant is set only for a new application. A loaded one keeps the
        // shop_type it came with.
        if (getGetStatus() == ApplyRecordActivity.STATUS_NO_FILL) {
            commitData.shop_type = SpConstant.shopType
        }
        // For a rejected application (STATUS_NO_PASS), this page closes after starting step two.
        // For other statuses it stays on the back stack, so the user can come back to it.
        if (getGetStatus() == ApplyRecordActivity.STATUS_NO_PASS) {
            OpenShopInformationTwoActivity.start(this, getGetStatus(), commitData, fistData)
            finish()
        } else {
            OpenShopInformationTwoActivity.start(this, getGetStatus(), commitData, fistData)
        }
    }

    /**
     * Asks for storage and camera permissions. If they are granted, it opens the camera/gallery
     * choice. The rationale callback always asks again.
     */
    internal fun checkPermission() {
        val needPermissionList = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        PermissionUtils.permission(*needPermissionList).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                picDialog.show()
            }

            override fun onDenied() {
                showToast("权限被拒绝，相关功能将无法使用")
            }
        }).rationale { _, shouldRequest -> shouldRequest.again(true) }.request()
    }

    /**
     * Created once, on first use. Its callback maps the chosen option to a camera or gallery start
     * on the helper. Any other value does nothing.
     */
    private val picDialog: SelectPicDialog by lazy {
        SelectPicDialog(mContext) {
            when (it) {
                SelectPicDialog.TYPE_CAMERA -> {
                    mImageChooseHelper.startCamearPic()
                }
                SelectPicDialog.STATUS_PHOTO -> {
                    mImageChooseHelper.startImageChoose()
                }
            }
        }
    }

    /**
     * These hold the last file picked for the cover slot and the interior slot.
     */
    internal var mAvatarFile1: File? = null
    internal var mAvatarFile2: File? = null
    /**
     * Images are not cropped. They are saved at quality 100 with size 600×450 in a folder on
     * external storage, and shared through the given FileProvider authority.
     */
    internal val mImageChooseHelper: ImageChooseHelper by lazy {
        ImageChooseHelper.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
            .isCrop(false).setCompressQuality(100).setSize(600, 450)
            .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                override fun onFinish(uri: Uri?, file: File) {
                    // Any picClick other than 0 fills the second slot. The absolute file path
                    // becomes the image value, so later clicks open the viewer instead of the
                    // picker, and the delete icon appears again.
                    if (picClick == 0) {
                        rv_imge_one.loadImage(file)
                        commitData.shop_cover_image = file.absolutePath
                        mAvatarFile1 = file
                        image_delete1.visibility = View.VISIBLE
                    } else {
                        rv_imge_two.loadImage(file)
                        commitData.shop_bg_image = file.absolutePath
                        mAvatarFile2 = file
                        image_delete2.visibility = View.VISIBLE
                    }
                }
            })
            .create()
    }

    // 0: shop front image is being picked, 1: in-store environment image
    var picClick = 0

    /**
     * The camera or gallery result comes back to this activity. Forwarding it is what makes the
     * helper call onFinish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun initBus() {
        // The result from OperateTypeActivity sets the shown category name and category_id. Only
        // the title text is checked again at commit.
        Bus.observe<BusOperateType>().subscribe {
            tv_operate_type.text = it.typeName
            commitData.category_id = it.id
        }.registerInBus(mContext)
        // The result from ShopAddressActivity fills the region fields and address. The coordinates
        // are stored as strings made by toString.
        Bus.observe<BusShopsAddress>().subscribe {
            tv_addss.text = it.address
            commitData.province = it.province
            commitData.city = it.city
            commitData.area = it.area
            commitData.address = it.address
            commitData.latitude = it.latitude.toString()
            commitData.longitude = it.longitude.toString()
        }.registerInBus(mContext)
    }

    /**
     * Removes this activity's bus registrations when it is destroyed, so later events no longer
     * reach its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    companion object {
        /**
         * Callers pass a status constant from ApplyRecordActivity. getGetStatus reads it back
         * under the same key.
         */
        fun start(context: Context, intent_status: Int?) {
            context.startActivity(
                Intent(context, OpenShopInformationActivity::class.java)
                    .putExtra("intent_status", intent_status)
            )
        }
    }
}
