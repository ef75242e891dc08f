/*
 * Shows a paged list of withdrawal records. The base list activity handles paging by calling
 * loadListData with its own mPage counter. This class supplies the presenter, the adapter, the
 * layout manager and a fixed page size. Tapping a row opens WithdrawalDetailsActivity for that
 * record, and the adapter's callback opens a receipt dialog. The dialog is created in initView, so
 * it has to exist before any adapter callback runs.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.WithdrawalAdapter
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalListContract
import com.norrorel.modulemain.mine.mvp.presenter.WithdrawalListPresenter
import com.norrorel.modulemain.mine.widget.ShowReceiptDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 提现明细
 * */
class WithdrawalListActivity: BaseMvpLoadListBlackActivity<WithdrawalListEntity, WithdrawalListContract.Model, WithdrawalListContract.View, WithdrawalListPresenter>()
        , WithdrawalListContract.View {

    /**
     * This is the number of records requested per page, sent with every load together with the
     * base class's page number.
     */
    private val pageSize = 20

    override fun createPresenter(): WithdrawalListPresenter {
       return WithdrawalListPresenter()
    }

    /**
     * This is assigned in initView, and the adapter callback expects it to be set already.
     */
    private lateinit var showReceiptDialog: ShowReceiptDialog

    override fun createAdapter(): BaseQuickAdapter<WithdrawalListEntity, BaseViewHolder> {
       // The lambda passed to the adapter only shows the shared receipt dialog and passes no row
       // data to it.
       return  WithdrawalAdapter {
           showReceiptDialog.show()
       }.apply {
           setOnItemClickListener { adapter, view, position ->
               val  bean = adapter.getItem(position) as WithdrawalListEntity;
               // Shop type 2 is passed here in place of the default of 1 used by other callers of
               // start().
               WithdrawalDetailsActivity.start(this@WithdrawalListActivity,bean.withdrawal_id,2);
           }
       }
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(mPage, pageSize, isRefresh)
    }

    /**
     * This turns on load-more, so scrolling to the end calls loadListData with isRefresh false.
     */
    override fun openLoadMore(): Boolean = true

    override fun initData() {
        super.initData()
        // The first load is a refresh, so it starts from the base class's initial page.
        loadData(true)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "提现明细"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        showReceiptDialog = ShowReceiptDialog(mContext);
    }
}
