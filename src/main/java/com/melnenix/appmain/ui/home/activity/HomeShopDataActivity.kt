/*
 * Shows and edits a shop's profile. initData reads shop_id and cate_id from the intent and asks
 * the presenter for the shop, which comes back through homeShopDataView to fill the form and three
 * image slots. Tapping a slot opens a bottom dialog; once permissions are granted,
 * ImageChooseHelper2 takes or picks a picture, crops it and hands the file to upload, whose URL
 * returns in uploadIMsgV. The fields model, uploadModel, type, shop_thumb_img, imsg1 and imsg2
 * carry that state between callbacks. Saving validates the form, joins the slider URLs with "##"
 * and calls shopDataUpdatePersenter, whose success in shopDataUpdateView closes the screen.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.DatePicker
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeShopDataBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopDataContract
import com.melnenix.appmain.ui.home.mvp.persenter.HomeShopDataPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.melnenix.appmain.ui.wigth.DoubleDatePickerDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2
import com.xx.baseutilslibrary.extensions.toast
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashSet
import kotlinx.android.synthetic.main.activity_home_shop_data.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/*
* 店铺管理
* */

class HomeShopDataActivity : BaseMvpActivity<HomeShopDataContract.HomeShopDataModel, HomeShopDataContract.HomeShopDataView, HomeShopDataContract.HomeShopDataPersenter>(), HomeShopDataContract.HomeShopDataView {
    var isSelect: Boolean? = false
    /**
     * Set to 1 for camera or 2 for gallery when the user picks an option in the dialog; it stays 0
     * until the first pick.
     */
    private var type: Int = 0
    /**
     * Created on first use in type() and reused after that.
     */
    var rxPermission: RxPermissions? = null
    /**
     * Built once with this activity. It crops to 120x120 at quality 100 and works under the
     * external storage directory. Its finish listener passes every cropped file to upload, so each
     * finished pick starts exactly one upload. It only learns of results through onActivityResult
     * below.
     */
    var camera: ImageChooseHelper2 = ImageChooseHelper2.Builder().setUpActivity(this)
            .setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
            .isCrop(true)
            .setCompressQuality(100)
            .setSize(120, 120)
            .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                override fun onFinish(bitmap: Bitmap?, file: File?) {
                    upload(file)
                }
            })
            .create()
    /**
     * Read from the intent in initData and passed to the three child screens and to the update
     * call.
     */
    private var shop_id: String? = null
    /**
     * Only forwarded to the shop type setting screen.
     */
    private var cate_id: String? = null
    /**
     * Scratch list, cleared and rebuilt from imsg1 and imsg2 on each save.
     */
    var url: ArrayList<String> = ArrayList()

    /**
     * Called after a successful update; the returned string is not used, the screen just closes.
     */
    override fun shopDataUpdateView(data: String) {
        finish()
    }

    /**
     * URL of the first slider image (slot "2"), filled by the loaded data or an upload. Saving
     * needs both this and imsg2 to be non-empty.
     */
    var imsg1: String? = null
    var imsg2: String? = null
    /**
     * The result goes to the slot that was chosen when the upload started, even if another slot
     * is tapped before it returns. Both branches of type behave
     * the same, and a type of 0 (nothing chosen yet) ignores the result.
     */
    override fun uploadIMsgV(data: CommonImgsBean) {
        val model = uploadModel
        if (type == 1) {
            // Slot "1" is the shop thumbnail, "2" and "3" are the two slider images; any other
            // value changes nothing.
            if ("1" == model) {
                shop_thumb_img = data.url//头像
                ImageLoader.loadToUrl(this, iv_shop_imgs1, data.url)
            } else if ("2" == model) {
                imsg1 = data.url
                ImageLoader.loadToUrl(this, iv_shop_imgs2, data.url)
            } else if ("3" == model) {
                imsg2 = data.url
                ImageLoader.loadToUrl(this, iv_shop_imgs3, data.url)
            }
        } else if (type == 2) {
            if ("1" == model) {
                shop_thumb_img = data.url//头像
                ImageLoader.loadToUrl(this, iv_shop_imgs1, data.url)
            } else if ("2" == model) {
                imsg1 = data.url
                ImageLoader.loadToUrl(this, iv_shop_imgs2, data.url)
            } else if ("3" == model) {
                imsg2 = data.url
                ImageLoader.loadToUrl(this, iv_shop_imgs3, data.url)
            }
        }
    }

    /**
     * Sends the cropped file as a multipart part named "file", with its absolute path as the file
     * name and an image/png content type whatever the file holds, tagged with app_type
     * "Android_B".
     */
    private fun upload(file: File?) {
        val imageBody = RequestBody.create(MediaType.parse("image/png"), file)
        val multipartPicture = MultipartBody.Part.createFormData("file", file!!.absolutePath, imageBody)
        val app_type = "Android_B"
        // Copies the slot chosen in pictures into uploadModel, so a later tap that rewrites model
        // does not change where this upload's result goes.
        uploadModel = model
        getPresenter().uploadIMsgP(multipartPicture, app_type)
    }

    override fun createPresenter(): HomeShopDataContract.HomeShopDataPersenter {
        return HomeShopDataPersenter()
    }

    /**
     * Thumbnail URL, set from the loaded data or a slot "1" upload. Saving refuses only a null
     * value.
     */
    var shop_thumb_img: String? = null
    override fun homeShopDataView(data: HomeShopDataBean) {
        tv_shop_name.text = data.shop_name
        et_input_shop_subtitle.setText(data.sub_title)
        shop_thumb_img = data.shop_thumb_img //头像
        // The launcher icon shows while the image loads and again if it fails.
        Glide.with(this)
                .load(data.shop_thumb_img)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_shop_imgs1)
        // Only the first two entries are used: index 0 fills slot "2" and imsg1, index 1 fills
        // slot "3" and imsg2, and further entries are ignored. With a single entry imsg2 stays
        // null, so saving asks for pictures until slot "3" is uploaded.
        val shop_slider_imgs = data.shop_slider_imgs
        if (shop_slider_imgs != null) {
            if (shop_slider_imgs.size != 0) {
                for (i in 0 until shop_slider_imgs.size) {
                    if (i == 0) {
                        imsg1 = shop_slider_imgs[0]
                        Glide.with(this)
                                .load(shop_slider_imgs[i])
                                .error(R.mipmap.ic_launcher)
                                .placeholder(R.mipmap.ic_launcher)
                                .into(iv_shop_imgs2)
                    }
                    if (i == 1) {
                        imsg2 = shop_slider_imgs[1]
                        Glide.with(this)
                                .load(shop_slider_imgs[i])
                                .error(R.mipmap.ic_launcher)
                                .placeholder(R.mipmap.ic_launcher)
                                .into(iv_shop_imgs3)
                    }
                }
            }
        }
        et_input_shop_des.setText(data.shop_desc)
        tv_contract_way.setText(data.shop_contact)
        // Shown as "province-city" and "district-address". These two views are not read back when
        // saving.
        tv_contract_address.text = data.province + "-" + data.city
        tv_contract_address_detail.text = data.district + "-" + data.shop_address
        // The number is turned into text here and sent back as typed when saving.
        et_shop_people_price.setText(data.avg_consumption.toString() + "")
        if (data.tag_list != null) {
            if (data.tag_list!!.size != 0) {
                val tab_title = StringBuilder()
                for (i in 0 until data.tag_list!!.size) {
                    // Tags are joined with a space, as the bulk shop form sends them, so ["a","b"]
                    // displays as "a b", and this text is what gets saved as the tag field.
                    tab_title.append((if (i == 0) "" else " ") + data.tag_list!![i].toString())
                }
                tv_shop_tab_title.setText(tab_title.toString())
            }
        }
        // A null or empty business time keeps whatever tv_time already shows.
        if (data.business_time != null && "" != data.business_time) {
            tv_time.text = data.business_time
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_shop_data
    }

    /**
     * The shop is only requested when shop_id is non-empty; otherwise the form keeps the layout's
     * contents.
     */
    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        cate_id = intent.getStringExtra("cate_id")
        tv_center_title.text = "店铺管理"
        tv_right_title.text = "确定"
        if (!TextUtils.isEmpty(shop_id)) {
            getPresenter().homeShopDataPersenter(shop_id!!)
        }
    }

    override fun initEvent() {
        ll_shipping_fee.setOnClickListener {
            val intents = Intent(this@HomeShopDataActivity, HomeShopManageShippFeeActivity::class.java)
            intents.putExtra("shop_id", shop_id)
            // The shipping fee screen gets a fixed type of "2" along with shop_id.
            intents.putExtra("type", "2")
            startActivity(intents)
        }
        ll_shop_type_setting.setOnClickListener {
            val intents = Intent(this@HomeShopDataActivity, HomeShopTypeSettingActivity::class.java)
            intents.putExtra("shop_id", shop_id)
            intents.putExtra("cate_id", cate_id)
            startActivity(intents)
        }
        ll_shop_activity.setOnClickListener {
            val intents = Intent(this@HomeShopDataActivity, HomeShopActivityActivity::class.java)
            intents.putExtra("shop_id", shop_id)
            startActivity(intents)
        }

        iv_left_back.setOnClickListener {
            onBackPressed()
        }
        // The range dialog opens on today's year, month and day.
        ll_click_select_time.setOnClickListener {
            val calendar = Calendar.getInstance()
            DoubleDatePickerDialog(this@HomeShopDataActivity, 0, object : DoubleDatePickerDialog.OnDateSetListener {
                override fun onDateSet(startDatePicker: DatePicker, startYear: Int, startMonthOfYear: Int, startDayOfMonth: Int, endDatePicker: DatePicker, endYear: Int, endMonthOfYear: Int, endDayOfMonth: Int) {
                    // A later end month is accepted outright. For start month 3 day 5 and end
                    // month 4 day 1 this branch runs and tv_time becomes "03:05 - 04:01". Years
                    // are not compared.
                    if (endMonthOfYear > startMonthOfYear) {
                        val startMonthOfYears: String
                        val startDayOfMonths: String
                        val endMonthOfYears: String
                        val endDayOfMonths: String
                        // Values below 10 get a leading zero, so 3 becomes "03" and 12 stays "12".
                        startMonthOfYears = if (startMonthOfYear < 10) {
                            "0" + startMonthOfYear
                        } else {
                            "" + startMonthOfYear
                        }
                        startDayOfMonths = if (startDayOfMonth < 10) {
                            "0" + startDayOfMonth
                        } else {
                            "" + startDayOfMonth
                        }
                        endMonthOfYears = if (endMonthOfYear < 10) {
                            "0" + endMonthOfYear
                        } else {
                            "" + endMonthOfYear
                        }
                        endDayOfMonths = if (endDayOfMonth < 10) {
                            "0" + endDayOfMonth
                        } else {
                            "" + endDayOfMonth
                        }
                        // This text is what the save button sends as the business time.
                        tv_time.text = startMonthOfYears + ":" + startDayOfMonths + " - " + endMonthOfYears + ":" + endDayOfMonths
                    } else {
                        // In the same month the end day must be strictly later, so equal start and
                        // end dates are rejected with the toast.
                        if (endMonthOfYear == startMonthOfYear) {
                            if (endDayOfMonth > startDayOfMonth) {
                                val startMonthOfYears: String
                                val startDayOfMonths: String
                                val endMonthOfYears: String
                                val endDayOfMonths: String

                                startMonthOfYears = if (startMonthOfYear < 10) {
                                    "0" + startMonthOfYear
                                } else {
                                    "" + startMonthOfYear
                                }
                                startDayOfMonths = if (startDayOfMonth < 10) {
                                    "0" + startDayOfMonth
                                } else {
                                    "" + startDayOfMonth
                                }
                                endMonthOfYears = if (endMonthOfYear < 10) {
                                    "0" + endMonthOfYear
                                } else {
                                    "" + endMonthOfYear
                                }
                                endDayOfMonths = if (endDayOfMonth < 10) {
                                    "0" + endDayOfMonth
                                } else {
                                    "" + endDayOfMonth
                                }
                                tv_time.text = startMonthOfYears + ":" + startDayOfMonths + " - " + endMonthOfYears + ":" + endDayOfMonths
                            } else {
                                toast("结束时间不能小于开始时间")
                            }
                        } else {
                            // An end month earlier than the start month is rejected.
                            toast("结束时间不能小于开始时间")
                        }
                    }

                }

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show()
        }
        //保存
        tv_right_title.setOnClickListener {
            //店铺副标题
            val sub_title = et_input_shop_subtitle.text
            //店铺副描述
            val shop_des = et_input_shop_des.text
            //店铺人均价格
            val people_price = et_shop_people_price.text
            //店铺标签
            val shop_tab = tv_shop_tab_title.text
            //联系方式
            val wayid = tv_contract_way.text
            // Checks run in this order: subtitle, contact, description, price, tags, time. The
            // first empty one shows its toast and stops the save. Only emptiness is tested, so
            // text of spaces passes.
            if (TextUtils.isEmpty(sub_title.toString())) {
                ToastUtils.showShort("店铺副标题不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(wayid.toString())) {
                ToastUtils.showShort("联系方式不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shop_des.toString())) {
                ToastUtils.showShort("店铺副描述不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(people_price.toString())) {
                ToastUtils.showShort("人均价格不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shop_tab.toString())) {
                ToastUtils.showShort("店铺标签不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(tv_time.text.toString())) {
                ToastUtils.showShort("营业时间不能为空")
                return@setOnClickListener
            }

            // Both slider images must have a URL before anything else about the images is checked.
            if (TextUtils.isEmpty(imsg1) || TextUtils.isEmpty(imsg2)) {
                ToastUtils.showShort("请上传图片")
                return@setOnClickListener
            } else {
                url.clear()
                url.add(imsg1!!)
                url.add(imsg2!!)
                if (url.size != 0) {
                    val url_img = StringBuilder()
                    // Duplicates are dropped through a LinkedHashSet, so if both slider slots hold
                    // the same URL only one is sent. The set keeps insertion order, so the URLs are
                    // sent in slot order.
                    val list = ArrayList(LinkedHashSet(url))
                    for (i in 0 until list.size) {
                        // Every URL gets a trailing "##", so two images "a" and "b" give "a##b##",
                        // and one unique URL gives "a##".
                        url_img.append(list.get(i)+"##")
                    }
                    // Non-null local copy that shadows the field for the call below.
                    val shop_id = shop_id!!
                    val sub_title_new = sub_title.toString()
                    val url_img_new = url_img.toString()
                    val shop_des_new = shop_des.toString()
                    val people_price_new = people_price.toString()
                    val shop_tab_new = shop_tab.toString()
                    val send_time = tv_time.text.toString()
                    // The thumbnail is checked only after the slider images, and only for null.
                    if (null == shop_thumb_img) {
                        ToastUtils.showShort("请上传图片")
                        return@setOnClickListener
                    }
                    val shop_thumb_img1 = shop_thumb_img!!
                    val contact = wayid.toString()
                    // Arguments go in this order: id, subtitle, "##"-joined slider URLs,
                    // description, price, tags, business time, thumbnail, contact.
                    getPresenter().shopDataUpdatePersenter(shop_id, sub_title_new, url_img_new, shop_des_new, people_price_new, shop_tab_new, send_time, shop_thumb_img1, contact)
                    return@setOnClickListener
                } else {
                    ToastUtils.showShort("请上传图片")
                    return@setOnClickListener
                }

            }
        }
        //头像
        iv_shop_imgs1.setOnClickListener {
            // Slot "1" is the thumbnail; "2" and "3" below are the slider images, matching the
            // branches in uploadIMsgV.
            pictures("1")
        }
        //图组
        iv_shop_imgs2.setOnClickListener {
            pictures("2")
        }
        iv_shop_imgs3.setOnClickListener {
            pictures("3")
        }
    }

    var model: String? = null
    private var uploadModel: String? = null
    /**
     * Builds a fresh bottom dialog on every tap, offering camera, gallery and close.
     */
    private fun pictures(models: String) {
        // This must be set before the picker starts, because upload records it as the target
        // slot for uploadIMsgV.
        model = models
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        val tv_takeing_pictures1 = view.findViewById<TextView>(R.id.tv_takeing_pictures1)
        val tv_takeing_pictures2 = view.findViewById<TextView>(R.id.tv_takeing_pictures2)
        val tv_goods_gallery = view.findViewById<TextView>(R.id.tv_goods_gallery)
        // This third option is hidden, so only the camera and gallery entries show.
        tv_goods_gallery.visibility = View.GONE
        val tv_close_select = view.findViewById<TextView>(R.id.tv_close_select)
        dialog.setContentView(view)
        val window = dialog.window
        val lp = window.getAttributes()
        // Full width, content height, pinned to the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.setAttributes(lp)
        dialog.show()
        tv_takeing_pictures1.setOnClickListener {
            // type(1) asks for permissions and then opens the camera. The field is also set here,
            // before and regardless of the permission result.
            type(1)
            type = 1
            dialog.dismiss()
        }
        tv_takeing_pictures2.setOnClickListener {
            // Same as above for the gallery, with type 2.
            type(2)
            type = 2
            dialog.dismiss()
        }
        tv_close_select.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Requests storage and camera permissions together. RxPermissions' request emits a single true
     * only when all of them are granted. With consent, kind 1 opens the camera, kind 2 opens the
     * picker, and any other kind does nothing. A refusal shows a toast and leaves the chooser
     * closed.
     */
    fun type(kind: Int) {
        if (rxPermission == null) rxPermission = RxPermissions(this)
        rxPermission!!.request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(permission: Boolean?) {
                        if (permission!!) {
                            if (kind == 1) {
                                camera.startCamearPic()
                                type = 1
                            } else if (kind == 2) {
                                camera.startImageChoose()
                                type = 2
                            }
                        } else {
                            showToast("相机权限已被禁止")
                        }
                    }
                })
    }

    /**
     * Only RESULT_OK results reach the helper, so a cancelled capture, pick or crop never calls
     * upload. The helper tells its own steps apart by requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            camera.onActivityResult(requestCode, resultCode, data)
        }
    }
}
