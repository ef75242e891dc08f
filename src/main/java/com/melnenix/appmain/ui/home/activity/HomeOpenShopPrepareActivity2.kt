/*
 * Second of four shop-opening screens: it fills an OpenShopBean received under the "data" extra
 * with region, detailed address, coordinates, contact, phone, delivery mode and two shop images,
 * then passes it on to step 3. The region comes from an AddressPicker built from assets/city.json.
 * Edits to the detailed address start an AMap forward geocode, and its callback writes longitude
 * and latitude into the bean. Each image slot runs pictures(), then the type() permission request,
 * then ImageChooseHelper2 capture or pick, then onActivityResult forwarding, then the onFinish
 * preview and upload; uploadImgsV then stores the returned URL in frontPath or reversePath. The
 * next button checks everything before starting step 3 with request 10013, whose result refills
 * the form, while going back sends the bean to step 1 under result code 10012.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.OpenShopBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeUploadImgsContract
import com.melnenix.appmain.ui.home.mvp.persenter.UploadIMsgPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.melnenix.appmain.ui.wigth.YuanJiaoImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import cn.addapp.pickers.entity.Province
import cn.addapp.pickers.picker.AddressPicker
import cn.addapp.pickers.util.ConvertUtils
import cn.addapp.pickers.util.LogUtils

import com.alibaba.fastjson.JSON

import io.reactivex.functions.Consumer

import java.io.File
import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The activity is both the upload view for its presenter and the AMap geocode listener, so both
 * async results come back here and write into the fields below.
 */
class HomeOpenShopPrepareActivity2 : BaseMvpActivity<HomeUploadImgsContract.UploadImgsModel, HomeUploadImgsContract.UploadImgsView, HomeUploadImgsContract.UploadIMsgPersenter>(), HomeUploadImgsContract.UploadImgsView, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Required by OnGeocodeSearchListener; this screen only sends forward lookups by name, so
     * reverse results are never used and the method is left empty.
     */
    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {
    }

    /**
     * The presenter sends the multipart body built in uploadImsg, and its success reaches this
     * activity through uploadImgsV.
     */
    override fun createPresenter(): HomeUploadImgsContract.UploadIMsgPersenter {
        return UploadIMsgPersenter()
    }

    /**
     * Stores the server URL of the uploaded image, not the local file, and the next-step checks
     * require exactly these URLs. Until this callback runs, the slot shows the cropped bitmap but
     * its path stays empty or keeps the earlier value.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        // The click handlers always set exactly one of isSelect and isSelect1 to true, so both
        // branches pick the same slot. For example, tapping slot 1 sets isSelect=true and
        // isSelect1=false: with type 1 the isSelect1 test fails and slot 1 is chosen, and with
        // type 2 the isSelect test passes and slot 1 is chosen.
        if (type == 1){
            if (isSelect1 == true){
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).visibility = View.GONE
                reversePath = data.url
            }else{
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).visibility = View.GONE
                frontPath = data.url
            }
        }else if (type == 2){
            if (isSelect == true){
                frontPath = data.url
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).visibility = View.GONE
            }else{
                reversePath = data.url
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).visibility = View.GONE
            }
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_open_shop_prepare2

    /**
     * Stays null until initData reads the intent extra, and it is replaced by the bean returned
     * from step 3; every handler dereferences it with !!, so the screen needs the extra to be
     * present.
     */
    var shopBean: OpenShopBean? = null

    /**
     * The default of 1 matches the "小哥配送" label. The next-step handler copies this value into
     * is_takeaway as the string "1" or "2".
     */
    var takeaway:Int = 1// 1 小哥配送  2 自己配送
    /**
     * city_name is what gates the geocode in the address watcher. provinces is only written by the
     * picker, and counny is joined into the geocode query.
     */
    var city_name: String? = null
    var provinces: String? = null
    var counny: String? = null
    //图片选择与裁剪
    var camera : ImageChooseHelper2

    /**
     * These flags record which slot was tapped, slot 1 through isSelect and slot 2 through
     * isSelect1, so the async image result can be routed to the right view.
     */
    var isSelect : Boolean? = false
    var isSelect1 : Boolean? = false
    /**
     * Created lazily on the first image request and then reused.
     */
    var rxPermission: RxPermissions? = null

    //图片来源 1：拍照  2：相册
    private var type = 1
    /**
     * The chooser is built when the activity is constructed. Cropping is on at quality 100 and
     * size 120x120, and the files go to external storage under the given FileProvider authority.
     */
    init {
        camera = ImageChooseHelper2.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().getAbsolutePath()) //设置拍照存放目录
                .isCrop(true)  //裁剪图片
                .setCompressQuality(100)
                .setSize(120, 120)
                .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener{
                    // Runs once the capture or pick and the crop are done: it shows the bitmap in
                    // the chosen slot right away, then uploads the file. The slot routing is the
                    // same as in uploadImgsV.
                    override fun onFinish(bitmap: Bitmap, file: File) {
                        if (type == 1){
                            if (isSelect1 == true){
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).visibility = View.GONE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).setImageBitmap(bitmap)
                            }else{
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).visibility = View.GONE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).setImageBitmap(bitmap)
                            }
                        }else if (type == 2){
                            if (isSelect == true){
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).visibility = View.GONE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).setImageBitmap(bitmap)
                            }else{
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).visibility = View.GONE
                                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).setImageBitmap(bitmap)
                            }
                        }
                        // The upload runs after the preview is shown, so a failed upload leaves a
                        // visible image with no stored URL.
                        uploadImsg(file)
                    }
                }).create()
        isSelect = false
        isSelect1 = false
    }

    /**
     * Wraps the file as the multipart field "file", with content type image/png and the file's
     * absolute path as the filename, and passes it to the presenter together with the "Android_B"
     * tag.
     */
    private fun uploadImsg(file: File) { //  Android_B
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/png"), file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file", file.absolutePath, requestBody
        )
        getPresenter().uploadIMgsP(body,"Android_B")
    }

    /**
     * Sets the step title and hides the right title, then prefills the form only if the incoming
     * bean already has an address.
     */
    override fun initData() {
        findViewById<TextView>(R.id.tv_center_title).text =  "2/4店铺信息"
        findViewById<TextView>(R.id.tv_right_title).visibility =  View.GONE
        // If the extra is missing, the cast yields null and the !! on the next line throws.
        shopBean = intent.getSerializableExtra("data") as OpenShopBean?
        if (!TextUtils.isEmpty(shopBean!!.shop_address)){
            // shop_address is written by the next-step handler, so the prefill applies when the
            // bean has already gone through this screen once.
            findViewById<TextView>(R.id.tv_pca_select).text = "${shopBean!!.province} ${shopBean!!.city} ${shopBean!!.district}"
            findViewById<EditText>(R.id.tv_click_scope).setText(shopBean!!.addressDetail)
            city_name = shopBean!!.city
            counny = shopBean!!.district
            if ("1".equals(shopBean!!.is_takeaway)){
                findViewById<TextView>(R.id.tv_distribution_way).text = "小哥配送"
            }else{
                findViewById<TextView>(R.id.tv_distribution_way).text = "自己配送"
                // Only the self-delivery case changes takeaway; otherwise it keeps its default of
                // 1.
                takeaway = 2
            }
            findViewById<EditText>(R.id.tv_open_shop_contract_phone).setText(shopBean!!.shop_contact)
            findViewById<EditText>(R.id.tv_open_shop_contract).setText(shopBean!!.real_name)
            findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).visibility = View.GONE
            findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).visibility = View.GONE
            findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
            findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
            // Reusing the stored image URLs lets the photo checks pass without a new upload.
            frontPath = shopBean!!.shop_thumb_img
            reversePath = shopBean!!.shop_slider_imgs

            ImageLoader.loadToUrl(this,findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1),shopBean!!.shop_thumb_img)
            ImageLoader.loadToUrl(this,findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1),shopBean!!.shop_slider_imgs)
        }


    }


        /**
     * 调用接口
     *
     * @param city    城市，如北京
     * @param lName   地址
     */
    fun geocodeSearch(city: String, lName: String) {
        //地址解析的监听
        val geocodeSearch = GeocodeSearch(this)
        // Each call builds a new GeocodeSearch, and every one of them reports to
        // onGeocodeSearched, so whichever response arrives last sets the coordinates.
        geocodeSearch.setOnGeocodeSearchListener(this@HomeOpenShopPrepareActivity2)
        //初始化一个构造query对象
        //lName 为地址信息描述
        val query = GeocodeQuery(lName, city)
        //解析result,返回queryResult列表
        geocodeSearch.getFromLocationNameAsyn(query)
    }

    /**
     * Wires the back arrow, the next button, the region picker, the four image views, the delivery
     * dialog and the address watcher.
     */
    override fun initEvent() {
        // Returns the current bean to step 1 under result code 10012, the same as the back key in
        // onKeyDown.
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            val intent = Intent(this@HomeOpenShopPrepareActivity2, HomeOpenShopPrepareActivity1::class.java)
            intent.putExtra("data",shopBean)
            setResult(10012,intent)
            finish()
        }
        //下一步
        findViewById<TextView>(R.id.tv_go_to_open_next_shop1).setOnClickListener {
            // The fields are checked in order: address, contact, phone and its format, delivery
            // mode, both photos, then longitude. The first failure shows a toast and stops.
            var address = findViewById<EditText>(R.id.tv_click_scope).text.toString().trim()
            var contract = findViewById<EditText>(R.id.tv_open_shop_contract).text.toString().trim()
            var phone = findViewById<EditText>(R.id.tv_open_shop_contract_phone).text.toString().trim()
            if (TextUtils.isEmpty(address)){
                ToastUtils.showShort("详细地址不能为空")
                return@setOnClickListener
            }
            // Each field is written into the bean as soon as its check passes, so a later failure
            // still leaves the earlier fields updated.
            shopBean!!.shop_address = address
            if (TextUtils.isEmpty(contract)){
                ToastUtils.showShort("联系人不能为空")
                return@setOnClickListener
            }
            shopBean!!.real_name = contract
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showShort("联系电话不能为空")
                return@setOnClickListener
            }
            // Only an 11-digit number that passes IsHandset is stored; see IsHandset for examples.
            if (IsHandset(phone)){
                shopBean!!.shop_contact = phone
            }else{
                ToastUtils.showShort("手机格式错误")
                return@setOnClickListener
            }
            // The delivery mode is read back from the label text, so a label that still shows the
            // layout's initial text counts as not chosen.
            if ("自己配送".equals(findViewById<TextView>(R.id.tv_distribution_way).text.toString())||"小哥配送".equals(findViewById<TextView>(R.id.tv_distribution_way).text.toString())){
                shopBean!!.is_takeaway ="$takeaway"  // 1 小哥配送  2 自己配送
            }else{
                ToastUtils.showShort("请选择配送方式")
                return@setOnClickListener
            }
            // Both checks read the uploaded URLs, not whether a preview is showing.
            if (TextUtils.isEmpty(frontPath)){
                ToastUtils.showShort("店铺照片不能为空")
                return@setOnClickListener
            }
            shopBean!!.shop_thumb_img = frontPath
            if (TextUtils.isEmpty(reversePath)){
                ToastUtils.showShort("店铺照片不能为空")
                return@setOnClickListener
            }
            shopBean!!.shop_slider_imgs = reversePath
            // Only emptiness is checked here, so the empty placeholder set by the address watcher
            // stops this step until a lookup succeeds.
            if (TextUtils.isEmpty(shopBean!!.longitude)){
                ToastUtils.showShort("经纬度不能为空")
                return@setOnClickListener
            }
             val intent = Intent(this@HomeOpenShopPrepareActivity2, HomeOpenShopPrepareActivity3::class.java)
            intent.putExtra("data",shopBean)
            // Request code 10013 is matched in onActivityResult to refill this form from the bean
            // that step 3 returns.
            startActivityForResult(intent,10013)
        }
        //选择地址
        findViewById<TextView>(R.id.tv_pca_select).setOnClickListener {
            // A failure to read or parse the asset, or to build the picker, is caught below and
            // shown as a stack-trace toast.
            try {
                //省级
                val options1 = ArrayList<Province>()
                // city.json holds the province, city and county tree whose areaId and areaName
                // values go into the bean.
                val area: List<Province> = JSON.parseArray(ConvertUtils.toString(assets.open("city.json")), Province::class.java)
                options1.addAll(area)
                val picker = AddressPicker(this@HomeOpenShopPrepareActivity2, options1)
                // The picker opens with this province, city and district preselected.
                picker.setSelectedItem("广东省","广州市","天河区")

                picker.setOnLinkageListener { province, city, county ->
                    shopBean!!.province_id = province.areaId
                    shopBean!!.city_id = city.areaId
                    shopBean!!.district_id = county.areaId
                    shopBean!!.province = province.areaName
                    shopBean!!.city = city.areaName
                    shopBean!!.district = county.areaName
                    findViewById<TextView>(R.id.tv_pca_select).text = "${province.areaName} ${city.areaName} ${county.areaName}"
                    findViewById<TextView>(R.id.tv_pca_select).setTextColor(resources.getColor(R.color.colorText3))
                    // Choosing a region does not start a geocode by itself; coordinates are only
                    // requested at the next change to the detailed address.
                    city_name = city.areaName
                    provinces = province.areaName
                    counny = county.areaName
                }
                picker.show()
            } catch (e: Exception) {
                // The full stack trace is shown to the user instead of being logged.
                showToast(LogUtils.toStackTraceString(e))
            }
        }
        //选择照片
        findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1).setOnClickListener {
            // The flags are set after pictures() returns, but the photo result only arrives after
            // dialog choice, permission and capture, so they are already set when onFinish and
            // uploadImgsV read them.
            pictures()
            isSelect = true
            isSelect1 = false
        }
        //选择照片
        findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2).setOnClickListener {
            pictures()
            isSelect1 = true
            isSelect = false
        }//选择照片
        // The _1 views show the chosen image, so tapping one replaces the image in that slot.
        findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).setOnClickListener {
            pictures()
            isSelect = true
            isSelect1 = false
        }
        //选择照片
        findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).setOnClickListener {
            pictures()
            isSelect1 = true
            isSelect = false
        }
        //配送方式
        findViewById<TextView>(R.id.tv_distribution_way).setOnClickListener {
            // A centered, full-width dialog with the two delivery options.
            val inflate = LayoutInflater.from(this@HomeOpenShopPrepareActivity2).inflate(R.layout.dialog_distribution_way, null)
            val dialog = Dialog(this@HomeOpenShopPrepareActivity2, R.style.DialogBlackBgStyle)
            val window: Window? = dialog.window

            val lp: WindowManager.LayoutParams? = window?.getAttributes()
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
            dialog.setContentView(inflate)
            dialog.show()
            // Option 1 is self-delivery (2) and option 2 is courier delivery (1); the label text
            // and takeaway must stay in step because the next-step check reads the label.
            inflate.findViewById<TextView>(R.id.tv_distribution_way1).setOnClickListener {
                findViewById<TextView>(R.id.tv_distribution_way).text = "自己配送"
                findViewById<TextView>(R.id.tv_distribution_way).setTextColor(resources.getColor(R.color.colorText3))
                takeaway = 2
                dialog.dismiss()
            }
            inflate.findViewById<TextView>(R.id.tv_distribution_way2).setOnClickListener {
                findViewById<TextView>(R.id.tv_distribution_way).text = "小哥配送"
                findViewById<TextView>(R.id.tv_distribution_way).setTextColor(resources.getColor(R.color.colorText3))
                takeaway = 1
                dialog.dismiss()
            }
        }


        // afterTextChanged runs on every edit, including the setText calls in initData and
        // onActivityResult, so each change starts a new geocode request. Nothing happens until a
        // region is known, because city_name is set only by the address picker or a prefilled bean.
        findViewById<EditText>(R.id.tv_click_scope).addTextChangedListener(object :TextWatcher{
            // A toast is shown on every edit that lacks a region or an address, so typing before
            // picking a region shows a toast on each keystroke.
            override fun afterTextChanged(s: Editable?) {
                val address = s.toString().trim()
                if (TextUtils.isEmpty(city_name)){
                    ToastUtils.showShort("请选择区域")
                    return
                }
                if (TextUtils.isEmpty(address)){
                    ToastUtils.showShort("请填写详情地址")
                    return
                }
                if (TextUtils.isEmpty(city_name)){
                    ToastUtils.showShort("请选择所在区域")
                    return
                }
                // The coordinates are cleared before each lookup. onGeocodeSearched
                // overwrites them only when the async search succeeds, so a failed lookup leaves
                // them empty, which fails the check in the next-step handler.
                shopBean!!.longitude = ""
                shopBean!!.latitude = ""
                // The query joins city, district and address with no separator, for example "广州市"
                // + "天河区" + the typed address, and uses city_name as the search city.
                geocodeSearch(city_name!!,city_name +counny+address  )
                // The address is saved before the lookup result arrives, so addressDetail always
                // holds the latest text even when geocoding fails.
                shopBean!!.addressDetail = address

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


    }

    /**
     * Accepts exactly 11 digits starting with 1 and then a digit from 3 to 9. For example,
     * "13812345678" passes; "12812345678" fails on the second digit, and "1381234567" fails at 10
     * digits.
     */
    fun IsHandset(str: String): Boolean {
        val p = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$")
        val m = p.matcher(str)
        return m.matches()
    }
    //添加图片
    private fun pictures(){
        // A bottom sheet with camera and album options; the gallery-goods option is hidden below.
        val inflate = LayoutInflater.from(this@HomeOpenShopPrepareActivity2).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this@HomeOpenShopPrepareActivity2, R.style.DialogBlackBgStyle)
        dialog.setContentView(inflate)
        val window: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        dialog.show()
        inflate.findViewById<TextView>(R.id.tv_takeing_pictures1).setOnClickListener {
            // type is set both here and again in the permission callback, so the slot routing in
            // onFinish sees the chosen source.
            type(1)
            type = 1
            dialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.tv_takeing_pictures2).setOnClickListener {
            type(2)
            type = 2
            dialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.tv_close_select).setOnClickListener { dialog.dismiss()

        }
        // This screen offers only the camera and the album.
        inflate.findViewById<TextView>(R.id.tv_goods_gallery).visibility = View.GONE
    }

    /**
     * Requests storage and camera permissions before opening the chooser with the given source: 1
     * for the camera, anything else for the album.
     */
    fun type(sourceType:Int){

        if (rxPermission == null) {
            rxPermission = RxPermissions(this@HomeOpenShopPrepareActivity2)
        }
        // RxPermissions emits a single true only when all three permissions are granted, so
        // refusing any one of them gives the same "denied" toast, even for the album.
        rxPermission!!.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (aBoolean) {
                        if (sourceType == 1){
                            type = 1
                            camera.startCamearPic()
                        }else{
                            type = 2
                            camera.startImageChoose()
                        }
                    } else {
                        showToast("相机权限已被禁止")
                    }
                }
            })

    }

    /**
     * Receives both the chooser's camera or album results and step 3's return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results go to the chooser, so a cancelled capture or pick does not
        // change any slot.
        if (resultCode == Activity.RESULT_OK) {
            //回调结果
            camera.onActivityResult(requestCode, resultCode, data)
        }

        // This branch does not check resultCode; any return from step 3 that carries data replaces
        // the bean.
        if (10013 == requestCode){ // 返回参数
            if (data != null) {
                shopBean = data.getSerializableExtra("data") as OpenShopBean
                findViewById<TextView>(R.id.tv_pca_select).text = "${shopBean!!.province} ${shopBean!!.city} ${shopBean!!.district}"
                // This setText fires the address watcher, which clears the coordinates and
                // geocodes again, so the next step stays blocked until that lookup succeeds.
                findViewById<EditText>(R.id.tv_click_scope).setText(shopBean!!.addressDetail)
                if ("1".equals(shopBean!!.is_takeaway)){
                    findViewById<TextView>(R.id.tv_distribution_way).text = "小哥配送"
                }else{
                    findViewById<TextView>(R.id.tv_distribution_way).text = "自己配送"
                }
                findViewById<EditText>(R.id.tv_open_shop_contract_phone).setText(shopBean!!.shop_contact)
                findViewById<EditText>(R.id.tv_open_shop_contract).setText(shopBean!!.real_name)
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1).visibility = View.VISIBLE
                findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1).visibility = View.VISIBLE
                ImageLoader.loadToUrl(this,findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs1_1),shopBean!!.shop_thumb_img)
                ImageLoader.loadToUrl(this,findViewById<YuanJiaoImageView>(R.id.iv_open_shop_imgs2_1),shopBean!!.shop_slider_imgs)
            }
        }
    }


    /**
     * These hold the uploaded or prefilled URLs for the thumbnail and slider images. They are
     * copied into the bean only by the next-step handler.
     */
    var frontPath: String? = null
    var reversePath: String? = null

    /**
     * 地名解析回调
     * @param geocodeResult
     * @param rCode
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
        // A non-success code or an empty result list leaves the coordinates as the watcher cleared
        // them, which is empty.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.geocodeAddressList != null
                    && geocodeResult.geocodeAddressList.size > 0) {
                // Only the first candidate is used, even when the search returns several.
                val address = geocodeResult.geocodeAddressList[0]
                val addressName = ("经纬度值:" + address.latLonPoint + "\n位置描述:"
                        + address.formatAddress)
                val point: LatLonPoint = address.latLonPoint
                val lat: Double = point.getLatitude()
                val lon: Double = point.getLongitude()
                // The doubles are stored as their string form, for example 113.33 becomes
                // "113.33", and longitude is what the next step checks.
                shopBean!!.longitude = "$lon"
                shopBean!!.latitude = "$lat"
                Log.d("ccc", "$lat == $lon")

            }
        }
    }

    /**
     * The back key returns the bean to step 1 under result code 10012, like the back arrow, and
     * then finishes this screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //点击返回键上一步
        if (keyCode == KeyEvent.KEYCODE_BACK){
            val intent = Intent(this@HomeOpenShopPrepareActivity2, HomeOpenShopPrepareActivity1::class.java)
            intent.putExtra("data",shopBean)
            setResult(10012,intent)
            finish()
            // Returning true consumes the key, so the default back handling does not also run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
