/*
 * Shows a merchant home screen with a rotating banner, a summary header and a paged bill list in a
 * pull-to-refresh layout. Loading runs in a chain: loadData asks the presenter for banner images,
 * setBannarData starts the banner and then requests the first body page, and setData fills the
 * header and replaces the list. Scrolling to the end requests the next page, which addData
 * appends. onDataFailure rolls back the page counter when a load-more request fails.
 */
package com.norrorel.modulemain.home

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.StoreQRCodeHomeAdapter
import com.norrorel.modulemain.home.entity.StoreQRCodeHomeEntity
import com.norrorel.modulemain.home.helper.BannerHelper
import com.norrorel.modulemain.home.mvp.contract.StoreQRCodeHomeContract
import com.norrorel.modulemain.home.mvp.presenter.StoreQRCodeHomePresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadFragment
import com.xx.baseuilibrary.util.setWidthHeight
import com.youth.banner.Banner

class StoreQRCodeHomeFragment : BaseMvpLoadFragment<SmartRefreshLayout, StoreQRCodeHomeEntity, StoreQRCodeHomeContract.Model, StoreQRCodeHomeContract.View, StoreQRCodeHomePresenter>(),
    StoreQRCodeHomeContract.View {
    override fun createPresenter(): StoreQRCodeHomePresenter {
        return StoreQRCodeHomePresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_store_qrcode_home
    }

    /**
     * Both lateinit fields must be assigned in initView, whose call to getHeaderView sets
     * mHeaderView, before initEvent or any presenter callback reads them; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: StoreQRCodeHomeAdapter
    private lateinit var mHeaderView: View

    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "欢迎来到小哥商家平台"
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        // Color.TRANSPARENT makes the status bar transparent; the black view sized below to the
        // status-bar height supplies the visible background.
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        requireView().findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        requireView().findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.drawable.shape_black_bg)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with no data, and the header is added before the adapter is attached
        // so it shows at the top of the list.
        mAdapter = StoreQRCodeHomeAdapter(R.layout.item_store_qrcode_home, null)
        mAdapter.addHeaderView(getHeaderView())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Reaching the end of the list loads the next page rather than reloading page 1.
        mAdapter.setOnLoadMoreListener { loadBodyData(false) }
    }

    /**
     * @return 获取Header View
     */
    private fun getHeaderView(): View {
        // Inflated with no parent, and the reference is kept so the banner and amount callbacks
        // can update this same header.
        mHeaderView =
            View.inflate(mContext, R.layout.item_store_qrcode_home_head, null)
        mHeaderView.findViewById<TextView>(R.id.tv_history_order).setOnClickListener {
            ARouter.getInstance().build("/shop/HistoryAccountActivity")
                .withInt("settlement_status", 1).withInt("type", 4).navigation(mContext)
        }
        return mHeaderView
    }

    override fun initData() {
        loadData(true)
    }

    override fun initEvent(view: View?) {
        mAdapter.setOnItemClickListener { _, _, position ->
            val income_id = mAdapter.data[position].income_id
            ARouter.getInstance().build("/main/SelfPayInputTradeActivity")
                .withString("income_id", income_id).navigation(mContext)
        }
        // Pull-to-refresh reruns the whole chain, fetching the banner first and then body page 1.
        mContentView!!.setOnRefreshListener {
            loadData(true)
        }
    }

    override fun loadData(refresh: Boolean) {
        // The refresh flag is not used here; the body request is made only after the banner
        // arrives in setBannarData.
        presenter.loadBannerData()
    }

    /**
     * 页数
     */
    private var page: Int = 1

    /**
     * 当前是否为加载更多请求
     */
    private var isLoadingMore: Boolean = false

    /**
     * @param refresh 是否刷新数据
     */
    private fun loadBodyData(refresh: Boolean) {
        // For example, with page at 3 a load-more moves it to 4, while a refresh resets it to 1.
        if (refresh) {
            page = 1
        } else {
            page++
        }
        // Recorded so onDataFailure knows whether the page increment must be undone.
        isLoadingMore = !refresh
        presenter.loadBodyData(4.toString(), page.toString(), refresh)
    }

    override fun setBannarData(data: MutableList<String>?) {
        // data!! throws if the presenter passes null; the banner rotates every 3000 ms.
        mHeaderView.findViewById<Banner>(R.id.banner).setImages(data!!).setImageLoader(
            BannerHelper()
        ).setDelayTime(3000).start()
        // Each banner delivery reloads the body from page 1.
        loadBodyData(true)
    }

    override fun setData(data: StoreQRCodeHomeEntity?) {
        showContent()
        // Ends the pull-to-refresh indicator once first-page data arrives.
        mContentView!!.finishRefresh()
        // A null or empty history_amount shows "0".
        if (TextUtils.isEmpty(data?.history_amount)) {
            mHeaderView.findViewById<TextView>(R.id.tv_account).text = "0"
        } else {
            mHeaderView.findViewById<TextView>(R.id.tv_account).text = data?.history_amount
        }
        mHeaderView.findViewById<TextView>(R.id.tv_end_time_price).text = "${data?.today}" +
                "  结算${data?.today_bill}元到账"
        mHeaderView.findViewById<TextView>(R.id.tv_today_price).text = data?.today_bill
        // setNewData replaces the whole list; data!! throws on a null entity.
        mAdapter.setNewData(data!!.bill_list)
    }

    override fun addData(data: StoreQRCodeHomeEntity?) {
        isLoadingMore = false
        if (data != null) {
            // A null or empty bill_list marks the end of paging, so no further load-more requests
            // are triggered.
            if (data.bill_list != null && data.bill_list!!.isNotEmpty()) {
                mAdapter.loadMoreComplete()
                mAdapter.addData(data.bill_list!!)
            } else {
                mAdapter.loadMoreEnd()
            }
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onDataFailure() {
        if (isLoadingMore) {
            // For example, if loading page 4 fails, page returns to 3, so the next load-more
            // requests 4 again.
            page--
            isLoadingMore = false
        }
        // loadMoreFail is called for refresh failures as well as load-more failures.
        mAdapter.loadMoreFail()
    }
}
