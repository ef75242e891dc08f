/*
 * Shows a vertical list of withdrawal application entries in a RecyclerView, backed by a
 * MyApplyWithdrawalInfoAdapter that initData fills with four string items. The activity registers
 * itself with the adapter as the load-more listener and implements the swipe-refresh listener.
 */
package com.melnenix.appmain.ui.my.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.adapter.MyApplyWithdrawalInfoAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_withdrawal_apply_info.*

import java.util.ArrayList

class MyApplyWithdrawalInfoActivity : BaseMvpViewActivity(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned only in initData, so reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var withdrawalAdapter: MyApplyWithdrawalInfoAdapter

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_withdrawal_apply_info
    }

    override fun initData() {
        var mutableListOf = ArrayList<String>()
        mutableListOf.add("1")
        mutableListOf.add("1")
        mutableListOf.add("1")
        mutableListOf.add("1")
        // The layout manager is set before the adapter so rows lay out vertically as soon as data
        // is bound.
        rlv_withdrawal_info.layoutManager = LinearLayoutManager(this)
        withdrawalAdapter = MyApplyWithdrawalInfoAdapter(mutableListOf)
        rlv_withdrawal_info.adapter = withdrawalAdapter
        withdrawalAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        // Binding to rlv_withdrawal_info lets the adapter call onLoadMoreRequested when the list
        // is scrolled to its end.
        withdrawalAdapter.setOnLoadMoreListener(this, rlv_withdrawal_info)
        // Runs after the adapter and listener are attached; if the four rows do not fill the
        // screen, load-more is turned off.
        withdrawalAdapter.disableLoadMoreIfNotFullPage()
    }

    override fun onLoadMoreRequested() {

    }

    override fun onRefresh() {

    }

    override fun initEvent() {
    }

}
