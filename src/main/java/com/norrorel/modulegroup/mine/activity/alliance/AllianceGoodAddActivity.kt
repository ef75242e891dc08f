/*
 * Drives a form screen that creates a goods item, or edits one when an "id" extra other than 0 is
 * passed, and sends the result through the MVP presenter. Two three-column image grids, for
 * carousel and detail images, share one upload pipeline: picked photo paths go into listUrl and
 * are uploaded one at a time, and each returned URL is appended to that grid's list. Each grid
 * list ends with the sentinel string "1" while fewer than nine images are present, and the adapter
 * treats that entry as an add tile; submit strips it before building the request map. Unit and
 * parameter values come back through onActivityResult, while the spec template arrives as an
 * EventBus event, so the activity registers in initData and unregisters in onDestroy. In edit
 * mode, the presenter's details callback fills the form and wires the parameter and spec buttons.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.en.httputil.config.EasyPhotoGlideEngine
import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.entity.ConfigEntity
import com.en.libcommon.mvvm.ktx.imageWatcher
import com.en.libcommon.utils.ListToStringUtil
import com.en.libcommon.utils.UploadImageUtil
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceGoodsImgAdapter
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity
import com.norrorel.modulegroup.mine.model.EventBusGoodsSpecModel
import com.norrorel.modulegroup.mine.mvp.contract.AllianceGoodAddContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceGoodAddPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 新增/编辑商品
 */
class AllianceGoodAddActivity :
    BaseMvpActivity<AllianceGoodAddContract.Model, AllianceGoodAddContract.View, AllianceGoodAddContract.Presenter>(),
    AllianceGoodAddContract.View, StatusAction {

    /**
     * Position in listUrl of the photo now being uploaded. Both grids share it, and each upload
     * run resets it to 0, so starting a second run before the first ends would reset the first
     * run's cursor.
     */
    var index = 0
    /**
     * Spec template id, sent as sku_tpl_id. It is set by the spec event or by loaded details and
     * stays 0 until then.
     */
    private var sku_tpl_id: Int = 0

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_good_add
    }

    /**
     * Read from the launching intent on every access. 0, the default when the extra is absent,
     * means add mode; any other value is the goods item being edited.
     */
    private val id: Int
        get() = intent.getIntExtra("id", 0)
    private val mAdapterImg1 by lazy {
        AllianceGoodsImgAdapter()
    }
    private val mAdapterImg2 by lazy {
        AllianceGoodsImgAdapter()
    }

    /**
     * Carousel image URLs, followed by the sentinel "1" while there is room for more. submit
     * treats a size of 1 as "only the sentinel", meaning no image has been uploaded.
     */
    val listImg1 = ArrayList<String>()
    /**
     * Detail image URLs, kept under the same sentinel rule as listImg1.
     */
    val listImg2 = ArrayList<String>()

    /**
     * Spec and price data as JSON text. An empty value means no spec price has been set, and
     * submit rejects it.
     */
    private var sku = ""
    /**
     * Parameter data as JSON text, starting as an empty array. It is handed to
     * AllianceParamManagerActivity and sent as property.
     */
    private var param = "[]"

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        EventBus.getDefault().register(this)
        findViewById<RecyclerView>(R.id.rcy_img1).layoutManager =
            GridLayoutManager(this@AllianceGoodAddActivity, 3)
        findViewById<RecyclerView>(R.id.rcy_img2).layoutManager =
            GridLayoutManager(this@AllianceGoodAddActivity, 3)
        findViewById<RecyclerView>(R.id.rcy_img1).adapter = mAdapterImg1
        findViewById<RecyclerView>(R.id.rcy_img2).adapter = mAdapterImg2
        // Seed each list with only the sentinel so each grid starts with just the add tile.
        listImg1.add("1")
        listImg2.add("1")
        mAdapterImg1.setNewData(listImg1)
        mAdapterImg2.setNewData(listImg2)
        // Tapping the sentinel opens the photo picker; tapping an image opens it in the image
        // viewer.
        mAdapterImg1.setOnItemClickListener { adapter, view, position ->
            if (adapter.data[position] == "1") {
                // The count keeps the total at nine images. With n entries including the sentinel,
                // 10 - n equals 9 minus the images, e.g. 3 entries (2 images) allow 7. At 9
                // entries, a trailing sentinel means 8 images, so 1 more is allowed; otherwise 0.
                EasyPhotos.createAlbum(this@AllianceGoodAddActivity, true, EasyPhotoGlideEngine)
                    .setFileProviderAuthority("com.melnenix.businessside.FileProvider")
                    .setPuzzleMenu(false)
                    .setCount(if (listImg1.size == 9) if (listImg1[8] == "1") 1 else 0 else 10 - listImg1.size)
                    .setCameraLocation(0)
                    .start(object : SelectCallback() {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                            // An empty or cancelled selection leaves the list untouched.
                            if (!photos.isNullOrEmpty()) {
                                showLoadingDialog("上传图片中")
                                // Reset the shared cursor and queue so uploadImage1 walks the new
                                // picks from the start.
                                index = 0
                                listUrl.clear()
                                for (photo in photos) {
                                    listUrl.add(photo.path)
                                }
                                uploadImage1()
                            }
                        }
                    })
            } else {
                view.findViewById<ImageView>(R.id.img)
                    .imageWatcher(mAdapterImg1.data[position] as String)
            }
        }
        // Same picker and viewer handling as the carousel grid, feeding uploadImage2 and listImg2.
        mAdapterImg2.setOnItemClickListener { adapter, view, position ->
            if (adapter.data[position] == "1") {
                EasyPhotos.createAlbum(this@AllianceGoodAddActivity, true, EasyPhotoGlideEngine)
                    .setFileProviderAuthority("com.melnenix.businessside.FileProvider")
                    .setPuzzleMenu(false)
                    .setCount(if (listImg2.size == 9) if (listImg2[8] == "1") 1 else 0 else 10 - listImg2.size)
                    .setCameraLocation(0)
                    .start(object : SelectCallback() {
                        @RequiresApi(Build.VERSION_CODES.N)
                        override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                            if (!photos.isNullOrEmpty()) {
                                showLoadingDialog("上传图片中")
                                index = 0
                                listUrl.clear()
                                for (photo in photos) {
                                    listUrl.add(photo.path)
                                }
                                uploadImage2()
                            }
                        }
                    })
            } else {
                view.findViewById<ImageView>(R.id.img)
                    .imageWatcher(mAdapterImg2.data[position] as String)
            }
        }
        // Removes the tapped entry. If the list then no longer ends with the sentinel, because the
        // grid was full, the sentinel is appended so the add tile returns. For example, nine
        // images minus one becomes eight images plus the sentinel.
        mAdapterImg1.setOnItemChildClickListener { adapter, view, position ->
            mAdapterImg1.remove(position)
            if (listImg1[listImg1.size - 1] != "1") {
                mAdapterImg1.addData("1")
            }
            mAdapterImg1.notifyDataSetChanged()
        }
        mAdapterImg2.setOnItemChildClickListener { adapter, view, position ->
            mAdapterImg2.remove(position)
            if (listImg2[listImg2.size - 1] != "1") {
                mAdapterImg2.addData("1")
            }
            mAdapterImg2.notifyDataSetChanged()
        }
        // Request code 1; the chosen unit text comes back in onActivityResult.
        findViewById<TextView>(R.id.txt_select_unit).setOnClickListener {
            startActivityForResult(
                Intent(
                    this@AllianceGoodAddActivity,
                    AllianceUnitManagerActivity::class.java
                ), 1
            )
        }
        findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            submit()
        }
        // Edit mode loads the details first, and the parameter and spec buttons are wired only
        // once getGoodsDetails runs. Add mode wires them here to the plain manager screens.
        if (id != 0) {
            findViewById<TextView>(R.id.txt_title).text = "编辑商品"
            presenter.getGoodsDetails(id)
        } else {
            // Request code 2, passing the current parameter JSON so the manager can start from it.
            findViewById<TextView>(R.id.txt_param).setOnClickListener {
                startActivityForResult(
                    Intent(
                        this@AllianceGoodAddActivity,
                        AllianceParamManagerActivity::class.java
                    ).putExtra("data", param), 2
                )
            }
            // Started without a result; the chosen template comes back through setEventSpec.
            findViewById<TextView>(R.id.txt_select_spec).setOnClickListener {
                startActivity(
                    Intent(
                        this@AllianceGoodAddActivity,
                        AllianceSpecManagerActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * The request and result codes must match: 1/1 for the unit, 2/2 for parameters. A result
     * without a data intent changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == 1 && resultCode == 1)
            findViewById<TextView>(R.id.txt_select_unit).text = data.getStringExtra("unit")
        if (requestCode == 2 && resultCode == 2) {
            // The data extra is the full parameter JSON kept for submit; the param extra is only
            // the label shown.
            param = data.getStringExtra("data")!!
            if (!data.getStringExtra("param").isNullOrEmpty()) {
                findViewById<TextView>(R.id.txt_param).text = data.getStringExtra("param")
            } else {
                findViewById<TextView>(R.id.txt_param).text = ""
            }
        }
    }

    /**
     * Receives the chosen spec template; this depends on the registration made in initData. The
     * name shown here is what submit checks for "spec selected", and sku is the spec price JSON.
     */
    @Subscribe
    fun setEventSpec(data: EventBusGoodsSpecModel) {
        findViewById<TextView>(R.id.txt_select_spec).text = data.name
        sku_tpl_id = data.id
        sku = data.spec
    }

    /**
     * Uploads listUrl[index] through UploadImageUtil, feeds that result to uploadPic, and on
     * success advances index and calls itself. Photos therefore go up one at a time in pick order,
     * with each URL appended to listImg1. Any failure sets index to listUrl.size, so the next call
     * finishes the run while keeping URLs already added.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.N)
    fun uploadImage1() {
        if (index < listUrl.size) {
            UploadImageUtil.instance.uploadImage(listUrl[index])
                .subscribe(Consumer {
                    val servicer = HttpManager.instance.createApi(ApiServicer::class.java)
                    servicer.uploadPic(it)
                        .compose(RxHelper.io_main())
                        .subscribe(Consumer<BaseResponseEntity<ConfigEntity>> { data ->
                            index++
                            listImg1.add(data.data!!.url.toString())
                            uploadImage1()
                        }, Consumer<Throwable> {
                            index = listUrl.size
                            uploadImage1()
                        })
                }, Consumer<Throwable> {
                    // The finishing branch touches the adapter and the dialog, so the outer error
                    // path switches to the UI thread first.
                    runOnUiThread {
                        index = listUrl.size
                        uploadImage1()
                    }
                })
        } else {
            // New URLs were appended after the old sentinel, so it is removed and re-added at the
            // end only below nine. For example, [a, "1"] plus b and c becomes [a, "1", b, c], then
            // [a, b, c, "1"].
            listImg1.removeIf {
                it == "1"
            }
            if (listImg1.size < 9) listImg1.add("1")
            mAdapterImg1.notifyDataSetChanged()
            dismissLoadingDialog()
        }
    }

    /**
     * Same sequential upload as uploadImage1, for the detail grid and listImg2.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(Build.VERSION_CODES.N)
    fun uploadImage2() {
        if (index < listUrl.size) {
            UploadImageUtil.instance.uploadImage(listUrl[index])
                .subscribe(Consumer {
                    val servicer = HttpManager.instance.createApi(ApiServicer::class.java)
                    servicer.uploadPic(it)
                        .compose(RxHelper.io_main())
                        .subscribe(Consumer<BaseResponseEntity<ConfigEntity>> { data ->
                            index++
                            listImg2.add(data.data!!.url.toString())
                            uploadImage2()
                        }, Consumer<Throwable> {
                            index = listUrl.size
                            uploadImage2()
                        })
                }, Consumer<Throwable> {
                    runOnUiThread {
                        index = listUrl.size
                        uploadImage2()
                    }
                })
        } else {
            listImg2.removeIf {
                it == "1"
            }
            if (listImg2.size < 9) listImg2.add("1")
            mAdapterImg2.notifyDataSetChanged()
            dismissLoadingDialog()
        }
    }

    /**
     * Checks the fields in order and stops at the first missing one with a toast. It then builds
     * the request map and calls addGoods or editGoods depending on id.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun submit() {
        dismissLoadingDialog()
        if (findViewById<EditText>(R.id.edt_name).text.toString().trim().isEmpty()) {
            showToast("请输入商品名称")
            return
        }
        if (findViewById<TextView>(R.id.txt_select_unit).text.toString().isEmpty()) {
            showToast("请选择商品单位")
            return
        }
        if (findViewById<TextView>(R.id.txt_select_spec).text.toString().isEmpty()) {
            showToast("请选择规格")
            return
        }
        if (sku.isEmpty()) {
            showToast("请至少添加一个规格价格")
            return
        }
        // Size 1 here means only the sentinel is left.
        if (listImg1.size == 1) {
            showToast("请上传轮播图")
            return
        }
        if (listImg2.size == 1) {
            showToast("请上传详情图")
            return
        }
        // Strip the sentinels so only URLs are joined into the comma-separated strings.
        listImg1.removeIf {
            it == "1"
        }
        listImg2.removeIf {
            it == "1"
        }
        val map = HashMap<String, Any>()
        map["goods_name"] = findViewById<EditText>(R.id.edt_name).text.toString()  //商品名称
        map["img_url_list"] = ListToStringUtil.arrayToStrWithComma(listImg1)  //主图
        map["goods_detail"] = ListToStringUtil.arrayToStrWithComma(listImg2)  //详情图
        map["sale_unit"] = findViewById<TextView>(R.id.txt_select_unit).text.toString()    //销售单位
        map["sku_tpl_id"] = sku_tpl_id.toString()   //规格id
        map["sku"] = sku    //规格参数
        map["property"] = param    //参数
        map["desc"] = findViewById<EditText>(R.id.edt_remake).text.toString()  //备注
        // Only edits carry the id, stored as an Int.
        if (id != 0) map["id"] = id

        if (id == 0) {
            presenter.addGoods(map)
        } else {
            presenter.editGoods(map)
        }
        // Restore the add tiles afterwards. The map already holds the joined strings, so this does
        // not change what was sent.
        if (listImg1.size < 9) listImg1.add("1")
        if (listImg2.size < 9) listImg2.add("1")
    }

    /**
     * Status bar setup: white, fitted to system windows, with keyboard-aware layout and automatic
     * dark icons.
     */
    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Local paths of the photos picked for the current upload run. Either grid's picker callback
     * clears and refills it.
     */
    private val listUrl = ArrayList<String>()


    override fun createPresenter(): AllianceGoodAddContract.Presenter {
        return AllianceGoodAddPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    /**
     * Shows the error state; the block passed along is empty.
     */
    override fun error(error: String) {
        showError(error) {

        }
    }

    /**
     * Both success callbacks simply close the screen.
     */
    override fun addGoodsSuccess() {
        finish()
    }

    override fun editGoodsSuccess() {
        finish()
    }

    /**
     * Fills the form from the loaded details. The image lists are rebuilt from the server URLs,
     * with the sentinel appended when there are fewer than nine. sku and property are turned back
     * into JSON text so submit sends them in the same form as newly chosen values. In edit mode
     * the spec button opens the price list with the current sku, template spec, id and name,
     * instead of the spec manager.
     */
    override fun getGoodsDetails(data: AllianceGoodsDetailsEntity) {
        findViewById<TextView>(R.id.txt_submit).text = "保存"
        findViewById<EditText>(R.id.edt_name).setText(data.goods_name)
        findViewById<TextView>(R.id.txt_select_unit).text = data.sale_unit
        listImg1.clear()
        listImg2.clear()
        listImg1.addAll(data.img_url_list)
        listImg2.addAll(data.goods_detail)
        if (listImg1.size < 9) listImg1.add("1")
        if (listImg2.size < 9) listImg2.add("1")
        mAdapterImg1.setNewData(listImg1)
        mAdapterImg2.setNewData(listImg2)
        findViewById<TextView>(R.id.txt_select_spec).text = data.sku_tpl_name
        findViewById<EditText>(R.id.edt_remake).setText(data.desc)
        sku = GsonUtils.toJson(data.sku)
        sku_tpl_id = data.sku_tpl_id
        param = GsonUtils.toJson(data.property)
        findViewById<TextView>(R.id.txt_param).setOnClickListener {
            startActivityForResult(
                Intent(
                    this@AllianceGoodAddActivity,
                    AllianceParamManagerActivity::class.java
                ).putExtra("data", param), 2
            )
        }
        findViewById<TextView>(R.id.txt_select_spec).setOnClickListener {
            startActivity(
                Intent(
                    this@AllianceGoodAddActivity,
                    AllianceSpecPriceListActivity::class.java
                ).putExtra("data", sku).putExtra("specData", GsonUtils.toJson(data.sku_tpl_spec))
                    .putExtra("id", data.sku_tpl_id)
                    .putExtra("name", data.sku_tpl_name)
            )
        }
        // Only the first parameter's k is shown as the label. With no parameters, the text is left
        // as it is.
        if (data.property.size > 0) {
            findViewById<TextView>(R.id.txt_param).text = data.property[0].k
        }
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }

    /**
     * Unregister before super so no spec event reaches the activity while it is being destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
