/*
 * Shows a paged list of bill records filtered by a settlement status and a type from the launching
 * intent. initData starts the first load with loadData(true). loadListData passes type, status,
 * the current mPage and a fixed page size of 20 to the presenter, and load-more is enabled.
 * Tapping a row routes to a detail screen with the record id and the same type. The title depends
 * on the status: 1 gives the history title, any other value the pending-settlement one.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.HistoryAccountAdapter
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity
import com.norrorel.moduleshop.shop.mvp.contract.HistoryAccountContract
import com.norrorel.moduleshop.shop.mvp.presenter.HistoryAccountPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

@Route(path = "/shop/HistoryAccountActivity")
class HistoryAccountActivity : BaseMvpLoadListBlackActivity<HistoryAccounEntity, HistoryAccountContract.Model, HistoryAccountContract.View, HistoryAccountPresenter>(), HistoryAccountContract.View {

    companion object {

        /**
         * Puts both filter extras. A launch through the route path without them falls back to
         * status 1 and type 0.
         */
        fun starter(
                activity: Activity,
                settlement_status: Int, type: Int) {
            activity.startActivity(Intent(activity, HistoryAccountActivity::class.java)
                    .putExtra("settlement_status", settlement_status)
                    .putExtra("type", type))
        }
    }

    /**
     * Sent unchanged with every page request.
     */
    private val page_size = 20

    override fun createPresenter(): HistoryAccountPresenter = HistoryAccountPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    /**
     * Both getters read the intent on each access. The default status 1 matches the history-title
     * branch in initView.
     */
    private val mStatus: Int
        get() = intent.getIntExtra("settlement_status", 1)
    private val mType: Int
        get() = intent.getIntExtra("type", 0)

    override fun createAdapter(): BaseQuickAdapter<HistoryAccounEntity, BaseViewHolder> {
        // The adapter callback supplies the record id string, which is forwarded together with the
        // current mType.
        return HistoryAccountAdapter {
            ARouter.getInstance().build("/main/MoneyInputDetailsActivity")
                    .withString("record_id", it)
                    .withInt("type", mType)
                    .navigation(mContext)
        }
    }

    override fun loadListData(isRefresh: Boolean) {
        // isRefresh is passed through so the presenter can tell a first or refreshed load from a
        // next-page load.
        presenter.loadData(mType, mStatus, mPage, page_size, isRefresh)
    }

    override fun openLoadMore(): Boolean = true
    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initView() {
        super.initView()
        // Any status other than 1, including 0, gets the pending-settlement title.
        if (mStatus == 1) {
            findViewById<TextView>(R.id.tv_tab_title).text = "历史账单"
        } else {
            findViewById<TextView>(R.id.tv_tab_title).text = "待结算账单"
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Non-light mode gives light status bar icons over the black spacer background set below.
        BarUtils.setStatusBarLightMode(this, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }
}
