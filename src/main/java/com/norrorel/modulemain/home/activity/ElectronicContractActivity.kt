/*
 * Shows the e-contract signing screen, which loads the agreement as HTML and submits only after
 * the consent checkbox is ticked. The stored shop id decides which presenter request runs. Each
 * success callback sends "refresh" on the bus, opens the completion screen and closes this one.
 */
package com.norrorel.modulemain.home.activity

import android.graphics.Color
import android.widget.CheckBox
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.entity.AppleShopModuleEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.mvp.contract.ElectronicContract
import com.norrorel.modulemain.home.mvp.presenter.ElectronicPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setHtmlText
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_open_shop_contract.*

/**
 * 签订电子合同页面
 */
class ElectronicContractActivity:BaseMvpActivity<ElectronicContract.Model,ElectronicContract.View,ElectronicContract.Presenter>(),
    ElectronicContract.View {
    override fun createPresenter() = ElectronicPresenter()
    override fun getActivityLayoutId() = R.layout.activity_open_shop_contract

    override fun initData() {
        // Requests the agreement with the keys "2" and "e-contract" and renders the returned text
        // as HTML.
        AgreementUtils.instance.getAgreement("2","e-contract",{
            tv_text.setHtmlText(it)
        })
    }
    override fun applySuccess(entity: ElectronicEntity?) {
        Bus.send("refresh")
        // The non-null assertion throws if the presenter reports success with a null entity.
        OpenShopCompleteActivity.start(mContext,entity!!.mobile,entity.check_time)
        finishActivity()
    }

    override fun applyShopModule(appleShopModuleEntity: AppleShopModuleEntity?) {
        Bus.send("refresh")
        // A missing mobile becomes an empty string, and the check-time text is the fixed "1-3".
        OpenShopCompleteActivity.start(this,appleShopModuleEntity?.mobile?:"","1-3")
        finishActivity()
    }


    override fun initView() {
        super.initView()
        tv_tab_title.text = "示例店商家电子合同签约"

        // The status bar is made transparent, so the view below is sized to the screen width and
        // the status-bar height to fill the space behind it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)

    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener {
            val cb_is = findViewById<CheckBox>(R.id.cb_is)
            if(cb_is.isChecked){
                val shopId = SpConstant.shopId
                // A null or empty shop id sends a fresh application. Otherwise the stored shop
                // type is sent to the module request.
                if (shopId == null || shopId.length == 0) {
                    presenter.commitApply()
                } else {
                    presenter.applyShopModule(SpConstant.shopType)
                }
            }else{
                // Nothing is submitted while the box is unchecked.
                ToastUtils.showShort("请先同意签约")
            }
        }
    }


}
