/*
 * Lists the user's shops with pull-to-refresh and paged load-more, and opens a per-shop screen
 * chosen by shop type. initData wires the RecyclerView and both listeners, then requests page 1
 * through the presenter. onRefresh resets page to 1, while onLoadMoreRequested increments it, and
 * both request again with the same fixed second argument "2". Every response arrives in
 * shopListView, which decides whether to replace or append the list. It does this by checking
 * whether the SwipeRefreshLayout is refreshing or the adapter is loading.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeShopManageAdapter
import com.melnenix.appmain.ui.home.bean.HomeShopListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopListContract
import com.melnenix.appmain.ui.home.mvp.persenter.ShopListPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * 店铺管理
 */

class HomeShopManageActivity : BaseMvpActivity<HomeShopListContract.ShopListModel, HomeShopListContract.ShopListView, HomeShopListContract.ShopListPersenter>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeShopListContract.ShopListView {

    /**
     * Created with the activity, so callbacks never see it unset. Its data list also backs the
     * position lookup in the item click.
     */
    private var shopManageAdapter: HomeShopManageAdapter = HomeShopManageAdapter()
    /**
     * 1-based page number, sent as a string. It is reset by refresh and incremented before each
     * load-more.
     */
    private var page = 1
    private var isClick = false

    /**
     * Non-empty data replaces the list when refreshing, is appended when load-more is in progress,
     * and otherwise replaces the list (the first load from initData). Empty data clears the list
     * when refreshing, and otherwise ends load-more.
     */
    override fun shopListView(data: ArrayList<HomeShopListBean>) {
        if (data.size != 0) {
            // Example: after a pull-down, the spinner is showing, so page 1 replaces everything
            // and the spinner is stopped.
            if (findViewById<SwipeRefreshLayout>(R.id.swip_shop_refresh).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swip_shop_refresh).isRefreshing = false
                shopManageAdapter.setNewData(data)
                // If the new page does not fill the screen, load-more is switched off so that no
                // request for page 2 is made.
                shopManageAdapter.disableLoadMoreIfNotFullPage()
            } else {
//                判断适配器是否是加载中
                val isLoading = shopManageAdapter.isLoading
                // Example: with pages 1 and 2 shown, a scroll to the bottom sets loading. Page 3
                // is then appended here, and loadMoreComplete lets the next load-more trigger.
                if (isLoading) {
                    shopManageAdapter.addData(data)
                    shopManageAdapter.notifyLoadMoreToLoading()
                    shopManageAdapter.loadMoreComplete()
                } else {
                    // Reached by the initial request, since neither refresh nor load-more is
                    // active then.
                    shopManageAdapter.setNewData(data)
                    shopManageAdapter.notifyDataSetChanged()
                    shopManageAdapter.disableLoadMoreIfNotFullPage()
                }
            }
        } else {
            // An empty page after a refresh clears the list. Otherwise it is taken to mean there
            // are no further pages, so load-more stops.
            if (findViewById<SwipeRefreshLayout>(R.id.swip_shop_refresh).isRefreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swip_shop_refresh).isRefreshing = false
                shopManageAdapter.setNewData(data)
            } else {
                // Marks the end of the pages, so scrolling to the bottom no longer calls
                // onLoadMoreRequested.
                shopManageAdapter.loadMoreEnd()
            }
        }

        // Checked after every response, so an empty first page or a refresh that returns nothing
        // shows the no-data layout.
        if (shopManageAdapter.data.isEmpty()) {
            val v = View.inflate(this, R.layout.layout_no_data, null)
            shopManageAdapter.setEmptyView(v)

        }
    }

    override fun createPresenter(): HomeShopListContract.ShopListPersenter {
        return ShopListPersenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_shop_manage
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rlv_shop_manage).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRefreshLayout>(R.id.swip_shop_refresh).setOnRefreshListener(this)
        shopManageAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        //上拉加载
        shopManageAdapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.rlv_shop_manage))
        shopManageAdapter.disableLoadMoreIfNotFullPage()
        findViewById<RecyclerView>(R.id.rlv_shop_manage).adapter = shopManageAdapter
        presenter.shopListP("$page", "2")
    }

    override fun initEvent() {
        // Mapping by type: "7" opens the detail screen with isSpell "1", "1" with "2", "5" with
        // "3", and "3" with "4". Types "6" and "2" open HomeKTVlistActivity with isSpell "5", and
        // any other type only shows a toast. Each opened screen gets shop_id, cate_id and
        // shop_name.
        shopManageAdapter.setOnItemClickListener { _, _, position ->
            val homeShopListBean = shopManageAdapter.data[position] as HomeShopListBean
            // This default targets the detail screen. The "6" and "2" branches replace it, and the
            // else branch leaves it unused.
            var intent: Intent? =Intent(this@HomeShopManageActivity,HomeShopDetailActivity::class.java)
                when {
                "7"==homeShopListBean.type -> {
                    intent!!.putExtra("isSpell", "1")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                "6"==homeShopListBean.type -> {
                    intent=Intent(this@HomeShopManageActivity,HomeKTVlistActivity::class.java)

                    intent!!.putExtra("isSpell", "5")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                "5"==homeShopListBean.type -> {
                    intent!!.putExtra("isSpell", "3")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                "3"==homeShopListBean.type -> {
                    intent!!.putExtra("isSpell", "4")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                "2"==homeShopListBean.type -> {
                    intent=Intent(this@HomeShopManageActivity,HomeKTVlistActivity::class.java)

                    intent!!.putExtra("isSpell", "5")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                "1"==homeShopListBean.type -> {
                    intent=Intent(this@HomeShopManageActivity,HomeShopDetailActivity::class.java)
                    intent!!.putExtra("isSpell", "2")
                    intent.putExtra("shop_id", homeShopListBean.shop_id)
                    intent.putExtra("cate_id", homeShopListBean.cate_id)
                    intent.putExtra("shop_name", homeShopListBean.shop_name)
                    startActivity(intent)
                }
                else -> {
                    ToastUtils.showShort("暂无这种经营模式")
                }
            }

        }

        //开通店铺
        findViewById<TextView>(R.id.tv_click_open_shop).setOnClickListener {
            // Opens the shop-opening screen with no extras.
            startActivity(HomeOpenShopActivity::class.java)
        }
    }

    //------------------------------------------------ swip ------------------------------------------------
    override fun onRefresh() {
        // The response comes back while the spinner is still refreshing, so shopListView replaces
        // the list instead of appending.
        page = 1
        presenter.shopListP("$page", "2")
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so after pages 1 and 2 the next call asks for "3".
        page++
        presenter.shopListP("$page", "2")

    }

    fun openSwipeBack(): Boolean {
        return false
    }
}
