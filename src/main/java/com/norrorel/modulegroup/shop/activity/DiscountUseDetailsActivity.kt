/*
 * Shows the sales and redemption figures for one goods id, taken from the "goods_id" intent extra,
 * above a paged list of discount entries. The presenter serves two requests, both keyed by that
 * id: a summary that comes back through getDataSuccess into four counters, and list pages
 * requested through loadListData and rendered by DiscountDetailsAdapter.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.adapter.DiscountDetailsAdapter
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.DiscountDetailsContract
import com.norrorel.modulegroup.shop.mvp.presenter.DiscountDetailsPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_discount_use_details.*

class DiscountUseDetailsActivity : BaseMvpLoadListActivity<DiscountDetailsEntity.DiscountList, DiscountDetailsContract.Model, DiscountDetailsContract.View, DiscountDetailsContract.Presenter>(), DiscountDetailsContract.View {

    // Sent with every list page request together with the base class's mPage value.
    private val pageSize = 20

    companion object{
        /**
         * Opening the screen here guarantees the "goods_id" extra that getMID reads later.
         */
        fun start(context: Context, goods_id: String){
            context.startActivity(Intent(context, DiscountUseDetailsActivity::class.java).apply {
                putExtra("goods_id", goods_id)
            })
        }
    }

    override fun createPresenter(): DiscountDetailsContract.Presenter {
        return DiscountDetailsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_discount_use_details
    }

    override fun createAdapter(): BaseQuickAdapter<DiscountDetailsEntity.DiscountList, BaseViewHolder> {
        return DiscountDetailsAdapter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // Every request the screen makes is keyed by this id.
    private fun getMID(): String{
        return intent.getStringExtra("goods_id")
    }

    override fun getDataSuccess(entity: DiscountDetailsEntity.DiscountInfo?) {
        // On a null entity nothing runs, so the counters keep whatever text they had.
        entity?.run {
            tv_surplus_amount.text = "待销售数：${surplus_amount}张"
            tv_receive_amount.text = "已销售数：${sale_amount}张"
            tv_unfinished_amount.text = "已核销数：${used_amount}张"
            tv_used_amount.text = "待核销数：${unused_amount}张"
        }
    }

    override fun initData() {
        super.initData()
        // The list load and the summary fetch are separate requests, so either can finish first.
        loadData(true)
        presenter.getDiscountDetails(getMID())
    }

    override fun loadListData(isRefresh: Boolean) {
        // isRefresh is passed on unchanged so the presenter can tell a fresh page from an appended
        // one.
        presenter.getDiscountDetailsList(getMID(), mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        //设置状态栏的高度
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),
                BarUtils.getStatusBarHeight())
        tv_tab_title.text = "核销详情"
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun openLoadMore(): Boolean {
        // Turns on load-more paging, which is where pageSize comes into play.
        return true
    }
}
