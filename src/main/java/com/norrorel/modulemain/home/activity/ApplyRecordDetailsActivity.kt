/*
 * Shows the details of one shop-opening application and lets the user resubmit it. initData asks
 * the presenter for details of the intent's module type, and getDataSuccess fills the header and
 * turns each of three section statuses (shop info, qualification, cooperation plan) into a label
 * and icon. Those three status fields are read by the row click handlers and by commit(), and are
 * overwritten by bus events when a section screen reports an edit. The shop module is stored in
 * SpConstant.shopType, which decides which rows show, where the info row leads and which sections
 * commit() requires.
 */
package com.norrorel.modulemain.home.activity

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.activity.ApplyRecordActivity.Companion.STATUS_NO_PASS
import com.norrorel.modulemain.home.entity.ApplyRecordDetailsEntity
import com.norrorel.modulemain.home.entity.evenbus.BusApplyRecordDetails
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordDetailsContract
import com.norrorel.modulemain.home.mvp.presenter.ApplyRecordDetailsPresenter
import com.norrorel.modulemain.home.widget.SelectShopTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_apply_record_details.*

class ApplyRecordDetailsActivity : BaseMvpActivity<ApplyRecordDetailsContract.Model,ApplyRecordDetailsContract.View,ApplyRecordDetailsContract.Presenter>(),
    ApplyRecordDetailsContract.View {

    // The JvmName renames the generated getter, which would otherwise have the same JVM signature
    // as the explicit getModuleType() below.
    @get:JvmName("moduleTypeValue")
    private val moduleType: String by lazy {
        // A missing extra becomes an empty string, which is still passed to the presenter.
        intent.getStringExtra("moduleType") ?: ""
    }
    // These three fields start at 0 until the details arrive. They then hold the latest known
    // status per section, from the server or from a bus event.
    private var shop_info_status=0
    private var shop_archive_status=0
    private var constract_status=0
    override fun createPresenter(): ApplyRecordDetailsContract.Presenter = ApplyRecordDetailsPresenter()

    override fun getActivityLayoutId(): Int= R.layout.activity_apply_record_details

    override fun getDataSuccess(data: ApplyRecordDetailsEntity?) {
        var  shopModule: Int? = data?.shop_module
        // The !! makes a null response or a null shop_module throw here, before any view is
        // changed.
        SpConstant.shopType=shopModule!!
        // Takeout shows the cooperation-plan row. A QR-code store hides both the qualification and
        // plan rows. Any other module hides only the plan row. ll_zizhi is hidden only in the QR
        // branch and is never made visible here.
        if (shopModule==SelectShopTypeDialog.TYPE_TAKEOUT){
            layou_join.visibility= View.VISIBLE
            line_join.visibility= View.VISIBLE
        }else if (shopModule==SelectShopTypeDialog.STORE_QRCODE){
            ll_zizhi.visibility= View.GONE
            line_zizhi.visibility= View.GONE
            layou_join.visibility= View.GONE
            line_join.visibility= View.GONE
        }else{
            layou_join.visibility= View.GONE
            line_join.visibility= View.GONE
        }
        // For rejected or unfilled applications the server remark is shown as a hint. Otherwise
        // the commit button and hint are hidden. The commit button is never made visible here, so
        // its shown state comes from the layout.
        if (data!!.status==STATUS_NO_PASS||data.status== ApplyRecordActivity.STATUS_NO_FILL){
            tv_hint.visibility=View.VISIBLE
            tv_hint.setText(data.remark)
        }else{
            tv_commit.visibility=View.GONE
            tv_hint.visibility=View.GONE
        }
        image_head.loadImage(data.shop_cover_image)
        tv_shop_name.setText(data.shop_title)
        tv_content_name.setText(data.category_title)
        shop_info_status=data.shop_info_status
        // Each section maps pass to "已录入" with the selection icon, no-pass to "审核未通过" and no-fill
        // to "待录入". Any other status leaves the row's text and icon as they were.
        if (shop_info_status== ApplyRecordActivity.STATUS_PASS){
            tv_information.setText("已录入")
            tv_information.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
        }else if (shop_info_status==STATUS_NO_PASS){
            tv_information.setText("审核未通过")
            tv_information.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cuo,0,0,0)
        }else if (shop_info_status== ApplyRecordActivity.STATUS_NO_FILL){
            tv_information.setText("待录入")
            tv_information.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_toa,0,0,0)
        }
        shop_archive_status=data.shop_archive_status
        if (shop_archive_status== ApplyRecordActivity.STATUS_PASS){
            tv_qualification.setText("已录入")
            tv_qualification.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
        }else if(shop_archive_status==STATUS_NO_PASS){
            tv_qualification.setText("审核未通过")
            tv_qualification.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cuo,0,0,0)
        }else if (shop_archive_status== ApplyRecordActivity.STATUS_NO_FILL){
            tv_qualification.setText("待录入")
            tv_qualification.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_toa,0,0,0)
        }
        constract_status=data.constract_status
        if (constract_status== ApplyRecordActivity.STATUS_PASS){
            tv_join.setText("已录入")
            tv_join.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
        }else if(constract_status==STATUS_NO_PASS){
            tv_join.setText("审核未通过")
            tv_join.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_cuo,0,0,0)
        }else if (constract_status== ApplyRecordActivity.STATUS_NO_FILL){
            tv_join.setText("待录入")
            tv_join.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_toa,0,0,0)
        }
    }

    override fun initData() {
        // The details come back through getDataSuccess, the View callback of the contract.
        getPresenter().getApplyDetail(getModuleType())
    }

    override fun initView() {
        // Subscribing before the base setup means edits reported by section screens are handled
        // from the start of this screen.
        initBus()
        super.initView()
        ARouter.getInstance().inject(this@ApplyRecordDetailsActivity);
        tv_tab_title.setText("店铺详情")
        tv_right.visibility=View.VISIBLE
        tv_right.setText("填写帮助")
        BarUtils.setStatusBarColor(this@ApplyRecordDetailsActivity, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this@ApplyRecordDetailsActivity, false)
        // The status bar is made transparent, and this view is sized to screen width by status-bar
        // height, so its black background shows behind the bar.
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener {commit()  }
        tv_information.setOnClickListener {
            // The type comes from SpConstant.shopType, which this file sets only in
            // getDataSuccess. Before the details load, it holds whatever value was stored earlier.
            // The current status is passed on to the opened screen.
            if (SpConstant.shopType==SelectShopTypeDialog.STORE_QRCODE){
                OpenStoreQRCodeActivity.start(mContext,shop_info_status)
            }else{
                OpenShopInformationActivity.start(this@ApplyRecordDetailsActivity,shop_info_status)
            }
        }
        tv_qualification.setOnClickListener {
            OpenShopCertificateActivity.start(this@ApplyRecordDetailsActivity,shop_archive_status)
        }
         tv_join.setOnClickListener {
            OpenShopJoinActivity.start(this@ApplyRecordDetailsActivity,constract_status)
        }
    }

    /**
     * 提交
     */
    private fun commit(){
        // The checks stop at the first failure with a toast: shop info must pass, qualification
        // must pass unless the store is QR-code, and the plan must pass only for takeout. For
        // example, a QR-code store with info passed and qualification unfilled goes straight to
        // commitApply.
        if (shop_info_status!= ApplyRecordActivity.STATUS_PASS){
            ToastUtils.showShort("请修改店铺资料")
            return
        }
        if (SpConstant.shopType!=SelectShopTypeDialog.STORE_QRCODE && shop_archive_status!= ApplyRecordActivity.STATUS_PASS){
            ToastUtils.showShort("请修改资质信息")
            return
        }
        if (SpConstant.shopType==SelectShopTypeDialog.TYPE_TAKEOUT) {
            if (constract_status != ApplyRecordActivity.STATUS_PASS) {
                ToastUtils.showShort("请修改合作方案")
                return
            }
        }
        getPresenter().commitApply()
    }

    private fun initBus(){
        // Input types 1, 2 and 3 mark shop info, qualification and plan as passed locally and
        // label the row "已修改", so commit() accepts them without a refetch. Other input types are
        // ignored.
        Bus.observe<BusApplyRecordDetails>()
            .subscribe {
                when(it.input_type){
                    1->{
                        shop_info_status=  ApplyRecordActivity.STATUS_PASS
                        tv_information.setText("已修改")
                        tv_information.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
                    }
                    2->{
                        shop_archive_status= ApplyRecordActivity.STATUS_PASS
                        tv_qualification.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
                        tv_qualification.setText("已修改")
                    }
                    3->{
                        constract_status=  ApplyRecordActivity.STATUS_PASS
                        tv_join.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selection,0,0,0)
                        tv_join.setText("已修改")
                    }
                }
            }
            .registerInBus(this@ApplyRecordDetailsActivity)
    }
    override fun onDestroy() {
        super.onDestroy()
        // This removes the subscription registered against this activity in initBus, so events
        // stop reaching its views after it is destroyed.
        Bus.unregister(this@ApplyRecordDetailsActivity)
    }

    private fun getModuleType():String = moduleType

}
