/*
 * Screen that asks the merchant to confirm applying for a shop module, whose type arrives as the
 * "shop_type" extra set by start. That type picks the prompt text, and tapping tv_add sends it to
 * the presenter's applyShopModule. The presenter answers through applySuccess, which picks one of
 * four follow-up screens by is_need_info and then calls finishActivity.
 */
package com.norrorel.modulemain.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyModelContract
import com.norrorel.modulemain.home.mvp.presenter.ApplyModelPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 申请开通模块
 */
class ApplyModelActivity : BaseMvpActivity<ApplyModelContract.Model, ApplyModelContract.View, ApplyModelContract.Presenter>(), ApplyModelContract.View {
    override fun createPresenter(): ApplyModelContract.Presenter = ApplyModelPresenter()
    override fun getActivityLayoutId() = R.layout.activity_apply_model

    companion object {
        /**
         * A null shop_type is still put as an extra, and getShopType then falls back to its
         * default 0.
         */
        fun start(context: Context, shop_type: Int?) {
            context.startActivity(Intent(context, ApplyModelActivity::class.java).putExtra("shop_type", shop_type))
        }
    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_tab_title).text = "模块申请"

        // Types 1, 2 and 3 pick the takeaway, mall and group-buy prompts; any other value,
        // including 0, leaves tv_content with its layout text.
        if(getShopType()==1){
            findViewById<TextView>(R.id.tv_content).text = "是否申请开通外卖模块？"
        }else if(getShopType()==2){
            findViewById<TextView>(R.id.tv_content).text = "是否申请开通通商城模块？"
        }else if(getShopType()==3){
            findViewById<TextView>(R.id.tv_content).text = "是否申请开通团购模块？"
        }

        //状态栏占位view
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // The status bar is made transparent, so this placeholder is sized to screen width by
        // status bar height to fill that strip with the title colour.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.color.title_background)

    }

    override fun initData() {

    }

    private fun getShopType(): Int {
        return intent.getIntExtra("shop_type",0)
    }


    override fun initEvent() {
        // 返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this@ApplyModelActivity.finish() }

        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            // The type sent here is the same one that chose the prompt; the reply arrives in
            // applySuccess.
            presenter.applyShopModule(getShopType())
        }

    }

    override fun applySuccess(appleShopModuleEntity: AppleShopModuleEntity) {

        // An is_need_info value outside 0–3 opens no screen, but finishActivity still runs.
        when(appleShopModuleEntity.is_need_info){
            0 ->{//跳转到完善资料页面
                OpenShopCompleteActivity.start(mContext, SpConstant.phone, "1~3")
            }
            1 ->{//跳转基础信息页面
                startActivity(OpenShopActivity::class.java)
            }
            2->{//跳转完善资资质资料
                OpenShopCertificateActivity.start(mContext,ApplyRecordActivity.STATUS_FRIST)
            }
            3->{//跳转到主页
                OpenShopJoinActivity.start(mContext,ApplyRecordActivity.STATUS_MAIN)
            }
        }

        finishActivity()
    }

}
