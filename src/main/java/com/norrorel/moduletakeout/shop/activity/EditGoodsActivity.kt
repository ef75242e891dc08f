/*
 * Runs one screen that either creates a goods item or edits an existing one, chosen by the
 * intentType extra that start() puts on the Intent. In edit mode the presenter loads the item,
 * getEditDataSuccess fills the form, and it then asks for categories so the item's current
 * category comes pre-selected. In add mode, categories and tags load directly. Spec rows arrive as
 * RxBus events and go into one of two adapters, picked by the special switch, whose state is also
 * copied into the GOODS_TYPE preference. Saving uploads a locally picked cover file first, if
 * there is one, and then sends create or update through the presenter.
 */
package com.norrorel.moduletakeout.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.dialog.DeleteDialog
import com.en.libcommon.dialog.MyAlertDialog2
import com.en.libcommon.utils.EditViewInputUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.EditGoodsLabelAdapter
import com.norrorel.moduletakeout.shop.adapter.GoodsSpecAdapter
import com.norrorel.moduletakeout.shop.adapter.SpecialGoodsSpecAdapter
import com.norrorel.moduletakeout.shop.entity.BusSpecDataOne
import com.norrorel.moduletakeout.shop.entity.BusSpecDataTwo
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity
import com.norrorel.moduletakeout.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduletakeout.shop.entity.SelectGoodsTypeEntity
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity
import com.norrorel.moduletakeout.shop.mvp.contract.EditGoodsContract
import com.norrorel.moduletakeout.shop.mvp.presenter.EditGoodsPresenter
import com.norrorel.moduletakeout.shop.widgit.ChoosePicDialog
import com.norrorel.moduletakeout.shop.widgit.SelectGoodsTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.ImageChooseHelper
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_edit.*
import java.io.File
import rx.functions.Action1

/**
 * Acts as the view side of the edit-goods MVP contract; the presenter calls back into the *Success
 * methods below.
 */
class EditGoodsActivity : BaseMvpActivity<EditGoodsContract.Model, EditGoodsContract.View, EditGoodsContract.Presenter>(), EditGoodsContract.View {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_edit
    }
    override fun createPresenter(): EditGoodsContract.Presenter {
        return EditGoodsPresenter()
    }

    /**
     * Stays null until category data arrives, so taps on tv_type do nothing before that.
     */
    private var selectGoodsTypeDialog: SelectGoodsTypeDialog? = null
    /**
     * Holds a cover image reference that needs no upload: one loaded from the server, one posted
     * on the bus, or the URL returned by uploadImage; null means no such cover.
     */
    private var cover_image: String? = null
    /**
     * The currently chosen category; setGoodsTypeSelectd compares against it, and commitData sends
     * it.
     */
    private var goods_category_id: String? = null
    /**
     * Caches the latest spec lists posted on the bus, so EditSpecActivity can be reopened with
     * what was entered before.
     */
    private var specCacheDataOne: ArrayList<SpecOneEntity> = ArrayList()
    private var specCacheDataTwo: ArrayList<EditSpecEntity> = ArrayList()

    /**
     * Returns 0 when the extra is missing; only INTENT_ADD and INTENT_EDIT are tested anywhere
     * below.
     */
    private fun getIntentType(): Int {
        return intent.getIntExtra("intentType", 0)
    }

    /**
     * Null when no goods_id extra was passed, as in the add flow.
     */
    private fun getGetGoodsID() = intent.getStringExtra("goods_id")


    override fun initView() {
        // Runs before super.initView, so the bus subscriptions exist before the rest of the setup.
        initBus()
        super.initView()
        //新加商品 type:1(添加商品) 编辑商品,其它(编辑商品)
        if (getIntentType() == INTENT_ADD) {
            tv_tab_title.text = "新增商品"
            tv_delete.visibility = View.GONE
            // Resets the shared preference on add, so the special flag from an earlier edited item
            // is not carried over.
            SPUtils.getInstance().put(GOODS_TYPE, false)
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
        // Limits the goods name input to 50 characters.
        EditViewInputUtils.setEtFilter(edt_shops_name, 50)
        //商品标签
        rv_label.layoutManager = GridLayoutManager(mContext, 5)
        labelAdapter.bindToRecyclerView(rv_label)
        //商品规格1
        rv_size.layoutManager = LinearLayoutManager(mContext)
        specAdapter.bindToRecyclerView(rv_size)
        //商品规格2
        rv_size2.layoutManager = LinearLayoutManager(mContext)
        specialSpecAdapter.bindToRecyclerView(rv_size2)
    }

    override fun initData() {
        // Any value other than INTENT_EDIT, including the default 0, takes the add-style branch,
        // although initView titles every non-add value as editing.
        if (getIntentType() == INTENT_EDIT) {
            getPresenter().getData(getGetGoodsID())
        } else {
            getPresenter().getCategoryAndTags()
        }
    }

    override fun getEditDataSuccess(data: EditGoodsEntity) {
        // Existing tags replace the adapter data only when the list is non-empty; otherwise the
        // adapter keeps whatever it already held.
        val label = data.tags
        if (label.isNotEmpty()) {
            labelAdapter.setNewData(data.tags)
            tv_lable.visibility = View.VISIBLE
        }
        // Set before getGoodsType is requested below, so getEditTypeSuccess can mark this category
        // as selected.
        goods_category_id = data.goods_category_id
        edt_shops_name.setText(data.goods_title)
        // Places the cursor at the length of the trimmed name text.
        edt_shops_name.setSelection(edt_shops_name.text.toString().trim().length)
        if (data.is_required == "1") {
             tv_type.text = data.goods_category_title + "(必选品)"
        } else {
             tv_type.text = data.goods_category_title
        }
        cover_image = data.cover_image
        image_delete.visibility = View.VISIBLE
        image_head.loadImage(cover_image!!)
        edt_remark.setText(data.desc)
        edt_shops_unit.setText(data.unit)
        //是否需要打包
        val need_packing = data.need_packing
         // need_packing 1 turns the switch on; commitData maps it back to 1 when checked and 2
         // otherwise.
         switch_default.isChecked =  (need_packing == 1)
        //1标准2优惠
        val goods_type = data.goods_type
         // goods_type 2 is the discount mode and 1 the standard mode; the preference is written
         // explicitly for both branches below.
         switch_special.isChecked =  goods_type == 2
        if (goods_type == 2) {
            SPUtils.getInstance().put(GOODS_TYPE, true)
            //规格2
             rv_size.visibility = View.GONE
             view_price.visibility = View.VISIBLE
             rv_size2.visibility = View.VISIBLE
            specialSpecAdapter.setNewData(data.sku)
             // The price header shows the market and sale price of the first SKU only.
             tv_market_price.text = "原价：¥" + data.sku[0].sku_market_price
             tv_sale_price.text = "折扣价：¥" + data.sku[0].sku_sale_price
        } else {
            SPUtils.getInstance().put(GOODS_TYPE, false)
            //规格1
            rv_size.visibility = View.VISIBLE
            view_price.visibility = View.GONE
            rv_size2.visibility = View.GONE
            specAdapter.setNewData(data.sku)
        }
        // Requested only after goods_category_id is assigned; the reply rebuilds
        // selectGoodsTypeDialog with that category preselected.
        getPresenter().getGoodsType()
        // Status 1 hides both save and delete, leaving the form only for viewing.
        if (data.status == 1){
            tv_right.visibility = View.GONE
            tv_delete.visibility = View.GONE
        }
    }

    /**
     * Add-path reply: tags fill the label grid, and the category dialog is built with whatever
     * goods_category_id holds at this point.
     */
    override fun getTypeOrLableSuccess(data: GoodsTypeOrLableEntity) {
        //标签显示
        labelAdapter.setNewData(data.goods_tags)
        // Choosing a category in the dialog stores its id and appends the required marker to the
        // label when is_required is "1".
        selectGoodsTypeDialog = SelectGoodsTypeDialog(mContext, setGoodsTypeSelectd(data.goods_category)) {
            goods_category_id = it.id
            if (it.is_required == "1") {
                tv_type.text = it.title + "(必选品)"
            } else {
                tv_type.text = it.title
            }
        }
    }
    override fun getEditTypeSuccess(list: List<SelectGoodsTypeEntity>) {
        selectGoodsTypeDialog = SelectGoodsTypeDialog(mContext, setGoodsTypeSelectd(list)) {
            goods_category_id = it.id
            if (it.is_required == "1") {
                tv_type.text = it.title + "(必选品)"
            } else {
                tv_type.text = it.title
            }
        }
    }
    /**
     * Sets select to true in place on every entry whose id equals goods_category_id and returns
     * the same list; flags that are already true are never cleared.
     */
    private fun setGoodsTypeSelectd(data: List<SelectGoodsTypeEntity>): List<SelectGoodsTypeEntity> {
        val size = data.size
        for (i in 0 until size) {
            if (data[i].id == goods_category_id) {
                data[i].select = true
            }
        }
        return data
    }
    override fun initEvent() {
        iv_back.setOnClickListener { this.finish() }
        //删除
        tv_delete.setOnClickListener { deleteDialog.show() }
        //保存
        tv_right.setOnClickListener { save() }
        //商品类型选择
        tv_type.setOnClickListener {
            if (selectGoodsTypeDialog != null) {
                selectGoodsTypeDialog?.show()
            }
        }
        //商品规格
        edt_sizi.setOnClickListener {
            // Hands both spec caches to the spec editor, so it starts from the last lists posted
            // on the bus.
            EditSpecActivity.starter(this, getGetGoodsID(), getIntentType(), specCacheDataOne, specCacheDataTwo)
        }
        //头像点击事件
        image_head.setOnClickListener {
            // Preview order: a stored cover reference first, then a locally picked file; only when
            // neither exists does a tap start permission and picking.
            if (cover_image != null) {
                LogUtils.i(cover_image)
                ImageWatcherActivity.startWatcher(mContext, arrayListOf(cover_image!!), 0)
            } else {
                if (mAvatarFile != null) {
                    ImageWatcherActivity.startWatcher(mContext, arrayListOf(mAvatarFile!!.absolutePath), 0)
                } else {
                    checkPermission()
                }
            }
        }
        // Clears both cover sources, so the next save uploads nothing and sends a null
        // cover_image.
        image_delete.setOnClickListener {
            cover_image = null
            image_head.setImageResource(R.drawable.add)
            image_delete.visibility = View.GONE
            mAvatarFile = null
        }
        // The click has already flipped the switch when this runs; the dialog decides whether that
        // flip stands.
        switch_special.setOnClickListener {
            MyAlertDialog2(mContext, "请注意！", "该操作将重置原有规格参数,请谨慎操作") {
                // A dialog result of 0 undoes the flip; any other value keeps it.
                if (it == 0) {
                     switch_special.isChecked =  !switch_special.isChecked
                } else {
                     switch_special.isChecked =  switch_special.isChecked
                }
                // Shows the list for the resulting mode and empties the adapter of the mode that
                // is now hidden, which discards its spec rows.
                if (switch_special.isChecked) {
                    //规格2
                     rv_size.visibility = View.GONE
                     view_price.visibility = View.VISIBLE
                     rv_size2.visibility = View.VISIBLE
                    specAdapter.setNewData(emptyList())
                } else {
                    //规格1
                     rv_size.visibility = View.VISIBLE
                     view_price.visibility = View.GONE
                     rv_size2.visibility = View.GONE
                    specialSpecAdapter.setNewData(emptyList())
                }
            }.show()
        }
        // Copies every change of the checked state into the GOODS_TYPE preference, including
        // changes made in code while this listener is attached.
        switch_special.setOnCheckedChangeListener { _, isChecked -> SPUtils.getInstance().put(GOODS_TYPE, isChecked) }
    }

    /**
     * 保存
     */
    private fun save() {
       // A locally picked file takes precedence: it is uploaded, and commitData runs only from
       // uploadImageSuccess.
       if (mAvatarFile!=null){  //本地选取的照片
           getPresenter().uploadImage(mAvatarFile!!.absolutePath)
       }else{    //图片不做修改  或 相册选择的图片直接提交
           commitData()
       }
    }

    /**
     * Stores the uploaded URL as the cover, so the request that follows sends the remote
     * reference.
     */
    override fun uploadImageSuccess(url: String) {
        cover_image = url
        commitData()
    }

    private fun commitData(){
        val goodsName = edt_shops_name.text.toString().trim()
        // Packing flag encoding: 1 when the switch is checked, 2 otherwise.
        val goodsDefaultPackage = if (switch_default.isChecked) 1 else 2
        //商品标签需求
        val goodsLabel = labelAdapter.getSlectedID()
        // Description and unit are sent trimmed.
        val desc = edt_remark.text.toString().trim()
        val unit = edt_shops_unit.text.toString().trim()
        //启用规格（1标准2优惠）
        var goodsType = 1
        val data: List<EditSpecEntity>
        // Only the adapter for the active mode is submitted, together with goodsType 2 for special
        // and 1 for standard.
        if (switch_special.isChecked) {
            data = specialSpecAdapter.getData()
            goodsType = 2
        } else {
            data = specAdapter.getData()
        }
        // Add creates a new item; every other intent type updates the item named by goods_id.
        if (getIntentType() == INTENT_ADD) {
            getPresenter().createGoods(goodsName, goods_category_id, goodsDefaultPackage, goodsType, cover_image, goodsLabel, desc, unit, data)
        } else {
            getPresenter().updateGoods(getGetGoodsID(), goodsName, goods_category_id!!, goodsDefaultPackage, goodsType, cover_image, goodsLabel, desc, unit, data)
        }
    }

    /**
     * 检查权限并选择图片
     */
    private fun checkPermission() {
        // Asks for storage and camera permissions together, and opens the picture source dialog
        // only once they are granted.
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val dialog = ChoosePicDialog(mContext) { chooseType ->
                            when (chooseType) {
                                // The camera and album choices go through mImageChooseHelper,
                                // whose result comes back through onActivityResult; any other
                                // choice opens PicturesRoomActivity.
                                ChoosePicDialog.TYPE_CAMERA -> mImageChooseHelper.startCamearPic()
                                ChoosePicDialog.STATUS_PHOTO -> mImageChooseHelper.startImageChoose()
                                else -> startActivity(PicturesRoomActivity::class.java)
                            }
                        }
                        dialog.show()

                    }

                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale(object : PermissionUtils.OnRationaleListener {
                    override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                        // On a rationale prompt, the request is simply repeated.
                        shouldRequest!!.again(true)
                    }
                })
                .request()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the helper, which finishes a camera or album pick through its onFinish
        // listener.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }


    private val mImageChooseHelper by lazy {
        // Built lazily on first use; images are not cropped, are compressed at quality 100, and
        // are sized to 600 by 450.
        ImageChooseHelper.Builder()
                .setUpActivity(this@EditGoodsActivity)
                .setAuthority("com.melnenix.businessside.FileProvider")
                .setDirPath(Environment.getExternalStorageDirectory().absolutePath + "/com.melnenix.businessside")
                .isCrop(false)
                .setCompressQuality(100)
                .setSize(600, 450)
                .setOnFinishChooseImageListener(object : ImageChooseHelper.OnFinishChooseImageListener {
                    override fun onFinish(imageUri: Uri?, imageFile: File?) {
                        // Shows the picked file and keeps it for upload on save; cover_image is
                        // left as it was.
                        image_head.loadImage(imageFile!!)
                        mAvatarFile = imageFile
                        image_delete.visibility = View.VISIBLE
                    }
                })
                .create()
    }
    /**
     * Local cover file waiting to be uploaded; save checks it first.
     */
    internal var mAvatarFile: File? = null


    /**
     * 商品删除
     */
    private val deleteDialog by lazy {
        // On confirmation, asks the presenter to delete the item identified by the goods_id extra.
        DeleteDialog(mContext, "确认删除该商品？", "") {
            getPresenter().deleteGoods(getGetGoodsID()!!)
        }
    }

    /**
     * 添加商品标签adapter
     */
    private val labelAdapter by lazy {
        // Lazy adapters are created on first access, which happens when initView binds them to
        // their RecyclerViews.
        EditGoodsLabelAdapter()
    }
    /**
     * 商品规格adapter
     */
    internal val specAdapter by lazy {
        GoodsSpecAdapter()
    }
    /**
     * 商品规格adapter
     */
    internal val specialSpecAdapter by lazy {
        SpecialGoodsSpecAdapter()
    }
    private var fistClick = true
    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's bus registration after the base teardown.
        Bus.unregister(this)
    }

    //订阅规格数据和封面图片事件
    private fun initBus() {
        //规格2
        val specTwoObservable = Bus.bus.ofType(BusSpecDataTwo::class.java)
        // Spec-two events replace the cache and fill whichever adapter matches the switch, since
        // both adapters take the same EditSpecEntity list.
        val specTwoSubscription = specTwoObservable.subscribe(object : Action1<BusSpecDataTwo> { //作为订阅者
            override fun call(two: BusSpecDataTwo) {
                specCacheDataTwo = two.list
                // In special mode the price header follows the first posted row, as in
                // getEditDataSuccess.
                if (switch_special.isChecked) {
                    specialSpecAdapter.setNewData(specCacheDataTwo)
                     // An empty posted list leaves the price header as it was.
                     if (specCacheDataTwo.isNotEmpty()) {
                         tv_market_price.text = "原价：¥" + specCacheDataTwo[0].sku_market_price
                         tv_sale_price.text = "折扣价：¥" + specCacheDataTwo[0].sku_sale_price
                     }
                } else {
                    specAdapter.setNewData(specCacheDataTwo)
                }
            }
        })
        specTwoSubscription.registerInBus(mContext)
        //规格1
        val specOneObservable = Bus.bus.ofType(BusSpecDataOne::class.java)
        // Spec-one events are only cached for the next EditSpecActivity launch; they do not change
        // any list on screen.
        val specOneSubscription = specOneObservable.subscribe(object : Action1<BusSpecDataOne> { //作为订阅者
            override fun call(it: BusSpecDataOne) {
                specCacheDataOne = it.list
            }
        })
        specOneSubscription.registerInBus(mContext)
        //相册选取的照片封面
        val pictureObservable = Bus.bus.ofType(String::class.java)
        // Any String posted on the bus becomes the cover reference and is shown right away;
        // mAvatarFile is not cleared here.
        val coverSubscription = pictureObservable.subscribe(object : Action1<String> { //作为订阅者
            override fun call(it: String) {
                cover_image = it
                image_head.loadImage(it)
                image_delete.visibility = View.VISIBLE
            }
        })
        coverSubscription.registerInBus(mContext)
    }
    companion object {
        /**
         * 商品类型开关
         */
        const val GOODS_TYPE = "goods_type"
        /**
         * 新增商品
         */
        const val INTENT_ADD = 1
        /**
         * 编辑商品
         */
        const val INTENT_EDIT = 2

        /**
         * Passing a null intentType makes getIntentType read back 0, and a null goods_id leaves
         * getGetGoodsID returning null.
         */
        fun start(context: Context, intentType: Int?, goods_id: String?) {
            context.startActivity(Intent(context,EditGoodsActivity::class.java).putExtra("intentType", intentType).putExtra("goods_id",goods_id))
        }
    }
}
