/*
 * Shows one record, chosen by the "seckill_id" extra that starter sets. initView binds the adapter
 * to rv_data before any data arrives. initData then asks the presenter for the record, and the
 * presenter answers through getDataSuccess. That call fills the status and time text views and
 * replaces the adapter's list with the record's goods.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.TimeLimitedAdapter
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedContract
import com.norrorel.moduleshop.shop.mvp.presenter.TimeLimitedPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_timelinited_detail.*

/**
 * 限时抢购
 */
class TimeLimitedDetailsActivity : BaseMvpActivity<TimeLimitedContract.Model, TimeLimitedContract.View, TimeLimitedContract.Presenter>(), TimeLimitedContract.View {
    // Lazy, so the adapter is built on its first use, when initView binds it to the list.
    private val mAdapter by lazy {
        TimeLimitedAdapter()
    }

    override fun createPresenter(): TimeLimitedContract.Presenter = TimeLimitedPresenter()

    override fun getActivityLayoutId() = R.layout.activity_timelinited_detail

    // getStringExtra returns null when the activity was started without the extra, and that null
    // goes straight to the presenter.
    private fun getGetID() = intent.getStringExtra("seckill_id")

    // Every field is read through safe calls, so a null entity or a null seckill_info still
    // reaches each assignment below.
    override fun getDataSuccess(entity: TimeLimitedEntity?) {
        tv_audit_status.text = entity?.seckill_info?.status
        tv_run_status.text = entity?.seckill_info?.seckill_status
        tv_time.text = entity?.seckill_info?.create_time
        // tv_nub shows the start and end times joined by the separator, while tv_time shows the
        // creation time.
        tv_nub.text = "${entity?.seckill_info?.start_time} 至 ${entity?.seckill_info?.end_time}"

        // Replaces the whole goods list on every success call instead of appending.
        mAdapter.setNewData(entity?.goods_list)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "详情"

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);

        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight());

        // The layout manager is set before binding, so the adapter attaches to a list that can
        // already lay out rows.
        rv_data.layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(rv_data)

        // This screen has no route to the history list, so the button is hidden.
        tv_history.visibility = View.GONE
    }

    override fun initData() {
        presenter.getData(getGetID())
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Entry point for this screen; both list screens call it from their item callback with the
         * record id.
         */
        fun starter(activity: Activity, seckill_id: String) {
            val intent = Intent(activity, TimeLimitedDetailsActivity::class.java)
            intent.putExtra("seckill_id", seckill_id)
            activity.startActivity(intent)
        }
    }
}
