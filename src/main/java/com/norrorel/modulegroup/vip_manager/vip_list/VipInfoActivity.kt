/*
 * Shows one member's records as a paged list in two tabs, loaded through VipInfoViewModel into a
 * VipRecordAdapter inside a SmartRefreshLayout. Tab switches, pull-to-refresh and load-more each
 * set index or page first and then call getData. When a result arrives, getData either replaces or
 * appends the list and settles the refresh layout.
 */
package com.norrorel.modulegroup.vip_manager.vip_list

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.adapter.VipRecordAdapter

class VipInfoActivity : BaseActivity() {
    private val adapter by lazy { VipRecordAdapter() }
    // record type requested: 2 for the "out" tab, 1 for the "top" tab
    private var index = 2
    /**
     * The page of the next request: refresh and tab switches reset it to 1 and load-more
     * increments it. getData reads it again when the result arrives to choose between replacing
     * and appending.
     */
    private var page = 1
    private val mViewModel: VipInfoViewModel by lazy {
        ViewModelProvider(this).get(VipInfoViewModel::class.java)
    }

    override fun layoutResID(): Int = R.layout.activity_vip_info

    /**
     * Reads the member id from the "id" extra; if the extra is missing, requests are sent with 0.
     */
    private fun getCustom_uid(): Int {
        return intent.getIntExtra("id", 0)
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).singleClick { finish() }
        findViewById<LinearLayout>(R.id.vip_info_out).setOnClickListener {
            // Tapping the tab already shown does nothing. Otherwise this tab's label becomes bold,
            // its indicator view is shown, and the list reloads from page 1.
            if (index != 2) {
                index = 2
                findViewById<TextView>(R.id.vip_info_txt_out).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.vip_info_txt_top).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<View>(R.id.vip_info_view_out).visibility = View.VISIBLE
                findViewById<View>(R.id.vip_info_view_top).visibility = View.GONE
                showLoadingDialog()
                page = 1
                getData()
            }
        }
        findViewById<LinearLayout>(R.id.vip_info_top).setOnClickListener {
            if (index != 1) {
                index = 1
                findViewById<TextView>(R.id.vip_info_txt_out).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.vip_info_txt_top).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<View>(R.id.vip_info_view_out).visibility = View.GONE
                findViewById<View>(R.id.vip_info_view_top).visibility = View.VISIBLE
                showLoadingDialog()
                page = 1
                getData()
            }
        }
        findViewById<RecyclerView>(R.id.vip_info_rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vip_info_rcy).adapter = adapter
        adapter.setEmptyView(View.inflate(this, R.layout.view_empty_normal, null))
        findViewById<SmartRefreshLayout>(R.id.vip_info_srl).setOnRefreshListener {
            page = 1
            getData()
        }
        findViewById<SmartRefreshLayout>(R.id.vip_info_srl).setOnLoadMoreListener {
            page++
            getData()
        }
        showLoadingDialog()
        getData()
    }

    /**
     * Asks for page `page` of 15 records for the current tab and member. Each call observes a new
     * LiveData tied to this activity's lifecycle.
     */
    fun getData() {
        mViewModel.getVipRecord(
            index, getCustom_uid(), page, 15
        )
            .observe(this) {
                // Page 1 replaces the list, ends any pull-to-refresh, turns load-more back on
                // after an earlier short page and closes the loading dialog. Later pages are
                // appended and only end the load-more animation.
                if (page == 1) {
                    adapter.setNewData(it!!.data)
                    findViewById<SmartRefreshLayout>(R.id.vip_info_srl).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.vip_info_srl).setNoMoreData(false)
                    dismissLoadingDialog()
                } else {
                    adapter.addData(it!!.data)
                    findViewById<SmartRefreshLayout>(R.id.vip_info_srl).finishLoadMore()
                }
                // A page shorter than the requested 15 turns load-more off. For example, 15 items
                // on page 1 keep it on, while 7 on page 2 stop it until the next page-1 load.
                if (it!!.data.size < 15) {
                    findViewById<SmartRefreshLayout>(R.id.vip_info_srl).finishLoadMoreWithNoMoreData()
                }
            }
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
