/*
 * Shows a paged, searchable list of stores with pull-to-refresh and load-more, fetching each page
 * through the presenter. The fields page and key hold the current request state. Refresh and
 * search reset page to 1, load-more increments it, and search also replaces key, which later
 * refreshes and load-mores keep using. Results arrive in getData, which either replaces or appends
 * rows depending on page and then closes the matching refresh or load-more state.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.action.StatusAction
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.AllianceStoreAdapter
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceStoreListContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceStoreListPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class AllianceStoreListActivity :
    BaseMvpActivity<AllianceStoreListContract.Model, AllianceStoreListContract.View, AllianceStoreListContract.Presenter>(),
    AllianceStoreListContract.View, StatusAction {
    private val mAdapter: AllianceStoreAdapter by lazy { AllianceStoreAdapter() }
    /**
     * Page number of the last request, starting at 1. Page 1 means "replace the list" in getData.
     */
    private var page = 1
    /**
     * Search text sent with every request. It changes only when the search button is tapped.
     */
    private var key = ""

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_store_list
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        mAdapter.openLoadAnimation()
        mAdapter.emptyView = View.inflate(this, R.layout.view_empty_normal, null)
        presenter.getData(page, key)
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            presenter.getData(page, key)
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Incremented before the request. If it fails, page keeps the new value, so the error
            // retry asks for that same page again.
            page += 1
            presenter.getData(page, key)
        }
        findViewById<TextView>(R.id.txt_search).setOnClickListener {
            key = findViewById<EditText>(R.id.edt_search).text.toString()
            page = 1
            presenter.getData(page, key)
        }
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun createPresenter(): AllianceStoreListContract.Presenter {
        return AllianceStoreListPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        showError(error, View.OnClickListener {
            // Retries with the current page and key, repeating whatever request failed.
            presenter.getData(page, key)
        })
    }

    override fun getData(data: AllianceStoreListEntity) {
        if (page == 1) {
            mAdapter.setNewData(data.data)
            findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            // Turns load-more back on after a refresh or new search, so paging works again after
            // an earlier empty page ended it.
            findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
        } else {
            mAdapter.addData(data.data)
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        }
        // An empty page stops further load-more. For example, if page 3 comes back empty, the
        // footer shows no more data until the next refresh. If page 1 is empty, the adapter shows
        // its empty view.
        if (data.data.size == 0) {
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
        }
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }
}
