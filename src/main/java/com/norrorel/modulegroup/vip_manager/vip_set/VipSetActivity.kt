/*
 * Lets the shop turn member management on or off with a switch. The switch starts from the state
 * loaded by getVipShowConfig. A tap either asks for confirmation before enabling or disables at
 * once. Each update that emits posts a VipStateMessage with state 1 or 0 on the default EventBus.
 */
package com.norrorel.modulegroup.vip_manager.vip_set

import android.widget.ImageView
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.popup.DeleteVipTopPopup
import com.norrorel.modulegroup.vip_manager.entity.VipStateMessage
import org.greenrobot.eventbus.EventBus

class VipSetActivity : BaseActivity() {

    val mViewModule: VipSetViewModel by lazy { ViewModelProvider(this).get(VipSetViewModel::class.java) }

    override fun layoutResID(): Int {
        return R.layout.activity_vip_set
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_back).singleClick {
            finish()
        }
        mViewModule.getVipShowConfig().observe(this, {
            // is_vip_admin is used as an array index, so 0 leaves the switch off and 1 turns it
            // on; any other value throws.
            findViewById<Switch>(R.id.vip_set_sw).isChecked = arrayOf(false, true)[it.is_vip_admin]
        })
        findViewById<Switch>(R.id.vip_set_sw).setOnClickListener {
            // The switch has already toggled when this listener runs, so checked here means the
            // user is turning it on.
            if (findViewById<Switch>(R.id.vip_set_sw).isChecked) {
                // It is forced back off until the popup's callback runs and the update with 1
                // emits, which then sets it on.
                findViewById<Switch>(R.id.vip_set_sw).isChecked = false
                XPopup.Builder(this)
                    .asCustom(DeleteVipTopPopup(this, "是否确定开通会员管理？") {
                        mViewModule.updateVipConfig(1).observe(this, {
                            EventBus.getDefault().post(VipStateMessage().apply {
                                state = 1
                            })
                            findViewById<Switch>(R.id.vip_set_sw).isChecked = true
                        })
                    }).show()
            } else {
                mViewModule.updateVipConfig(0).observe(this, {
                    EventBus.getDefault().post(VipStateMessage().apply {
                        state = 0
                    })
                })
            }
        }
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
