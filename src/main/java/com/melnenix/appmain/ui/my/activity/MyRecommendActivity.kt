/*
 * initData fills in the title and reads the stored phone number from the accounts preferences file
 * into the code field. initEvent wires the back icon to finish and the copy button to the
 * clipboard.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.Constant
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/** Recommend a merchant: shows the account's phone, the recommend code a new merchant registers with. */
class MyRecommendActivity : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int = R.layout.activity_my_recommend

    override fun initData() {
        findViewById<TextView>(R.id.tv_center_title).text = "推荐商家"
        // The text shown here is what the copy button reads, so it copies exactly this stored
        // value.
        findViewById<TextView>(R.id.tv_recommend_code).text =
            SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_PHONE)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_copy_recommend_code).setOnClickListener {
            val code = findViewById<TextView>(R.id.tv_recommend_code).text
            // When the field is empty, as when the stored value is empty, the user only gets a
            // toast and the clipboard is left alone.
            if (code.isNullOrEmpty()) {
                showToast("暂无推荐码")
            } else {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("recommend", code))
                showToast("已复制推荐码")
            }
        }
    }
}
