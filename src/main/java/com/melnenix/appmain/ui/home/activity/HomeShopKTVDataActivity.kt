/*
 * Shows and edits a KTV shop's profile. initData asks the presenter for the shop record by id, and
 * shopKTVInfoV fills the form from it, keeping the hotel rating id, the location id and the image
 * URL in fields. Picking a rating or a location opens a bottom dialog. Its list comes from a
 * cached list, or, when that list is empty, from a presenter request answered through
 * shopKTStartLoctV, which reads index to tell which list the answer belongs to. A photo goes
 * through a source dialog, a permission request and ImageChooseHelper2, and the returned upload
 * URL is kept for the confirm button, which validates the form and sends one update map.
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
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.addapp.pickers.picker.TimePicker

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectTypeAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.ShopKTVDataBean
import com.melnenix.appmain.ui.home.bean.ShopKTVStartBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopKTVDataContract
import com.melnenix.appmain.ui.home.mvp.persenter.ShopKTVDataPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_home_shop_ktv_data.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * @Desc : kTV数据
 */
class HomeShopKTVDataActivity : BaseMvpActivity<HomeShopKTVDataContract.ShopKTVDataModel, HomeShopKTVDataContract.ShopKTVDataView, HomeShopKTVDataContract.ShopKTVDataPersenter>(), HomeShopKTVDataContract.ShopKTVDataView {

    var model: String? = null
    var rxPermission: RxPermissions? = null
    var selectTypeAdapter: HomeSelectTypeAdapter? = null
    /**
     * Cached options for the two selection dialogs: typeBean1 holds hotel ratings and typeBean2
     * holds locations. They are filled once by shopKTStartLoctV and reused on later openings, so
     * each item's isClick mark stays set between dialogs.
     */
    val typeBean1 = arrayListOf<TypeSettingBean>()
    val typeBean2 = arrayListOf<TypeSettingBean>()
    /**
     * Alternates between false and true on every time pick, so the first pick fills the start time
     * and the next pick fills the end time.
     */
    var isSelect: Boolean? = false

    private var shop_id: String? = null
    private var cate_id: String? = null

    /**
     * Image source last chosen, 1 for the camera and 2 for the album, or 0 before any choice.
     * uploadIMsgV acts only on 1 or 2.
     */
    private var type: Int = 0

    lateinit var camera: ImageChooseHelper2

    var shop_thumb_img: String? = null
    var hotel_type: String? = null
    var hotel_location: String? = null

    /**
     * Tells shopKTStartLoctV which list a response belongs to: 1 for ratings, 2 for locations. The
     * rating and location click handlers set it.
     */
    var index = 0

    init {
        // Built once per activity instance. When a picked or shot image has been cropped, the
        // listener passes the resulting file straight to upload.
        camera = ImageChooseHelper2.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath).isCrop(true).setCompressQuality(100)
                .setSize(120, 120)
                .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                    override fun onFinish(bitmap: Bitmap?, file: File?) {
                        upload(file)
                    }
                }).create()
        index = 1
    }

    /**
     * Copies the loaded record into the views and keeps the ids the save request needs. When the
     * record has slider images, the thumbnail loaded into iv_shop_imgs1 is then replaced by the
     * first slider image.
     */
    override fun shopKTVInfoV(data: ShopKTVDataBean) {

        tv_shop_name.setText(data!!.shop_name)
        tv_hotel_start_g.setText(data!!.hotel_type)
        tv_hotel_location_address.setText(data!!.hotel_location)

        shop_thumb_img = data!!.shop_thumb_img

        hotel_type = data!!.hotel_type_id

        hotel_location = data!!.hotel_location_id

        Glide.with(this).load(data!!.shop_thumb_img).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(iv_shop_imgs1)

        val shopSliderImgs = data!!.shop_slider_imgs

        // The elvis operator binds tighter than the comparison, so a null list counts as size 0
        // and skips the block.
        if (shopSliderImgs?.size ?: 0 > 0) {

            for (i in 0 until shopSliderImgs!!.size) {

                // Only index 0 is acted on. That first slider URL becomes imsg1, the single image
                // the save sends back as shop_slider_imgs.
                if (i == 0) {
                    imsg1 = shopSliderImgs[0]
                    Glide.with(this).load(shopSliderImgs[i]).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(iv_shop_imgs1)
                }
            }
        }

        et_input_shop_des.setText(data!!.shop_desc)
        tv_contract_way.setText(data!!.shop_contact)
        tv_contract_address.setText(data!!.province + "-" + data!!.city)
        tv_contract_address_detail.setText(data!!.district + "-" + data!!.shop_address)

        if (data!!.business_time != null && "" != data!!.business_time) {
            if (data!!.business_time!!.contains("~")) {
                // Splits the format the save writes back, for example "10:00~02:00" gives "10:00"
                // and "02:00". Parts after a second "~" are ignored.
                val time = data!!.business_time!!.split("~")
                val startTime = time[0]
                val endTime = time[1]
                tv_shop_yytime1.text = startTime
                tv_shop_yytime2.text = endTime
            } else {
                // Without "~", fixed positions are assumed: characters 0–5 become the start and
                // 6–11 the end, skipping the separator. For example, "09:00 18:00" gives "09:00"
                // and "18:00". Shorter values give shorter or empty parts.
                val startTime = data!!.business_time!!.take(5)
                val endTime = data!!.business_time!!.drop(6).take(5)
                tv_shop_yytime1.text = startTime
                tv_shop_yytime2.text = endTime
            }
        }
    }

    /**
     * Turns a presenter list into TypeSettingBean rows and shows them in the dialog's adapter,
     * which already exists because only selectType issues these requests. Rows are appended, not
     * replaced, so each list is filled only while it is empty.
     */
    override fun shopKTStartLoctV(data: ArrayList<ShopKTVStartBean>) {

        if (1 == index) {

            for (i in data.indices) {

                val bean = TypeSettingBean()
                val bean1 = data[i]
                bean.name = bean1.name
                bean._id = bean1._id
                bean.start = bean1.start
                typeBean1.add(bean)
            }
            selectTypeAdapter!!.setNewData(typeBean1)
        } else {

            for (i in data.indices) {

                val bean = TypeSettingBean()
                val bean1 = data[i]
                bean.cate_name = bean1.cate_name
                bean._id = bean1._id
                // For locations, the item's sort value is stored in the start field.
                bean.start = bean1.sort
                typeBean2.add(bean)
            }
            selectTypeAdapter!!.setNewData(typeBean2)
        }
    }

    override fun createPresenter(): HomeShopKTVDataContract.ShopKTVDataPersenter {
        return ShopKTVDataPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_shop_ktv_data
    }

    override fun initData() {
        intent.apply {
            shop_id = getStringExtra("shop_id")
            cate_id = getStringExtra("cate_id")
        }

        tv_center_title.text = "店铺管理"
        tv_right_title.text = "确定"

        // Without a shop id no record is loaded and the form stays empty.
        if (!TextUtils.isEmpty(shop_id)) {

            val paramMap = HashMap<String, String>()

            shop_id?.let {
                paramMap.put("id", it)
            }

            presenter.shopKTVInfoP(paramMap)
        }

    }

    override fun initEvent() {

        ll_shop_activity.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                startActivity(Intent(this@HomeShopKTVDataActivity, HomeShopActivityActivity::class.java).apply {
                    putExtra("shop_id", shop_id)
                })
            }
        })

        iv_left_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        ll_click_select_time.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                // The end-time view is made visible before picking, so the second of the two
                // alternating picks has a place to show.
                tv_shop_yytime2.setVisibility(View.VISIBLE)

                val picker = TimePicker(this@HomeShopKTVDataActivity, 3)
                picker.setTopLineVisible(false) //顶部线不可见
                picker.setLineVisible(false)  //中间线、顶部线可见性
                picker.setWheelModeEnable(false)  //关闭滚轮模式
                picker.setOnTimePickListener(object : TimePicker.OnTimePickListener {
                    override fun onTimePicked(hour: String?, minute: String?) {
                        // Each pick sets one side only. For example, picking 09:00 and then 18:00,
                        // across one or two openings of the picker, gives start "09:00" and end
                        // "18:00".
                        if (isSelect == false) {
                            tv_shop_yytime1.text = hour + ":" + minute
                            isSelect = true
                        } else {
                            tv_shop_yytime2.text = hour + ":" + minute
                            isSelect = false
                        }
                    }
                })
                picker.show()
            }
        })

        tv_right_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val intro = et_input_shop_des.getText()

                val contract = tv_contract_way.getText()

                // Checks run in this order and stop at the first empty field with a toast. The
                // image URL, rating id and location id are filled either by the loaded record or
                // by an upload or a dialog choice.
                if (TextUtils.isEmpty(contract.toString())) {
                    ToastUtils.showShort("联系方式不能为空")
                    return
                } else if (TextUtils.isEmpty(intro.toString())) {
                    ToastUtils.showShort("店铺副描述不能为空")
                    return
                } else if (TextUtils.isEmpty(tv_shop_yytime1.text.toString())) {
                    ToastUtils.showShort("开始时间不能为空")
                    return
                } else if (TextUtils.isEmpty(tv_shop_yytime2.text.toString())) {
                    ToastUtils.showShort("结束时间不能为空")
                    return
                } else if (TextUtils.isEmpty(imsg1)) {
                    ToastUtils.showShort("请上传图片")
                    return
                } else if (TextUtils.isEmpty(hotel_type)) {
                    ToastUtils.showShort("请选择酒店星级")
                    return
                } else if (TextUtils.isEmpty(hotel_location)) {
                    ToastUtils.showShort("请选择酒店定位")
                    return
                }

                val paramMap = HashMap<String, String>()

                paramMap.put("id", shop_id!!)

                paramMap.put("shop_name", tv_shop_name.text.toString())

                paramMap.put("shop_contact", contract.toString())

                paramMap.put("shop_slider_imgs", imsg1!!)

                // Rejoined with "~" so that shopKTVInfoV can split the value again on the next
                // load.
                paramMap.put("business_time", tv_shop_yytime1.text.toString() + "~" + tv_shop_yytime2.text.toString())

                paramMap.put("shop_desc", intro.toString())

                paramMap.put("hotel_type", hotel_type!!)

                paramMap.put("hotel_location", hotel_location!!)

                presenter.shopKTVUpdateP(paramMap)

            }
        })

        tv_update_imgs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pictures("1")
            }
        })

        tv_hotel_start_g.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                selectType(6)
                // Set after the dialog opens, while a list request is still waiting for its
                // answer.
                index = 1
            }
        })

        tv_hotel_location_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                selectType(7)
                index = 2
            }
        })

    }

    /**
     * Opens a bottom sheet offering the camera or the album. Its third option is hidden.
     */
    private fun pictures(models: String) {
        this.model = models
        val view = LayoutInflater.from(this@HomeShopKTVDataActivity).inflate(R.layout.dialog_taking_pictures, null)
        val dialog = Dialog(this@HomeShopKTVDataActivity, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()
        view.findViewById<TextView>(R.id.tv_takeing_pictures1).setOnClickListener {
            type(1)
            // The field is set here immediately, and again in the permission callback once access
            // is granted.
            type = 1
            dialog.dismiss()
        }//拍照
        view.findViewById<TextView>(R.id.tv_takeing_pictures2).setOnClickListener {
            type(2)
            type = 2
            dialog.dismiss()
        }//相册
        view.findViewById<TextView>(R.id.tv_close_select).setOnClickListener { dialog.dismiss() }

        //不需要第三个方法
        val taking3 = view.findViewById<View>(R.id.tv_goods_gallery) as TextView
        taking3.visibility = View.GONE//第三个方法默认隐藏
    }

    /**
     * The parameter shadows the field of the same name, so the callback writes the field through
     * this@HomeShopKTVDataActivity.
     */
    fun type(type: Int) {


        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }

        // The RxPermissions instance is created lazily and reused. The callback starts the chosen
        // source only when the result is true, that is when storage and camera access are granted,
        // and shows a toast otherwise.
        rxPermission!!
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean?) {
                        if (aBoolean == true) {

                            if (type == 1) {//打开相机
                                camera.startCamearPic()
                                this@HomeShopKTVDataActivity.type = 1
                            } else if (type == 2) {//打开相册
                                camera.startImageChoose()
                                this@HomeShopKTVDataActivity.type = 2
                            }
                        } else {
                            showToast("相机权限已被禁止")
                        }
                    }
                })

    }

    /**
     * Builds a new bottom dialog and a new adapter on every call. 6 means hotel rating and any
     * other value means location, as the titles show. Both the confirm and cancel buttons only
     * close the dialog. The chosen value is applied by the item click alone.
     */
    private fun selectType(type: Int) {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null)
        val dialog = Dialog(this, R.style.DialogBlackBgStyle)
        dialog.setContentView(view)
        val window = dialog.window
        val lp = window!!.attributes
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        lp.gravity = Gravity.BOTTOM
        dialog.show()

        val rlvView = view.findViewById<RecyclerView>(R.id.rlv_select_type)
        val tvTitle = view.findViewById<TextView>(R.id.tv_select_type)

        view.findViewById<TextView>(R.id.tv_select_sure)
                .setOnClickListener { dialog.dismiss() }

        view.findViewById<TextView>(R.id.tv_select_cancel)
                .setOnClickListener { dialog.dismiss() }

        if (6 == type) {
            tvTitle.setText("选择酒店星级")
        } else {
            tvTitle.setText("选择酒店定位")
        }

        rlvView.layoutManager = LinearLayoutManager(this)
        selectTypeAdapter = HomeSelectTypeAdapter(type)
        rlvView.adapter = selectTypeAdapter

        selectTypeAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // Clears every mark, then stores the chosen row's id and label in the rating or
                // location fields and marks that row. This keeps exactly one row marked in the
                // cached list.
                val data = selectTypeAdapter!!.data
                for (i in data.indices) {
                    data[i].isClick = false
                }

                if (6 == type) {

                    hotel_type = data[position]._id
                    tv_hotel_start_g.setText(data[position].name)

                } else {

                    hotel_location = data[position]._id
                    tv_hotel_location_address.setText(data[position].cate_name)
                }

                data[position].isClick = true
                selectTypeAdapter!!.notifyDataSetChanged()

                dialog.dismiss()
            }

        })

        // A cached list is shown at once. An empty one triggers a request with an empty map, and
        // its answer arrives in shopKTStartLoctV.
        if (6 == type) {

            if (typeBean1 != null && typeBean1.size != 0) {
                selectTypeAdapter!!.setNewData(typeBean1)
            } else {
                val paramMap = HashMap<String, String>()
                presenter.shopKTVStartP(paramMap)

            }
        } else {
            if (typeBean2 != null && typeBean2.size != 0) {
                selectTypeAdapter!!.setNewData(typeBean2)
            } else {
                val paramMap = HashMap<String, String>()
                presenter.shopKTVLocationP(paramMap)

            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the camera helper, so a cancelled capture or choice leaves
        // the image unchanged.
        if (Activity.RESULT_OK == resultCode) {
            camera.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both sources store the returned URL as the shop image and display it. With type still 0 the
     * response is ignored.
     */
    override fun uploadIMsgV(iMsgBean: CommonImgsBean) {
        if (type == 1) {
            imsg1 = iMsgBean.url
            ImageLoader.loadToUrl(this, iv_shop_imgs1, iMsgBean.url)
        } else if (type == 2) {
            imsg1 = iMsgBean.url
            ImageLoader.loadToUrl(this, iv_shop_imgs1, iMsgBean.url)
        }
    }

    private fun upload(file: File?) {
        // Sends the cropped file as an image/png multipart part named "file", with its absolute
        // path as the file name. The file must not be null when it reaches createFormData.
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        val loadBodyFile = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestBody)
        presenter.uploadIMsgP(loadBodyFile, "Android_B")
    }

    /**
     * URL of the single shop image. It is set from the loaded record or from an upload, it is
     * required by the confirm button, and it is sent as shop_slider_imgs.
     */
    public var imsg1: String? = null

    override fun shopKTVUpdataV(msg: String) {
    }
}
