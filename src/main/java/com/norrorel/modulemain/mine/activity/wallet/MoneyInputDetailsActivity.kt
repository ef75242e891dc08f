/*
 * Shows one income record's bill summary above a paged list of its order items, using the "type"
 * and "record_id" extras that start puts on the intent. initData starts the first load. Every page
 * request then goes through loadListData to the InPutContract presenter, which fills the summary
 * header through getSuccess. The right title button opens a date picker; the chosen date is kept
 * in bill_time and the list reloads from page 1. Later pages keep that date filter. Tapping a row
 * opens a detail screen chosen by the item's order_type.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.InputDetailsAdapter
import com.norrorel.modulemain.mine.entity.TakeOutInPutOrderDetailEntity
import com.norrorel.modulemain.mine.mvp.contract.InPutContract
import com.norrorel.modulemain.mine.mvp.presenter.InPutPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_input_details_takeout.*
import java.util.Calendar

/**
 * 账单明细
 */
@Route(path = "/main/MoneyInputDetailsActivity")
class MoneyInputDetailsActivity : BaseMvpLoadListActivity<TakeOutInPutOrderDetailEntity.TakeOutInPutItem, InPutContract.Model, InPutContract.View, InPutContract.Presenter>(), InPutContract.View {
    /**
     * Kept as a string because the presenter's loadData takes page and size as strings; each
     * request asks for 20 rows.
     */
    private var page_size = "20"
    /**
     * Stays null until a date is picked, so the first loads have no date filter. Once set, it is
     * sent with every refresh and every load-more until the screen closes.
     */
    private var bill_time: String? = null

    override fun getActivityLayoutId(): Int = R.layout.activity_input_details_takeout

    override fun initView() {
        super.initView()
        tv_tab_title.text = "账单明细"
        tv_right.visibility = View.VISIBLE
        tv_right.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search_g, 0, 0, 0)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        //设置状态栏的高度
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // The placeholder view gets the full screen width and the status bar height, so the
        // content below it starts under the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }
        tv_right.setOnClickListener {
            // The dialog is built lazily on the first tap and the same instance is reused
            // afterwards.
            datePickerDialog.show()
        }

    }

    override fun initData() {
        super.initData()
        loadData(true)
    }


    /**
     * Read from the intent on every access; if the extra is missing, the value is 0.
     */
    private val mType: Int
        get() = intent.getIntExtra("type", 0)

    private val mID: String
        get() = intent.getStringExtra("record_id")

    override fun openLoadMore() = true

    override fun loadListData(isRefresh: Boolean) {
        // Each request carries the record type, the record id, the current date filter and mPage
        // converted to a string.
        presenter.loadData(mType, mID, bill_time, mPage.toString(), page_size, isRefresh)
    }

    override fun createAdapter(): BaseQuickAdapter<TakeOutInPutOrderDetailEntity.TakeOutInPutItem, BaseViewHolder> {

        return InputDetailsAdapter().apply {
            this.setOnItemClickListener { adapter, view, position ->

                val item = adapter.getItem(position) as TakeOutInPutOrderDetailEntity.TakeOutInPutItem

                // Any order_type not listed here does nothing on tap. Types 3, 42, 43 and 50 all
                // open GroupInputTradeActivity. Types 52, 61, 63 to 66, 100 and 101 go through the
                // same router path and pass orderType along, so the target screen receives the
                // type.
                when (item.order_type) {
                    1 -> {
                        TakeOutInputTradeActivity.start(this@MoneyInputDetailsActivity, item.income_id)
                    }
                    2 -> {
                        ShopInputTradeActivity.start(this@MoneyInputDetailsActivity, item.income_id)
                    }
                    3, 42, 43 -> {
                        GroupInputTradeActivity.start(this@MoneyInputDetailsActivity, item.income_id)
                    }
                    4 -> {
                        SelfPayInputTradeActivity.start(this@MoneyInputDetailsActivity, item.income_id)
                    }
                    50 -> {
                        GroupInputTradeActivity.start(this@MoneyInputDetailsActivity, item.income_id)
                    }
                    63, 64, 65, 66, 100, 101 -> {
                        // The target is reached by route string, not by a direct class reference.
                        ARouter.getInstance().build("/main/GroupAllianceInputActivity")
                                .withString("income_id", item.income_id)
                                .withInt("orderType", item.order_type)
                                .navigation(mContext)
                    }
                    52, 61 -> {
                        ARouter.getInstance().build("/main/GroupAllianceInputActivity")
                                .withString("income_id", item.income_id)
                                .withInt("orderType", item.order_type)
                                .navigation(mContext)
                    }

                }

            }
        }
    }

    override fun createPresenter(): InPutContract.Presenter = InPutPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun getSuccess(entity: TakeOutInPutOrderDetailEntity?) {
        // If the entity is null, the header keeps its previous values.
        entity?.run {

            // A null or empty amount is shown as "0" rather than as blank text.
            if (TextUtils.isEmpty(income_amount)) {
                tv_amount.text = "0"
            } else {
                tv_amount.text = income_amount
            }

            // Unit suffixes are added here, e.g. order_num 5 shows "5笔" and market_fee 12.5 shows
            // "12.5元".
            tv_count.text = order_num.toString() + "笔"
            tv_all_price.text = market_fee.toString() + "元"
            tv_goods_price.text = goods_fee

            // Only status 1 counts as settled; any other value, including 0, shows the pending
            // text.
            if (status == 1) {
                tv_status.text = "已结算"
            } else {
                tv_status.text = "待结算"
            }

            // Only the takeout type shows the packing and delivery fees. Every other type hides
            // both the labels and their values.
            if (mType == MoneyInputActivity.INPUT_TAKEOUT) {//外卖
                tv_packing_free.text = packing_free
                tv_delivery_free.text = delivery_free
            } else {
                tv_delivery.visibility = View.GONE
                tv_delivery_free.visibility = View.GONE
                tv_packing.visibility = View.GONE
                tv_packing_free.visibility = View.GONE

            }
            tv_service_free.text = service_free
            tv_market_fee.text = this.market_fee

        }
    }

    private val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        bill_time = "$year-${month + 1}-$dayOfMonth"
        // The page resets to 1 and the request is made with isRefresh true, so the date-filtered
        // results replace the old list instead of being appended.
        mPage = 1
        presenter.loadData(mType, mID, bill_time, mPage.toString(), page_size, true)
    }

    private val datePickerDialog by lazy {
        // The initial date is read once, when the lazy dialog is first created, not each time it
        // is shown.
        DatePickerDialog(mContext, listener, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }

    companion object {
        /**
         * These extras are what mType and mID read back.
         */
        fun start(activity: Activity, type: Int, record_id: String) {
            activity.startActivity(Intent(activity, MoneyInputDetailsActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("record_id", record_id))
        }
    }
}
