/*
 * A customer-service screen that reads a ServiceBean from the "bean" entry of the "data" bundle
 * extra. It offers two actions: dialing the bean's column as a phone number, or opening
 * ServicerActivity with the bean's url.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.ServiceBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
@describe 客服中心
 */
class MyCServiceActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_my_cservice

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "客服中心"
        val bean = intent.getBundleExtra("data").getSerializable("bean") as ServiceBean

        findViewById<TextView>(R.id.btn_call).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed from
            // here.
            intent.data = Uri.parse("tel:${bean.column}")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btn_online).setOnClickListener {
            val intent = Intent(this, ServicerActivity::class.java)
            // The url is wrapped in a bundle under "data", the same nesting this activity expects
            // for its own input.
            val bundle = Bundle()
            bundle.putString("url", bean.url)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
    }

    override fun initEvent() {
    }
}
