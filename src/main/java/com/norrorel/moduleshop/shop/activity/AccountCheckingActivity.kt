/*
 * Shows an account reconciliation screen with a summary header and a paged bill list, where the
 * integer "type" extra picks both what is loaded and where taps go. The presenter fetches each
 * page using the type, the page number and a fixed page size, and getSuccess fills the header from
 * the returned entity. Tapping a bill opens a type-specific entry screen through ARouter, carrying
 * the bill's income_id. Two header buttons open HistoryAccountActivity with a 0 or 1 flag plus the
 * same type.
 */
package com.norrorel.moduleshop.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.norrorel.moduleshop.shop.adapter.CheckingAdapter
import com.norrorel.moduleshop.shop.entity.AccountCheckingEntity
import com.norrorel.moduleshop.shop.mvp.contract.AccountCheckingContract
import com.norrorel.moduleshop.shop.mvp.presenter.AccountCheckingPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 账户对账
 */
@Route(path = "/shop/AccountCheckingActivity")
class AccountCheckingActivity  : BaseMvpLoadListActivity<AccountCheckingEntity.BillList,
        AccountCheckingContract.Model, AccountCheckingContract.View, AccountCheckingContract.Presenter>(), AccountCheckingContract.View{


    companion object {
        /**
         * Callers must pass the type here, because no other code on this screen sets the "type"
         * extra.
         */
        fun starter(context: Context, type: Int) {
            context.startActivity(
                Intent(context, AccountCheckingActivity::class.java)
                    .putExtra("type", type)
            )
        }
    }

    /**
     * The intent is re-read on every access. A missing extra yields 0, which matches no branch of
     * the item-click routing and takes the non-3/4 layout branch.
     */
    private val mType: Int
        get() = intent.getIntExtra("type", 0)

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_checking
    override fun createPresenter(): AccountCheckingContract.Presenter = AccountCheckingPresenter()

    /**
     * createAdapter returns this one lazy instance, and initView attaches the item-click listener
     * to it.
     */
    private val checkingAdapter by lazy { CheckingAdapter() }


    /**
     * A null entity or an empty history_amount shows "0" instead of a blank field. For example,
     * history_amount "" gives "0", and "12.50" is shown unchanged.
     */
    override fun getSuccess(entity: AccountCheckingEntity?) {
        if (TextUtils.isEmpty(entity?.history_amount)){
            findViewById<TextView>(R.id.tv_account).text = "0"
        }else{
            findViewById<TextView>(R.id.tv_account).text = entity?.history_amount
        }
        findViewById<TextView>(R.id.tv_time).text = entity?.today
        findViewById<TextView>(R.id.tv_price).text = "¥${entity?.today_bill}"
    }

    override fun createAdapter(): BaseQuickAdapter<AccountCheckingEntity.BillList, BaseViewHolder> {
        return checkingAdapter
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
       return LinearLayoutManager(mContext)
    }


    /**
     * Number of bills requested per page, sent to the presenter with every load.
     */
    private var page_size = 20

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "账户对账"
        //沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the full screen width and the status bar's height, so the
        // transparent bar sits over the black shape instead of the content.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        // Routing reads the tapped row's income_id by position. Type 0 or any value above 4 falls
        // through all branches, so the tap does nothing.
        checkingAdapter.setOnItemClickListener { adapter, view, position ->
            when(mType){
                //1-外卖订单；2-到店订单；3-团购订单
                1->{
                    ARouter.getInstance().build("/main/TakeOutInputTradeActivity")//外卖的录入账目
                            .withString("income_id",mAdapter.data[position].income_id)
                        .navigation(mContext)
                }
                2-> ARouter.getInstance().build("/main/ShopInputTradeActivity")//到店的录入账目
                    .withString("income_id",mAdapter.data[position].income_id)
                    .navigation(mContext)
                3-> {
                    // Rows whose order_type is in this list also pass orderType on. For example,
                    // order_type 61 opens GroupAllianceInputActivity, while 62 goes to
                    // GroupInputTradeActivity.
                    if (mAdapter.data[position].order_type==52
                        ||mAdapter.data[position].order_type==61
                        ||mAdapter.data[position].order_type==63
                        ||mAdapter.data[position].order_type==64
                        ||mAdapter.data[position].order_type==65
                        ||mAdapter.data[position].order_type==66
                        ||mAdapter.data[position].order_type==100
                        ||mAdapter.data[position].order_type==101){
                        //扫码联盟相关单子
                        ARouter.getInstance().build("/main/GroupAllianceInputActivity")
                            .withString("income_id",mAdapter.data[position].income_id)
                            .withInt("orderType",mAdapter.data[position].order_type)
                            .navigation(mContext)
                    }else{
                        ARouter.getInstance().build("/main/GroupInputTradeActivity")//团购的录入账目
                            .withString("income_id",mAdapter.data[position].income_id)
                            .navigation(mContext)
                    }

                }
                4 -> {
                    ARouter.getInstance().build("/main/SelfPayInputTradeActivity")//自助买单的录入账目
                        .withString("income_id",mAdapter.data[position].income_id)
                        .navigation(mContext)
                }
            }


        }

        // Types 3 and 4 swap which header block is visible. Every other type keeps ll_1, renames
        // look_account and shows the history-order button.
        if(mType ==3||mType ==4){
            findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_2).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.look_account).text = "待结算账单"
            findViewById<TextView>(R.id.look_history_order).visibility = View.VISIBLE
        }
    }


    /**
     * The page number comes from the base class's mPage, and isRefresh is handed to the presenter
     * unchanged.
     */
    override fun loadListData(isRefresh: Boolean) {
        // 1外卖2到店3团购
        presenter.loadData(mType,mPage,page_size,isRefresh)
    }

    override fun initData() {
        super.initData()
        // Starts the first load as a refresh once the base data setup has run.
        loadData(true)
    }



    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            }
        )

        findViewById<TextView>(R.id.look_history_order).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opens the history screen with flag 1; the look_account button below uses 0.
                    HistoryAccountActivity.starter(this@AccountCheckingActivity,1,mType)
                }
            }
        )
        findViewById<TextView>(R.id.look_account).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Both branches pass the same arguments, so flag 0 is sent whatever the type.
                    if (mType == 1){
                        //外卖的跳转历史待
                        HistoryAccountActivity.starter(this@AccountCheckingActivity,0,mType)
                    }else{
                        HistoryAccountActivity.starter(this@AccountCheckingActivity,0,mType)
                    }
                }
            }
        )
    }

    /**
     * Turning this on lets the base list request further pages after the first 20 rows.
     */
    override fun openLoadMore(): Boolean = true




}
