/*
 * Shows the screen the user sees after submitting a shop application. start packs mobile,
 * check_time and moduleType into the intent, and the getter properties read those extras again on
 * every access. initData builds the review notice from the time and the phone number. Both
 * navigation paths go through ARouter: back opens the main route, and the record button opens the
 * apply-record route with moduleType.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_open_shop_complete.*

class OpenShopCompleteActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_open_shop_complete
    }
    private val moduleType: String
        get() = intent.getStringExtra("moduleType")
    private val getPhone: String
        get() = intent.getStringExtra("mobile")
    private val getTime: String
        get() = intent.getStringExtra("check_time")

    companion object {
        // moduleType defaults to an empty string, so callers that don't pass it still forward an
        // empty value to the record screen.
        fun start(context: Context,mobile:String,check_time: String,moduleType: String="") {
            context.startActivity(Intent(context, OpenShopCompleteActivity::class.java).putExtra("mobile",mobile).putExtra("check_time",check_time).putExtra("moduleType",moduleType))
        }
    }
    override fun initData() {
        // Example: check_time "3" and mobile "138..." give a notice saying review takes 3 working
        // days and the result is sent to that number.
        tv_text.text = "工作人员会在${getTime}个工作日进行审核审核结果会以短信通知(${getPhone})手机号码，请注意查收"
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "申请完成"
        //动态沉浸式
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // Passing false keeps the status bar icons light, since this spacer uses a black drawable.
        BarUtils.setStatusBarLightMode(this, false) //true 白底黑字

        //全面屏
        //init the layout parameters.
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
           onBackPressed()
        }
        tv_look.setOnClickListener {
            // moduleType is sent on under the key "modelType".
            ARouter.getInstance().build("/main/applyRecordActivity").withString("modelType",moduleType).navigation()
        }
    }

    // super is not called, so back never simply finishes this screen; it always routes to the main
    // activity instead.
    override fun onBackPressed() {
        ARouter.getInstance().build("/main/mainActivity").navigation()
    }
}
