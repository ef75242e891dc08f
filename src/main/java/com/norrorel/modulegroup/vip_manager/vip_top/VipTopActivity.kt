/*
 * Shows a paged list of recharge settings, each a recharge amount with a bonus amount, and lets
 * the user add, edit and delete them through popups. Each popup's confirm callback calls the view
 * model and observes the LiveData it returns. Rows are kept in listData, and every edit to that
 * list is followed by a notify call on the adapter. The page field drives getData: a refresh or a
 * successful add sets it to 1, which replaces the list, while load-more increments it and appends.
 */
package com.norrorel.modulegroup.vip_manager.vip_top

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.popup.AddVipTopSetPopup
import com.norrorel.modulegroup.popup.DeleteVipTopPopup
import com.norrorel.modulegroup.vip_manager.adapter.VipTopAdapter
import com.norrorel.modulegroup.vip_manager.entity.VipTopListEntity

class VipTopActivity : BaseActivity() {
    private val mViewModule by lazy {
        ViewModelProvider(this).get(VipTopViewModel::class.java)
    }
    private val vipAdapter: VipTopAdapter by lazy {
        VipTopAdapter()
    }
    /**
     * Pages are numbered from 1, and getData treats page 1 as a full reload rather than an append.
     */
    private var page:Int = 1
    /**
     * Given to the adapter through setNewData on every first-page load, so the later in-place
     * removals and edits rely on the adapter showing this same list.
     */
    private val listData = arrayListOf<VipTopListEntity.DataBean>()

    override fun layoutResID(): Int {
        return R.layout.activity_vip_top
    }

    override fun initView() {
        super.initView()
        // This first dialog is closed in the page-1 branch of getData.
        showLoadingDialog()
        findViewById<ImageView>(R.id.iv_back).singleClick {
            this.finish()
        }
        findViewById<TextView>(R.id.vip_top_agreement).singleClick {
            AgreementUtils.instance.getAgreement("2", "group_shop_coin_agreement"){
                WebViewActivity.start(this, "示例商家充值协议", it)
            }
        }
        findViewById<AppCompatButton>(R.id.vip_top_add).setOnClickListener {
            XPopup.Builder(this)
                .asCustom(AddVipTopSetPopup(this@VipTopActivity,"","") { topPrice, givePrice ->
                    showLoadingDialog("新增中...")
                    // Both popup strings must parse as integers, because toInt throws on any other
                    // text.
                    mViewModule.insertTop(topPrice.toInt(), givePrice.toInt()).observe(this){
                        dismissLoadingDialog()
                        ToastUtils.showLong("新增成功")
                        // Reloading from the first page makes the new entry appear wherever the
                        // server orders it.
                        page = 1
                        getData()
                    }
                }).show()
        }
        findViewById<SmartRefreshLayout>(R.id.vip_top_srl).setOnRefreshListener { it ->
            page = 1
            getData()
        }
        findViewById<SmartRefreshLayout>(R.id.vip_top_srl).setOnLoadMoreListener { it ->
            page++
            getData()
        }
        findViewById<RecyclerView>(R.id.vip_top_rcy).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vip_top_rcy).adapter = vipAdapter
        vipAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.top_adapter_del -> {
                    XPopup.Builder(this)
                        .asCustom(DeleteVipTopPopup(this@VipTopActivity,"是否删除该充值设置？"){
                            showLoadingDialog()
                            // The position is captured at click time and is used again only after
                            // the server confirms the delete.
                            mViewModule.deleteTop(listData[position].id).observe(this){
                                dismissLoadingDialog()
                                ToastUtils.showLong("删除成功")
                                listData.removeAt(position)
                                vipAdapter.notifyItemRemoved(position)
                                // Rows after the removed one move up, so they are rebound. For
                                // example, deleting position 1 from 5 rows leaves 4, and the range
                                // count is 4 - 1 = 3.
                                vipAdapter.notifyItemRangeChanged(position, adapter.data.size - position)
                            }
                        }).show()
                }
                R.id.top_adapter_edit -> {
                    XPopup.Builder(this)
                        .asCustom(AddVipTopSetPopup(this@VipTopActivity,listData[position].recharge_coin,listData[position].give_coin) { topPrice, givePrice ->
                            showLoadingDialog()
                            mViewModule.updateTop(listData[position].id,topPrice.toInt(), givePrice.toInt()).observe(this){
                                dismissLoadingDialog()
                                ToastUtils.showLong("修改成功")
                                // The row is patched locally instead of being refetched, and its
                                // name is rebuilt from the same two values sent to the server.
                                listData[position].give_coin = givePrice
                                listData[position].recharge_coin = topPrice
                                listData[position].name = "充值${topPrice}送$givePrice"
                                vipAdapter.notifyDataSetChanged()
                            }
                        }).show()
                }
            }
        }
        // Shown by the adapter whenever the list is empty.
        vipAdapter.emptyView = View.inflate(this, R.layout.view_empty_normal, null)
        getData()
    }
    fun getData(){
        // The page size 15 must match the 15 in the end-of-data check below. For example, a second
        // page returning 7 rows is appended, and load-more is then closed.
        mViewModule.getTopList(page, 15).observe(this){
            if (page == 1) {
                listData.clear()
                // Throws if the LiveData ever emits null.
                listData.addAll(it!!.data)
                vipAdapter.setNewData(listData)
                // Re-enables load-more in case an earlier load had marked the list as finished.
                findViewById<SmartRefreshLayout>(R.id.vip_top_srl).setNoMoreData(false)
                findViewById<SmartRefreshLayout>(R.id.vip_top_srl).finishRefresh()
                dismissLoadingDialog()
            } else {
                listData.addAll(it!!.data)
                vipAdapter.notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.vip_top_srl).finishLoadMore()
            }
            // A page shorter than the page size means there is nothing more to load
            if (it.data.size == 0 || it.data.size < 15) {
                findViewById<SmartRefreshLayout>(R.id.vip_top_srl).finishLoadMoreWithNoMoreData()
            }
        }
    }
    /**
     * Keeps content below the status bar, adjusts the layout for the keyboard, and colours the
     * status bar white.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }
}
