/*
 * Collects the third of four shop-opening steps: business license number, legal representative
 * name and ID number, license photos, and a photo of the legal representative holding an ID. All
 * of these are stored into an OpenShopBean passed in under the "data" extra. Tapping a photo slot
 * records the slot in model, a bottom dialog picks camera or gallery, and type() asks for
 * permissions and starts ImageChooseHelper2, whose result arrives through onActivityResult and the
 * finish listener. That listener shows the bitmap and uploads the file through the presenter, and
 * uploadImgsV stores the returned URL for the same slot. The next button validates everything,
 * writes it into the bean and opens step 4 with request 10014, while both back paths return the
 * bean with result 10013.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeUploadImgsContract
import com.melnenix.appmain.ui.home.mvp.persenter.UploadIMsgPersenter
import com.melnenix.appmain.ui.utils.IDCardUtils
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import java.io.File

import kotlinx.android.synthetic.main.activity_open_shop_prepare3.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 *@describe 开店准备
 */
class HomeOpenShopPrepareActivity3 : BaseMvpActivity<HomeUploadImgsContract.UploadImgsModel, HomeUploadImgsContract.UploadImgsView, HomeUploadImgsContract.UploadIMsgPersenter>(),
    HomeUploadImgsContract.UploadImgsView {

    /**
     * Bean read from the "data" extra in initData; it is sent on to step 4 and back to the
     * previous step, and is replaced when a result for request 10013 carries a new one.
     */
    private var shopBean: OpenShopBean? = null
    /**
     * Last picker choice, 1 for camera and 2 for gallery; both values lead to identical slot
     * handling in the finish listener and in uploadImgsV.
     */
    private var type = 1
    var camera: ImageChooseHelper2
    var rxPermission: RxPermissions? = null
    /**
     * Uploaded URLs for license slots 1 to 3 (sImsg1 to sImsg3) and for the legal representative
     * photo (sImsg4), filled by uploadImgsV and read by the next button.
     */
    var sImsg1: String? = null
    var sImsg2: String? = null
    var sImsg3: String? = null
    var sImsg4: String? = null
    /**
     * License image URLs that become business_license_img; initData fills it from the bean and the
     * next button appends to it without clearing it first.
     */
    val sIMsgs = ArrayList<String>()
    /**
     * Slot of the current pick: 1 to 3 for license images, 4 for the placeholder and 5 for the
     * shown legal representative image, with 4 and 5 ending in the same view and field.
     */
    var model = 1

    init{
        // Built in the initializer with this activity; crops to 120 by 120 at quality 100 and
        // writes under external storage shared through the given FileProvider authority, and its
        // listener reads model only when the crop finishes.
        camera = ImageChooseHelper2.Builder()
            .setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
            .isCrop(true)
            .setCompressQuality(100)
            .setSize(120, 120)
            .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                override fun onFinish(bitmap: Bitmap?, file: File?) {
                    if (1 == type){
                        if (1 == model){
                            iv_shop_imgs1.setImageBitmap(bitmap)
                        }else if (2 == model){
                            iv_shop_imgs2.setImageBitmap(bitmap)
                        }else if (3 == model){
                            iv_shop_imgs3.setImageBitmap(bitmap)
                        }else if (4 == model){
                            // Swapping visibility replaces the placeholder with the real image, so
                            // later taps land on iv_open_shop4_1 and use model 5.
                            iv_open_shop4_1.visibility = View.VISIBLE
                            iv_open_shop4.visibility = View.GONE
                            iv_open_shop4_1.setImageBitmap(bitmap)
                        }else if (5 == model){
                            iv_open_shop4_1.visibility = View.VISIBLE
                            iv_open_shop4.visibility = View.GONE
                            iv_open_shop4_1.setImageBitmap(bitmap)
                        }
                    }else if (2 == type){
                        if (1 == model){
                            iv_shop_imgs1.setImageBitmap(bitmap)
                        }else if (2 == model){
                            iv_shop_imgs2.setImageBitmap(bitmap)
                        }else if (3 == model){
                            iv_shop_imgs3.setImageBitmap(bitmap)
                        }else if (4 == model){
                            iv_open_shop4_1.visibility = View.VISIBLE
                            iv_open_shop4.visibility = View.GONE
                            iv_open_shop4_1.setImageBitmap(bitmap)
                        }else if (5 == model){
                            iv_open_shop4_1.visibility = View.VISIBLE
                            iv_open_shop4.visibility = View.GONE
                            iv_open_shop4_1.setImageBitmap(bitmap)
                        }
                    }
                    // The upload starts after the bitmap is shown; its reply is matched to a slot
                    // by model when it arrives, so model must still name the slot that started it.
                    uploadImsg(file)
                }
            }).create()
    }
    override fun createPresenter(): HomeUploadImgsContract.UploadIMsgPersenter {
        return UploadIMsgPersenter()
    }

    /**
     * Called with the presenter's upload reply; the URL goes into the field for the current model,
     * e.g. model 5 fills sImsg4 just as model 4 does, and values outside 1 to 5 store nothing.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        if (1 == type){
            if (1 == model){
                sImsg1 = data.url
            }else if (2 == model){
                sImsg2 = data.url
            }else if (3 == model){
                sImsg3 = data.url
            }else if (4 == model){
                sImsg4 = data.url
            }else if (5 == model){
                sImsg4 = data.url
            }
        }else if (2 == type){
            if (1 == model){
                sImsg1 = data.url
            }else if (2 == model){
                sImsg2 = data.url
            }else if (3 == model){
                sImsg3 = data.url
            }else if (4 == model){
                sImsg4 = data.url
            }else if (5 == model){
                sImsg4 = data.url
            }
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_prepare3
    }

    /**
     * Wraps the picked file as a multipart part named "file" with media type image/png and the
     * absolute path as file name, then uploads it with the "shop" tag.
     */
    private fun uploadImsg(file: File?) {
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        val part = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestBody)
        presenter.uploadIMgsP(part, "shop")
    }

    override fun initData() {
        tv_center_title.text = "3/4资质信息"
        tv_right_title.visibility = View.GONE
        // Prefill happens only when the bean already has license images; only then are the legal
        // representative image and the three text fields restored too.
        shopBean = intent.getSerializableExtra("data") as OpenShopBean?
        if (null != shopBean!!.business_license_img &&shopBean!!.business_license_img!!.size != 0 ){
            val size = shopBean!!.business_license_img!!.size
            // Indexes map 0 to slot 1, 1 to slot 2 and any later index to slot 3, so with four
            // URLs both index 2 and 3 load into slot 3 and the last stays visible; every URL still
            // goes into sIMsgs.
            for ( i in 0 until size ){
                val msg = shopBean!!.business_license_img!![i]
                if (i == 0){
                    ImageLoader.loadToUrl(this,iv_shop_imgs1,msg)
                }else if (i == 1){
                    ImageLoader.loadToUrl(this,iv_shop_imgs2,msg)
                }else{
                    ImageLoader.loadToUrl(this,iv_shop_imgs3,msg)
                }
                sIMsgs.add(msg)
            }
            iv_open_shop4_1.visibility = View.VISIBLE
            iv_open_shop4.visibility = View.GONE
            sImsg4 = shopBean!!.legal_representative_img
            ImageLoader.loadToUrl(this,iv_open_shop4_1,shopBean!!.legal_representative_img)


            et_input_zz_num.setText(shopBean!!.business_license_card)
            et_input_fr_contract.setText(shopBean!!.legal_name)
            et_input_sf_num.setText(shopBean!!.legal_card)

        }
    }

    override fun initEvent() {
        iv_left_back.setOnClickListener {
            val intent = Intent(this@HomeOpenShopPrepareActivity3, HomeOpenShopPrepareActivity2::class.java)
            intent.putExtra("data", shopBean)
            // Returns the current bean to the caller with result code 10013 and closes this step,
            // as the back key does.
            setResult(10013, intent)
            finish()
        }
        tv_go_to_open_next_shop3.setOnClickListener {

            // Checks run in order license number, legal name, ID number, license images, legal
            // representative image; each passing value is written to the bean at once, so a later
            // failure leaves earlier fields already updated.
            val msgZZNum = et_input_zz_num.text.toString().trim()
            val legalName = et_input_fr_contract.text.toString().trim()
            val msgSfNum = et_input_sf_num.text.toString().trim()
            if (TextUtils.isEmpty(msgZZNum)){
                ToastUtils.showShort("执照号码不能为空")
                return@setOnClickListener
            }
            shopBean!!.business_license_card = msgZZNum

            if (TextUtils.isEmpty(legalName)){
                ToastUtils.showShort("法人姓名不能为空")
                return@setOnClickListener
            }
            shopBean!!.legal_name = legalName

            if (TextUtils.isEmpty(msgSfNum)){
                ToastUtils.showShort("身份证号码不能为空")
                return@setOnClickListener
            }else{
                // A non-empty ID number that fails is18ByteIdCardComplex is rejected and not
                // stored in the bean.
                if (IDCardUtils.is18ByteIdCardComplex(msgSfNum)){
                    shopBean!!.legal_card = msgSfNum
                }else{
                    ToastUtils.showShort("身份证号码验证失败,请输入正确的身份号码")
                    return@setOnClickListener
                }
            }
            // Non-empty uploaded URLs are appended; with nothing prefilled and only slot 2
            // uploaded, the list holds one URL and the size check below passes.
            if (!TextUtils.isEmpty(sImsg1)){
                sIMsgs.add(sImsg1!!)
            }
            if (!TextUtils.isEmpty(sImsg2)){
                sIMsgs.add(sImsg2!!)
            }
            if (!TextUtils.isEmpty(sImsg3)){
                sIMsgs.add(sImsg3!!)
            }
            if (sIMsgs.size == 0){
                ToastUtils.showShort("请选择店铺图片")
                return@setOnClickListener
            }
            shopBean!!.business_license_img = sIMsgs
            if (TextUtils.isEmpty(sImsg4)){
                ToastUtils.showShort("法人代表手持身份证不能为空")
                return@setOnClickListener
            }
            shopBean!!.legal_representative_img = sImsg4

            val intent = Intent(this@HomeOpenShopPrepareActivity3, HomeOpenShopPrepareActivity4::class.java)
            intent.putExtra("data", shopBean)
            // Step 4 receives the filled bean under "data" with request code 10014.
            startActivityForResult(intent, 10014)
        }

        photo()
    }


    private fun photo() {
        iv_shop_imgs1.setOnClickListener {
            pictures(1)
        }
        iv_shop_imgs2.setOnClickListener {
            pictures(2)
        }
        iv_shop_imgs3.setOnClickListener {
            pictures(3)
        }
        iv_open_shop4.setOnClickListener {
            pictures(4)
        }
        iv_open_shop4_1.setOnClickListener {
            pictures(5)
        }
    }
    private fun pictures(models: Int) {
        // Set before the dialog so the pick result and the upload reply both target this slot.
        model = models
        val upShopView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_taking_pictures, null)
        // Shown as a full-width dialog anchored to the bottom of the screen.
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(upShopView)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
        dialog.show()
        val takePictures1 = upShopView.findViewById<TextView>(R.id.tv_takeing_pictures1)
        takePictures1.setOnClickListener {
            // type() sets the type field again only once permission is granted; this assignment
            // runs before that result arrives.
            type(1)
            type = 1
            dialog.dismiss()
        }
        val takePictures2 = upShopView.findViewById<TextView>(R.id.tv_takeing_pictures2)
        takePictures2.setOnClickListener {
            type(2)
            type = 2
            dialog.dismiss()
        }
        val closeSelect = upShopView.findViewById<TextView>(R.id.tv_close_select)
        closeSelect.setOnClickListener {
            dialog.dismiss()
        }
        val goodsGallery = upShopView.findViewById<TextView>(R.id.tv_goods_gallery)
        // The gallery entry is hidden; the second option already opens the image chooser.
        goodsGallery.visibility = View.GONE
    }


    /**
     * The RxPermissions instance is created once and reused; the subscriber gets true only when
     * all three permissions are granted, then opens the camera for 1 or the image chooser for any
     * other value.
     */
    fun type(pictureType: Int) {
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        rxPermission!!
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { granted ->
                if (granted) {
                    if (1 == pictureType) {
                        type = 1
                        camera.startCamearPic()
                    } else {
                        type = 2
                        camera.startImageChoose()
                    }
                } else {
                    showToast("相机权限已被禁止")
                }
            }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the helper, so a cancelled capture or choice never calls
        // the finish listener.
        if (Activity.RESULT_OK == resultCode) {
            camera.onActivityResult(requestCode, resultCode, data)
        }
        // For request 10013 with data, the bean is replaced and the images and text fields reload
        // from it, while the sImsg fields and sIMsgs keep their current values.
        if (10013 == requestCode) {
            if (null != data) {
                shopBean = data.getSerializableExtra("data") as OpenShopBean
                iv_open_shop4_1.visibility = View.VISIBLE
                if (null != shopBean!!.business_license_img && shopBean!!.business_license_img!!.size != 0 ){
                    val size = shopBean!!.business_license_img!!.size
                    for ( i in 0 until size ){
                        val msg = shopBean!!.business_license_img!![i]
                        if (i == 0){
                            ImageLoader.loadToUrl(this,iv_shop_imgs1,msg)
                        }else if (i == 1){
                            ImageLoader.loadToUrl(this,iv_shop_imgs2,msg)
                        }else{
                            ImageLoader.loadToUrl(this,iv_shop_imgs3,msg)
                        }
                    }
                }
                et_input_zz_num.setText(shopBean!!.business_license_card)
                et_input_fr_contract.setText(shopBean!!.legal_name)
                et_input_fr_contract.setText(shopBean!!.legal_name)
                et_input_sf_num.setText(shopBean!!.legal_card)

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(this@HomeOpenShopPrepareActivity3, HomeOpenShopPrepareActivity2::class.java)
            intent.putExtra("data", shopBean)
            // The back key returns the bean to step 2 as a result with code 10013, like the
            // toolbar back, and finishes this screen, and the default handling is consumed.
            setResult(10013, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
