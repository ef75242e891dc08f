/*
 * Shows a paged, searchable list of goods-library entries and lets the user add one to a category.
 * The launching screen passes the category id and the current goods id as intent extras through
 * starter. Every fetch goes through the presenter's loadData with the goods id, the current search
 * text, the page and a page size of 10, and each text change restarts from page 1. A row action
 * calls addGoods with the category id. When operationSuccess is called, the list reloads from page
 * 1 and a BusGoodsMannage event is posted on the RxBus.
 */
package com.norrorel.moduletakeout.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsRoomSelectAdapter
import com.norrorel.moduletakeout.shop.entity.BusGoodsMannage
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomSelectContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsRoomSelectPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_goods_search.*

/**
 * Description：商品库 选择器
 */
class GoodsRoomSelectActivity :
    BaseMvpLoadListActivity<GoodsRoomSelectEntity, GoodsRoomSelectContract.Model, GoodsRoomSelectContract.View, GoodsRoomSelectContract.Presenter>(),
    GoodsRoomSelectContract.View {

    //搜索商品
    private var searchStr: String? = null

    //当前商品原本的商品id
    private fun getSetGoodsID(): String {
        // Read from the intent on every call instead of being cached; starter stores it under the
        // key goods_id.
        return intent.getStringExtra("goods_id")
    }

    //分类ID
    private fun getSetCategoryID(): String {
        // Comes from the category_id extra that starter sets; it is passed with every addGoods
        // call.
        return intent.getStringExtra("category_id")
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_goods_search

    override fun createPresenter(): GoodsRoomSelectContract.Presenter = GoodsRoomSelectPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(mContext)

    override fun loadListData(isRefresh: Boolean) {
        // mPage and isRefresh come from the base list activity, and searchStr stays null until the
        // first text change.
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, isRefresh)
    }

    override fun openLoadMore(): Boolean = true

    // Used both by base-driven loads and by the direct reloads in this class. It is initialised
    // when the activity is constructed, so it is set before any load runs.
    private val pageSize: Int = 10

    override fun operationSuccess() {
        //刷新商品库列表
        mPage = 1
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, true)
        //更新商品列表
        val busGoodsMannage = BusGoodsMannage()
        // Posted right after the reload is requested, without waiting for that reload to finish.
        Bus.send(busGoodsMannage)
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsRoomSelectEntity, BaseViewHolder> {
        // The adapter callback hands over the tapped entry's value as it, which is forwarded
        // together with the category id.
        return GoodsRoomSelectAdapter {
            presenter.addGoods(getSetCategoryID(), it)
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // Sizes the placeholder to the full screen width by the status bar height, so the content
        // starts below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { finish() }
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Reads the field rather than p0 and trims it, so typing "  tea " searches for
                // "tea".
                searchStr = this@GoodsRoomSelectActivity.edt_search.text.toString().trim()
                mPage = 1
                presenter.loadData(
                    getSetGoodsID(),
                    searchStr,
                    mPage,
                    pageSize,
                    true
                )
            }
        })
    }

    override fun initData() {
        super.initData()
        // The first load is requested as a refresh.
        loadData(true)
    }

    companion object {
        /**
         * The id parameter is stored under the key goods_id, not under id.
         */
        fun starter(activity: Activity, category_id: String, id: String) {
            val starter = Intent(activity, GoodsRoomSelectActivity::class.java)
                .putExtra("category_id", category_id)
                .putExtra("goods_id", id)
            activity.startActivity(starter)
        }
    }

}
