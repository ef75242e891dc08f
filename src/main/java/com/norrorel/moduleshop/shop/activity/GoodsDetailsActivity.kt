/*
 * Shows one shop product as a read-only page, reusing the edit-goods presenter contract. The start
 * helper passes the id in the "goods_id" extra, and initData hands it to the presenter.
 * getEditDataSuccess then fills the text fields, the spec list and two image grids. The grids draw
 * from the activity-owned lists imageRunListSelect and detailsListSelect, so the load appends to
 * those lists and notifies the lateinit adapters that initView creates. The load also stores the
 * freight template id and free-shipping flag that the freight tap reads later.
 */
package com.norrorel.moduleshop.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.wanglu.photoviewerlibrary.ninepic.GridSelectedAdapter
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsSpecAdapter
import com.norrorel.moduleshop.shop.entity.EditGoodsEntity
import com.norrorel.moduleshop.shop.entity.GoodsTypeOrLableEntity
import com.norrorel.moduleshop.shop.mvp.contract.EditGoodsContract
import com.norrorel.moduleshop.shop.mvp.presenter.EditGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class GoodsDetailsActivity : BaseMvpActivity<EditGoodsContract.Model, EditGoodsContract.View, EditGoodsContract.Presenter>(), EditGoodsContract.View {
    override fun getActivityLayoutId() = R.layout.activity_shop_goods_details

    override fun createPresenter(): EditGoodsContract.Presenter = EditGoodsPresenter()
    /**
     * Built on first use and bound to rv_size in initView; getEditDataSuccess replaces its rows
     * with the loaded sku list.
     */
    private val specAdapter: GoodsSpecAdapter by lazy {
        GoodsSpecAdapter()
    }
    /**
     * Read from the intent on every access, so it is null when the activity was started without
     * the "goods_id" extra.
     */
    private val getGoodsID
        get() = intent.getStringExtra("goods_id")

    /**
     * Empty, so type or label results change nothing on this page.
     */
    override fun getTypeSuccess(data: GoodsTypeOrLableEntity?) {

    }

    /**
     * Both are set from the loaded goods. An is_free of 1 adds the (包邮) suffix to the freight text
     * and makes the freight tap do nothing.
     */
    private var template_id: String? = null
    private var is_free: Int = 0
    /**
     * 获取数据成功
     */
    override fun getEditDataSuccess(data: EditGoodsEntity) {
        // The ratio is shown with a percent sign appended, so a promo_ratio of 15 is displayed as
        // "15%".
        findViewById<TextView>(R.id.edt_promo).text = "${data.promo_ratio}%"
        // 名字
        findViewById<TextView>(R.id.edt_shops_name).text = data.goods_title
        // 子标题
        findViewById<TextView>(R.id.edt_title).text = data.goods_subtitle
        //商品类型
        findViewById<TextView>(R.id.tv_type_shop).text = data.category_title
        //标签分类
        findViewById<TextView>(R.id.tv_type_dianpu).text = data.goods_category_title
        // 单位
        findViewById<TextView>(R.id.edt_shops_unit).text = data.unit
        findViewById<TextView>(R.id.edt_remark).text = data.desc
        val goodsType = data.goods_type
        // 是否拼团，2为拼团商品
        findViewById<Switch>(R.id.switch_pingtuan).isChecked = (goodsType == 2)
        specAdapter.setNewData(data.sku)

        // The grid adapters read these lists directly, so appended images appear only after the
        // notify call that follows each addAll.
        imageRunListSelect.addAll(data.cover_image)
        gridRunSelectedAdapter.notifyDataSetChanged()
        detailsListSelect.addAll(data.detail_image)
        detailsSelectedAdapter.notifyDataSetChanged()
        //设置重量
        if (data.weight != 0f) {
            findViewById<TextView>(R.id.edt_weight).text = "${data.weight}"
        }
        //设置 template
        template_id = data.logistics_id
        is_free = data.is_free
        if (is_free == 1) {
            findViewById<TextView>(R.id.tv_yunfei).text = "${data.name}(包邮)"
        } else {
            findViewById<TextView>(R.id.tv_yunfei).text = data.name
        }
    }

    /**
     * Empty, so upload results change nothing on this page.
     */
    override fun uploadImageSuccess(url: String, imagePosition: Int, imageType: Int) {

    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "商品详情"
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is made transparent, and view_status_bar takes its place as a strip with
        // the black shape, sized to the screen width and the status-bar height.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        findViewById<RecyclerView>(R.id.rv_size).layoutManager = LinearLayoutManager(mContext)
        specAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_size))

        // The group-buy switch only reflects goods_type from the load and cannot be toggled by the
        // user.
        findViewById<Switch>(R.id.switch_pingtuan).isEnabled = false
        initDetailsImgSelector()
        initRunImgSelector()
    }


    override fun initData() {
        // getGoodsID is passed to the presenter as is, including null when the extra is missing.
        presenter.getData(getGoodsID)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // template_id is set only in getEditDataSuccess, so this tap opens nothing until the data
        // has loaded with a non-null logistics_id. Free-shipping goods open nothing.
        findViewById<TextView>(R.id.tv_yunfei).setOnClickListener {
            if (is_free != 1) {
                // Opens the freight template screen in INTENT_LOOK mode with the stored template
                // id and null as the last argument.
                template_id?.let { FreightTemplateDetailsActivity.starter(mContext, FreightTemplateDetailsActivity.INTENT_LOOK, it, null) }
            }
        }

    }

    /**
     * These are lateinit, so using them before initView has run throws
     * UninitializedPropertyAccessException. getEditDataSuccess would do this if data arrived
     * before initView.
     */
    private lateinit var gridRunSelectedAdapter: GridSelectedAdapter
    private lateinit var detailsSelectedAdapter: GridSelectedAdapter
    private val imageRunListSelect = java.util.ArrayList<String>()
    private val detailsListSelect = java.util.ArrayList<String>()

    /**
     * 初始化封面图片展示
     */
    private fun initRunImgSelector() {
        //设置标题图片
        gridRunSelectedAdapter = GridSelectedAdapter(this, imageRunListSelect, 6)
        // The cover grid uses 3 columns, and its layout manager refuses vertical scrolling, so the
        // grid never scrolls by itself.
        mView@ run {
            findViewById<RecyclerView>(R.id.rv_imgs_run).layoutManager = object : GridLayoutManager(mContext, 3) {
                override fun canScrollVertically(): Boolean {
                    return false//禁止滑动
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_imgs_run).hasFixedSize()
        findViewById<RecyclerView>(R.id.rv_imgs_run).adapter = gridRunSelectedAdapter
        gridRunSelectedAdapter.showSelect = false
        gridRunSelectedAdapter.showImage = true
        findViewById<RecyclerView>(R.id.rv_imgs_run).itemAnimator = DefaultItemAnimator()
    }

    /**
     * 初始化详情图片展示
     */
    private fun initDetailsImgSelector() {
        // The details grid also uses 3 columns with vertical scrolling disabled, and it is bound
        // to detailsListSelect.
        detailsSelectedAdapter = GridSelectedAdapter(this, detailsListSelect, 9)
        detailsSelectedAdapter.CHOOSE_IMG_REQUEST_CODE = 1005
        findViewById<RecyclerView>(R.id.rv_imgs_details).layoutManager = object : GridLayoutManager(mContext, 3) {
            override fun canScrollVertically(): Boolean {
                return false//禁止滑动
            }
        }
        findViewById<RecyclerView>(R.id.rv_imgs_details).hasFixedSize()
        findViewById<RecyclerView>(R.id.rv_imgs_details).adapter = detailsSelectedAdapter
        detailsSelectedAdapter.showSelect = false
        // Select and delete controls are both turned off, so the details grid only displays
        // images.
        detailsSelectedAdapter.showDelete = false
        findViewById<RecyclerView>(R.id.rv_imgs_details).itemAnimator = DefaultItemAnimator()
    }

    companion object {
        /**
         * The id passed here becomes the "goods_id" extra that getGoodsID reads when initData
         * runs.
         */
        fun start(context: Context, goods_id: String) {
            context.startActivity(Intent(context, GoodsDetailsActivity::class.java).putExtra("goods_id", goods_id))
        }
    }
}
