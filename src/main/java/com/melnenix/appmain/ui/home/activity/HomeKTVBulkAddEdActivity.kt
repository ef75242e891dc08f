/*
 * Runs a form screen that either creates a new KTV listing or edits an existing one, chosen by the
 * "add_bulk" extra, where "1" means edit. In edit mode initData asks the presenter for the detail,
 * and bulkKTVDetailV fills the text fields, the seven day buttons and one room row per saved room;
 * in add mode one empty row is inflated and Monday starts in available_date. Each row's label
 * opens a popup list through selectType, and a pick stores a HomeKTVRoomBean both in the label's
 * tag and in ktvListBean, which the delete icons and the submit handler read back. Pictures pass
 * through pictures, type, the ImageChooseHelper2 callback, uploadIms and uploadImgsV, which stores
 * the returned URL by slot. Submit checks the text fields and room_id, then sends title, prices,
 * sorted days, room JSON and joined image URLs to the presenter's add or update call, and
 * ktvAddGoodsV, when called, sets result 1100 and finishes.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeKTVTypeSelectAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.bean.HomeResercationDetailBean
import com.melnenix.appmain.ui.home.bean.KTVBulkDetailBean
import com.melnenix.appmain.ui.home.bean.KTVRoomDatBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkAddEdContract
import com.melnenix.appmain.ui.home.mvp.persenter.KTVBulkAddEdPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.Collections

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 *
 * Describe: 新增KTV团购
 */
class HomeKTVBulkAddEdActivity : BaseMvpActivity<HomeKTVBulkAddEdContract.KTVBulkAddEdModel, HomeKTVBulkAddEdContract.KTVBulkAddEdView,
        HomeKTVBulkAddEdContract.KTVBulkAddEdPersenter>(), HomeKTVBulkAddEdContract.KTVBulkAddEdView {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_added_bulk
    }

    override fun createPresenter(): HomeKTVBulkAddEdContract.KTVBulkAddEdPersenter {
        return KTVBulkAddEdPersenter()
    }

    /**
     * Holds the "add_bulk" extra; only the exact value "1" selects edit mode, both in initData and
     * in the submit handler, and any other value, null included, means a new entry.
     */
    var add_bulk: String? = null
    /*选择的图片位置 1-3*/
    var model: Int = 1
    /*1拍照 2相册*/
    var type: Int = 1
    /*相机*/
    var camera: ImageChooseHelper2

    /**
     * Asserted non-null when loading the detail, requesting room types and submitting, so a
     * missing extra throws at whichever of those runs first.
     */
    private var shop_id: String? = null
    /**
     * Read only when submitting in add mode, where it is asserted non-null and sent as cate_id.
     */
    private var cate_id: String? = null
    /**
     * Set only in edit mode from the "buy_id" extra; it identifies the entry for both the detail
     * request and the update call.
     */
    private var buy_id: String? = null

    /**
     * Created on the first call to type and reused afterwards.
     */
    var rxPermission: RxPermissions? = null
    /**
     * Uploaded image URLs for slots 1 to 3, written by uploadImgsV; a null or empty slot is left
     * out of img_url on submit.
     */
    var imgs1: String? = null
    var imgs2: String? = null
    var imgs3: String? = null
    /**
     * Scratch list rebuilt from imgs1 to imgs3, in slot order, on each submit.
     */
    val sImsg: ArrayList<String> = arrayListOf()

    /**
     * Counts rows added with the add icon and is never decreased by deletes. Starting at 0 makes
     * the initData loop 0..0 inflate exactly one row, and each tap raises it by one so the loop
     * add_count..add_count also runs once.
     */
    var add_count: Int = 0
    /**
     * Points at the description field of the most recently inflated room row. Every inflate
     * overwrites it, and selectType keeps the value it holds when called as that row's field.
     */
    var et_input_desc: EditText? = null
    /**
     * Points at the room-type label of the most recently inflated row; it is reassigned before
     * each selectType call so that call binds the row just created.
     */
    var tv_select_type_bulk: TextView? = null

    /**
     * Cache of room types from the presenter. While empty, each popup asks for it again; once
     * filled, later popups show it without a request.
     */
    private var list: ArrayList<HomeKTVRoomBean> = arrayListOf()
    /**
     * Replaced by a fresh adapter each time a popup opens. Because selectType assigns it before
     * requesting the type list, ktvBulkTypeListV fills the adapter of the popup that asked, and it
     * is not read before a popup has opened.
     */
    private lateinit var ktvTypeAdapter: HomeKTVTypeSelectAdapter
    /**
     * Room id of the latest pick or of the last room restored from a detail. Submit only checks
     * that it is non-empty; the rooms actually sent come from ktvListBean.
     */
    var room_id: String? = null
    /**
     * Rooms serialised into room_data on submit. It is filled by restored detail rows and by
     * popup picks, where a pick replaces its row's earlier room.
     */
    var ktvListBean: ArrayList<HomeKTVRoomBean> = arrayListOf()
    /**
     * Holds the last bean built while restoring a detail; each restored row gets its own new
     * instance, so no two row tags share one bean.
     */
    var ktvRoomBean: HomeKTVRoomBean = HomeKTVRoomBean()

    //选择星期
    private var isClick1: Boolean = false
    /**
     * For days two to seven, true means ticked and the day's value is in available_date; each tap
     * flips the flag together with the list entry and the icon.
     */
    private var isClick2: Boolean = false
    private var isClick3: Boolean = false
    private var isClick4: Boolean = false
    private var isClick5: Boolean = false
    private var isClick6: Boolean = false
    private var isClick7: Boolean = false
    /**
     * Ticked days as strings, "1" to "6" for the first six buttons and "0" for the seventh, joined
     * with commas on submit. In edit mode it stays empty until the detail arrives, because
     * initData adds the default "1" only for a new entry.
     */
    var available_date: ArrayList<String>

    /**
     * Builds the picture helper when the activity object is created, with cropping on, quality
     * 100, size 120 by 120 and files under external storage; its finish callback hands the
     * resulting file straight to uploadIms.
     */
    init {
        camera = ImageChooseHelper2.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
                .isCrop(true)
                .setCompressQuality(100)
                .setSize(120, 120)
                .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                    // The bitmap is not used; only the file is uploaded, and the target slot is
                    // decided from model when the upload answers.
                    override fun onFinish(bitmap: Bitmap?, file: File?) {
                        //获取到图片的形象
                        uploadIms(file)
                    }
                }).create()
        available_date = arrayListOf()
    }

    override fun ktvReservationAddV(msg: String) {
    }

    override fun ktvReservationDetailV(data: HomeResercationDetailBean) {
    }


    /**
     * Finishes with result code 1100 and no intent data, so the caller can tell a save apart from
     * a plain back press.
     */
    override fun ktvAddGoodsV(msg: String) {
        setResult(1100)
        finish()
    }

    /**
     * Fills the form from a loaded entry: the four text fields first, then the day buttons, then
     * one row per room in room_data.
     */
    override fun bulkKTVDetailV(data: KTVBulkDetailBean) {
        findViewById<EditText>(R.id.et_input_spell_name).setText(data.title)
        findViewById<EditText>(R.id.et_input_spell_price).setText(data.price)
        findViewById<EditText>(R.id.et_input_spell_price_1).setText(data.original_price)
        findViewById<EditText>(R.id.et_input_spell_pcount).setText(data.combo_desc)
        //设置几天营业
        val available_dates = data.available_date
        // available_date must be non-null here or the assertion throws. Each comma-separated
        // entry ticks the day button for its value, "1" to "6" and "0" for the seventh, and adds
        // that value. Entries with any other value, including an empty string, are ignored.
        val split_date = available_dates!!.split(",")
        var date_count = split_date.size
        // The isClick flags of days two to seven are set for each ticked day, so the next click
        // unticks it. Monday's flag runs the other way: false only when Monday is ticked.
        isClick1 = true
        // Entries are trimmed first, so "1, 3,0" ticks the first, third and seventh buttons and
        // leaves available_date as ["1","3","0"], with isClick1 false and isClick3 and isClick7
        // true.
        for (i in 0..(date_count - 1)) {
            val day = split_date[i].trim()
            if (day == "1") {
                available_date.add("1")
                isClick1 = false
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set from its minimum size before attaching it.
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w1).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "2") {
                available_date.add("2")
                isClick2 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w2).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "3") {
                available_date.add("3")
                isClick3 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w3).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "4") {
                available_date.add("4")
                isClick4 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w4).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "5") {
                available_date.add("5")
                isClick5 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w5).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "6") {
                available_date.add("6")
                isClick6 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w6).setCompoundDrawables(drawable_check, null, null, null)
            } else if (day == "0") {
                available_date.add("0")
                isClick7 = true
                var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w7).setCompoundDrawables(drawable_check, null, null, null)
            }
        }
        //安排房间类型
        if (data.room_data != null && "" != data.room_data) {
            // Reads the whole string as a JSON array of KTVRoomDatBean, with TypeToken keeping the
            // element type; invalid JSON makes Gson throw here.
            var ktv_list: ArrayList<KTVRoomDatBean> = Gson().fromJson<ArrayList<KTVRoomDatBean>>(data.room_data!!.subSequence(0, data.room_data!!.length).toString(),
                    object : TypeToken<ArrayList<KTVRoomDatBean>>() {
                    }.getType())
            var ktv_count = ktv_list.size
            // Each saved room gets a row whose label shows room_name and whose description field
            // shows desc, plus a new bean with the same id, name, number and desc that is added to
            // ktvListBean and stored as the label's tag.
            for (i in 0..(ktv_count - 1)) {
                val bean: KTVRoomDatBean = ktv_list[i]
                val room_desc = bean.desc
                val room_name = bean.room_name
                val room_number = bean.room_number
                // This local shadows the room_id field, which is then set from it so a loaded
                // detail can be submitted without a new pick.
                val room_id = bean.id
                this.room_id = room_id
                val inflate = LayoutInflater.from(this).inflate(R.layout.add_view_select_fx, null)
                findViewById<LinearLayout>(R.id.ll_add_view_select).addView(inflate)
                val iv_delete_list = inflate.findViewById<ImageView>(R.id.iv_delete_list)
                et_input_desc = inflate.findViewById<EditText>(R.id.et_input_desc)
                tv_select_type_bulk = inflate.findViewById<TextView>(R.id.tv_select_type_bulk)
                // Only the first restored row hides its delete icon, so that row cannot be
                // removed.
                if (i == 0) {
                    iv_delete_list.visibility = View.GONE
                } else {
                    iv_delete_list.visibility = View.VISIBLE
                }
                // Removes this row's current bean, found by identity through the label's tag, then
                // the row itself; after a re-pick the tag holds the new bean, so the matching
                // entry is the one removed.
                iv_delete_list.setOnClickListener {
                    val row_type = inflate.findViewById<TextView>(R.id.tv_select_type_bulk)
                    ktvListBean.removeAll { it === row_type.tag }
                    findViewById<LinearLayout>(R.id.ll_add_view_select).removeView(inflate)
                }
                et_input_desc!!.setText(room_desc)
                tv_select_type_bulk!!.setText(room_name)
                // Restored beans leave accommodate unset, while beans from a popup pick copy it.
                ktvRoomBean = HomeKTVRoomBean()
                ktvRoomBean.desc = room_desc
                ktvRoomBean.id = room_id
                ktvRoomBean.room_number = room_number
                ktvRoomBean.room_name = room_name
                ktvListBean.add(ktvRoomBean)
                tv_select_type_bulk!!.tag = ktvRoomBean
                // Binding after et_input_desc points at this row lets selectType capture this
                // row's description field.
                selectType(tv_select_type_bulk!!)
            }
        }
    }

    /**
     * Stores the fetched types for later popups and shows them in the adapter of the popup now
     * open; an empty result leaves the cache empty, so the next popup fetches again.
     */
    override fun ktvBulkTypeListV(data: ArrayList<HomeKTVRoomBean>) {
        list = data
        ktvTypeAdapter.setNewData(list)
    }

    /**
     * Shows the uploaded image in slot model and saves its URL in the matching imgs field; both
     * type branches load the same view. model is read when the response arrives, so the slot is
     * the one last chosen in pictures.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        if (1 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs1), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs1), data.url)
            }
            imgs1 = data.url
        } else if (2 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs2), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs2), data.url)
            }
            imgs2 = data.url
        } else if (3 == model) {
            if (1 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs3), data.url)
            } else if (2 == type) {
                ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_goods_imgs3), data.url)
            }
            imgs3 = data.url
        }
    }

    /**
     * Reads the extras and sets the starting state: edit mode requests the detail, add mode puts
     * Monday in available_date and inflates one row.
     */
    override fun initData() {
        add_bulk = intent.getStringExtra("add_bulk")
        shop_id = intent.getStringExtra("shop_id")
        cate_id = intent.getStringExtra("cate_id")
        findViewById<TextView>(R.id.tv_title).setText("新增团购")
        if ("1" == add_bulk) {
            buy_id = intent.getStringExtra("buy_id")
            findViewById<TextView>(R.id.tv_submit_updata).setText("确定修改")
            // buy_id and shop_id are asserted non-null, so a missing extra throws here; the form
            // itself is filled later in bulkKTVDetailV.
            presenter.bulkKTVDetailP(buy_id!!, shop_id!!)
        } else {
            // Adding "1" matches isClick1 being false, which for Monday means ticked.
            available_date.add("1")
            // add_count is still 0 here, so this runs once and creates the single starting row.
            for (i in 0..add_count) {
                var inflate = LayoutInflater.from(this).inflate(R.layout.add_view_select_fx, null)
                findViewById<LinearLayout>(R.id.ll_add_view_select).addView(inflate)
                val iv_delete_list = inflate.findViewById<ImageView>(R.id.iv_delete_list)
                tv_select_type_bulk = inflate.findViewById<TextView>(R.id.tv_select_type_bulk)
                et_input_desc = inflate.findViewById<EditText>(R.id.et_input_desc)
                // The starting row has no delete icon, so it cannot be removed.
                iv_delete_list.visibility = View.GONE
                //点击选择房型
                selectType(tv_select_type_bulk!!)
            }
        }
    }

    /**
     * Binds the submit button, the seven day buttons, the add-row icon and the three image slots.
     */
    override fun initEvent() {
        /*提交上架*/
        findViewById<TextView>(R.id.tv_submit_updata).setOnClickListener {
            var title = findViewById<EditText>(R.id.et_input_spell_name).text.toString().trim()
            var price = findViewById<EditText>(R.id.et_input_spell_price).text.toString().trim()
            var price_1 = findViewById<EditText>(R.id.et_input_spell_price_1).text.toString().trim()
            var combo_desc = findViewById<EditText>(R.id.et_input_spell_pcount).text.toString().trim()
            // Checks run in this order and stop at the first empty value with a toast: title,
            // price, original price, package text, then room_id.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("请输入团购名称")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort("请输入团购价格")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(price_1)) {
                ToastUtils.showShort("请输入团购门市价")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(combo_desc)) {
                ToastUtils.showShort("请输入团购套餐说明")
                return@setOnClickListener
            }
            // room_id is the only room check; the rooms sent are whatever ktvListBean holds at
            // this moment.
            if (TextUtils.isEmpty(room_id)) {
                ToastUtils.showShort("请选择房型")
                return@setOnClickListener
            }
            // Each row contributes only its current tag bean, and rows never picked add nothing.
            // Descriptions are the ones captured when a row's popup opened or the detail loaded,
            // so later edits to a description field are not sent until that room is picked again.
            var room_datas = Gson().toJson(ktvListBean)
            // Sorting is by string, which puts the seventh day "0" first: ["1","3","0"] becomes
            // ["0","1","3"] and the loop below yields "0,1,3". An empty list yields an empty
            // string, since the range 0..-1 runs no steps.
            Collections.sort(available_date)
            val builder = StringBuilder()
            for (i in 0..(available_date.size - 1)) {
                val dates = available_date[i]
                if (i == 0) {
                    builder.append(dates)
                } else if (i == 6) {
                    builder.append("," + dates)
                } else {
                    builder.append("," + dates)
                }
            }
            // sImsg is a field, so it is cleared before each submit gathers the images again.
            sImsg.clear()
            if (!TextUtils.isEmpty(imgs1)) {
                sImsg.add(imgs1!!)
            }

            if (!TextUtils.isEmpty(imgs2)) {
                sImsg.add(imgs2!!)
            }
            if (!TextUtils.isEmpty(imgs3)) {
                sImsg.add(imgs3!!)
            }
            //拼装图片
            var sb: StringBuilder = StringBuilder()
            // Each URL gets a "##" suffix and the last one is cut off below: imgs1 "a", imgs2
            // empty and imgs3 "c" give "a##c##", then "a##c". With no images img_url is an empty
            // string.
            if (sImsg.size != 0) {
                for (i in 0..(sImsg.size - 1)) {
                    var s = sImsg[i] + "##"
                    sb.append(s)
                }
            }
            //去掉末尾的"##"
            val ss = if (sb.isEmpty()) "" else sb.toString().subSequence(0, sb.toString().length - 2)
            val hashMap = hashMapOf<String, String>()
            // shop_id is asserted non-null here, and type is always sent as "6".
            hashMap["shop_id"] = shop_id!!
            hashMap["title"] = title
            hashMap["price"] = price
            hashMap["original_price"] = price_1
            hashMap["available_date"] = builder.toString()
            hashMap["room_data"] = room_datas
            hashMap["type"] = "6"
            hashMap["img_url"] = ss as String
            hashMap["combo_desc"] = combo_desc
            // Edit mode adds buy_id and calls the update; add mode adds cate_id, asserted
            // non-null, and calls the add. Results come back through the view callbacks.
            if ("1" == add_bulk) {
                hashMap["buy_id"] = buy_id!!
                presenter.bulkKTVUpdateP(hashMap)
            } else {
                hashMap["cate_id"] = cate_id!!
                presenter.ktvGoodsAddP(hashMap)
            }
        }
        //设置几天营业
        selectWeek()

        /*新增房型*/
        findViewById<ImageView>(R.id.iv_add_dishes).setOnClickListener {
            // Each tap appends one row whose delete icon removes it and its picked bean; the range
            // add_count..add_count makes the loop run exactly once.
            add_count++
            for (i in add_count..add_count) {
                val inflate = LayoutInflater.from(this@HomeKTVBulkAddEdActivity).inflate(R.layout.add_view_select_fx, null)
                findViewById<LinearLayout>(R.id.ll_add_view_select).addView(inflate)
                val iv_delete_list = inflate.findViewById<ImageView>(R.id.iv_delete_list)
                et_input_desc = inflate.findViewById<EditText>(R.id.et_input_desc)
                tv_select_type_bulk = inflate.findViewById<TextView>(R.id.tv_select_type_bulk)
                iv_delete_list.setOnClickListener {
                    // Removes the row whose icon was tapped, together with its room.
                    val row_type = inflate.findViewById<TextView>(R.id.tv_select_type_bulk)
                    ktvListBean.removeAll { it === row_type.tag }
                    findViewById<LinearLayout>(R.id.ll_add_view_select).removeView(inflate)
                }
            }
            //点击选择房型
            selectType(tv_select_type_bulk!!)
        }
        // Each slot opens the picture dialog with its own slot number, which pictures stores in
        // model.
        findViewById<ImageView>(R.id.iv_goods_imgs1).setOnClickListener {
            pictures(1)
        }
        findViewById<ImageView>(R.id.iv_goods_imgs2).setOnClickListener {
            pictures(2)
        }
        findViewById<ImageView>(R.id.iv_goods_imgs3).setOnClickListener {
            pictures(3)
        }
    }

    /**
     * 点击选择房型
     */
    fun selectType(tv_select_type_bulk: TextView) {
        // Copies the description field at bind time; the field et_input_desc moves to every newly
        // inflated row, so without this local every row's popup would read the latest row's
        // description.
        val row_input_desc = et_input_desc
        //点击选择房型
        tv_select_type_bulk.setOnClickListener {
            // Each tap builds a new popup and adapter, dims the window to 0.5, and the dismiss
            // listener restores 1.
            val window: PopupWindow = PopupWindow(this@HomeKTVBulkAddEdActivity)
            bgAlpha(0.5f)
            val bulk_view = LayoutInflater.from(this@HomeKTVBulkAddEdActivity).inflate(R.layout.rlv_ktv_bulk_view, null)
            window.contentView = bulk_view
            window.width = LinearLayout.LayoutParams.MATCH_PARENT
            window.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.isTouchable = true
            window.isFocusable = true
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
            window.isOutsideTouchable = true
            window.animationStyle = R.style.popwin_anim_style_zoom
            window.showAtLocation(tv_select_type_bulk, Gravity.BOTTOM, 0, 0)
            window.setOnDismissListener {
                bgAlpha(1f)
            }
            ktvTypeAdapter = HomeKTVTypeSelectAdapter()
            // Types are fetched only while the cache is empty, and the answer arrives in
            // ktvBulkTypeListV. This runs before the description check below, so a request can go
            // out even when the popup then closes.
            if (list == null || list.size == 0) {
                presenter.ktvBulkTypeListP(shop_id!!)
            } else {
                ktvTypeAdapter.setNewData(list)
            }
            bulk_view.findViewById<RecyclerView>(R.id.rlv_type_list).layoutManager = LinearLayoutManager(this@HomeKTVBulkAddEdActivity)
            bulk_view.findViewById<RecyclerView>(R.id.rlv_type_list).adapter = ktvTypeAdapter
            // The description is read when the popup opens. If it is empty the popup is dismissed
            // at once with a toast and no pick handler is set; otherwise this value becomes the
            // desc of whatever room is picked.
            var desc = row_input_desc!!.text.toString().trim()
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showShort("请填写房型选择说明")
                window.dismiss()
                return@setOnClickListener
            }
            // Each pick replaces the bean held in this row's tag, so a row keeps one entry in
            // room_data. room_id keeps only the latest pick.
            ktvTypeAdapter.setOnItemClickListener { adapter, view, position ->
                val newDataBean: HomeKTVRoomBean = ktvTypeAdapter.data.get(position) as HomeKTVRoomBean
                // Picked types carry their id in room_id, which is copied into both the room_id
                // field and the new bean's id.
                room_id = newDataBean.room_id
                tv_select_type_bulk.setText(newDataBean.room_name)
                val bean = HomeKTVRoomBean()
                bean.id = newDataBean.room_id
                bean.room_name = newDataBean.room_name
                bean.desc = desc
                bean.room_number = newDataBean.room_number
                bean.accommodate = newDataBean.accommodate
                ktvListBean.removeAll { it === tv_select_type_bulk.tag }
                tv_select_type_bulk.tag = bean
                ktvListBean.add(bean)
                window.dismiss()
            }
        }
    }

    /**
     * Passes results to the picture helper only when they are RESULT_OK, so a cancelled camera or
     * chooser result never reaches it and nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            camera.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Stores the slot before showing the bottom dialog, so the upload answer goes to this slot.
     * The dialog offers cancel, another gallery screen, camera and image choice; the last two go
     * through type.
     */
    private fun pictures(models: Int) {
        model = models
        var alertDialog: Dialog? = null
        //照片
        alertDialog = Dialog(this, R.style.DialogBlackBgStyle)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures, null)
        alertDialog.setContentView(inflate)

        val window = alertDialog.window
        // Width fills the screen and height wraps the content; gravity is set to bottom on the
        // same attributes object.
        val winParams = window.attributes
        winParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = winParams
        winParams.gravity = Gravity.BOTTOM
        alertDialog.show()

        //照相取消
        val tvCloseSelect = inflate.findViewById(R.id.tv_close_select) as TextView
        //相册
        val tvGoodsGallery = inflate.findViewById(R.id.tv_goods_gallery) as TextView
        //拍照
        val tvTakeingPictures1 = inflate.findViewById(R.id.tv_takeing_pictures1) as TextView
        //选择图片
        val tvTakeingPictures2 = inflate.findViewById(R.id.tv_takeing_pictures2) as TextView
        //取消
        tvCloseSelect.setOnClickListener {
            alertDialog?.dismiss()
        }
        //相册
        tvGoodsGallery.setOnClickListener {
            startActivity(HomeGoodsGalleryActivity::class.java)
            alertDialog?.dismiss()
        }
        //拍照
        tvTakeingPictures1.setOnClickListener {
            type(1)
            alertDialog?.dismiss()
        }
        //选择图片
        tvTakeingPictures2.setOnClickListener {
            type(2)
            alertDialog?.dismiss()
        }
    }

    /*1拍照 2相册*/
    fun type(kind: Int) {
        // The permission helper is created on first use and reused afterwards.
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        // RxPermissions emits true only when all three permissions are granted; only then does the
        // camera or chooser start, and the type field records 1 for camera or 2 for chooser.
        rxPermission!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean?) {
                //请求权限全部允许
                if (t!!) {
                    if (kind == 1) {
                        camera.startCamearPic()
                        type = 1
                    } else {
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
     * 上传图片
     */
    private fun uploadIms(file: File?) {
        // Wraps the file as an image/png body in a multipart part named "file", with its absolute
        // path as the file name, and sends it with the fixed tag "Android_B"; the URL comes back
        // in uploadImgsV.
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        val part = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestBody)
        presenter.uploadImgsP(part, "Android_B")
    }

    /*选择星期分加营业时间*/
    private fun selectWeek() {
        //周一
        findViewById<TextView>(R.id.tv_week_w1).setOnClickListener {
            // Monday runs the other way round from the other days: isClick1 false means ticked, so
            // a tap with false unticks it and removes every "1", and a tap with true adds "1" back
            // and ticks it.
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            //周一默认选中
            if (isClick1 == false) {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("1" == iterator.next()) {
                        iterator.remove()
                    }
                }
                // The unticked icon takes the ticked icon's size, so the label keeps the same
                // space in both states.
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w1).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick1 = true
            } else {
                available_date.add("1")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w1).setCompoundDrawables(drawable_check, null, null, null);
                isClick1 = false
            }
        }

        // Tap on an unticked day: add "2", show the ticked icon, set isClick2. Tap again: remove
        // every "2", show the unticked icon, clear the flag. Days three to six follow the same
        // steps with their own value.
        findViewById<TextView>(R.id.tv_week_w2).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick2 == false) {
                //未选中
                available_date.add("2")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w2).setCompoundDrawables(drawable_check, null, null, null);
                isClick2 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("2" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w2).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick2 = false
            }
        }

        findViewById<TextView>(R.id.tv_week_w3).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick3 == false) {
                //未选中
                available_date.add("3")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w3).setCompoundDrawables(drawable_check, null, null, null);
                isClick3 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("3" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w3).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick3 = false
            }
        }

        findViewById<TextView>(R.id.tv_week_w4).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick4 == false) {
                //未选中
                available_date.add("4")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w4).setCompoundDrawables(drawable_check, null, null, null);
                isClick4 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("4" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w4).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick4 = false
            }
        }

        findViewById<TextView>(R.id.tv_week_w5).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick5 == false) {
                //未选中
                available_date.add("5")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w5).setCompoundDrawables(drawable_check, null, null, null);
                isClick5 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("5" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w5).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick5 = false
            }
        }

        findViewById<TextView>(R.id.tv_week_w6).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick6 == false) {
                //未选中
                available_date.add("6")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w6).setCompoundDrawables(drawable_check, null, null, null);
                isClick6 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("6" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w6).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick6 = false
            }
        }

        // The seventh button stores "0", not "7", matching how bulkKTVDetailV reads the saved
        // days.
        findViewById<TextView>(R.id.tv_week_w7).setOnClickListener {
            var drawable_no_check = resources.getDrawable(R.mipmap.global_btn_choice_n)
            var drawable_check = resources.getDrawable(R.mipmap.global_btn_choice_s)
            if (isClick7 == false) {
                //未选中
                available_date.add("0")
                drawable_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight)
                findViewById<TextView>(R.id.tv_week_w7).setCompoundDrawables(drawable_check, null, null, null);
                isClick7 = true
            } else {
                val iterator = available_date.iterator()
                while (iterator.hasNext()) {
                    if ("0" == iterator.next()) {
                        iterator.remove()
                    }
                }
                drawable_no_check.setBounds(0, 0, drawable_check.minimumWidth, drawable_check.minimumHeight);
                findViewById<TextView>(R.id.tv_week_w7).setCompoundDrawables(drawable_no_check, null, null, null);
                isClick7 = false
            }
        }
    }

    /*设置背景透明度*/
    fun bgAlpha(bgAlpha: Float) {
        // Sets the whole window's alpha and turns on dim-behind; selectType passes 0.5 when a
        // popup opens and 1 when it closes.
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = layoutParams
    }
}
