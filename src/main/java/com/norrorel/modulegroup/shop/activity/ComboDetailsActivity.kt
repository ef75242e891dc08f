/*
 * Shows one combo's details, loaded by the presenter for the goods id that start() puts in the
 * intent, and offers an edit button and a full-screen image viewer. initView registers a Bus
 * listener, then the base setup runs. initData requests the details, and getDetailsSuccess fills
 * the views and keeps the entity in mData for the edit and cover-image click handlers. A
 * "combo_refresh" string on the bus only sets isRefresh, so the reload waits for the next
 * onResume. Any other string closes the screen, and the Bus registration keyed on mContext is
 * removed in onDestroy.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.GoodsAdapter
import com.norrorel.modulegroup.shop.adapter.ImageAdapter
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketOrComboDetailsContract
import com.norrorel.modulegroup.shop.mvp.presenter.TicketOrComboDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * @packageName：com.norrorel.modulegroup.shop.activity
 * @className：ComboDetailsActivity.kt
 * @description：套餐详情
 */
class ComboDetailsActivity : BaseMvpActivity<
        TicketOrComboDetailsContract.Model,
        TicketOrComboDetailsContract.View,
        TicketOrComboDetailsContract.Presenter>(), TicketOrComboDetailsContract.View {

    companion object {
        /**
         * Stores the id under "goods_id", the key getMID reads back, so an Activity started any
         * other way without that extra throws in getMID.
         */
        fun start(context: Context, goods_id: String) {
            context.startActivity(
                Intent(
                    context,
                    ComboDetailsActivity::class.java
                ).putExtra("goods_id", goods_id)
            )
        }
    }

    /**
     * Stays null until getDetailsSuccess runs, and the edit button passes it unchanged, so an
     * early tap sends null to EditComboActivity.
     */
    private var mData: TicketOrComboDetailsEntity? = null
    /**
     * Set only by the bus listener; onResume reloads once and clears it.
     */
    private var isRefresh = false

    override fun createPresenter(): TicketOrComboDetailsContract.Presenter {
        return TicketOrComboDetailsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_combo_details
    }

    private fun getMID(): String {
        return intent.getStringExtra("goods_id")!!
    }

    /**
     * status 1 hides the edit button that initView made visible; any other value, or a null
     * entity, leaves it shown.
     */
    override fun getDetailsSuccess(entity: TicketOrComboDetailsEntity?) {
        if (entity?.status == 1) {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        }
        mData = entity
        findViewById<TextView>(R.id.tv_goods_title).text = entity?.goods_title
        // Kotlin templates print null as "null", so a null entity shows "null%" here and "¥null"
        // in the prices below.
        findViewById<TextView>(R.id.tv_pink_promo).text = "${entity?.promo_ratio}%"

        // The subtitle row is shown when there is a subtitle and hidden otherwise.
        if (!TextUtils.isEmpty(entity?.goods_subtitle)) {
            findViewById<LinearLayout>(R.id.view_goods_subtitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_goods_subtitle).text = entity?.goods_subtitle
        } else {
            findViewById<LinearLayout>(R.id.view_goods_subtitle).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_market_price).text = "¥${entity?.market_price}"
        findViewById<TextView>(R.id.tv_sale_price).text = "¥${entity?.sale_price}"

        // The pink price is shown only when pink_status is exactly 1; a null entity or any other
        // value hides it.
        if (entity?.pink_status != 1) {
            findViewById<TextView>(R.id.tv_pink_price).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_pink_price).text = "¥${entity?.pink_price}"
            findViewById<TextView>(R.id.tv_pink_price).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_stock_amount).text = "${entity?.stock_amount}张"
        findViewById<TextView>(R.id.tv_limit_amount).text = "${entity?.limit_amount}张"
        findViewById<TextView>(R.id.tv_time).text = "${entity?.start_time} - ${entity?.end_time}"
        findViewById<TextView>(R.id.tv_refund).text = entity?.refund_title
        findViewById<TextView>(R.id.tv_unavailable_time).text = entity?.unavailable_time
        findViewById<TextView>(R.id.tv_available_time).text = entity?.available_time
        findViewById<TextView>(R.id.tv_booking).text = entity?.booking
        findViewById<TextView>(R.id.tv_desc).text = entity?.desc

        // The !! throws when the entity or its cover_image is null, so the detail images and goods
        // list below are never filled in that case.
        findViewById<ImageView>(R.id.image_head).loadImage(entity?.cover_image!!)

        //详情图
        val detailImage: String? = entity?.detail_image
        // detail_image holds comma-separated URLs: "a.jpg,b.jpg" gives two items and the label
        // "（共2张）". When it is empty, rv_image's visibility is left as the layout set it.
        if (!TextUtils.isEmpty(detailImage)) {
            val list = detailImage?.split(",")
            if (list != null) {
                findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_nub).text = "（共${list.size}张）"
                val adapter = ImageAdapter(list)
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                findViewById<RecyclerView>(R.id.rv_image).layoutManager = manager
                findViewById<RecyclerView>(R.id.rv_image).adapter = adapter
                // Opens the viewer at the tapped position, with an ArrayList copy of the same
                // URLs.
                adapter.setOnItemClickListener { adapter, view, position ->
                    ImageWatcherActivity.startWatcher(mContext, getList(list), position)
                }
            }
        }
        //商品
        val goodsAdapter = GoodsAdapter(false)
        findViewById<RecyclerView>(R.id.rv_goods).layoutManager = LinearLayoutManager(mContext)
        goodsAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_goods))
        goodsAdapter.setNewData(entity?.goods_detail)
    }

    override fun initView() {
        // The bus listener is registered before the base class's initView runs.
        initBus()
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "套餐详情"
        findViewById<TextView>(R.id.tv_right).text = "编辑"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        //状态栏字体深色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
    }

    override fun initData() {
        // The first load; onResume repeats this same call after a refresh event.
        presenter.getDetails(getMID(), 2)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            EditComboActivity.start(mContext, EditComboActivity.INTENT_EDIT, mData)
        }

        findViewById<ImageView>(R.id.image_head).setOnClickListener {
            // Does nothing if tapped before details have loaded, because mData is still null.
            val data = mData ?: return@setOnClickListener
            // Shows only the cover image, starting at index 0.
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(data.cover_image), 0)
        }
    }

    /**
     * Copies the items in order into a new ArrayList; an empty list gives an empty ArrayList.
     */
    fun getList(list: List<String>): ArrayList<String> {
        val strings = ArrayList<String>()
        list.forEach { s ->
            strings.add(s)
        }
        return strings
    }


    override fun onResume() {
        super.onResume()
        // isRefresh is false on the first resume, so only initData loads at startup; clearing the
        // flag on every resume means one event causes one reload.
        if (isRefresh) {
            presenter.getDetails(getMID(), 2)
        }
        isRefresh = false
    }

    private fun initBus() {
        Bus.observe<String>()
            .subscribe {
                // Any string other than "combo_refresh", including ones unrelated to this screen,
                // finishes the activity.
                if (it == "combo_refresh") {
                    isRefresh = true
                } else {
                    finish()
                }
            }
            .registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(mContext)
    }
}
