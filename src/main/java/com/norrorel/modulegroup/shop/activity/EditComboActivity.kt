/*
 * Backs a form screen for adding or editing a combo listing, covering its text fields, price and
 * amount checks, a start/end date pair, a refund choice, a cover image grid, a detail image grid
 * and a list of goods. The companion start() passes an intent type and an optional entity, and in
 * edit mode initData copies that entity into the widgets. save() checks the form in a fixed order
 * and copies the values into commitData. It then sends each local image path to the presenter for
 * upload, and uploadImageSuccess puts each returned URL back at its index. Once every pending
 * upload has come back, commitData() calls the presenter's update or add. Goods lists and picked
 * picture paths arrive as bus events; the field type and the two adapters' request codes route
 * each picture path to the right grid.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import android.app.DatePickerDialog

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.dialog.DeleteDialog
import com.en.libcommon.mvvm.ktx.maxLength
import com.en.libcommon.utils.TimeUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.wanglu.photoviewerlibrary.ninepic.GridSelectedAdapter
import com.wanglu.photoviewerlibrary.ninepic.OnImgClickListener
import com.wanglu.photoviewerlibrary.ninepic.movehelper.ItemTouchMoveListener
import com.wanglu.photoviewerlibrary.ninepic.movehelper.MyItemTouchHelperCallback
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.dialog.ChooseGroupPicDialog
import com.norrorel.modulegroup.shop.activity.edit_meal.EditMealGoodsActivity
import com.norrorel.modulegroup.shop.activity.edit_meal.NewEditGoodsActivity
import com.norrorel.modulegroup.shop.adapter.EditGoodsAdapter
import com.norrorel.modulegroup.shop.entity.ComboEdit
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.ComboEditContract
import com.norrorel.modulegroup.shop.mvp.presenter.ComboEditPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_combo_edit.*

import me.nereo.multi_image_selector.MultiImageSelector

import com.alibaba.android.arouter.launcher.ARouter

class EditComboActivity : BaseMvpActivity<ComboEditContract.Model, ComboEditContract.View, ComboEditContract.Presenter>(), ComboEditContract.View {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_combo_edit
    }

    override fun createPresenter(): ComboEditContract.Presenter {
        return ComboEditPresenter()
    }

    /**
     * Read again from the intent on each access. The default 0 matches neither INTENT_ADD nor
     * INTENT_EDIT, so with no extra the delete button stays visible, nothing is prefilled and
     * commitData() takes the add branch.
     */
    private val intentType: Int
        get() = intent.getIntExtra("intentType", 0)

    /**
     * Each access casts the "data" extra to a non-null type, which throws if the extra is absent.
     * It is read only when editing, on delete, and from the delete dialog.
     */
    internal val mData : TicketOrComboDetailsEntity
        get() = intent.getSerializableExtra("data") as TicketOrComboDetailsEntity

    /**
     * 详情图
     */
    private lateinit var detailsSelectedAdapter: GridSelectedAdapter

    //封面图
    private lateinit var gridRunSelectedAdapter: GridSelectedAdapter

    /**
     * Request code of the grid waiting for a picture from the routed picker. checkPermission sets
     * it, and the String bus handler in initEvent matches it against each adapter's
     * CHOOSE_IMG_REQUEST_CODE.
     */
    internal var type : Int = 0
    /**
     * Tells the shared date dialog's listener which field to fill. Only 1 means the start field;
     * any other value is treated as the end field.
     */
    private var onClickListenerType = 0 //1开始时间，2结束时间

    //提交进度
    private var commitImageRunCount = 0
    /**
     * commit...Count values are the number of local images to upload per grid, set by save().
     * image...Index values count the successful uploads so far.
     */
    private var commitImageDetailsCount = 0
    private var imageRunIndex = 0
    private var imageDetailsIndex = 0
    /**
     * During a save these point at the same ArrayList objects as the grid lists, not at copies.
     */
    private var commitImageDetailst: ArrayList<String>? = null
    private var commitImageRun: ArrayList<String>? = null


    /**
     * Counts the entries that do not contain "http", which are the local files still to upload.
     * Example: three cover entries where one contains "http" gives 2.
     */
    private fun getImageUpdateCount(list : ArrayList<String>):Int{
        var index = 0
        for (string in list){
            if (!string.contains("http")){
                index++
            }
        }
        return index
    }

    /**
     * imageType 1 is a cover image and any other value is a detail image. set() writes the URL at
     * the index the path had, so image order is kept. Because the lists are aliased, the grid's
     * own list now holds the URL, and a later save counts that entry as already uploaded. Example:
     * 2 cover and 1 detail pending. After the third success both counters reach their totals and
     * the data is committed once. A grid with no pending uploads starts at 0 == 0.
     */
    override fun uploadImageSuccess(url: String, imagePosition: Int, imageType: Int) {
        if (imageType == 1){
            imageRunIndex++
            commitImageRun?.set(imagePosition, url)
        }else{
            imageDetailsIndex++
            commitImageDetailst?.set(imagePosition, url)
        }
        if (imageRunIndex == commitImageRunCount && imageDetailsIndex == commitImageDetailsCount){
            commitData.cover_image = commitImageRun
            commitData.detail_image = commitImageDetailst
            commitData()
        }
    }

    /**
     * The goods-list bus subscriptions in initBus are registered before the rest of the setup
     * runs.
     */
    override fun initView() {
        initBus()
        super.initView()
        tv_tab_title.text = "套餐"
        tv_right.text = "保存"
        tv_right.visibility = View.VISIBLE
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is made transparent with dark icons, so this placeholder view is sized to
        // the status bar height to keep the content below it.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        // Input caps of 12 characters for the title and 15 for the subtitle.
        edt_goods_title.maxLength(12)
        edt_goods_subtitle.maxLength(15)

        // Both lateinit grid adapters are created here, and initData and initEvent dereference
        // them, so these calls must come before either of those runs.
        initDetailsImgSelector()
        initRunImgSelector()

        // Only the add mode hides delete, since deleting needs mData.id from an existing entity.
        if (intentType == INTENT_ADD){
            tv_delete.visibility = View.GONE
        }

        rv_goods.layoutManager = LinearLayoutManager(mContext)
        goodsAdapter.bindToRecyclerView(rv_goods)
    }

    override fun initData() {
        if (intentType == INTENT_EDIT){
            setEdtData()
        }
    }

    /**
     * Copies the entity into the form. The cover is a single value wrapped in a one-item list.
     * detail_image is one comma-separated string, so "a,b,c" becomes three grid entries.
     */
    private fun setEdtData() {
        edt_sale_promo.setText(mData.promo_ratio)
        edt_goods_title.setText(mData.goods_title)
        edt_goods_subtitle.setText(mData.goods_subtitle)
        // Puts the cursor at the length of the trimmed title. With trailing spaces, it lands
        // before them.
        edt_goods_title.setSelection(edt_goods_title.text.toString().trim().length)
        edt_market_price.setText(mData.market_price.toString())
        edt_sale_price.setText(mData.sale_price.toString())
        edt_pink_price.setText(mData.pink_price.toString())
        edt_stock_amount.setText(mData.stock_amount)
        edt_limit_amount.setText(mData.limit_amount)
        edt_available_time.setText(mData.available_time)
        edt_unavailable_time.setText(mData.unavailable_time)
        edt_booking.setText(mData.booking)
        edt_desc.setText(mData.desc)
        // Counter in the form length/200, which etTextWatcher keeps updated afterward.
        tv_nub.text = mData.desc.length.toString() + "/200"
        tv_star_time.text = mData.start_time
        tv_end_time.text = mData.end_time
        // pink_status 1 means the group-price switch is on, and any other value means it is off.
        switch_group.isChecked = mData.pink_status == 1

        // refund_type 1 checks the first box. Any other value checks the second, matching the 1/2
        // values that save() writes.
        if (mData.refund_type == 1){
            cb_refund_ok.isChecked = true
            cb_refund_no.isChecked = false
        }else{
            cb_refund_ok.isChecked = false
            cb_refund_no.isChecked = true
        }

        imageRunListSelect.addAll(arrayListOf(mData.cover_image))
        gridRunSelectedAdapter.notifyDataSetChanged()

        // TextUtils.isEmpty is true for null, so the non-null assertion after the safe split
        // cannot fail here.
        if (!TextUtils.isEmpty(mData.detail_image)){
            detailsListSelect.addAll((getList(mData.detail_image?.split(",")!!)))
            detailsSelectedAdapter.notifyDataSetChanged()
        }

        goodsAdapter.setNewData(mData.goods_detail)
    }

    /**
     * String events are picture paths coming back from the routed picker. Each is appended to the
     * grid whose request code equals type; if neither matches, the path is dropped.
     */
    override fun initEvent() {
        Bus.observe<String>().subscribe { path ->
            when(type){
                gridRunSelectedAdapter.CHOOSE_IMG_REQUEST_CODE ->{
                    imageRunListSelect.add(path)
                    gridRunSelectedAdapter.notifyDataSetChanged()
                }
                detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE ->{
                    detailsListSelect.add(path)
                    detailsSelectedAdapter.notifyDataSetChanged()
                }
            }
        }.registerInBus(mContext)

        //封面图
        gridRunSelectedAdapter.setOnImgClickListener(object : OnImgClickListener {
            // While the add tile is shown, it sits one past the last image, so a position equal to
            // the path count opens the picker. Any other position opens the viewer at that image.
            // The cover picker is given a maximum of 1.
            override fun onClick(holder: GridSelectedAdapter.ViewHolder, position: Int) {
                if (gridRunSelectedAdapter.isShowSelect() && position == gridRunSelectedAdapter.getImgPaths().size) {
                    checkPermission(1, gridRunSelectedAdapter.getImgPaths(), gridRunSelectedAdapter.CHOOSE_IMG_REQUEST_CODE)
                } else {
                    ImageWatcherActivity.startWatcher(mContext, gridRunSelectedAdapter.getImgPaths(), position)
                }
            }
        })
        //详情图
        detailsSelectedAdapter.setOnImgClickListener(object : OnImgClickListener {
            // Same tile rule as the cover grid, with a maximum of 20 detail images.
            override fun onClick(holder: GridSelectedAdapter.ViewHolder, position: Int) {
                if (detailsSelectedAdapter.isShowSelect() && position == detailsSelectedAdapter.getImgPaths().size) {
                    checkPermission(20, detailsSelectedAdapter.getImgPaths(), detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE)
                } else {
                    ImageWatcherActivity.startWatcher(mContext, detailsSelectedAdapter.getImgPaths(), position)
                }
            }
        })
        iv_back.setOnClickListener { finish() }
        tv_right.setOnClickListener { save() }
        // The editor receives the current goods list. Edited results come back through the list
        // event subscribed in initBus.
        tv_edit_goods.setOnClickListener { NewEditGoodsActivity.starter(mContext, goodsAdapter.data as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>) }
        // The field id is set before show() because one dialog instance serves both date fields.
        tv_star_time.setOnClickListener { onClickListenerType = 1
            datePickerDialog.show() }
        tv_end_time.setOnClickListener { onClickListenerType = 2
            datePickerDialog.show() }
        image_star_time.setOnClickListener { onClickListenerType = 1
            datePickerDialog.show() }
        image_end_time.setOnClickListener { onClickListenerType = 2
            datePickerDialog.show()
        }

        // The two refund boxes behave as a radio pair: tapping one clears the other.
        cb_refund_ok.setOnClickListener {
            cb_refund_ok.isChecked = true
            cb_refund_no.isChecked = false
        }

        cb_refund_no.setOnClickListener {
            cb_refund_ok.isChecked = false
            cb_refund_no.isChecked = true
        }
        // A status of 1 blocks deletion with a toast; any other status asks for confirmation
        // first.
        tv_delete.setOnClickListener {
            if (mData.status == 1){
                ToastUtils.showShort("套餐上架中，不可删除")
            }else{
                deleteDialog.show()
            }
        }
        edt_desc.addTextChangedListener(etTextWatcher)
    }


    /**
     * Checks run in order, and the first failure shows a toast and returns without saving. Prices
     * must satisfy 0 < sale < market, and when the group switch is on, also 0 < group price <
     * sale. Example: market 100, sale 80, group 60 passes, while a group price of 80 is rejected.
     */
    private fun save() {
        val title = edt_goods_title.text.toString()
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort("请输入套餐名称")
            return
        }

        val marketPrice = edt_market_price.text.toString()
        // toFloatOrNull gives null for both empty and non-numeric text, so one branch covers both
        // cases.
        if (marketPrice.toFloatOrNull() == null){
            ToastUtils.showShort("请输入门市价")
            return
        }else if (marketPrice.toFloat() == 0f){
            ToastUtils.showShort("门市价不能为0")
            return
        }

        val salePrice = edt_sale_price.text.toString()
        if (salePrice.toFloatOrNull() == null){
            ToastUtils.showShort("请输入销售价")
            return
        }else if (salePrice.toFloat() == 0f){
            ToastUtils.showShort("销售价不能为0")
            return
        }else if (salePrice.toFloat() >= marketPrice.toFloat()){
            ToastUtils.showShort("销售价不能大于或等于门市价")
            return
        }

        var pinkPrice = edt_pink_price.text.toString()
        var pinkStatus = 0
        if (switch_group.isChecked){
            if (pinkPrice.toFloatOrNull() == null){
                ToastUtils.showShort("开启团购，团购价不能为空")
                return
            }else if (pinkPrice.toFloat() == 0f){
                ToastUtils.showShort("开启团购，团购价不能为0")
                return
            }else if (pinkPrice.toFloat() >= salePrice.toFloat()){
                ToastUtils.showShort("团购价不能大于或等于销售价")
                return
            }
            pinkStatus = 1
        }else{
            // With the group switch off, the group price is sent as 0 and its status as 0,
            // whatever is in the field.
            pinkPrice = "0"
            pinkStatus = 0
        }

        // The stock is parsed only to check it. The raw text is what gets stored in commitData.
        val stockAmount = edt_stock_amount.text.toString()
        if (stockAmount.toFloatOrNull() == null){
            ToastUtils.showShort("请输入套餐数量")
            return
        }else if (stockAmount.toFloat() == 0f){
            ToastUtils.showShort("套餐数量不能为0")
            return
        }
        val limitAmount = edt_limit_amount.text.toString()
        if (TextUtils.isEmpty(limitAmount)){
            ToastUtils.showShort("请输入每人限购数量")
            return
        }else if (limitAmount.toInt() == 0){
            ToastUtils.showShort("每人限购数量不能为0")
            return
        }

        val startTime = tv_star_time.text.toString()
        if (TextUtils.isEmpty(startTime)){
            ToastUtils.showShort("选择开始时间")
            return
        }
        val endTime = tv_end_time.text.toString()
        if (TextUtils.isEmpty(endTime)){
            ToastUtils.showShort("选择结束时间")
            return
        }

        if (!cb_refund_ok.isChecked && !cb_refund_no.isChecked){
            ToastUtils.showShort("请选择退款信息")
            return
        }

        // 1 stands for the first refund box and 2 for the second, the same codes setEdtData reads
        // back.
        val refundType = if (cb_refund_ok.isChecked) 1 else 2

        val unavailableTime = edt_unavailable_time.text.toString()
        if (TextUtils.isEmpty(unavailableTime)){
            ToastUtils.showShort("请说明不可使用日期")
            return
        }
        val availableTime = edt_available_time.text.toString()
        if (TextUtils.isEmpty(availableTime)){
            ToastUtils.showShort("请说明使用时间")
            return
        }
        val booking = edt_booking.text.toString()
        if (TextUtils.isEmpty(booking)){
            ToastUtils.showShort("请说明预约情况")
            return
        }

        if (imageRunListSelect.isEmpty()){
            ToastUtils.showShort("请设置封面图")
            return
        }

        if (detailsListSelect.isEmpty()){
            ToastUtils.showShort("请设置套餐详情图")
            return
        }


        val commodityList = goodsAdapter.data
        if (commodityList.isEmpty()){
            ToastUtils.showShort("请添加商品信息")
            return
        }
        val subtitle = edt_goods_subtitle.text.toString()
        if (subtitle.isEmpty()){
            showToast("请填写副标题")
            return
        }

        //描述
        val desc = edt_desc.text.toString()
        //销售比例
        val promoRatio = edt_sale_promo.text.toString()

        // commitData is a single object reused across saves, so every field is overwritten on each
        // attempt.
        commitData.promo_ratio = promoRatio
        commitData.goods_subtitle = subtitle
        commitData.goods_title = title
        commitData.market_price = marketPrice.toFloat()
        commitData.sale_price = salePrice.toFloat()
        commitData.pink_price = pinkPrice.toFloat()
        commitData.pink_status = pinkStatus.toInt()
        commitData.stock_amount = stockAmount
        commitData.limit_amount = limitAmount
        commitData.start_time = startTime
        commitData.end_time = endTime
        commitData.unavailable_time = unavailableTime
        commitData.available_time = availableTime
        commitData.booking = booking
        commitData.desc = desc
        commitData.refund_type = refundType
        commitData.goods_detail = goodsAdapter.data
        commitData.cover_image = imageRunListSelect
        commitData.detail_image = detailsListSelect

        // These aliases let uploadImageSuccess write URLs straight into the grid lists.
        commitImageRun = imageRunListSelect
        commitImageDetailst = detailsListSelect
        showLoadingDialog("正在上传数据")
        // Progress counters are reset before counting so that results from an earlier save do not
        // carry over.
        imageRunIndex = 0
        imageDetailsIndex = 0
        commitImageRunCount = getImageUpdateCount(imageRunListSelect)
        commitImageDetailsCount = getImageUpdateCount(detailsListSelect)

        // When nothing is local, the data is committed at once. Otherwise each local path is
        // uploaded with its list index and grid type, and commitData() is left to
        // uploadImageSuccess.
        if (commitImageRunCount == 0 && commitImageDetailsCount == 0){
            commitData()
        }else{
            for (i in 0 until imageRunListSelect.size){
                val temp = imageRunListSelect[i]
                if (!temp.contains("http")){
                    presenter.uploadImage(temp, i, 1)
                }
            }
            for (i in 0 until detailsListSelect.size){
                val temp = detailsListSelect[i]
                if (!temp.contains("http")){
                    presenter.uploadImage(temp, i, 2)
                }
            }
        }
    }

    /**
     * Edit mode stamps the existing id and updates; every other mode adds.
     */
    private fun commitData() {
        if (intentType == INTENT_EDIT){
            commitData.goods_id = mData.id
            presenter.update(commitData)
        }else{
            presenter.add(commitData)
        }
    }


    //打开相册
    private fun checkPermission(maxNum: Int, imgPaths: ArrayList<String>, requestCode: Int) {
        // Asks for the storage permission group, then offers a picture source. The photo choice
        // starts the multi-selector with the current paths preselected, and its result arrives in
        // onActivityResult under requestCode. The other choice records requestCode in type and
        // routes to the picture room, whose result arrives as a String bus event. The rationale
        // callback always requests again.
        PermissionUtils.permission("STORAGE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                ChooseGroupPicDialog(mContext){
                    if (it != ChooseGroupPicDialog.STATUS_PHOTO ){
                        type = requestCode
                        ARouter.getInstance().build("/takeout/PicturesRoomSelectActivity")
                            .withString("returnUrl", "/group/AddComendActivity")
                            .withString("goods_id", "0")
                            .navigation()
                    } else {
                        val selector = MultiImageSelector.create()
                        selector.showCamera(true)
                        selector.count(maxNum)
                        selector.origin(imgPaths)
                        selector.multi()
                        selector.start(this@EditComboActivity, requestCode)
                    }
                }.show()
            }

            override fun onDenied() {
                showToast("权限被拒绝，相关功能将无法使用")
            }
        }).rationale(PermissionUtils.OnRationaleListener { _, shouldRequest -> shouldRequest.again(true) }).request()
    }



    //商品数据列表
    internal val goodsAdapter: EditGoodsAdapter by lazy {
        // Tapping a goods row opens the single-item editor with that row's position and the whole
        // list.
        EditGoodsAdapter{ position, _ ->
            EditMealGoodsActivity.starter(this, position, goodsAdapter.data as ArrayList<TicketOrComboDetailsEntity.GoodsDetail>)
        }
    }

    private var commitData = ComboEdit()
    //封面图
    private val imageRunListSelect = ArrayList<String>()

    //详情图
    private val detailsListSelect = ArrayList<String>()

    //封面图
    private fun initRunImgSelector() {
        // Five columns with vertical scrolling turned off, so the grid grows with its content
        // instead of scrolling.
        gridRunSelectedAdapter = GridSelectedAdapter(this, imageRunListSelect, 1)
        rv_cover_image.layoutManager = object : GridLayoutManager(mContext, 5) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_cover_image.hasFixedSize()
        rv_cover_image.adapter = gridRunSelectedAdapter
        gridRunSelectedAdapter.isShowSelect = true
        rv_cover_image.itemAnimator = DefaultItemAnimator()

    }

    //详情图
    private fun initDetailsImgSelector() {
        detailsSelectedAdapter = GridSelectedAdapter(this, detailsListSelect, 20)
        // Gives the detail grid its own request code so that onActivityResult and the bus handler
        // can tell it apart from the cover grid, which keeps the adapter's default code.
        detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE = 1005
        rv_detail_image.layoutManager = object : GridLayoutManager(mContext, 5) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_detail_image.hasFixedSize()
        rv_detail_image.adapter = detailsSelectedAdapter
        detailsSelectedAdapter.isShowSelect = true
        rv_detail_image.itemAnimator = DefaultItemAnimator()

        // Only the detail grid gets drag-to-reorder. The cast requires the adapter to implement
        // ItemTouchMoveListener.
        val callback = MyItemTouchHelperCallback(detailsSelectedAdapter as ItemTouchMoveListener)
        ItemTouchHelper(callback).attachToRecyclerView(rv_detail_image)
    }

    /**
     * The selector was started with the current paths as its origin, so its result replaces the
     * whole list instead of being appended. A missing result list leaves the grid empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == gridRunSelectedAdapter.CHOOSE_IMG_REQUEST_CODE) {
                val selectPath = data.getStringArrayListExtra("select_result")
                imageRunListSelect.clear()
                if(selectPath != null)imageRunListSelect.addAll(selectPath)
                gridRunSelectedAdapter.notifyDataSetChanged()
            }else if (requestCode == detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE) {
                val selectPath = data.getStringArrayListExtra("select_result")
                detailsListSelect.clear()
                if(selectPath != null)detailsListSelect.addAll(selectPath)
                detailsSelectedAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Copies any List into a new ArrayList, which the grid list's addAll receives.
     */
    fun getList(list : List<String>) : ArrayList<String>{
        val arrayList = ArrayList<String>()
        for (string in list){
            arrayList.add(string)
        }
        return arrayList
    }


    /**
     * Built on first use. Confirming deletes by the id of the entity passed in.
     */
    private val deleteDialog by lazy {
        DeleteDialog(mContext, "确认删除该套餐信息？", "删除不可恢复") {
            presenter.delete(mData.id)
        }
    }


    /**
     * A list event replaces all goods rows, while a single-item event appends one row.
     */
    private fun initBus() {
        Bus.observe<ArrayList<TicketOrComboDetailsEntity.GoodsDetail>>().subscribe { type ->
            goodsAdapter.setNewData(type)
        }.registerInBus(mContext)

        Bus.observe<TicketOrComboDetailsEntity.GoodsDetail>().subscribe { type ->
            goodsAdapter.addData(type)
        }.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    companion object {

        /**
         * Values for the intentType extra that select add or edit behaviour.
         */
        const val INTENT_ADD = 1
        const val INTENT_EDIT = 2

        //data可空
        fun start(context: Context, intentType: Int?, data: TicketOrComboDetailsEntity?) {
            context.startActivity(Intent(context, EditComboActivity::class.java)
                    .putExtra("intentType", intentType )
                    .putExtra("data", data))

        }
    }


    /**
     * Created once on first use and opens on the current date at that moment. Both date fields
     * share it.
     */
    private val datePickerDialog: DatePickerDialog by lazy {
        DatePickerDialog(mContext,
                listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }


    /**
     * 对所设置的日期添加监听事件
     */
    private val listener = object : DatePickerDialog.OnDateSetListener{
        // month is zero-based, so 1 is added, and no zero padding is applied: year Y, month index
        // 2, day 5 becomes "Y-3-5". A new start date is taken when
        // TimeUtils.ComparingDataSize(start, end) returns true against the existing end date, or
        // when no end date is set. Otherwise a toast is shown and the field keeps its value.
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            if(onClickListenerType == 1){
                val str = year.toString() + "-" + (month +1) + "-" + dayOfMonth
                val endTime = tv_end_time.text.toString()
                if(!TextUtils.isEmpty(endTime)){
                    val isEnd = TimeUtils.ComparingDataSize(str, endTime)
                    if(isEnd) {
                        tv_star_time.text = str
                    } else {
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                }else{
                    tv_star_time.text = str
                }
            }else{
                // The same check with the arguments reversed: the existing start date is compared
                // against the new end date.
                val str = year.toString() + "-" + (month +1) + "-" + dayOfMonth
                val startTime = tv_star_time.text.toString()
                if(!TextUtils.isEmpty(startTime)){
                    val isEnd = TimeUtils.ComparingDataSize(startTime, str)
                    if(isEnd) {
                        tv_end_time.text = str
                    } else {
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                }else{
                    tv_end_time.text = str
                }
            }
        }
    }

    private val etTextWatcher by lazy {
        object : TextWatcher {
            /**
             * Keeps the description counter in the "length/200" form that setEdtData first writes.
             */
            override fun afterTextChanged(s: Editable?) {
                if(TextUtils.isEmpty(s.toString())){
                    tv_nub.text = "0/200"
                }else{
                    tv_nub.text = s.toString().length.toString() + "/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
            }
        }
    }
}
