/*
 * Acts as a menu screen with no state or data of its own. initEvent gives the status bar a white
 * background, automatic dark-mode icons and keyboard-aware insets. initData wires the back icon to
 * close the screen and four text entries to open four other screens, one per entry.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.widget.ImageView
import android.widget.TextView
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class AllianceStoreManagerActivity : BaseMvpViewActivity(){

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_store_manager
    }

    override fun initEvent() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
        // Each entry only launches a screen: no result is requested, and nothing is passed to or
        // read back from the launched activity.
        findViewById<TextView>(R.id.txt_manager).singleClick{
            startActivity(StoreStaffManagerActivity::class.java)
        }
        findViewById<TextView>(R.id.txt_red).singleClick{
            startActivity(StaffRedActivity::class.java)
        }
        findViewById<TextView>(R.id.txt_salary).singleClick{
            startActivity(SalaryListActivity::class.java)
        }
        findViewById<TextView>(R.id.txt_order).singleClick{
            startActivity(SalaryOrderManagerActivity::class.java)
        }
    }
}
