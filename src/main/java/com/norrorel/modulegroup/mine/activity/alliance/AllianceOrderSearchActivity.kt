/*
 * Searches alliance orders by order number and shows the results in a paged list with
 * pull-to-refresh and load-more. The page counter and the search text are shared state: search,
 * refresh, load-more and the empty view set or keep them, then call getData, which requests that
 * page from AllianceOrderListModel. Page 1 results replace the list and reset the footer, later
 * pages are appended, and an empty page marks the end. On opening, the first page is loaded with
 * empty search text.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.OrderListAdapter
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity
import com.norrorel.modulegroup.mine.mvp.model.AllianceOrderListModel
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_alliance_order_search.*

/**
 * 订单搜索
 */
class AllianceOrderSearchActivity : BaseMvpViewActivity(), StatusAction {
    private val mAdapter by lazy { OrderListAdapter() }
    // One-based; 1 means the result replaces the list, anything higher means it is appended.
    private var page = 1
    // Sent as the second request argument. It stays empty until a search is made.
    private var searchContent = ""

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_order_search
    }


    override fun getHintLayout(): HintLayout {
        return hint_layout
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        iv_back.setOnClickListener { finish() }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        mAdapter.openLoadAnimation()
        // Empty view for the adapter; tapping it reloads the current page with the current search
        // text.
        val hintLayout = HintLayout(this)
        hintLayout.show()
        hintLayout.setHint("暂无数据")
        hintLayout.setIcon(R.mipmap.ic_empty)
        hintLayout.setOnClickListener {
            showLoading()
            getData()
        }
        mAdapter.setEmptyView(hintLayout)

        txt_search.setOnClickListener {
            // Blank or whitespace-only input only shows a toast. Otherwise the text is kept as
            // typed, not trimmed, and the list restarts from page 1.
            if (edt_search.text.toString().trim().isEmpty()) {
                showToast("请输入订单编号")
            } else {
                searchContent = edt_search.text.toString()
                page = 1
                showLoading()
                getData()
            }
        }
        srl.setOnRefreshListener {
            page = 1
            getData()
        }
        srl.setOnLoadMoreListener {
            // The page is increased before the request, so retrying a failed load-more from the
            // error view asks for the same page again.
            page++
            getData()
        }
        showLoading()
        getData()
    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }


    // Requests the current page and searchContent, with two empty extra arguments, and handles the
    // result according to the page number.
    fun getData() {
        AllianceOrderListModel().getData(
            page,
            searchContent,
            "", ""
        )
            .subscribe(object : RxHttpObserver<AllianceOrderListEntity>() {
                override fun onCompleted(msg: String?, entity: AllianceOrderListEntity?) {
                    if (entity == null) {
                        return
                    }
                    if (page == 1) {
                        mAdapter.setNewData(entity.data)
                        srl.finishRefresh()
                        // Load-more is re-enabled here so that a new search or refresh can page
                        // again after an earlier no-more-data end.
                        srl.setEnableLoadMore(true)
                        showComplete()
                    } else {
                        mAdapter.addData(entity.data)
                        srl.finishLoadMore()
                    }
                    // An empty page, first or later, switches the footer to no-more-data; for
                    // example, page 3 returning zero items stops further load-more.
                    if (entity.data.size == 0) {
                        srl.finishLoadMoreWithNoMoreData()
                    }
                }

                // Both refresh and load-more are finished because the failing request could be
                // either one. The retry callback repeats getData with the page unchanged.
                override fun onError(error: String?, code: String?) {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                    showError(error!!) {
                        getData()
                    }
                }

                override fun onLoadingStart() {
                }

                override fun onLoadingFinish() {
                }
            })
    }
}
