/*
 * Shows a paged, searchable list of entries for the goods id passed in by starter, and lets each
 * row add an entry under the passed category id. starter stores both ids as intent extras.
 * loadListData, the search-box watcher and operationSuccess all call presenter.loadData with the
 * goods id, the current search text, mPage and a page size of 10. A row tap in the adapter calls
 * presenter.addGoods. When that succeeds, the list reloads from page 1 and a BusGoodsMannage event
 * is sent on the bus.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsRoomSelectAdapter
import com.norrorel.moduleshop.shop.entity.BusGoodsMannage
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomSelectContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsRoomSelectPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_goods_search.*

/**
 *    desc   : 搜索界面
 */
class GoodsRoomSelectActivity :
    BaseMvpLoadListActivity<GoodsRoomSelectEntity, GoodsRoomSelectContract.Model, GoodsRoomSelectContract.View, GoodsRoomSelectContract.Presenter>(),
    GoodsRoomSelectContract.View {

    companion object {
        /**
         * The extra keys must match those read by getSetGoodsID and getSetCategoryID; the id
         * parameter is stored under "goods_id".
         */
        fun starter(activity: Activity, category_id: String, id: String) {
            activity.startActivity(
                Intent(activity, GoodsRoomSelectActivity::class.java)
                    .putExtra("category_id", category_id)
                    .putExtra("goods_id", id)
            )
        }
    }

    private fun getSetGoodsID(): String {
        return intent.getStringExtra("goods_id")
    }

    private fun getSetCategoryID(): String {
        return intent.getStringExtra("category_id")
    }

    // Stays null until the first text change, so the initial load sends a null search; paging
    // loads reuse whatever filter was last typed.
    private var searchStr: String? = null
    private val pageSize = 10
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_goods_search
    }

    override fun createPresenter(): GoodsRoomSelectContract.Presenter {
        return GoodsRoomSelectPresenter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // Paging and refresh both reuse searchStr, so later pages keep the current filter.
    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, isRefresh)

    }

    // The page is reset to 1 so the reloaded list starts from the top; the bus event lets any
    // subscriber to BusGoodsMannage react to the change.
    override fun operationSuccess() {
        mPage = 1
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, true)
        val busGoodsMannage = BusGoodsMannage()
        Bus.send(busGoodsMannage)
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun createAdapter(): BaseQuickAdapter<GoodsRoomSelectEntity, BaseViewHolder> {
        // The value the adapter passes for a row goes to addGoods together with the category id
        // taken from the intent.
        return GoodsRoomSelectAdapter() {
            presenter.addGoods(getSetCategoryID(), it)
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // Sizes the placeholder view to the screen width by the status bar height, so content sits
        // below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { _ ->
            finish()
        }
        edt_search.addTextChangedListener(object : TextWatcher {
            // Each text change starts a fresh page-1 query with the trimmed text; typing "ab"
            // sends two requests, first for "a" and then for "ab".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }


    override fun initData() {
        super.initData()
        // Starts the first load as a refresh, before anything has been typed.
        loadData(true)

    }
}
