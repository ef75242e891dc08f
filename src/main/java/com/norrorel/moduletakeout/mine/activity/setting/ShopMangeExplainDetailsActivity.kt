/*
 * Shows one management rule document as plain text, with no presenter or network call. start puts
 * the whole entity into the Intent, and getmData reads it back for the header title in initView
 * and the body text in initData.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.ShopMangeExplainEntity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_manage_explain_details.*

class ShopMangeExplainDetailsActivity : BaseMvpViewActivity() {

    companion object {
        /**
         * Passes the entity as a Serializable extra; getmData reads it back with
         * getSerializableExtra under the same "item" key.
         */
        fun start(context: Context, item: ShopMangeExplainEntity) {
            context.startActivity(
                Intent(context, ShopMangeExplainDetailsActivity::class.java).putExtra(
                    "item",
                    item
                )
            )
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_manage_explain_details

    // Casts the extra without a null check, so this activity must be opened through start. It
    // reads the Intent again on each call instead of caching the entity.
    private fun getmData(): ShopMangeExplainEntity {
        return intent.getSerializableExtra("item") as ShopMangeExplainEntity
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = getmData().title
    }

    override fun initData() {
        tv_content.text = getmData().content
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }

}
