/*
 * Shows the rider agreement layout as a screen that closes either when the agreement text is
 * tapped or when back is pressed.
 */
package com.melnenix.appmain.ui.login

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_rider_agreement_.*

class RiderAgreementActivity : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int = R.layout.activity_rider_agreement_

    override fun initData() {}


    override fun initEvent() {
        tv_rider_agreement.setOnClickListener { onBackPressed() }
    }

    // Tapping the agreement text also comes through here, so both exits just finish this activity.
    override fun onBackPressed() {
        finish()
    }
}
