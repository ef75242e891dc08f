/*
 * Shows the screen reached once an application has been submitted, holding the record id from the
 * launching intent. The back icon and system back both return to JointLotteryActivity. The status
 * button forwards the same id to ExamineStatusActivity, so both screens describe one record.
 */
package com.norrorel.modulegroup.doing_manage.application_record

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.coorchice.library.SuperTextView
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.doing_manage.JointLotteryActivity

class ExamineCompleteActivity : BaseActivity() {
    /**
     * The id is read lazily on first click, and a missing or null extra gives 0, which is then
     * forwarded as is.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    override fun layoutResID(): Int {
        return R.layout.activity_application_complete
    }

    override fun viewListener() {
        findViewById<ImageView>(R.id.iv_back).singleClick {
            onBackPressed()
        }
        findViewById<SuperTextView>(R.id.tvReviewStatus).singleClick {
            ExamineStatusActivity.start(this, id)
        }
    }

    /**
     * The false flag keeps JointLotteryActivity open and finishes only the activities above it, so
     * back skips any intermediate screens instead of popping one.
     */
    override fun onBackPressed() {
        ActivityUtils.finishToActivity(JointLotteryActivity::class.java, false)
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    companion object {
        fun start(context: Context, id: Int?) {
            val intent = Intent(context, ExamineCompleteActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
