/*
 * Shows a searchable, paged VIP list and opens a detail screen when an item is tapped. The fields
 * page and searchContent are shared by the search button, pull-to-refresh and load-more handlers.
 * Each handler sets these fields first and then calls getData. getData asks the ViewModel for
 * pages of 15 and uses the current page to decide whether to replace or append the adapter's data.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.adapter.VipListAdapter
import com.norrorel.modulegroup.vip_manager.entity.VipListEntity

class VipListActivity : BaseActivity() {

    /**
     * Scoped to this activity through ViewModelProvider and created on first access.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(VipListViewModel::class.java) }

    private val vipListAdapter by lazy { VipListAdapter() }

    //页数
    private var page: Int = 1

    //搜索内容
    private var searchContent: String = ""

    override fun layoutResID(): Int {
        return R.layout.activity_vip_list
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }

        //搜索
        findViewById<TextView>(R.id.vip_list_search).setOnClickListener {
            //为0时获取全部
            if (findViewById<EditText>(R.id.vip_list_edt).text.toString().isEmpty()) {
                // An empty box clears the filter and reloads from page 1, so the full list comes
                // back.
                searchContent = ""
                showLoadingDialog()
                page = 1
                getData()
                return@setOnClickListener
            }

            //小于4不得搜索
            if (findViewById<EditText>(R.id.vip_list_edt).text.toString().length < 4) {
                // One to three characters only show the toast. searchContent and page stay
                // unchanged, so later refreshes still use the previous filter.
                ToastUtils.showShort("不得小于4位数")
            } else {
                // Stored so that later refresh and load-more requests keep this filter.
                searchContent = findViewById<EditText>(R.id.vip_list_edt).text.toString()
                showLoadingDialog()
                page = 1
                getData()
            }
        }

        //初始化适配器
        findViewById<RecyclerView>(R.id.vip_list_rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vip_list_rcy).adapter = vipListAdapter

        // Pull-to-refresh reloads page 1 with the current filter. No loading dialog is shown here.
        findViewById<SmartRefreshLayout>(R.id.vip_list_srl).setOnRefreshListener {
            page = 1
            getData()
        }

        findViewById<SmartRefreshLayout>(R.id.vip_list_srl).setOnLoadMoreListener {
            // The page is incremented before the request. For example, after pages 1 and 2 have
            // loaded, this fetches page 3.
            page++
            getData()
        }

        // The item's custom_uid is converted to Int and passed under the key "id".
        vipListAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(
                Intent(
                    baseContext,
                    VipInfoActivity::class.java
                ).putExtra("id", (adapter.data[position] as VipListEntity.DataBean).custom_uid.toInt())
            )
        }

        showLoadingDialog()

        // Shown by the adapter whenever it holds no items.
        vipListAdapter.emptyView =
            View.inflate(this, R.layout.view_empty_normal, null)

        getData()
    }

    /**
     * 获取VIP列表
     */
    private fun getData() {
        // Each call observes a new LiveData tied to this activity's lifecycle. The branch taken
        // depends on the value of page when the result arrives.
        mViewModel.getVipList(searchContent, page, 15).observe(this, Observer {
            // Page 1 replaces the list, ends refresh, re-enables load-more and closes the loading
            // dialog.
            if (page == 1) {
                vipListAdapter.setNewData(it!!.data)
                findViewById<SmartRefreshLayout>(R.id.vip_list_srl).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.vip_list_srl).setNoMoreData(false)
                dismissLoadingDialog()
            } else {
                vipListAdapter.addData(it!!.data)
                findViewById<SmartRefreshLayout>(R.id.vip_list_srl).finishLoadMore()
            }

            // A short page marks the end. For example, with 15, 15 and then 7 items, load-more
            // stops after the third page.
            if (it.data.size < 15) {
                findViewById<SmartRefreshLayout>(R.id.vip_list_srl).finishLoadMoreWithNoMoreData()
            }
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
