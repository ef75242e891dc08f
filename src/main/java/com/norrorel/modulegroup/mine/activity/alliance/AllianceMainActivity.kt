/*
 * Franchise center screen that shows the shop's cover, title and two counts, and opens management
 * screens from its menu entries. initData registers this activity as the click listener for eight
 * text entries and asks the presenter for shop info. The presenter answers through the View
 * contract methods loading, complete, error and getAllianceInfo. This class maps those calls onto
 * the StatusAction hint layout and the header views. The earnings entry differs: its target needs
 * a value from the response, so its working handler is attached in getAllianceInfo.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.en.libcommon.action.StatusAction
import com.en.libcommon.glideLoad
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceMainContract
import com.norrorel.modulegroup.mine.mvp.presenter.AllianceMainPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 *@desc 加盟店中心
 */
class AllianceMainActivity :BaseMvpActivity<AllianceMainContract.Model, AllianceMainContract.View, AllianceMainContract.Presenter>(), View.OnClickListener, AllianceMainContract.View,
    StatusAction {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_main
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_store_list).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_stall_manager).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_bill_center).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_earnings).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_top).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_order_manager).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_freight).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_goods_manager).setOnClickListener(this)
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
        // Starts the load, and results return through the contract callbacks below; getPresenter()
        // must be non-null here, or the !! throws.
        getPresenter()!!.getAllianceInfo()
    }

    override fun initEvent() {

    }

    /**
     * Each menu entry starts the screen it names; view ids not listed fall through with no action.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_store_list ->//店铺列表
                startActivity(AllianceStoreListActivity::class.java)
            R.id.txt_stall_manager -> //摊位管理
                startActivity(AllianceStoreManagerActivity::class.java)
            R.id.txt_bill_center ->//账单管理
                startActivity(BillCentreActivity::class.java)
            // Left empty because the earnings screen needs is_al_agent, which only getAllianceInfo
            // can supply with its own handler.
            R.id.txt_earnings -> {}
            R.id.txt_top -> //置顶中心
                startActivity(TopCenterActivity::class.java)
            R.id.txt_order_manager ->//订单管理
                startActivity(AllianceOrderListActivity::class.java)
            R.id.txt_freight ->//运费模板
                startActivity(FreightMangerActivity::class.java)
            R.id.txt_goods_manager ->//商品列表
                startActivity(AllianceGoodsManagerActivity::class.java)
        }
    }

    override fun createPresenter(): AllianceMainContract.Presenter {
       return  AllianceMainPresenter()
    }

    override fun loading() {
        showLoading()
    }

    override fun complete() {
        showComplete()
    }

    /**
     * Retry repeats the same presenter request, so a failed load can be retried from the error
     * view without recreating the activity.
     */
    override fun error(s:String) {
        showError(s) {
            getPresenter()!!.getAllianceInfo()
        }
    }

    /**
     * Fills the header from the response: the cover is loaded as a circle, and both counts go
     * through toString because the text property takes a CharSequence.
     */
    override fun getAllianceInfo(data: AllianceMainEntity) {
        this.findViewById<ImageView>(R.id.img_photo).glideLoad(data.shop_cover_image, isCircle = true)
        this.findViewById<TextView>(R.id.txt_name).text = data.shop_title
        this.findViewById<TextView>(R.id.txt_jiameng1).text = data.al_count.toString()
        this.findViewById<TextView>(R.id.txt_jiameng2).text = data.al_count_today.toString()
        // Every successful load attaches a fresh handler that carries the latest is_al_agent value
        // as the "agent" extra.
        this.findViewById<TextView>(R.id.txt_earnings).singleClick {  startActivity(Intent(baseContext,
            EarningsListActivity::class.java).putExtra("agent",data.is_al_agent)) }
    }

    /**
     * showLoading, showComplete and showError draw into this view.
     */
    override fun getHintLayout(): HintLayout {
        return  findViewById(R.id.hint_layout)
    }
}
