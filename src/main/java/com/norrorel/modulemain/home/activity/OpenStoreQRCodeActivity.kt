/*
 * Collects a shop-opening application (text fields, a business category, a shop address and three
 * photos) into the string map mMap, which the presenter submits. The category and address are
 * picked in other activities and come back as RxBus events. Photos follow a fixed chain: a tap
 * records imageClickIndex, a sample dialog appears, then a permission check, then a camera or
 * gallery picker, and the chosen file lands in the slot named by imageClickIndex. When opened with
 * the not-passed status, the earlier application is loaded first, and its values fill both the
 * views and mMap so that an unchanged field is submitted again.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EditViewInputUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.entity.InformationEntity
import com.norrorel.modulemain.home.entity.evenbus.BusOperateType
import com.norrorel.modulemain.home.entity.evenbus.BusShopsAddress
import com.norrorel.modulemain.home.mvp.contract.OpenStoreQRCodeContract
import com.norrorel.modulemain.home.mvp.presenter.OpenStoreQRCodePresenter
import com.norrorel.modulemain.home.widget.OpenPicDialog
import com.norrorel.modulemain.home.widget.OpenShopHintDialog
import com.norrorel.modulemain.home.widget.SelectPicDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import java.io.File
import java.util.HashMap
import com.norrorel.modulemain.R
import kotlinx.android.synthetic.main.activity_open_store_qrcode.*

/**
 * 申请资料页面
 */
class OpenStoreQRCodeActivity : BaseMvpActivity<OpenStoreQRCodeContract.Model, OpenStoreQRCodeContract.View, OpenStoreQRCodePresenter>(), OpenStoreQRCodeContract.View, View.OnClickListener {
    override fun initEvent() {
    }

    override fun createPresenter(): OpenStoreQRCodePresenter {
        return OpenStoreQRCodePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_store_qrcode
    }

    companion object {
        /**
         * The status extra is read back by getMStatus, and only the not-passed value triggers
         * loading of the earlier application.
         */
        fun start(context: Context, status: Int) {
            val intent = Intent(context, OpenStoreQRCodeActivity::class.java)
                .putExtra("status", status)
            context.startActivity(intent)
        }
    }

    private val mMialog: OpenShopHintDialog by lazy {
        OpenShopHintDialog(mContext)
    }
    // Built on first use, which happens after permission is granted; the callback starts the
    // camera or the gallery, and any other selection value does nothing.
    private val picDialog: SelectPicDialog by lazy {
        SelectPicDialog(mContext) {
            if (it == SelectPicDialog.TYPE_CAMERA){
                mImageChooseHelper.startCamearPic()
            }else if (it == SelectPicDialog.STATUS_PHOTO){
                mImageChooseHelper.startImageChoose()
            }
        }
    }
    //当前选择图片的位置 1店铺封面 4身份证人像面 5国徽面
    private var imageClickIndex = 0
    /**
     * 上传图片的选择器
     */
    internal val mImageChooseHelper: ImageChooseHelper by lazy {
        // Results reach the listener only because onActivityResult forwards them here; images are
        // not cropped, are saved at quality 100 and are sized with 600 and 450.
        ImageChooseHelper.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
            .isCrop(false)
            .setCompressQuality(100)
            .setSize(600, 450)
            .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                override fun onFinish(uri: Uri?, file: File) {
                    // imageClickIndex was set by the last photo tap; 0 (no tap yet) or any other
                    // number matches no branch, so the picked file is dropped. The cover file is
                    // stored under both shop_cover_image and shop_bg_image.
                    when (imageClickIndex) {
                       1 -> {
                            rv_imge_one.loadImage(file)
                            mMap["shop_cover_image"] = file.absolutePath
                            mMap["shop_bg_image"] = file.absolutePath
                            image_delete1.visibility = View.VISIBLE
                        }
                        4 -> {
                            image_face.loadImage(file)
                            mMap["idcard_face_image"] = file.absolutePath
                            image_delete2.visibility = View.VISIBLE
                        }
                        5 -> {
                            image_back.loadImage(file)
                            mMap["idcard_back_image"] = file.absolutePath
                            image_delete3.visibility = View.VISIBLE
                        }

                    }
                }
            }).create()
    }
    // Returns -1 when the extra is absent, which never equals the not-passed status, so no prefill
    // happens.
    private fun getMStatus() = intent.getIntExtra("status", -1)


    override fun initView() {
        initBus()
        super.initView()
        tv_tab_title.text = "申请资料"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the status-bar placeholder to the full screen width and the status-bar height, so
        // its black background shows behind the transparent system bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)
        tv_right.visibility = View.VISIBLE
        tv_right.text = "填写帮助"
        EditViewInputUtils.setEtFilter(edt_shops_name, 10)
        tv_right.setOnClickListener(this)
        tv_operate_type.setOnClickListener(this)
        tv_addss.setOnClickListener(this)
        rv_imge_one.setOnClickListener(this)
        image_face.setOnClickListener(this)
        image_back.setOnClickListener(this)
        image_delete1.setOnClickListener(this)
        image_delete2.setOnClickListener(this)
        image_delete3.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    // The single request body: image picks, bus events, prefill and submit all write into it.
    // Deleting a photo stores "" rather than removing the key, so that key is still sent, empty.
    private val mMap: HashMap<String, String> = HashMap()
    override fun initData() {
        // This default from SpConstant is overwritten by shop_type from the loaded application
        // when prefill runs.
        mMap["shop_type"] = SpConstant.shopType.toString()
        if (getMStatus() == ApplyRecordActivity.STATUS_NO_PASS) {
            presenter.getApplyInfo()
        }
    }


    override fun onClick(v: View?) {
        // Throws if called with a null view.
        when (v!!.id) {
            R.id.tv_right -> {
                //帮助按钮
                mMialog.show()
            }
            R.id.tv_operate_type -> {
                //选择经营类型
                startActivity(OperateTypeActivity::class.java)
            }
            R.id.tv_addss -> {
                //选择地址
                startActivity(ShopAddressActivity::class.java)
            }
            R.id.rv_imge_one -> {
                //店铺封面
                imageClickIndex = 1
                // isNullOrEmpty covers both a slot that was never filled and one deleted to "".
                // Only then does the picker chain start; a filled slot opens the viewer instead,
                // so replacing a photo means deleting it first.
                if (mMap["shop_cover_image"].isNullOrEmpty()) {
                    showOpenDemoDialog(OpenPicDialog.TYPE_SHOP_COVER)
                }else{
                    ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["shop_cover_image"]!!),0)
                }
            }
            R.id.image_face -> {
                //法人相面
                imageClickIndex = 4
                if (mMap["idcard_face_image"].isNullOrEmpty()){
                    showOpenDemoDialog(OpenPicDialog.TYPE_IDCARD_FACE)
                }else{
                    ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["idcard_face_image"]!!),0)
                }
             }
            R.id.image_back -> {
                //法人国徽面
                imageClickIndex = 5
                if (mMap["idcard_back_image"].isNullOrEmpty()){
                    showOpenDemoDialog(OpenPicDialog.TYPE_IDCARD_BACK)
                }else{
                    ImageWatcherActivity.startWatcher(mContext, arrayListOf(mMap["idcard_back_image"]!!),0)
                }
            }
            // Clears both cover keys, since a pick sets both, and restores the add placeholder and
            // hides the delete button.
            R.id.image_delete1 -> {
                mMap["shop_cover_image"] = ""
                mMap["shop_bg_image"] = ""
                image_delete1.visibility = View.GONE
                rv_imge_one.setImageResource(R.drawable.add)
            }
            R.id.image_delete2 -> {
                mMap["idcard_face_image"] = ""
                image_delete2.visibility = View.GONE
                image_face.setImageResource(R.drawable.add)
            }
            R.id.image_delete3 -> {
                mMap["idcard_back_image"] = ""
                image_delete3.visibility = View.GONE
                image_back.setImageResource(R.drawable.add)
            }
            R.id.tv_submit -> {
                // Text fields are read only at submit time and are not checked here. edt_name
                // feeds both contacts and leal_person, edt_phone feeds both mobile and
                // contact_information, and the whole map goes to the presenter as it stands.
                mMap["door_number"] = edt_door_nub.text.toString().trim()
                mMap["shop_title"] = edt_shops_name.text.toString().trim()
                mMap["contacts"] = edt_name.text.toString().trim()
                mMap["leal_person"] = edt_name.text.toString().trim()
                mMap["idcard_no"] = edt_single_code.text.toString().trim()
                mMap["mobile"] = edt_phone.text.toString().trim()
                mMap["contact_information"] = edt_phone.text.toString().trim()
                presenter.submit(mMap)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the helper never reports a camera or gallery result, and no slot
        // is filled.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun showOpenDemoDialog(type: Int) {
        // A new sample dialog is built on every tap; its confirm callback starts the permission
        // check that leads to the picker.
        OpenPicDialog(mContext, type) {
            checkPermission()
        }.show()

    }

    private fun checkPermission() {
        // Asks for storage read, camera and storage write together; granted opens the picker-type
        // dialog and denied shows a toast.
        PermissionUtils.permission(
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    showToast("权限被拒绝，相关功能将无法使用")
                }

                override fun onGranted() {
                    picDialog.show()
                }
            })
            .rationale(object : PermissionUtils.OnRationaleListener {
                override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                    // Always asks the system again after a rationale, so the user sees the request
                    // repeated rather than a silent denial.
                    shouldRequest!!.again(true)
                }
            })
            .request()
    }

    /**
     * 初始化RxBus
     */
    private fun initBus() {
        // The category picked in OperateTypeActivity comes back here; its id is what gets
        // submitted and its name is only displayed.
        Bus.observe<BusOperateType>()
            .subscribe {
                //选择经营类目
                tv_operate_type.text = it.typeName
                mMap["category_id"] = it.id
            }
            .registerInBus(mContext)

        // The address event from ShopAddressActivity overwrites six keys at once; coordinates are
        // stored as their toString form.
        Bus.observe<BusShopsAddress>()
            .subscribe {
                /**
                 * 选择店铺地址
                 */
                tv_addss.text = it.address
                mMap["province"] = it.province
                mMap["city"] = it.city
                mMap["area"] = it.area
                mMap["address"] = it.address
                mMap["longitude"] = it.longitude.toString()
                mMap["latitude"] = it.latitude.toString()
            }
            .registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the bus subscriptions set up in initBus so events no longer reach this finished
        // screen.
        Bus.unregister(this)
    }

    //提交资料成功
    override fun onSubmitSuccess(entity: ElectronicEntity?) {
        // Throws if the presenter reports success with null. The mobile and check_time of the
        // result go to the completion screen, and finish removes this form from the back stack.
        OpenShopCompleteActivity.start(mContext, entity!!.mobile, entity!!.check_time)
        finish()
    }

    //获取已填写的申请资料成功
    override fun onGetApplyInfoSuccess(entity: InformationEntity?) {
        // Fills the views and mMap from the earlier application. All three delete buttons are
        // shown whatever the image fields hold, and the stored image values are now non-empty, so
        // a photo tap opens the viewer. shop_bg_image comes from the entity, unlike a local pick
        // that copies the cover path. shop_id is set only here, so only a resubmission carries it,
        // and the text keys are overwritten again from the inputs at submit.
        tv_operate_type.text = entity!!.category_title
        tv_addss.text = entity!!.address
        edt_door_nub.setText(entity!!.door_number)
        edt_shops_name.setText(entity!!.shop_title)
        edt_name.setText(entity!!.contacts)
        edt_single_code.setText(entity!!.idcard_no)
        edt_phone.setText(entity!!.mobile)
        rv_imge_one.loadImage(entity!!.shop_cover_image)
        image_delete1.visibility = View.VISIBLE
        image_face.loadImage(entity!!.idcard_face_image)
        image_delete2.visibility = View.VISIBLE
        image_back.loadImage(entity!!.idcard_back_image)
        image_delete3.visibility = View.VISIBLE
        mMap["shop_id"] = entity.shop_id
        mMap["shop_type"] = entity.shop_type.toString()
        mMap["shop_title"] = entity.shop_title
        mMap["province"] = entity.province
        mMap["city"] = entity.city
        mMap["area"] = entity.area
        mMap["address"] = entity.address
        mMap["category_id"] = entity.category_id
        mMap["shop_cover_image"] = entity.shop_cover_image
        mMap["shop_bg_image"] = entity.shop_bg_image
        mMap["longitude"] = entity.longitude
        mMap["latitude"] = entity.latitude
        mMap["contacts"] = entity.contacts
        mMap["contact_information"] = entity.contact_information
        mMap["door_number"] = entity.door_number
        mMap["idcard_face_image"] = entity.idcard_face_image
        mMap["idcard_back_image"] = entity.idcard_back_image
        mMap["leal_person"] = entity.leal_person
        mMap["idcard_no"] = entity.idcard_no
        mMap["mobile"] = entity.mobile
    }
}
