/*
 * Shows a paged list of advert purchase records for the module passed in the launching intent,
 * with loading handled by the presenter. loadData keeps a page counter: a refresh resets it to 1,
 * a load-more raises it, and a failure steps it back. The presenter answers through setData for a
 * refresh and addData for later pages. Tapping a row opens the order details for that row's id.
 * Pull-to-refresh, initData and every onResume each reload from page 1.
 */
package com.norrorel.modulegroup.shop.advert.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.adapter.GroupAdvertBuyRecordAdapter
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertBuyRecordContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupAdvertBuyRecordPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 *<pre>
 *  广告购买记录
 *</pre>
 */
class GroupAdvertBuyRecordActivity :
    BaseMvpLoadActivity<SmartRefreshLayout, List<GroupAdvertBuyRecordEntity>, GroupAdvertBuyRecordContract.Model, GroupAdvertBuyRecordContract.View, GroupAdvertBuyRecordPresenter>(),
    GroupAdvertBuyRecordContract.View {

    companion object {

        /**
         * @param module 模块编号
         * */
        fun starter(
            context: Context,
            module: String
        ) {

            context.startActivity(
                Intent(
                    context,
                    GroupAdvertBuyRecordActivity::class.java
                )
                    .putExtra("module", module)
            )

        }
    }

    /**
     * Read from the intent on each access. It is null if the activity was started without the
     * "module" extra.
     */
    private val mModule: String?
        get() = intent.getStringExtra("module")

    private lateinit var mAdapter: GroupAdvertBuyRecordAdapter
    /**
     * One-based page number, sent to the presenter as a string. Only loadData and onDataFailure
     * change it.
     */
    private var page = 1

    override fun createPresenter(): GroupAdvertBuyRecordPresenter {
        return GroupAdvertBuyRecordPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_advert_buy_record
    }

    override fun initView() {
        super.initView()

        BarUtils.setStatusBarLightMode(this, true)
        // Color.TRANSPARENT makes the bar transparent. Light mode keeps its icons readable over the white
        // view sized below.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        // The placeholder view gets a white background and is sized to the full screen width and
        // the status bar height. This keeps the content below the transparent status bar.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_white_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = "购买记录"

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = GroupAdvertBuyRecordAdapter(
            R.layout.item_group_advert_buy_record,
            null
        )
        // Shown whenever the adapter holds no rows, such as after setNewData with an empty list.
        mAdapter.emptyView = View.inflate(mContext, R.layout.view_empty_normal, null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Scrolling to the end asks for the next page, without a refresh.
        mAdapter.setOnLoadMoreListener { loadData(false) }

    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        // mContentView is the SmartRefreshLayout given as the base class's first type argument.
        // The !! expects it to be set before initEvent runs.
        mContentView!!.setOnRefreshListener { loadData(true) }

        // The position indexes straight into the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position ->
            GroupAdvertOrderDetailsActivity.starter(
                mContext,
                mAdapter.data[position].id
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen comes back to the front, such as after returning
        // from order details.
        loadData(true)
    }


    /**
     * For example, after pages 1 and 2 have loaded, a load-more sends "3", and a refresh sends "1"
     * again.
     */
    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        presenter.loadData(refresh, mModule, "$page")
    }

    override fun setData(data: List<GroupAdvertBuyRecordEntity>?) {
        showContent()
        // Ends the pull-to-refresh indicator once the first page arrives.
        mContentView!!.finishRefresh()
        mAdapter.setNewData(data)
    }

    override fun addData(data: List<GroupAdvertBuyRecordEntity>?) {
        // A null or empty page means there are no more records, so loadMoreEnd stops further
        // load-more requests.
        if (data != null && data.isNotEmpty()) {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onDataFailure() {
        // For example, if page 3 fails, page goes back to 2, so the next load-more asks for 3
        // again. Page 1 is never lowered below 1.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }
}
