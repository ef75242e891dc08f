/*
 * Shows verification history as a paged, load-more list. The base class drives loading by calling
 * `loadListData`, which asks the presenter for one page using the base class's `mPage` and a page
 * size of 20. The rows are `DiscountDetailsEntity.DiscountList` items drawn by `VerifyAdapter` in
 * a vertical list. `initData` starts the first load as a refresh.
 */
package com.norrorel.modulegroup.verification.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.DiscountDetailsEntity
import com.norrorel.modulegroup.verification.adapter.VerifyAdapter
import com.norrorel.modulegroup.verification.mvp.contract.VerificationListContract
import com.norrorel.modulegroup.verification.mvp.presenter.VerificationListPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

class VerificationHistoryActivity :  BaseMvpLoadListActivity<DiscountDetailsEntity.DiscountList, VerificationListContract.Model,
	VerificationListContract.View, VerificationListContract.Presenter>(),
	VerificationListContract.View {
	override fun getActivityLayoutId(): Int =R.layout.activity_verification_history

	override fun createPresenter(): VerificationListContract.Presenter =VerificationListPresenter()

	override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

	/**
	 * Number of items requested per page; sent with `mPage` on every load, whether refresh or
	 * load-more.
	 */
	private var pageSize =20

	override fun createAdapter(): BaseQuickAdapter<DiscountDetailsEntity.DiscountList, BaseViewHolder> = VerifyAdapter()


	override fun loadListData(isRefresh: Boolean) {
		// `isRefresh` is passed through so the presenter can tell a reload from an appended page.
		presenter.getDiscountDetailsList("0",mPage, pageSize,isRefresh)
	}

	override fun openLoadMore(): Boolean = true

	override fun initData() {
		super.initData()
		// Runs after the base setup so the list and adapter exist before the first refresh.
		loadData(true)
	}


	override fun initEvent() {
		super.initEvent()
		findViewById<ImageView>(R.id.iv_back).setOnClickListener {
			finish()
		}
	}

	override fun initView() {
		super.initView()
		val tvTabTitle = findViewById<TextView>(R.id.tv_tab_title)
		tvTabTitle.text = "核销历史"
		BarUtils.setStatusBarColor(this,Color.TRANSPARENT)
		BarUtils.setStatusBarLightMode(this,false)
		val viewStatusBar = findViewById<View>(R.id.view_status_bar)
		// As on the verification screen, the status bar is transparent with light mode off, and
		// the spacer view is sized to the status bar height.
		viewStatusBar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
	}

}
