/*
 * Lists staff dividend entries in pages and acts as the View of the StaffRed MVP contract. It asks
 * StaffRedPresenter for a page number, and the presenter answers through getStaffList, loading,
 * complete or error. The page field is the shared state: pull-to-refresh resets it to 1, load-more
 * increments it, and getStaffList reads it to decide whether the arriving data replaces or extends
 * the adapter's list. Opening an entry's details or the add screen uses request code 1, and a
 * matching result reloads from page 1.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.action.StatusAction
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StaffRedAdapter
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedContract
import com.norrorel.modulegroup.mine.mvp.presenter.StaffRedPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import androidx.recyclerview.widget.RecyclerView

class StaffRedActivity : BaseMvpActivity<StaffRedContract.Model, StaffRedContract.View, StaffRedContract.Presenter>(), StaffRedContract.View, StatusAction {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_staff_red
    }
    /**
     * Created on first use in initData and shared by the RecyclerView and getStaffList.
     */
    private val mAdapter: StaffRedAdapter by lazy { StaffRedAdapter() }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }
    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
        mAdapter.openLoadAnimation()
        // The adapter shows this view whenever its data list is empty, for example after a first
        // page with no entries.
        mAdapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))

        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {



                // The id comes from the adapter's current data at the clicked position i, so it
                // matches the row on screen.
                startActivityForResult(
                    Intent(this@StaffRedActivity, StaffRedDetailsActivity::class.java).putExtra(
                        "id",
                        mAdapter.data.get(i).id
                    ),
                    1
                )
            }
        }


        findViewById<TextView>(R.id.txt_add).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                startActivityForResult(
                    Intent(this@StaffRedActivity, StaffRedAddActivity::class.java),
                    1
                )
            }

        })



        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Reset before the request so getStaffList treats the reply as page 1 and replaces
                // the list.
                page = 1
                presenter.getData(page)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Advanced before the request, so getStaffList sees a page above 1 and appends.
                // For example, after pages 1 and 2 are loaded, the next pull requests page 3.
                page += 1
                presenter.getData(page)
            }
        })

        presenter.getData(page)

    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()

    }

    /**
     * Starts at 1 so the first request in initData is handled as a refresh.
     */
    private var page = 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Child screens must set result code 1 explicitly; RESULT_OK is -1 and does not trigger
        // the reload.
        if (requestCode == 1 && resultCode == 1) {
            page = 1
            presenter.getData(page)
        }

    }

    override fun createPresenter(): StaffRedContract.Presenter {
        return StaffRedPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    override fun error(error: String) {
        showError(error, View.OnClickListener {
            // Retries the page number as it stands, so a failed load-more requests the same page
            // again rather than the next one.
            presenter.getData(page)
        })
    }

    override fun getStaffList(data: StaffRedListEntity) {
        // Page 1 replaces the list and turns load-more back on, which undoes an earlier
        // no-more-data state.
        if (page == 1) {
            mAdapter.setNewData(data.data)
            findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(true)
        } else {
            mAdapter.addData(data.data)
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        }
        // An empty page ends paging. On page 1 this check runs after setNewData, so a refresh with
        // no entries also shows no-more-data.
        if (data.data.size == 0) {
            findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
        }
    }
}
