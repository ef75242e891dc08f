/*
 * Shows a shop's KTV reservations for one weekday, filtered by a status string, in a list whose
 * rows can be swiped to shelve, unshelve or delete and tapped to open the reservation setting
 * screen. initData reads the arguments, wires the refresh layout, swipe menu and adapter, and
 * sends the first list request through the presenter. Results come back in ktvBulkList, which uses
 * the refresh and load-more state to decide whether to replace or append rows. The page field is
 * shared by refresh, load-more, onResume and ktvReservationAddV, and every request path
 * force-unwraps shop_id, type and week_index, which only initData sets.
 */
package com.melnenix.appmain.ui.home.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeKTVReservationSettingActivity
import com.melnenix.appmain.ui.home.adapter.HomeKTVBulkReservationAdapter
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
import kotlinx.android.synthetic.main.fragment_bulk_state.*

import java.util.ArrayList

/**
 * 描述 : KTV 预定 已下架 和 已上架预定
 */
class HomeKTVReservationStateFragment : BaseMvpFragment<HomeKTVBulkContract.KTVBulkModel, HomeKTVBulkContract.KTVBulkView, HomeKTVBulkContract.KTVBulkPersenter>(),
        SwipeMenuCreator, SwipeMenuItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, HomeKTVBulkContract.KTVBulkView {

    private var shop_id: String? = null/** 门店ID*/
    private var cate_id: String? = null/** 品类ID*/
    private var week: String? = null/** 星期*/
    private var type: String? = null/** 状态*/
    private var week_index: String? = null/** 星期索引*/
    /**
     * Set just before a shelve request: type "1" sends "0" and type "0" sends "1". Any other type
     * keeps whatever value was set before.
     */
    var shelves: String? = null/** 上下架状态*/
    /**
     * The first request in initData sends page 1. A refresh restarts at 1, and each load-more adds
     * one to the page number.
     */
    var page: Int = 1
    /**
     * One adapter lasts for the fragment's life. The swipe menu and row tap handlers index its
     * data by position, so its order must match the list on screen.
     */
    var reservationAdapter: HomeKTVBulkReservationAdapter = HomeKTVBulkReservationAdapter()
    /**
     *  KTV预定列表
     */
    override fun ktvBulkList(data: ArrayList<HomeKTVBulkListBean>) {
        // An empty response only stops the refresh spinner and leaves existing rows in place.
        // Load-more is still ended below, because 0 is at most 10.
        if (data.size != 0) {
            // A pull-to-refresh result replaces all rows.
            if (swip_refresh_bulk.isRefreshing) {
                swip_refresh_bulk.isRefreshing = false
                reservationAdapter.setNewData(data)
            } else if (reservationAdapter.isLoading) {
                reservationAdapter.addData(data)
                reservationAdapter.notifyLoadMoreToLoading()
                reservationAdapter.loadMoreComplete()
            } else {
                reservationAdapter.setNewData(data)
                reservationAdapter.notifyDataSetChanged()
            }
        } else {
            swip_refresh_bulk.isRefreshing = false
        }
        // Any response of 10 or fewer items ends load-more. Sizes 0, 3 and 10 all do this, and
        // only 11 or more leave paging open.
        if (data.size <= 10) {
            reservationAdapter.loadMoreEnd()
        }
        // This runs after the merge, so the empty view is set only when the adapter holds no rows
        // at all.
        if (reservationAdapter.data.isEmpty()) {
            reservationAdapter.emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null)
        }
    }

    protected override fun createPresenter(): HomeKTVBulkContract.KTVBulkPersenter = KTVBulkPersenter()

    override fun ktvBulkStatListV(data: ArrayList<HomeKTVBulkStateListBean>) {}
    override fun ktvReservationAddV(msg: String) {
        // After a reservation is shelved or deleted, the list is fetched again from page 1.
        page = 1
        presenter.ktvBulkListP(shop_id!!, "" + page, type!!, week_index!!)
    }

    /**
     * 上下架商品
     */
    override fun ktvReservationShelveV(msg: String) {}
    /**
     * 预定删除成功
     */
    override fun bulkDelV(msg: String) {}

    /**
     * Builds the right-side menu for each row. Slot 0 is shelve or unshelve, chosen by type ("1"
     * gives 下架, anything else gives 上架). Slot 1 is always delete, and onItemClick relies on this
     * order.
     */
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
        val width = resources.getDimensionPixelSize(R.dimen.textSize62)
        val height = resources.getDimensionPixelSize(R.dimen.textSize84);
        if ("1".equals(type)) {
            val deleteItem = SwipeMenuItem(context).setBackground(R.color.colorButton).setTextColor(Color.WHITE).setText("下架")
                    .setWidth(width).setHeight(height);
            swipeRightMenu!!.addMenuItem(deleteItem)// 添加菜单到右侧。
        } else {
            val deleteItem = SwipeMenuItem(context).setBackground(R.color.colorButton).setTextColor(Color.WHITE).setText("上架")
                    .setWidth(width).setHeight(height);
            swipeRightMenu!!.addMenuItem(deleteItem)// 添加菜单到右侧。
        }
        val deleteItem = SwipeMenuItem(context).setBackground(R.color.redMain).setTextColor(Color.WHITE).setText("删除")
                .setWidth(width).setHeight(height);
        // swipeRightMenu was force-unwrapped in both branches above, so it is smart-cast to
        // non-null here.
        swipeRightMenu.addMenuItem(deleteItem)// 添加菜单到右侧。
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        menuBridge!!.closeMenu()
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val adapterPosition = menuBridge.adapterPosition // RecyclerView的Item的position。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        // adapterPosition indexes the adapter's data directly, and the row must hold a
        // HomeKTVBulkListBean for the cast to succeed.
        val bulkBean: HomeKTVBulkListBean = reservationAdapter.data[adapterPosition] as HomeKTVBulkListBean
        when (menuPosition) {
            0 -> {// 下架 上架
                // The request flips the current state. Example: on the type "1" tab, shelves
                // becomes "0" and is sent with this row's reserve_id.
                if ("1".equals(type)) {
                    shelves = "0";
                } else if ("0".equals(type)) {
                    shelves = "1";
                }
                presenter.ktvReservationShelveP(bulkBean.reserve_id!!, shelves!!)
            }
            1 -> {// 删除
                // Delete sends the shop_id together with the reservation id.
                presenter.ktvReservationDelP(bulkBean.reserve_id!!, shop_id!!)
            }
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_bulk_state
    }

    override fun initView(view: View?) {}

    override fun onLoadMoreRequested() {
        // page is incremented before the request, so the first load-more after the initial load
        // asks for page 2.
        page++
        presenter.ktvBulkListP(shop_id!!, "" + page, type!!, week_index!!)
    }

    override fun onRefresh() {
        page = 1
        presenter.ktvBulkListP(shop_id!!, "" + page, type!!, week_index!!)
    }

    override fun initData() {
        shop_id = arguments!!.getString("shop_id")
        cate_id = arguments!!.getString("cate_id")
        week = arguments!!.getString("week")
        type = arguments!!.getString("type")
        tv_add_bulk.text = "+ 预定设置"
        swip_refresh_bulk.setOnRefreshListener(this)
        smlv_bulk.setSwipeMenuCreator(this)
        smlv_bulk.setSwipeMenuItemClickListener(this)
        // The load-more listener is bound to the same RecyclerView that shows the adapter.
        reservationAdapter.setOnLoadMoreListener(this, smlv_bulk)
        reservationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        reservationAdapter.disableLoadMoreIfNotFullPage()
        smlv_bulk.layoutManager = LinearLayoutManager(context)
        smlv_bulk.adapter = reservationAdapter
        // Tapping a row opens the setting screen with this row's reserve_id. The add button in
        // initEvent opens the same screen without it.
        reservationAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val bulkBean: HomeKTVBulkListBean = reservationAdapter.data[position] as HomeKTVBulkListBean
                val intent = Intent(context, HomeKTVReservationSettingActivity::class.java)
                intent.putExtra("shop_id", shop_id)
                intent.putExtra("reserve_id", bulkBean.reserve_id)
                intent.putExtra("cate_id", cate_id)
                intent.putExtra("week", week)
                startActivity(intent)
            }
        })
        // 星期转为接口所用的索引，周日为 0
        when (week) {
            "周一" -> week_index = "1"
            "周二" -> week_index = "2"
            "周三" -> week_index = "3"
            "周四" -> week_index = "4"
            "周五" -> week_index = "5"
            "周六" -> week_index = "6"
            "周日" -> week_index = "0"
        }
        // week_index stays null unless week is exactly one of the seven day strings above.
        presenter.ktvBulkListP(shop_id!!, "" + page, type!!, week_index!!)
    }

    override fun initEvent(view: View?) {
        tv_add_bulk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, HomeKTVReservationSettingActivity::class.java)
                intent.putExtra("shop_id", shop_id)
                intent.putExtra("cate_id", cate_id)
                intent.putExtra("week", week)
                startActivity(intent)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This reloads only when the arguments carry a non-empty "fresh" value. It sends the
        // current page, not 1. Example: after two load-mores it asks for page 3, and ktvBulkList
        // replaces the list with that page because neither refresh nor load-more is active.
        if (!TextUtils.isEmpty(arguments!!.getString("fresh"))) {
            presenter.ktvBulkListP(shop_id!!, "" + page, type!!, week_index!!)
        }
    }

    companion object {
        /**
         * Sets the four keys that initData reads. type selects both the list filter and the label
         * of the first swipe item.
         */
        fun sInstance(shop_id: String, cate_id: String, week: String, type: String): HomeKTVReservationStateFragment {
            val fragment = HomeKTVReservationStateFragment()
            val bundle = Bundle()
            bundle.putString("shop_id", shop_id)
            bundle.putString("cate_id", cate_id)
            bundle.putString("week", week)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets only the "fresh" key, which onResume checks before reloading.
         */
        fun sInstance(fresh: String): HomeKTVReservationStateFragment {
            val fragment = HomeKTVReservationStateFragment()
            val bundle = Bundle()
            bundle.putString("fresh", fresh)
            fragment.arguments = bundle
            return fragment
        }
    }
}
