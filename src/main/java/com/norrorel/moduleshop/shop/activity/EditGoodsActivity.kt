/*
 * Runs the screen for creating a goods item or editing an existing one. In edit mode the presenter
 * loads the item, and getEditDataSuccess copies it into commitData and the form. The category
 * dialogs are built when the type lists arrive. Spec lists and the freight template come back as
 * Bus events from the screens opened here. save() checks the form and copies it into commitData.
 * It then uploads every image path that lacks "http", counting the upload callbacks, and submits a
 * create or an update once all uploads have come back.
 */
package com.norrorel.moduleshop.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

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
import com.en.libcommon.utils.EditViewInputUtils
import com.en.libcommon.utils.PointLengthFilter
import com.wanglu.photoviewerlibrary.ninepic.GridSelectedAdapter
import com.wanglu.photoviewerlibrary.ninepic.movehelper.MyItemTouchHelperCallback
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsSpecAdapter
import com.norrorel.moduleshop.shop.entity.BusSpecDataOne
import com.norrorel.moduleshop.shop.entity.BusSpecDataTwo
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.EditSpecEntity
import com.norrorel.moduleshop.shop.entity.FreightTemplateEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduleshop.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduleshop.shop.entity.SpecOneEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsContract
import com.norrorel.moduleshop.shop.mvp.presenter.EditGoodsPresenter
import com.norrorel.moduleshop.shop.widgit.SelectGoodsTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_shop_goods_edit.*

/**
 * 添加商品 Or 编辑商品
 */
class EditGoodsActivity : BaseMvpActivity<EditGoodsContract.Model, EditGoodsContract.View, EditGoodsContract.Presenter>()
    , EditGoodsContract.View {
    //删除
    private val deleteDialog: DeleteDialog by lazy {
        // Delete is reachable only through tv_delete, which initView shows just in edit mode, so a
        // goods ID is expected to be present here.
        DeleteDialog(mContext, "确认删除该商品？", "") {
            presenter.deleteGoods(getGoodsID!!)
        }
    }
    private val specAdapter: GoodsSpecAdapter by lazy {  //规格列表
        GoodsSpecAdapter()
    }

    // Caches of what the spec editor last sent over the Bus; they are handed back to
    // EditSpecActivity so that reopening it starts from the previous state.
    private var specCacheDataOne: ArrayList<SpecOneEntity?> = arrayListOf()//规格 1级
    private var specCacheDataTwo: ArrayList<EditSpecEntity?> = arrayListOf()//规格 2级

    // Replaced wholesale in edit mode by the loaded entity, so server fields the form never
    // touches are kept when it is resubmitted; the category dialogs and save() write into it.
    private var commitData: EditGoodsEntity = EditGoodsEntity() //提交数据实体

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_goods_edit

    override fun createPresenter(): EditGoodsContract.Presenter = EditGoodsPresenter()

    // Read from the intent on every access; any value other than INTENT_ADD, including the default
    // 0, shows the edit title and submits through updateGoods, but only INTENT_EDIT loads existing
    // data.
    private val intentType: Int get() = intent.getIntExtra("intentType", 0)  //1 新增 2 编辑

    private val getGoodsID: String?
        get() = intent.getStringExtra("goods_id")   //商品ID

    companion object {  //添加商品
        const val INTENT_ADD = 1  //新增
        const val INTENT_EDIT = 2 //编辑
        fun start(context: Context, intentType: Int?, goods_id: String?) {
            context.startActivity(
                Intent(
                    context, EditGoodsActivity::class.java
                ).putExtra("intentType", intentType).putExtra("goods_id", goods_id)
            )
        }
    }

    /**
     * 获取数据成功
     */
    override fun getEditDataSuccess(data: EditGoodsEntity) {
        // Keeps the loaded entity as the base that save() overwrites field by field.
        commitData = data
        //设置UI
        edt_shops_name.setText(data.goods_title)
        // Puts the cursor after the trimmed text; for "abc  " that is position 3, which is still
        // inside the field.
        edt_shops_name.setSelection(edt_shops_name.text.trim().toString().length)
        edt_shops_promo.setText(data.promo_ratio)
        edt_title.setText(data.goods_subtitle)
        tv_type_shop.setText(data.category_title)
        tv_type_dianpu.setText(data.goods_category_title)
        edt_shops_unit.setText(data.unit)
        edt_remark.setText(data.desc)
        val goods_type = data.goods_type
        // goods_type 2 turns the group-buy switch on; save() writes back 2 when it is checked and
        // 1 otherwise.
        switch_pingtuan.setChecked(goods_type == 2)
        specAdapter.setNewData(data.sku as MutableList<EditSpecEntity?>?)


//轮播
        imageRunListSelect.addAll(data.cover_image)
        gridRunSelectedAdapter.notifyDataSetChanged()
//详情
        detailsListSelect.addAll(data.detail_image)
        detailsSelectedAdapter.notifyDataSetChanged()
        //商品重量
        val weight = data.weight
        // A weight of 0 leaves the field empty, because save() rejects an explicit 0.
        if (weight != 0.0f) {
            edt_weight.setText(weight.toString())
        }

        // Status 1 hides both save and delete, so the item cannot be changed from this screen.
        if (data.status == 1) {
            tv_right.visibility = View.GONE
            tv_delete.visibility = View.GONE
        }
        // save() sends template_id as logistics_id; is_free only changes the label shown here.
        template_id = data.logistics_id
        is_free = data.is_free
        if (is_free == 1) {
            tv_yunfei.text = data.name + "(包邮)"
        } else {
            tv_yunfei.text = data.name
        }
    }

    override fun getTypeSuccess(data: GoodsTypeOrLableEntity?) {
        // The dialogs exist only after this callback, so tapping a category row before then does
        // nothing. Preselection compares against commitData as it stands when this runs, so it
        // marks the loaded categories only if getEditDataSuccess has already run.
        selectShopTypeDialog = SelectGoodsTypeDialog(mContext, setGoodsTypeSelectd(data!!.shop_category)) { category ->
            commitData.category_id = category.id
            tv_type_shop.setText(category.title)
        }
        selectDianPuTypeDialog =
            SelectGoodsTypeDialog(mContext, setGoodsTypeSelectd1(data.goods_category)) { category ->
                commitData.goods_category_id = category.id
                tv_type_dianpu.setText(category.title)
            }
    }


    // These hold references to the selection lists; they are not copies.
    private var commitImageRun: ArrayList<String>? = null   //轮播图
    private var commitImageDetailst: ArrayList<String>? = null  //详情图
    // Targets for the two counters below; save() resets all four before it starts any upload.
    private var commitImageRunCount = 0 //轮播图待上传数量
    private var commitImageDetailsCount = 0 //详情图待上传数量
    private var imageRunIndex = 0        //轮播图已上传数量
    private  var imageDetailsIndex = 0        //详情图已上传数量

    //统计未上传（非网络地址）的图片数量
    private fun getImageUpdateCount(list:ArrayList<String>):Int{

        // Counts entries without "http" as local files still to upload; a list of one remote URL
        // and two local paths gives 2.
        var count = 0
        for (str in list){
            if(!str.contains("http")){
                count +=1
            }
        }
        return count
    }

    //上传图片成功回调
    override fun uploadImageSuccess(url: String, imagePosition: Int, imageType: Int) {
       // Type 1 is the carousel; any other type is treated as the detail list. The returned URL
       // replaces the local path at the position save() passed, so the image order is kept.
       if(imageType==1){
            imageRunIndex++
            commitImageRun?.set(imagePosition,url)
        }else{
            imageDetailsIndex++
            commitImageDetailst?.set(imagePosition,url)
        }

        // Submits once both counters reach their targets, in whatever order the callbacks arrive;
        // with 2 carousel and 1 detail upload, the third success triggers it. A side with nothing
        // to upload has a target of 0 and is already satisfied.
        if(imageRunIndex==commitImageRunCount&&imageDetailsIndex==commitImageDetailsCount){
            commitData.cover_image =commitImageRun
            commitData.detail_image =commitImageDetailst
            commitData()
        }

    }

    // Marks, in place, the entry whose id equals the current mall category, and returns the same
    // list.
    private fun setGoodsTypeSelectd(list: List<SelectGoodsTypeEntity>): List<SelectGoodsTypeEntity> {
        for (index in 0 until list.size) {
            val id = list.get(index).id
            if (id == commitData.category_id) {
                list.get(index).select = true
            }
        }
        return list
    }

    // Same as above, but matched against the shop category id.
    private fun setGoodsTypeSelectd1(list: List<SelectGoodsTypeEntity>): List<SelectGoodsTypeEntity> {
        for (index in 0 until list.size) {
            val id = list.get(index).id
            if (id == commitData.goods_category_id) {
                list.get(index).select = true
            }
        }
        return list
    }

    // Bus subscriptions are registered before the base initialisation and the view setup.
    override fun initView() {
        initBus()
        super.initView()
        // Add mode hides delete; any other intentType shows it.
        if (intentType == INTENT_ADD) {
            tv_tab_title.text = "新增商品"
            tv_delete.visibility = View.GONE
        } else {
            tv_tab_title.text = "编辑商品"
            tv_delete.visibility = View.VISIBLE
        }
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        tv_right.text = "保存"
        tv_right.visibility = View.VISIBLE
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        EditViewInputUtils.setEtFilter(edt_shops_name, 50)
        EditViewInputUtils.setEtFilter(edt_title, 50)

        rv_size.layoutManager = LinearLayoutManager(mContext)
        specAdapter.bindToRecyclerView(rv_size)

        edt_weight.apply {  //重量
            // Weight input goes through PointLengthFilter(2) and is capped at 8 characters
            // overall.
            filters =
                arrayOf(
                    PointLengthFilter(2)/*根据自己需要传入小数位数*/,
                    InputFilter.LengthFilter(8)
                )
        }

        initDetailsImgSelector()    //初始化详情图选择器
        initRunImgSelector()        //初始化轮播图


    }

    override fun initData() {
        // Permissions are requested first. Item data is fetched only in edit mode, while the
        // category lists are always fetched.
        checkPermission()
        if (intentType == INTENT_EDIT)
            presenter.getData(getGoodsID!!)
        presenter.getType()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
//删除
        tv_delete.setOnClickListener {
            deleteDialog.show()
        }
//保存
        tv_right.setOnClickListener {
            save()
        }
//商品分类
        tv_type_shop.setOnClickListener {
            //选择类型弹窗
            if (selectShopTypeDialog != null) {
                selectShopTypeDialog?.show()
            }
        }
        tv_type_dianpu.setOnClickListener {
            //选择店铺分类
            if (selectDianPuTypeDialog != null) {
                selectDianPuTypeDialog?.show()
            }
        }
//规格
        edt_sizi.setOnClickListener {
            // Passes the cached spec lists so the editor can rebuild its state; its results come
            // back through the BusSpecDataOne and BusSpecDataTwo subscriptions.
            EditSpecActivity.starter(
                this@EditGoodsActivity,
                getGoodsID,
                intentType,
                specCacheDataOne,
                specCacheDataTwo
            )
        }

        edt_remark.addTextChangedListener(etTextWatcher) //备注


//运费模板
        tv_yunfei.setOnClickListener {
            // The chosen template arrives as a FreightTemplateEntity event handled in initBus.
            startActivity(FreightTemplateListActivity::class.java)
        }

    }

    //商品说明字数变化
    private val etTextWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            /**
             * Shows the remark length against 200, for example "abc" gives "3/200"; the length
             * itself is not limited here.
             */
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_nub.text = "0/200"
                } else {
                    tv_nub.text = "" + s.toString().length + "/200"
                }
            }

        }
    }

    // Each check shows a toast and returns at the first empty field. promo_ratio is written before
    // any check, so it stays changed even when saving stops early.
    private fun save() {
        //判断填写信息
        commitData.promo_ratio = edt_shops_promo.text.toString()

        //商品名称
        val shopName = edt_shops_name.text.toString().trim()
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("请输入商品名称")
            return
        }

//子标题
        val subTitle = edt_title.text.toString().trim()

        commitData.goods_title = shopName
        commitData.goods_subtitle = subTitle


        //商城分类

        val shopType = tv_type_shop.text.toString().trim()
        // Categories are checked through the label text, which the dialogs and loaded data set,
        // not through the stored ids.
        if (TextUtils.isEmpty(shopType)) {
            ToastUtils.showShort("请选择商城分类")
            return
        }

        //店铺分类

        val dianpuType = tv_type_dianpu.text.toString().trim()
        if (TextUtils.isEmpty(dianpuType)) {
            ToastUtils.showShort("请选择店铺分类")
            return
        }
     //规格
        val specAdapterList = specAdapter.data
        // The adapter's data is cast to ArrayList and sent as the sku list; an empty list blocks
        // saving.
        val sku: ArrayList<EditSpecEntity> = specAdapterList as ArrayList<EditSpecEntity>  //提交规格使用
        if (sku.isEmpty()) {
            ToastUtils.showShort("请设置商品规格信息")
            return
        }
        commitData.sku = sku
        //商品类型
        if (switch_pingtuan.isChecked) commitData.goods_type = 2
        else commitData.goods_type = 1
//商品单位
        val shopUnit = edt_shops_unit.text.toString().trim()
        if (TextUtils.isEmpty(shopUnit)) {
            ToastUtils.showShort("请设置商品单位")
            return
        }
        // The freight template is likewise checked by its label text, not by template_id.
        val yunfeimoban = tv_yunfei.text.toString().trim()
        if (TextUtils.isEmpty(yunfeimoban)) {
            ToastUtils.showShort("请选择运费模板")
            return
        }
        commitData.logistics_id = template_id
        commitData.unit = shopUnit
//备注
        commitData.desc = edt_remark.text.toString().trim()
        //商品图片轮播校验

        if (imageRunListSelect.isEmpty()) {
            ToastUtils.showShort("请设置轮播图")
            return
        }

        //商品详情校验
        if (detailsListSelect.isEmpty()) {
            ToastUtils.showShort("请设置详情图")
            return
        }
    //重量
        val weight = edt_weight.text.toString()
        // An empty field leaves commitData.weight unchanged, so an edited item keeps its loaded
        // weight. Text that does not parse, such as ".", becomes 0 and is rejected.
        if (!TextUtils.isEmpty(weight)) {
            val weightValue = weight.toFloatOrNull() ?: 0.0f
            if (weightValue == 0.0f) {
                ToastUtils.showShort("商品重量不能为0")
                return
            }
            commitData.weight = weightValue
        }

        commitData.cover_image = imageRunListSelect
        commitData.detail_image = detailsListSelect
        //先上传图片然后再提交商品
        commitImageRun = imageRunListSelect
        commitImageDetailst = detailsListSelect

        showLoadingDialog("正在上传数据")
        //判断内部是否有图片未修改
        imageRunIndex = 0
        imageDetailsIndex = 0
        commitImageRunCount = getImageUpdateCount(imageRunListSelect)
        commitImageDetailsCount = getImageUpdateCount(detailsListSelect)

        // When every image is already remote, the item is submitted at once with no upload.
        if(commitImageRunCount==0&&commitImageDetailsCount==0){
            commitData()
            return
        }
        //上传轮播图
        for(i in 0 until  imageRunListSelect.size){
            if(!imageRunListSelect[i].contains("http")){
                presenter.uploadImage(imageRunListSelect[i],i,1)
            }

        }

        //上传详情图
        for(i in 0 until  detailsListSelect.size){
            if(!detailsListSelect[i].contains("http")){
                presenter.uploadImage(detailsListSelect[i],i,2)
            }
        }
    }


    // Non-add modes always go through updateGoods.
    private fun commitData() {
        if (intentType == INTENT_ADD) {
            presenter.createGoods(commitData)
        } else {
            presenter.updateGoods(commitData)
        }
    }

    //检测权限
    private fun checkPermission() {
        // A denial only shows a toast. The rationale callback always asks again.
        PermissionUtils.permission(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
            }

            override fun onDenied() {
                showToast("权限被拒绝，相关功能将无法使用")
            }
        }).rationale { _, shouldRequest -> shouldRequest!!.again(true) }.request()
    }

//商品图片
    //轮播
    private lateinit var gridRunSelectedAdapter: GridSelectedAdapter
    private val imageRunListSelect: ArrayList<String> = ArrayList()//（轮播图）确认选的照片的list

    //初始化图片列表
    private fun initRunImgSelector() {

        gridRunSelectedAdapter = GridSelectedAdapter(this, this.imageRunListSelect, 6)
        // Three columns, with vertical scrolling switched off in the grid.
        rv_imgs_run.layoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        rv_imgs_run.hasFixedSize()
        rv_imgs_run.adapter = gridRunSelectedAdapter

        gridRunSelectedAdapter.setShowSelect(true)
        gridRunSelectedAdapter.setShowDelete(false)
        rv_imgs_run.itemAnimator = DefaultItemAnimator()
        val callback: ItemTouchHelper.Callback = MyItemTouchHelperCallback(gridRunSelectedAdapter)

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rv_imgs_run)
    }
    //详情图
    private lateinit var detailsSelectedAdapter: GridSelectedAdapter
    private val detailsListSelect: ArrayList<String> = ArrayList()//（详情图）确认选的照片的list

    //初始化详情图片列表
    private fun initDetailsImgSelector() {

        detailsSelectedAdapter =
            GridSelectedAdapter(this, this.detailsListSelect, 9)
        // A separate request code lets onActivityResult tell the detail picker from the carousel
        // picker, which keeps the adapter's own code.
        detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE = 1005
        rv_imgs_details.layoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        rv_imgs_details.hasFixedSize()
        rv_imgs_details.adapter = detailsSelectedAdapter

        detailsSelectedAdapter.setShowSelect(true)
        detailsSelectedAdapter.setShowDelete(false)
        rv_imgs_details.itemAnimator = DefaultItemAnimator()
        val callback: ItemTouchHelper.Callback = MyItemTouchHelperCallback(detailsSelectedAdapter)

        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rv_imgs_details)
    }

    // A picker result replaces the whole matching list with "select_result"; a missing extra
    // leaves that list empty.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
//选中图片
        if (resultCode == RESULT_OK && null != data) {
            //返回的是选择后的图片
            if (requestCode == gridRunSelectedAdapter.CHOOSE_IMG_REQUEST_CODE) {
                val selectResultStringArrayList = data.getStringArrayListExtra("select_result")
                this.imageRunListSelect.clear()
                if (selectResultStringArrayList != null) {
                    this.imageRunListSelect.addAll(selectResultStringArrayList)
                }
                gridRunSelectedAdapter.notifyDataSetChanged()


            } else if (requestCode == detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE) {
                val selectResultStringArrayList = data.getStringArrayListExtra("select_result")
                this.detailsListSelect.clear()
                if (selectResultStringArrayList != null) {
                    this.detailsListSelect.addAll(selectResultStringArrayList)
                }
                detailsSelectedAdapter.notifyDataSetChanged()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Bus subscriptions made in initBus.
        Bus.unregister(this)
    }

    /**
     * 初始化Bus订阅消息
     */
    private fun initBus() {
        //规格
        Bus.observe<BusSpecDataTwo>().subscribe {
            // The second-level spec list becomes the adapter's rows and the cache passed back to
            // the editor; the first-level list is only cached.
            specCacheDataTwo = it.list
            specAdapter.setNewData(specCacheDataTwo as MutableList<EditSpecEntity?>?)
        }.registerInBus(mContext)
        //规格
        Bus.observe<BusSpecDataOne>().subscribe {
            specCacheDataOne = it.list
        }.registerInBus(mContext)

        //选择运费模板
        Bus.observe<FreightTemplateEntity>().subscribe {
            // Sets the label without the "(包邮)" suffix and updates template_id; is_free is left as
            // it was.
            tv_yunfei.text = it.name
            template_id = it.logistics_id

        }.registerInBus(mContext)
    }

    private var selectShopTypeDialog: SelectGoodsTypeDialog? = null //选择商品分类弹窗 商城分类
    private var selectDianPuTypeDialog: SelectGoodsTypeDialog? = null//选择商品分类弹窗 店铺分类
    // Comes from the loaded item or the latest freight event; save() sends it as logistics_id.
    private var template_id :String? = null
    // Used only to choose the freight label in getEditDataSuccess.
    private var is_free :Int = 0
}
