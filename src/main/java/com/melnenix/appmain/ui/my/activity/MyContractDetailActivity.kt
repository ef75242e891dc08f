/*
 * Shows one contract's content: the MyContractBean sent under the "data" extra supplies
 * compact_content, which setHtmlText places into a text view that scrolls itself.
 */
package com.melnenix.appmain.ui.my.activity

import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.MyContractBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseutilslibrary.extensions.setHtmlText

/**
@describe 合同明细
 */
class MyContractDetailActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int= R.layout.activity_my_contract_detail

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "合同详情"
        val bean = intent.getSerializableExtra("data") as MyContractBean
        if (bean!= null){
            findViewById<TextView>(R.id.tv_contract_detail).setHtmlText(bean.compact_content!!)
            // ScrollingMovementMethod lets the TextView scroll long contract text inside its own
            // bounds without a wrapping ScrollView.
            findViewById<TextView>(R.id.tv_contract_detail).movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    override fun initEvent() {
    }
}
