/*
 * Shows the payment breakdown of one goods bill entry handed over in the launching intent.
 * initData sets the back button and the shop header, then uses buy_type to pick one of two
 * layouts, fills that layout's text fields from the same entry and makes it visible. initEvent
 * only styles the status bar. The screen makes no network calls.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.en.libcommon.glideLoad
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.BillCenterLeftEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

//货品支付详情
class BillGoodsPayActivity : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bill_goods_pay
    }

    /**
     * The entry is read and cast from the intent extras on every access. The caller must put a
     * BillCenterLeftEntity.DataBean under "data", or the cast throws.
     */
    private val data: BillCenterLeftEntity.DataBean get() = intent.getSerializableExtra("data") as BillCenterLeftEntity.DataBean

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The avatar falls back to img_default_photo if loading fails.
        findViewById<ImageView>(R.id.img_photo).glideLoad(data.shop_al_avatar, error = R.mipmap.img_default_photo, radio = 5)
        // The shop name and the profit_text amount in the header are filled for every buy_type,
        // before the branch below.
        findViewById<TextView>(R.id.txt_name).text = data.shop_al_reg_name
        findViewById<TextView>(R.id.txt_money).text = data.profit_text
        // buy_type 61, 52, 63, 64, 65 or 66 selects the agent layout, with province, city, area
        // and bounty shares. Any other value, including an unknown one, falls to the common layout
        // with two inviter shares and the revenue deduction. For example, buy_type 64 fills
        // txt_province_money, and buy_type 60 fills txt_tui2 instead.
        when (data.buy_type) {
            61, 52, 63, 64, 65, 66 -> {
                findViewById<TextView>(R.id.txt_user_name1).text = data.al_reg_name
                findViewById<TextView>(R.id.txt_pay_money).text = data.pay_fee_text
                findViewById<TextView>(R.id.txt_goods_money).text = data.inviter1_fee_text
                findViewById<TextView>(R.id.txt_shop_money).text = data.shopkeeper_price_text
                findViewById<TextView>(R.id.txt_platform_money).text = data.terrace_text
                findViewById<TextView>(R.id.txt_province_money).text = data.province_price_text
                findViewById<TextView>(R.id.txt_city_money).text = data.city_price_text
                findViewById<TextView>(R.id.txt_area_monry).text = data.area_price_text
                findViewById<TextView>(R.id.txt_month_money).text = data.bounty_text
                // profit_text appears here as well as in the header txt_money.
                findViewById<TextView>(R.id.txt_close_money).text = data.profit_text
                findViewById<TextView>(R.id.txt_order_no).text = data.order_bn
                findViewById<TextView>(R.id.txt_create_money).text = data.create_time
                findViewById<TextView>(R.id.txt_pay_name).text = data.pay_name
                // Only one of layout_agent and layout_common is made visible here. The other keeps
                // the visibility the layout file gives it.
                findViewById<LinearLayout>(R.id.layout_agent).visibility = View.VISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.txt_user_name).text = data.al_reg_name
                findViewById<TextView>(R.id.txt_money_pay).text = data.pay_fee_text
                findViewById<TextView>(R.id.txt_tui1).text = data.inviter1_fee_text
                findViewById<TextView>(R.id.txt_tui2).text = data.inviter2_fee_text
                findViewById<TextView>(R.id.txt_j_money).text = data.profit_text
                findViewById<TextView>(R.id.txt_number).text = data.order_bn
                findViewById<TextView>(R.id.txt_time).text = data.create_time
                findViewById<TextView>(R.id.txt_pay_type).text = data.pay_name
                findViewById<TextView>(R.id.txt_kou).text = data.revenue
                findViewById<LinearLayout>(R.id.layout_common).visibility = View.VISIBLE
            }
        }

    }

    override fun initEvent() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.color_ffffff).autoDarkModeEnable(true).init()
    }
}
