/*
 * Business analysis menu screen. It sets the title and opens the financial bill, sales count or
 * record screen when the matching row is tapped, passing no extras.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_my_business.*

class MyBusinessActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_my_business
    }

    override fun initData() {
        tv_title.text = "经营分析"
    }

    override fun initEvent() {
        tv_financial_bill.setOnClickListener {
            startActivity(MyFinancialBillActivity::class.java)
        }
        tv_sell_count.setOnClickListener {
            startActivity(MySellCountActivity::class.java)
        }
        tv_c_recode.setOnClickListener {
            startActivity(MyCRecodeActivity::class.java)
        }
    }
}
