/*
 * Shows the shop's member summary and links to the member list and top-member screens. initView
 * wires the back and navigation clicks, then observes the LiveData from
 * VipManagerViewModel.getVipInfo, which loads the data through VipManagerRepository. Each
 * VipInfoEntity it emits fills the cover image and four text fields. initImmersionBar sets a white
 * status bar.
 */
package com.norrorel.modulegroup.vip_manager.vip_manager

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.vip_list.VipListActivity
import com.norrorel.modulegroup.vip_manager.vip_top.VipTopActivity

class VipManagerActivity : BaseActivity() {

    /**
     * Created on first access through ViewModelProvider, so it belongs to this activity and
     * survives configuration changes.
     */
    private val mViewModule: VipManagerViewModel by lazy { ViewModelProvider(this).get(VipManagerViewModel::class.java) }

    override fun layoutResID(): Int {
        return R.layout.activity_vip_manager
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
        findViewById<LinearLayout>(R.id.layout_vip_list).singleClick {
            startActivity(Intent(baseContext, VipListActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.layout_vip_top_set).singleClick {
            startActivity(Intent(baseContext, VipTopActivity::class.java))
        }

        // With this activity as the owner, values arrive only while the activity is started, and
        // the observer is dropped when it is destroyed.
        mViewModule.getVipInfo().observe(this, {
            Glide.with(this).load(it.shop_cover).circleCrop().into(findViewById<ImageView>(R.id.vip_manager_photo))
            findViewById<TextView>(R.id.vip_manager_name).text = it.shop_name
            findViewById<TextView>(R.id.vip_manager_count).text = it.vip_num
            findViewById<TextView>(R.id.vip_manager_insert_vip_count).text = it.today_vip_num
            findViewById<TextView>(R.id.vip_manager_today_count).text = it.today_consume_num
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()

    }
}
