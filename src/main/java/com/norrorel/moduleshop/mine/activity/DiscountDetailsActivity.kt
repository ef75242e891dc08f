/*
 * Coupon details screen: a header shows four usage counts for one coupon and a paged list shows
 * its entries below. The coupon id comes from the extra set by start, and each page request passes
 * that id, the base class's current page, the fixed page size and the refresh flag to the
 * presenter. The first load is a refresh started from initData, and later pages come through
 * load-more.
 */
package com.norrorel.moduleshop.mine.activity

import android.app.Activity
import android.content.Intent

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.adapter.DiscountDetailsAdapter
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity
import com.norrorel.moduleshop.mine.mvp.contract.DiscountDetailsContract
import com.norrorel.moduleshop.mine.mvp.presenter.DiscountDetailsPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_discount_details.*

/**
 * @ Description:优惠券详情
 */
class DiscountDetailsActivity : BaseMvpLoadListActivity<DiscountDetailsEntity.DiscountList, DiscountDetailsContract.Model, DiscountDetailsContract.View, DiscountDetailsContract.Presenter>(), DiscountDetailsContract.View {

    companion object {
        fun start(activity: Activity, coupon_id: String) {
            activity.startActivity(
                Intent(
                    activity,
                    DiscountDetailsActivity::class.java
                ).putExtra("coupon_id", coupon_id)
            )
        }
    }

    // Read from the intent on every access and declared non-null, so the screen expects to be
    // opened through start with a coupon id.
    private val mid: String
        get() =intent.getStringExtra("coupon_id")
    // Number of rows asked for in every page request.
    private val pageSize=20

    override fun createPresenter(): DiscountDetailsContract.Presenter {
        return DiscountDetailsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_discount_details
    }
    override fun loadListData(isRefresh: Boolean) {
        presenter.getDiscountDetails(mid,mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "优惠券详情"
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { finish() }
    }

    // Fills the four header counters from the response's info block; a null entity leaves the
    // previous texts unchanged.
    override fun getDataSuccess(entity: DiscountDetailsEntity?) {
        if (entity!=null){
            tv_surplus_amount.text="待领用数：${entity.info.surplus_amount}张"
            tv_receive_amount.text="已领用数：${entity.info.receive_amount}张"
            tv_unfinished_amount.text="待核销数：${entity.info.unfinished_amount}张"
            tv_used_amount.text="已核销数：${entity.info.used_amount}张"

        }
    }
    // Switches on load-more paging, which is how pages after the first are requested.
    override fun openLoadMore(): Boolean {
        return true
    }
    override fun createAdapter(): BaseQuickAdapter<DiscountDetailsEntity.DiscountList, BaseViewHolder> {
        return DiscountDetailsAdapter()
    }
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // Starts with a refresh so the first page is requested as soon as the screen is set up.
    override fun initData() {
        super.initData()
        loadData(true)
    }

}
