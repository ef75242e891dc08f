/*
 * Shows a paged, pull-to-refresh list of shops for one type, and has a button that opens
 * HomeMyWantOpenShopActivity. sInstance stores the type in the arguments. initData reads it, wires
 * the adapter and requests page 1. onRefresh and onLoadMoreRequested change the shared page
 * counter and request again. Each page comes back through shopListView. That method chooses to
 * replace or append by checking whether the swipe layout is refreshing or the adapter is loading
 * more.
 */
package com.melnenix.appmain.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeMyWantOpenShopActivity
import com.melnenix.appmain.ui.home.adapter.HomeOpenShopAdapter
import com.melnenix.appmain.ui.home.bean.HomeShopListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopListContract
import com.melnenix.appmain.ui.home.mvp.persenter.ShopListPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_open_shop_state.*

import java.util.ArrayList

/**
 * @des 店铺开店状态
 */
class HomeOpenShopFragment : BaseMvpFragment<HomeShopListContract.ShopListModel, HomeShopListContract.ShopListView, HomeShopListContract.ShopListPersenter>(),
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeShopListContract.ShopListView {
    /**
     * Read from the "type" argument in initData and sent with every page request.
     */
    private var type: String? = null
    /**
     * Created along with the fragment, so it already exists when initData binds it to the list.
     */
    private var openShopAdapter: HomeOpenShopAdapter? = HomeOpenShopAdapter()
    /**
     * 1-based page number, sent as a string; refresh resets it to 1 and each load-more adds 1, so
     * two load-mores after the first load request "1", "2", "3".
     */
    private var page = 1

    companion object {
        /**
         * Puts type in the arguments under "type", the key initData reads back.
         */
        fun sInstance(type: String): HomeOpenShopFragment {
            val f = HomeOpenShopFragment()
            val bundle = Bundle()
            bundle.putString("type", type)

            f.arguments = bundle
            return f
        }

    }

    override fun createPresenter(): HomeShopListContract.ShopListPersenter {
        return ShopListPersenter()
    }


    /**
     * A non-empty page replaces the list during a refresh, appends during a load-more, and
     * otherwise replaces it as the first load; an empty page stops the spinner and marks load-more
     * as ended.
     */
    override fun shopListView(data: ArrayList<HomeShopListBean>) {
        if (data.size != 0) {
            if (swip_refresh_open_shop.isRefreshing) {
                swip_refresh_open_shop.isRefreshing = false
                openShopAdapter!!.setNewData(data)
                // Turns load-more off when the first page does not fill the screen, so a short
                // list does not ask for page 2 at once.
                openShopAdapter!!.disableLoadMoreIfNotFullPage()
            } else {
                if (openShopAdapter!!.isLoading) {
                    openShopAdapter!!.addData(data)
                    openShopAdapter!!.notifyLoadMoreToLoading()
                    // Resets the load-more footer so the next scroll to the bottom can request
                    // another page.
                    openShopAdapter!!.loadMoreComplete()
                } else {
                    openShopAdapter!!.setNewData(data)
                    openShopAdapter!!.notifyDataSetChanged()
                    openShopAdapter!!.disableLoadMoreIfNotFullPage()
                }
            }
        } else {
            swip_refresh_open_shop.isRefreshing = false
            // Also runs when a refresh returns nothing, so load-more stays ended until new data
            // replaces the list.
            openShopAdapter!!.loadMoreEnd()
        }
        // Checked after every response, so an empty first page or empty refresh shows the no-data
        // layout.
        if (openShopAdapter!!.data.isEmpty()) {
            openShopAdapter!!.setEmptyView(View.inflate(activity, R.layout.layout_no_data, null))
        }
    }

    override fun initView(view: View?) {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_open_shop_state
    }

    override fun initEvent(view: View?) {
        tv_create_shop.setOnClickListener {
            startActivity(Intent(activity, HomeMyWantOpenShopActivity::class.java))
        }
        swip_refresh_open_shop.setOnRefreshListener(this)
    }

    override fun initData() {
        if (arguments != null) {
            // Falls back to an empty string when the key is absent.
            type = arguments!!.getString("type", "")
        }
        swip_refresh_open_shop.setOnRefreshListener(this)
        openShopAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Ties load-more to rlv_open_shop, so reaching its end calls onLoadMoreRequested.
        openShopAdapter!!.setOnLoadMoreListener(this, rlv_open_shop)
        openShopAdapter!!.disableLoadMoreIfNotFullPage()

        rlv_open_shop.layoutManager = LinearLayoutManager(context)
        rlv_open_shop.adapter = openShopAdapter
        // First request, for page 1; type must have been set from the arguments, as sInstance
        // does.
        presenter.shopListP("" + page, type!!)
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so the call asks for the next page.
        page++
        presenter.shopListP("" + page, type!!)
    }

    override fun onRefresh() {
        // Back to page 1; shopListView then replaces the list because the layout is refreshing.
        page = 1
        presenter.shopListP("" + page, type!!)
    }


}
