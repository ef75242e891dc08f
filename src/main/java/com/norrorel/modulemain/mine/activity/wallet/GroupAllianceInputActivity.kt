/*
 * Shows the detail of one income order, fetched from the server using the id and order type passed
 * in the launching intent. initEvent styles the status bar and back button, then calls getData.
 * getData runs the request through RxHelper.io_main and, depending on orderType, either fills a
 * fixed block of text views or loads label/value rows into the list adapter that initData
 * attached. Loading, error and completion states go through StatusAction into the HintLayout
 * returned by getHintLayout, and the error view offers a retry that calls getData again.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.widget.HintLayout
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.KeyValueAdapter
import com.norrorel.modulemain.mine.entity.GroupAllianceInputEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * The route path lets ARouter open this screen, and callers pass the extras income_id and
 * orderType.
 */
@Route(path = "/main/GroupAllianceInputActivity")
class GroupAllianceInputActivity : BaseMvpViewActivity(), StatusAction {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_alliance_input
    }

    /**
     * The RecyclerView in initData and getData's result both use this one lazily created adapter.
     */
    val mAdapter by lazy {
        KeyValueAdapter()
    }

    /**
     * The extra is read from the intent on every access and is passed to the request unchanged,
     * even when it is null.
     */
    private val mID
        get() = intent.getStringExtra("income_id")

    /**
     * When the extra is absent this is 0, which falls into the else branch of getData and shows
     * the list layout.
     */
    val orderType: Int
        get() = intent.getIntExtra("orderType",0)


    override fun initData() {
        findViewById<RecyclerView>(R.id.rcy).layoutManager =
            LinearLayoutManager(this@GroupAllianceInputActivity)
        findViewById<RecyclerView>(R.id.rcy).adapter = mAdapter
    }

    override fun initEvent() {
        var mTvTitle = findViewById<TextView>(R.id.tv_tab_title)
        mTvTitle!!.text = " 交易详情"
        // The status bar becomes transparent, so the view_status_bar strip, sized to screen width
        // by status bar height with a black background, fills the area behind it.
        BarUtils.setStatusBarColor(this@GroupAllianceInputActivity, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this@GroupAllianceInputActivity, false)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar)
            .setWidthHeight(
                ScreenUtils.getScreenWidth(),
                BarUtils.getStatusBarHeight()
            )
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }

        // The request starts as soon as the events are wired.
        getData()

    }

    @SuppressLint("SetTextI18n")
    fun getData() {
        HttpManager.instance.createApi(ApiServicer::class.java)
            .getGroupAllianceOrderDetail(mID, orderType)
            .compose(RxHelper.io_main())
            .subscribe(object : RxHttpObserver<GroupAllianceInputEntity>() {
                override fun onCompleted(msg: String?, bean: GroupAllianceInputEntity?) {
                    // The amount gets a plus prefix and a unit suffix, so a bill_amount of 12.50
                    // displays as "+12.50（元）".
                    findViewById<TextView>(R.id.txt_price).text =
                        "+" + bean!!.bill_amount + "（元）"
                    // Types 100 and 101 use the fixed text block, and every other value, such as 0
                    // or 5, builds the list instead.
                    when (orderType) {
                        100,101 -> {
                            // Only the first element of order feeds these fields.
                            findViewById<TextView>(R.id.txt_red_pay_money).text =
                                "+￥" + bean!!!!.order.get(0).goods_fee
                            findViewById<TextView>(R.id.txt_red_close_money).text =
                                bean!!.settlement_free
                            findViewById<TextView>(R.id.txt_red_order_no).text =
                                bean!!!!.order.get(0).order_bn
                            findViewById<TextView>(R.id.txt_red_pay_time).text =
                                bean!!!!.order.get(0).pay_time
                            findViewById<LinearLayout>(R.id.layout_red).visibility = View.VISIBLE
                        }
                        else ->{
                            // Each row is a single string joining a label and a value with a
                            // comma, and the rows appear in the order listed here.
                            mAdapter.setNewData(
                                arrayListOf(
                                    "用户名," + bean!!.order.get(0).nick_name,
                                    "商品销售价," + bean!!.order.get(0).goods_fee,
                                    "商品成本价," + bean!!.order.get(0).goods_cost,
                                    "商品邮费," + bean!!.order.get(0).delivery_fee,
                                    "加盟商推广分佣," + bean!!.first_price,
                                    "平台分佣," + bean!!.terrace,
                                    "省代分佣," + bean!!.province_price,
                                    "市代分佣," + bean!!.city_price,
                                    "区代分佣," + bean!!.area_price,
                                    "商家分佣," + bean!!.shopkeeper_price,
                                    "结算金额," + bean!!.settlement_free,
                                    "订单编号," + bean!!.order.get(0).order_bn,
                                    "下单时间," + bean!!.order.get(0).pay_time,
                                    "交易类型," + bean!!.order.get(0).order_type
                                )
                            )
                            // The list is made visible only after its data has been set.
                            findViewById<RecyclerView>(R.id.rcy).visibility = View.VISIBLE
                        }
                    }

                }

                override fun onError(error: String?, code: String?) {
                    // The retry listener reruns the whole request, which repeats the loading state
                    // and redraws the result.
                    showError(error!!, View.OnClickListener {
                        getData()
                    })
                }

                // showLoading and showComplete bracket the request, so the hint layout covers the
                // screen while it is in flight.
                override fun onLoadingStart() {
                    showLoading()

                }

                override fun onLoadingFinish() {
                    showComplete()
                }
            })


    }

    /**
     * StatusAction draws its loading, error and complete states into this view from the layout.
     */
    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }


}
