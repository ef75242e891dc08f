/*
 * Shows one shop's bulk items for a single type as a paged, pull-to-refresh list whose rows swipe
 * open a menu to toggle shelving or delete. Every load goes through the presenter's
 * ktvBulkStatListP with the shared page counter. The answer comes back through ktvBulkStatListV,
 * which replaces or appends rows depending on whether a refresh or a load-more is in progress.
 * Refresh, shelf changes, deletes and a returning add/edit screen all reset page to 1 first, while
 * load-more only increments it. initData must run before any of these callbacks, because it reads
 * the arguments and creates the adapter they rely on.
 */
package com.melnenix.appmain.ui.home.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeKTVBulkAddEdActivity
import com.melnenix.appmain.ui.home.adapter.HomeKTVBulkStateAdapter
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkListBean
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkStateListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkContract
import com.melnenix.appmain.ui.home.mvp.persenter.KTVBulkPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class HomeKTVBulkStateFragment : BaseMvpFragment<HomeKTVBulkContract.KTVBulkModel, HomeKTVBulkContract.KTVBulkView, HomeKTVBulkContract.KTVBulkPersenter>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeKTVBulkContract.KTVBulkView, SwipeMenuCreator, SwipeMenuItemClickListener {
    /**
     * Page number, sent as a string with every list request; it starts at 1 for the first load in
     * initData.
     */
    private var page: Int = 1
    private lateinit var stateAdapter: HomeKTVBulkStateAdapter
    /**
     * type, shop_id and cate_id are filled from the arguments in initData; every list request
     * force-unwraps shop_id and type, so both must be present.
     */
    private var type: String? = null
    private var shop_id: String? = null
    private var cate_id: String? = null

    companion object {
        /**
         * Packs the four values into the fragment's arguments under the same keys initData reads
         * them back from.
         */
        fun sIntance(type: String, spell: String, shop_id: String, cate_id: String): HomeKTVBulkStateFragment {
            val fragment = HomeKTVBulkStateFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("spell", spell)
            bundle.putString("shop_id", shop_id)
            bundle.putString("cate_id", cate_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun ktvReservationAddV(msg: String) {

    }

    /**
     * After shelving or unshelving, this reloads from page 1. The reload arrives neither
     * refreshing nor loading more, so it replaces the whole list.
     */
    override fun ktvReservationShelveV(msg: String) {
        page = 1
        presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
    }

    override fun ktvBulkList(data: ArrayList<HomeKTVBulkListBean>) {

    }

    /**
     * Picks how to apply a page. If the swipe layout is refreshing, it stops the spinner and
     * replaces the list. If the adapter is mid load-more, it appends and marks loading complete.
     * Otherwise, as on the first load or a page-1 reload, it replaces the list.
     */
    override fun ktvBulkStatListV(data: ArrayList<HomeKTVBulkStateListBean>) {
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.swip_refresh_bulk).isRefreshing) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swip_refresh_bulk).isRefreshing = false
            stateAdapter.setNewData(data)
        } else {
            if (stateAdapter.isLoading) {
                stateAdapter.addData(data)
                stateAdapter.notifyLoadMoreToLoading()
                stateAdapter.loadMoreComplete()
            } else {
                stateAdapter.setNewData(data)
                stateAdapter.notifyDataSetChanged()
            }
        }
        // A page of 10 or fewer items ends paging: with 10 rows load-more is switched off, while
        // with 11 it stays on for the next page.
        if (data.size <= 10) {
            stateAdapter.loadMoreEnd()
        }
        // Checked after the data is applied, so a refresh that returns nothing also shows the
        // no-data layout.
        if (stateAdapter.data.isEmpty()) {
            val vg = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null)
            stateAdapter.emptyView = vg
        }
    }

    /**
     * Builds the same right-side menu for every row: position 0 is the shelf toggle, labelled by
     * whether type is "0", and position 1 is delete; onItemClick relies on this order.
     */
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
        val width = resources.getDimensionPixelSize(R.dimen.textSize62)
        val height = resources.getDimensionPixelSize(R.dimen.textSize84)
        if ("0" == type) {
            val addItem = SwipeMenuItem(context).setBackground(R.color.colorButton).setTextColor(Color.WHITE).setText("上架").setWidth(width).setHeight(height)
            swipeRightMenu!!.addMenuItem(addItem)
        } else {
            val addItem = SwipeMenuItem(context).setBackground(R.color.colorButton).setTextColor(Color.WHITE).setText("下架").setWidth(width).setHeight(height)
            swipeRightMenu!!.addMenuItem(addItem)
        }
        val addItem = SwipeMenuItem(context).setBackground(R.color.redMain)
                .setTextColor(Color.WHITE) // 文字颜色。
                .setText("删除") // 文字。
                .setWidth(width) // 宽度。
                .setHeight(height)
        swipeRightMenu!!.addMenuItem(addItem)

    }

    /**
     * Maps the tapped menu position back to that row's item. Position 0 sends the opposite shelf
     * value to the current type: type "1" sends "0", and any other type sends "1". Position 1
     * deletes the item by its _id.
     */
    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        menuBridge!!.closeMenu()
        menuBridge.direction // 左侧还是右侧菜单。
        val adapterPosition = menuBridge.adapterPosition // RecyclerView的Item的position。
        val menuPosition = menuBridge.position// 菜单在RecyclerView的Item中的Position。
        val item = stateAdapter.data[adapterPosition] as HomeKTVBulkStateListBean
        if (menuPosition == 0) {
            if ("1" == type) {
                presenter.bulkUploadShelvesP(item._id!!, "0")
            } else
                presenter.bulkUploadShelvesP(item._id!!, "1")
        } else if (1 == menuPosition) {
            presenter.bulkDel(item._id!!)
        }
    }

    /**
     * Reloads from page 1 after a delete, the same as after a shelf change.
     */
    override fun bulkDelV(msg: String) {
        page = 1
        presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
    }

    override fun createPresenter(): HomeKTVBulkContract.KTVBulkPersenter {
        return KTVBulkPersenter()
    }

    /**
     * The add button opens HomeKTVBulkAddEdActivity with add_bulk "2" and no buy_id; its result
     * returns to onActivityResult.
     */
    override fun initEvent(view: View?) {
        this.view!!.findViewById<TextView>(R.id.tv_add_bulk).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(activity, HomeKTVBulkAddEdActivity::class.java)
                intent.putExtra("add_bulk", "2")
                intent.putExtra("shop_id", shop_id)
                intent.putExtra("cate_id", cate_id)
                startActivityForResult(intent, 1100)
            }

        })
    }

    /**
     * Pull-to-refresh resets paging; ktvBulkStatListV recognises the answer because the swipe
     * layout is still refreshing.
     */
    override fun onRefresh() {
        page = 1
        presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
    }

    /**
     * Advances page before asking, so the request is for the next page; the adapter's loading flag
     * makes ktvBulkStatListV append it.
     */
    override fun onLoadMoreRequested() {
        page++
        presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1100 triggers a reload, and it starts again from page 1.
        if (1100 == resultCode) {
            page = 1
            presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
        }
    }

    /**
     * Reads the arguments first, then wires the recycler view, swipe menu and load-more listener
     * to the new adapter. Only after setting the adapter does it send the page-1 request, so the
     * answer finds a ready adapter.
     */
    override fun initData() {
        arguments!!.getString("spell")
        shop_id = arguments!!.getString("shop_id")
        type = arguments!!.getString("type")
        cate_id = arguments!!.getString("cate_id")
        stateAdapter = HomeKTVBulkStateAdapter()
        view!!.findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swip_refresh_bulk).setOnRefreshListener(this)
        view!!.findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).setSwipeMenuCreator(this)
        view!!.findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).setSwipeMenuItemClickListener(this)
        stateAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        stateAdapter.setOnLoadMoreListener(this, view!!.findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk))
        // Keeps load-more from firing when the first page does not fill the screen.
        stateAdapter.disableLoadMoreIfNotFullPage()
        view!!.findViewById<SwipeMenuRecyclerView>(R.id.smlv_bulk).adapter = stateAdapter
        presenter.ktvBulkStatListP(shop_id!!, type!!, "$page", "2")
        stateAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            // Tapping a row opens the same screen with add_bulk "1" and the item's _id as buy_id,
            // using request code 1100 like the add button.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                val item = stateAdapter.data[position] as HomeKTVBulkStateListBean
                val intent = Intent(activity, HomeKTVBulkAddEdActivity::class.java)
                intent.putExtra("add_bulk", "1")
                intent.putExtra("shop_id", shop_id)
                intent.putExtra("cate_id", cate_id)
                intent.putExtra("buy_id", item._id)
                startActivityForResult(intent, 1100)
            }

        })
    }

    override fun initView(view: View?) {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_bulk_state
    }

}
