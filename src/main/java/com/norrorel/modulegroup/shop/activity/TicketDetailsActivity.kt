/*
 * Shows the details of one voucher, fetched by the goods_id extra that start puts on the intent.
 * The presenter's getDetails result arrives in getDetailsSuccess, which fills every field and
 * keeps the entity so the edit button can pass it on. String events on the bus steer what happens
 * next: "ticket_refresh" sets a flag that makes the next onResume fetch again, and any other
 * string closes the screen. The bus subscription is keyed on mContext, is made in initView, and is
 * dropped in onDestroy.
 */
package com.norrorel.modulegroup.shop.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.norrorel.modulegroup.shop.mvp.contract.TicketOrComboDetailsContract
import com.norrorel.modulegroup.shop.mvp.presenter.TicketOrComboDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 代金券详情
 */
class TicketDetailsActivity : BaseMvpActivity<TicketOrComboDetailsContract.Model, TicketOrComboDetailsContract.View, TicketOrComboDetailsContract.Presenter>(),
    TicketOrComboDetailsContract.View {

    /**
     * Last loaded entity, passed to the edit screen; it stays null until the first successful
     * fetch.
     */
    private var mData: TicketOrComboDetailsEntity? = null

    /**
     * Set by the bus subscriber and cleared in onResume, so each refresh event causes at most one
     * refetch.
     */
    private var isRefresh: Boolean = false

    companion object {
        /**
         * Puts the id under the "goods_id" key, which getMID reads back.
         */
        fun start(context: Context, goods_id: String) {
            context.startActivity(Intent(context, TicketDetailsActivity::class.java).putExtra("goods_id", goods_id))
        }
    }

    override fun createPresenter(): TicketOrComboDetailsContract.Presenter = TicketOrComboDetailsPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_ticket_details

    /**
     * Relies on the "goods_id" extra that start puts on the intent.
     */
    private fun getMID(): String = intent.getStringExtra("goods_id")


    override fun initView() {
        // Subscribes as soon as the view is set up, so events sent while another screen such as
        // the editor is in front are still seen.
        initBus()
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "代金券详情"
        findViewById<TextView>(R.id.tv_right).text = "编辑"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this,true)
        // The status bar is transparent, so this placeholder view is sized to screen width by
        // status bar height to keep the content below it.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        presenter.getDetails(getMID(), 1)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            EditTicketActivity.start(mContext, EditTicketActivity.INTENT_EDIT, mData)
        }
    }

    /**
     * The entity must not be null: the !! on promo_ratio throws otherwise.
     */
    override fun getDetailsSuccess(entity: TicketOrComboDetailsEntity?) {
        mData = entity
        findViewById<TextView>(R.id.tv_market_price).text = "¥${entity?.market_price}"
        findViewById<TextView>(R.id.tv_sale_price).text = "¥${entity?.sale_price}"
        findViewById<TextView>(R.id.tv_promo).text = "${entity!!.promo_ratio}%"
        val goods_subtitle = entity.goods_subtitle
        // The subtitle row is shown when there is a subtitle and hidden otherwise.
        if (!TextUtils.isEmpty(goods_subtitle)) {
            findViewById<LinearLayout>(R.id.view_goods_subtitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_goods_subtitle).text = goods_subtitle
        } else {
            findViewById<LinearLayout>(R.id.view_goods_subtitle).visibility = View.GONE
        }
        // The group-buy price row is filled only when pink_status is 1; any other value hides the
        // row.
        if (entity.pink_status == 1) {
            findViewById<TextView>(R.id.tv_pink_price).text = "¥${entity.pink_price}"
        } else {
            findViewById<LinearLayout>(R.id.view_pink_price).visibility = View.GONE
        }
        // Quantities are shown as counts with the 张 unit, for example 50 becomes "50张".
        findViewById<TextView>(R.id.tv_stock_amount).text = "${entity.stock_amount}张"
        findViewById<TextView>(R.id.tv_limit_amount).text = "${entity.limit_amount}张"
        findViewById<TextView>(R.id.tv_time).text = "${entity.start_time} - ${entity.end_time}"
        findViewById<TextView>(R.id.tv_unavailable_time).text = entity.unavailable_time
        findViewById<TextView>(R.id.tv_available_time).text = entity.available_time
        findViewById<TextView>(R.id.tv_booking).text = entity.booking
        findViewById<TextView>(R.id.tv_once_limit).text = "${entity.once_limit}张"
        findViewById<TextView>(R.id.tv_use_scope).text = entity.use_scope_title
        findViewById<TextView>(R.id.tv_desc).text = entity.desc
        // When status is 1, the edit button is hidden, so the voucher cannot be edited from here.
        if (entity.status == 1) {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        // A fetch happens only if a "ticket_refresh" event arrived since the last resume; the flag
        // is then always reset.
        if (isRefresh) {
            presenter.getDetails(getMID(), 1)
        }
        isRefresh = false
    }

    private fun initBus() {
        // Receives every String posted on the bus, not only the ones meant for this screen.
        Bus.observe<String>()
            .subscribe {
                if (it == "ticket_refresh") {
                    isRefresh = true
                } else {
                    // Any string other than "ticket_refresh" closes this screen.
                    finish()
                }
            }
            .registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the same mContext key given to registerInBus, so the subscriber stops
        // when the activity is destroyed.
        Bus.unregister(mContext)
    }
}
