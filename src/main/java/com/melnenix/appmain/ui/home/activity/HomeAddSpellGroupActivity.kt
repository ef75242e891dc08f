/*
 * Shows the activity_add_spcification layout under a fixed Chinese title; initEvent is empty, so
 * no listeners or data loading are set up.
 */
package com.melnenix.appmain.ui.home.activity

import android.widget.TextView
import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class HomeAddSpellGroupActivity:BaseMvpViewActivity(){
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_add_spcification
    }

    override fun initEvent() {

    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "增加拼团"
    }
}
