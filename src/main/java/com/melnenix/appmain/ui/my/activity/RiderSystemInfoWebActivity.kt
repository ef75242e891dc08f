/*
 * Shows one system message sent by the caller: the SystemInfoBean under the "data" extra supplies
 * the HTML content, the creation timestamp (converted by DateUtil) and the title.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.SystemInfoBean
import com.melnenix.appmain.ui.utils.DateUtil
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseutilslibrary.extensions.setHtmlText
import kotlinx.android.synthetic.main.activity_system_info_web.*

class RiderSystemInfoWebActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_system_info_web

    override fun initData() {
        // The sender must put a SystemInfoBean under "data" with content, created_at and title all
        // set, or the cast or a !! below throws.
        var data: SystemInfoBean =  intent.getSerializableExtra("data") as SystemInfoBean
        tv_system_web_content.setHtmlText(data.content!!)
        tv_system_web_time.text = DateUtil.stampToDate(data.created_at!!)
        tv_system_web_title.text = data.title!!
    }
    override fun initEvent() {
    }
}
