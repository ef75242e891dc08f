/*
 * Shows the contact screen from its layout only; it loads no data and sets up no click handling.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class RiderContractMeActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_contract_me
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

}
