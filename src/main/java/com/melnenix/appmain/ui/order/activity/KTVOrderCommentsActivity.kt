/*
 * Shows the KTV review screen; its code only sets the title to "评价", and initEvent attaches no
 * listeners.
 */
package com.melnenix.appmain.ui.order.activity

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_ktv_comments.*

/**
 * KTV评价
 */
class KTVOrderCommentsActivity : BaseMvpViewActivity(){
    override fun initEvent() {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_ktv_comments
    }

    override fun initData() {
        tv_title.text = "评价"
    }
}
