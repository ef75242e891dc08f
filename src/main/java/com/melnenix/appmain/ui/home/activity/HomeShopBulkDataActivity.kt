/*
 * Edits a KTV shop's profile form. initData reads shop_id from the intent and asks the presenter
 * for the shop, and ktvShopDataV fills the form. The user can change text fields, opening hours,
 * the KTV category and up to three slider images. An image pick runs pictures → type (permission
 * request) → camera helper → onActivityResult → onFinish, which shows the bitmap and uploads the
 * file, and uploadIMsgV then stores the returned URL in a slot. Submitting validates the fields,
 * joins the stored URLs and sends everything through bulkDataP, and the success callback reloads
 * the shop.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import cn.addapp.pickers.picker.TimePicker

import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectTypeAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.KTvShopDataBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopBulkDataContract
import com.melnenix.appmain.ui.home.mvp.persenter.BulkDataPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import java.io.File

import kotlinx.android.synthetic.main.activity_home_shop_bulk_data.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as the MVP view, so the presenter answers each request through ktvShopDataV,
 * bulkDataUpdateV, ktvTypeSelectV or uploadIMsgV.
 */
class HomeShopBulkDataActivity : BaseMvpActivity<HomeShopBulkDataContract.BulkDataModel, HomeShopBulkDataContract.BulkDataView, HomeShopBulkDataContract.BulkDataPersenter>(), HomeShopBulkDataContract.BulkDataView {

    /**
     * Set only from the "shop_id" intent extra and later dereferenced with !!, so the activity
     * must be started with that extra.
     */
    private var shop_id: String? = null
    private var selectTypeAdapter: HomeSelectTypeAdapter? = null
    var rxPermission: RxPermissions? = null
    /**
     * Built in the initializer, before onCreate, with cropping and a 120x120 output size; its
     * finish listener is where every picked or shot image enters the display and upload path.
     */
    var camera: ImageChooseHelper2
    /**
     * Written in type() right after the camera or gallery is started, and read in onFinish once
     * the result comes back.
     */
    private var type = 1//1拍照 2相册
    /**
     * Rebuilt from iMags1–3 on every submit, so it only ever holds the slots that currently have a
     * URL.
     */
    private var iMgsList: ArrayList<String>? = ArrayList()
    private var shop_cate_id: String? = null
    var model = 1 //1 店铺形象1 2 店铺形象2 3 店铺形象3
    private var uploadModel = 1 // slot of the upload in progress
    /**
     * Filled only by a non-empty ktvTypeSelectV result, so an empty answer makes the next dialog
     * open query the presenter again.
     */
    private var cateTypeNameList_pt: ArrayList<TypeSettingBean>? = ArrayList()
    /**
     * Server URLs for the three image slots, filled from loaded shop data or from upload results;
     * null or empty slots are left out of the submit.
     */
    var iMags1: String? = null
    var iMags2: String? = null
    var iMags3: String? = null

    init {
        camera = ImageChooseHelper2.Builder()
                .setUpActivity(this@HomeShopBulkDataActivity)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
                .isCrop(true)
                .setCompressQuality(100)
                .setSize(120, 120)
                .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                    // Puts the cropped bitmap in the image view of the current slot (model), then
                    // starts the upload, so the preview changes before the server has accepted the
                    // file.
                    override fun onFinish(bitmap: Bitmap?, file: File?) {
                        if (1 == type) {
                            if (1 == model) {
                                iv_shop_imgs1.setImageBitmap(bitmap)
                            } else if (2 == model) {
                                iv_shop_imgs2.setImageBitmap(bitmap)
                            } else {
                                iv_shop_imgs3.setImageBitmap(bitmap)
                            }
                        } else if (2 == type) {
                            if (1 == model) {
                                iv_shop_imgs1.setImageBitmap(bitmap)
                            } else if (2 == model) {
                                iv_shop_imgs2.setImageBitmap(bitmap)
                            } else {
                                iv_shop_imgs3.setImageBitmap(bitmap)
                            }
                        }
                        // uploadIms copies model into uploadModel, so the URL lands in the slot
                        // that was tapped even if model changes later.
                        uploadIms(file)
                    }
                })
                .create()
    }

    override fun initEvent() {
        // Checks the fields in a fixed order; the first empty one shows a toast and ends the click
        // without sending anything.
        tv_right_title.setOnClickListener {
            val sub_title = et_input_shop_subtitle.text.toString().trim()//副标题
            val shop_contact = et_contract_phone.text.toString().trim()
            val shop_desc = et_input_shop_des.text.toString().trim()//店铺描述
            val avg_consumption = et_shop_people_price.text.toString().trim()//人均消费
            val tag_data = tv_shop_tab_title.text.toString().trim()//店铺标签
            if (TextUtils.isEmpty(sub_title)) {
                ToastUtils.showShort("请输入副标题!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shop_contact)) {
                ToastUtils.showShort("请输入联系电话!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shop_desc)) {
                ToastUtils.showShort("请输入店铺描述!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(avg_consumption)) {
                ToastUtils.showShort("请输入人均消费!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(tag_data)) {
                ToastUtils.showShort("请输入店铺标签!")
                return@setOnClickListener
            }
            // shop_cate_id is set only by a pick in the category dialog, and loaded shop data does
            // not fill it, so a category has to be picked each time this screen is opened.
            if (TextUtils.isEmpty(shop_cate_id)) {
                ToastUtils.showShort("请选择KTV类型")
                return@setOnClickListener
            }
            if (iMgsList == null) {
                ToastUtils.showShort("请选择店铺形象图片")
                return@setOnClickListener
            }
            val shop_slider_image = StringBuilder()
            // Cleared before refilling so repeated submits don't pile up URLs from earlier clicks.
            iMgsList!!.clear()
            if (!TextUtils.isEmpty(iMags1)) {
                iMgsList!!.add(iMags1!!)
            }
            if (!TextUtils.isEmpty(iMags2)) {
                iMgsList!!.add(iMags2!!)
            }
            if (!TextUtils.isEmpty(iMags3)) {
                iMgsList!!.add(iMags3!!)
            }
            // Each URL is followed by "##": with iMags1="a", iMags2 null and iMags3="c" the
            // builder holds "a##c##".
            if (0 != iMgsList!!.size) {
                for (d in 0 until iMgsList!!.size) {
                    shop_slider_image.append(iMgsList!![d] + "##")
                }
            } else {
                ToastUtils.showShort("请选择店铺形象图片")
                return@setOnClickListener
            }
            val shop_business_time = StringBuilder()
            // Joins the two hour fields with "-", the same separator ktvShopDataV splits on when
            // it loads business_time.
            shop_business_time.append(tv_shop_yytime1.text.toString() + "-" + tv_shop_yytime2.text.toString())
            // The subSequence drops the trailing "##", turning "a##c##" into "a##c"; the list
            // check above ensures there is at least one entry to trim.
            presenter.bulkDataP(shop_id!!, sub_title, shop_contact, shop_desc, avg_consumption, tag_data, shop_business_time.toString(), shop_slider_image.toString().subSequence(0, shop_slider_image.toString().length - 2) as String, shop_cate_id!!)
        }
        // Both linked settings screens get the same shop_id so they work on this shop.
        ll_bulk_setting.setOnClickListener {
            val intent = Intent(this@HomeShopBulkDataActivity, HomeKTVBulkTypeSettingActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            startActivity(intent)
        }
        // Opening and closing time use the same picker mode and each writes only its own text
        // view.
        tv_shop_yytime1.setOnClickListener {
            selectTime("1", tv_shop_yytime1)
        }
        tv_shop_yytime2.setOnClickListener {
            selectTime("1", tv_shop_yytime2)
        }
        ll_shop_type_pic.setOnClickListener {
        }
        ll_shop_activity.setOnClickListener {
            val intent = Intent(this@HomeShopBulkDataActivity, HomeShopActivityActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            startActivity(intent)
        }
        iv_left_back.setOnClickListener {
            onBackPressed()
        }
        // Passes 0 to selectType, which hands it to the adapter's constructor.
        tv_shop_ktv_type.setOnClickListener {
            selectType(0)
        }
        iv_shop_imgs1.setOnClickListener {
            pictures(1)
        }
        iv_shop_imgs2.setOnClickListener {
            pictures(2)
        }
        iv_shop_imgs3.setOnClickListener {
            pictures(3)
        }
    }

    /**
     * Builds a bottom dialog with a new adapter on each call. The list comes from the cache or,
     * when the cache is empty, from a presenter request whose answer ktvTypeSelectV loads into
     * this adapter.
     */
    private fun selectType(i: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        lp.gravity = Gravity.BOTTOM
        dialog.show()
        val rlv_select_type = view.findViewById<RecyclerView>(R.id.rlv_select_type)
        val tv_select_type = view.findViewById<TextView>(R.id.tv_select_type)
        val tv_select_sure = view.findViewById<TextView>(R.id.tv_select_sure)
        val tv_select_cancel = view.findViewById<TextView>(R.id.tv_select_cancel)
        tv_select_sure.setOnClickListener { dialog.dismiss() }
        tv_select_cancel.setOnClickListener { dialog.dismiss() }
        tv_select_type.text = "选择KTV分类"
        rlv_select_type.layoutManager = LinearLayoutManager(this)
        selectTypeAdapter = HomeSelectTypeAdapter(i)
        rlv_select_type.adapter = selectTypeAdapter
        // A tap clears isClick on every item, marks the chosen one, stores its _id and name and
        // closes the dialog. The cached list holds the same bean objects, so the mark shows again
        // next time the dialog opens.
        selectTypeAdapter!!.setOnItemChildClickListener { adapter, view1, position ->
            val data = selectTypeAdapter!!.data
            for (d in data.indices) {
                (data[d] as TypeSettingBean).isClick = false
            }
            shop_cate_id = (data[position] as TypeSettingBean)._id
            tv_shop_ktv_type.text = (data[position] as TypeSettingBean).name
            (data[position] as TypeSettingBean).isClick = true
            selectTypeAdapter!!.notifyDataSetChanged()
            dialog.dismiss()
        }
        // Uses the cached list when it has items, so the category request runs at most until one
        // non-empty answer arrives.
        if (cateTypeNameList_pt != null && 0 != cateTypeNameList_pt!!.size) {
            selectTypeAdapter!!.setNewData(cateTypeNameList_pt!!)
        } else {
            presenter.ktvTypeSelectP()
        }
    }


    /**
     * 选择器
     */
    fun selectTime(type: String, tvTime: TextView?) {
        val picker = TimePicker(this, 3)
        picker.setTopLineVisible(false)//隐藏头部的横线
        picker.setLineVisible(false)//设置分割线
        picker.setWheelModeEnable(false)//设置模式
        picker.setOnTimePickListener(object : TimePicker.OnTimePickListener {
            // The picked time is written as hour + ":" + minute, e.g. "09:30", which the submit
            // handler later joins with the other field.
            override fun onTimePicked(hour: String, minute: String) {
                if ("1" == type) {
                    tvTime!!.text = hour + ":" + minute
                } else if ("2" == type) {
                    tvTime!!.text = hour + ":" + minute
                }

            }
        })
        picker.show()
    }

    /**
     * Shows a bottom dialog offering the goods gallery, two capture sources or close; the two
     * capture choices go through type() with 1 or 2.
     */
    private fun pictures(models: Int) {
        // Records which image slot (1–3) the pick is for. onFinish and uploadIms read model
        // later, so it must be set before the camera or gallery opens.
        this.model = models
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        lp.gravity = Gravity.BOTTOM
        dialog.show()
        val tv_goods_gallery = view.findViewById<TextView>(R.id.tv_goods_gallery)
        val tv_takeing_pictures1 = view.findViewById<TextView>(R.id.tv_takeing_pictures1)
        val tv_takeing_pictures2 = view.findViewById<TextView>(R.id.tv_takeing_pictures2)
        val tv_close_select = view.findViewById<TextView>(R.id.tv_close_select)
        tv_goods_gallery.setOnClickListener {
            // Opens the gallery screen without a result callback, so this path leaves the slot's
            // image and URL unchanged.
            startActivity(HomeGoodsGalleryActivity::class.java)
            dialog.dismiss()
        }
        tv_close_select.setOnClickListener { dialog.dismiss() }
        tv_takeing_pictures1.setOnClickListener {
            type(1)
            dialog.dismiss()
        }
        tv_takeing_pictures2.setOnClickListener {
            type(2)
            dialog.dismiss()
        }

    }

    /**
     * pictureType 1 starts the camera and any other value starts the image chooser, but only once
     * storage and camera permissions are granted.
     */
    fun type(pictureType: Int) {
        if (rxPermission == null)
            rxPermission = RxPermissions(this@HomeShopBulkDataActivity)
        rxPermission!!.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe { aBoolean ->
            if (aBoolean) {
                if (pictureType == 1) {
                    camera.startCamearPic()
                    type = 1
                } else {
                    camera.startImageChoose()
                    type = 2
                }
            } else
                showToast("相机权限已被禁止")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here and never reach the helper, so onFinish and the
        // upload don't run.
        if (resultCode != Activity.RESULT_OK)
            return
        camera.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets the title texts and requests the shop data; the form is filled later, when ktvShopDataV
     * is called.
     */
    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        tv_right_title.text = "确定"
        tv_center_title.text = "店铺资料"
        presenter.ktvShopDataP(shop_id!!)
    }

    override fun ktvShopDataV(data: KTvShopDataBean) {
        tv_shop_name.text = data.shop_name
        et_contract_phone.setText(data.shop_contact)
        tv_shop_contract_address.text = data.province + "-" + data.city
        tv_detail_address.text = data.district + "-" + data.shop_address
        val shop_slider_imgs = data.shop_slider_imgs
        // Only the first three URLs are used, index 0→slot 1, 1→slot 2, 2→slot 3; any further
        // entries are ignored.
        if (null != shop_slider_imgs && 0 != shop_slider_imgs.size) {
            for (t in shop_slider_imgs.indices) {
                if (t == 0) {
                    iMags1 = shop_slider_imgs[0]
                    ImageLoader.loadToUrl(this@HomeShopBulkDataActivity, iv_shop_imgs1, shop_slider_imgs[0])
                } else if (t == 1) {
                    iMags2 = shop_slider_imgs[1]
                    ImageLoader.loadToUrl(this@HomeShopBulkDataActivity, iv_shop_imgs2, shop_slider_imgs[1])
                } else if (t == 2) {
                    iMags3 = shop_slider_imgs[2]
                    ImageLoader.loadToUrl(this@HomeShopBulkDataActivity, iv_shop_imgs3, shop_slider_imgs[2])
                }
            }
        }
        if (!TextUtils.isEmpty(data.sub_title))
            et_input_shop_subtitle.setText(data.sub_title)
        // tags are shown space-separated
        val tag_data = StringBuilder()
        // Each tag gets a leading space, so ["A","B"] shows as " A B"; the submit handler trims it
        // to "A B" and sends that as tag_data.
        val tag_list = data.tag_list
        if (null != tag_list && 0 != tag_list.size) {
            for (t in tag_list.indices) {
                tag_data.append(" " + tag_list[t])
            }
            tv_shop_tab_title.setText(tag_data.toString())
        }
        if (!TextUtils.isEmpty(data.shop_desc))
            et_input_shop_des.setText(data.shop_desc)
        if (!TextUtils.isEmpty(data.avg_consumption))
            et_shop_people_price.setText("" + data.avg_consumption)
        // Expects business_time in the "start-end" form the submit handler writes, e.g.
        // "09:00-22:00" → "09:00" and "22:00".
        if (!TextUtils.isEmpty(data.business_time)) {
            val split = data.business_time!!.split("-")
            tv_shop_yytime1.text = split[0]
            tv_shop_yytime2.text = split[1]
        }
    }

    override fun createPresenter(): HomeShopBulkDataContract.BulkDataPersenter = BulkDataPersenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_home_shop_bulk_data

    override fun bulkDataUpdateV(msg: String) {//KTV信息更改 结果
        // Reloads after a successful update, so the form shows what the server stored and the
        // slots get its image URLs.
        presenter.ktvShopDataP(shop_id!!)
    }

    override fun ktvTypeSelectV(data: ArrayList<TypeSettingBean>) {//KTV分类 结果
        // An empty list is ignored, leaving the cache and the open dialog's adapter as they were.
        if (0 == data.size)
            return
        cateTypeNameList_pt = data
        // Assumes selectType created the adapter, since that is the only caller of ktvTypeSelectP.
        selectTypeAdapter!!.setNewData(data)
    }

    override fun uploadIMsgV(data: CommonImgsBean) {//图片上传 结果
        // The returned URL goes into the slot saved in uploadModel when the upload started. The slot
        // keeps its previous URL until this result arrives, so submitting before the upload
        // finishes sends the old image.
        if (1 == uploadModel) {
            iMags1 = data.url
        } else if (2 == uploadModel) {
            iMags2 = data.url
        } else if (3 == uploadModel) {
            iMags3 = data.url
        }
    }

    /**
     * Saves the target slot first and then sends the file as a multipart part named "file" with a
     * PNG media type, using the file path as its filename, and passes "Android_B" with it to
     * uploadIMsgP.
     */
    private fun uploadIms(file: File?) {
        uploadModel = model
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        val image = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestFile)
        presenter.uploadIMsgP(image, "Android_B")
    }
}
