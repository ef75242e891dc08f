/*
 * Static user agreement screen; its only behavior is closing itself when the toolbar's navigation
 * icon is tapped.
 */
package com.melnenix.appsplash

import androidx.appcompat.widget.Toolbar

import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * 用户协议
 */
class UserAgreementActivity : BaseMvpViewActivity() {
    fun openSwipeBack() = false

    override fun getActivityLayoutId() = R.layout.user_agreement

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}
