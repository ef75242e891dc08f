/*
 * Shows the shop's details. initData calls loadData(true), which asks BasicInfoPresenter to load
 * them. The presenter is expected to pass the resulting BasicInfoEntity to setData, which leaves
 * the loading state and fills the views. The status bar is transparent with light icons, over a
 * view_status_bar with the black shape background sized to the bar.
 */
package com.norrorel.modulemain.mine.activity

import android.graphics.Color
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.BasicInfoEntity
import com.norrorel.modulemain.mine.mvp.contract.BasicInfoContract
import com.norrorel.modulemain.mine.mvp.presenter.BasicInfoPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_basic_info.*

//商铺信息
class BasicInfoActivity : BaseMvpLoadActivity<LinearLayout, BasicInfoEntity,BasicInfoContract.Model,BasicInfoContract.View,BasicInfoPresenter>(),BasicInfoContract.View {

    override fun createPresenter(): BasicInfoPresenter {
        return BasicInfoPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_basic_info
    }

    override fun initData() {
        super.initData()
        // This is the only load request; nothing else in this class calls loadData.
        loadData(true)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar!!.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar!!.setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        tv_tab_title.text = "我的"
    }

    // isRefresh is ignored: every call sends the fixed "3" and true to the presenter.
    override fun loadData(isRefresh: Boolean) {
        presenter.loadData("3",true)
    }


    override fun initEvent() {
    }


    override fun setData(data: BasicInfoEntity?) {
        // Switches the screen from its loading state to the content before the fields are filled.
        this@BasicInfoActivity.showContent()
        // data must be non-null here. The cover image is drawn as a circle.
        iv_avatar.loadImage(data!!.shop_cover_image, isCircle = true)
        // Each line gets a fixed label and the field value, except the address, which is shown as
        // it is.
        tv_account.text = "当前账号:  ${data!!.contact_information}"
        tv_shop_name.text = "门店名称:  ${data!!.shop_title}"
        tv_category_title.text = "经营品类:  ${data!!.category_title}"
        tv_rate.text = "服务费率:  ${data!!.to_shop_rate}"
        tv_address.text = data!!.address

    }

}
