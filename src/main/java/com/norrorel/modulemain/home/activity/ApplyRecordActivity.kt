/*
 * Shows the user's shop application record and what they can do next. The presenter fetches the
 * record in initData and again on every onResume, and its getDataSuccess callback either shows an
 * empty state with an add button or fills a record panel whose texts, progress bar and action
 * button depend on the record's status. The add button opens a shop-type dialog that starts the
 * matching setup screen. The action button reads the status saved by the last callback to choose
 * between the presenter's shop entry and the details screen.
 */
package com.norrorel.modulemain.home.activity

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.ApplyAdapter
import com.norrorel.modulemain.home.entity.ApplyRecordEntity
import com.norrorel.modulemain.home.entity.evenbus.EventModuleShopType
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordContract
import com.norrorel.modulemain.home.mvp.presenter.ApplyRecordPresenter
import com.norrorel.modulemain.home.widget.SelectShopTypeDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_apply_record.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/main/applyRecordActivity")
class ApplyRecordActivity : BaseMvpActivity<ApplyRecordContract.Model, ApplyRecordContract.View, ApplyRecordContract.Presenter>(), ApplyRecordContract.View {

    private val madapter by lazy { ApplyAdapter() }
    private var isRefresh = false
    /**
     * Status of the last loaded record; it stays 0 until getDataSuccess runs.
     */
    private var mStatus = 0
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_apply_record
    }

    override fun createPresenter(): ApplyRecordContract.Presenter {
        return ApplyRecordPresenter()
    }

    override fun getDataSuccess(data: ApplyRecordEntity?) {
        if (data == null) {
            tv_add.visibility = View.VISIBLE
            layou_no_apply.visibility = View.VISIBLE
            layou_apply.visibility = View.GONE
        } else {
            // Stores the record's shop module globally so other screens can read the chosen shop
            // type.
            SpConstant.shopType = data.shop_module
            tv_add.visibility = View.GONE
            layou_no_apply.visibility = View.GONE
            layou_apply.visibility = View.VISIBLE

            image_head.loadImage(data.shop_cover_image)
            tv_shop_name.text = data.shop_title
            tv_time.text = "更新时间  ${data.update_time}"


            mStatus = data.status
            // Both views are made visible again first because the in-review branch hides them;
            // without this reset, a refresh in onResume after that state would leave them hidden.
            tv_commit.visibility = View.VISIBLE
            layou_runing.visibility = View.VISIBLE
            // A status matching none of these branches, such as 99, keeps whatever texts the
            // layout or an earlier call left.
            if (mStatus == STATUS_NO_FILL) {
                tv_status.text = "待处理"
                tv_commit.text = "继续填写"
                tv_title.text = "申请填写中"
                layou_runing.visibility = View.VISIBLE
                // pg feeds both the label and the bar, so pg 40 shows "40%" and a bar at 40.
                tv_run_nub.text = "${data.pg}%"
                progress_bar_h.progress = data.pg


            } else if (mStatus == STATUS_PASS) {
                tv_title.text = "审核通过"
                tv_status.text = "已完成"
                tv_run_nub.text = "审核通过"
                tv_commit.text = "进入店铺"
            } else if (mStatus == STATUS_ING) {
                tv_title.text = "材料审核中"
                tv_status.text = "审核中"
                layou_runing.visibility = View.GONE
                tv_commit.visibility = View.GONE
            } else if (mStatus == STATUS_NO_PASS) {
                tv_status.text = "审核未通过"
                tv_commit.text = "修改申请"
            }



            // Replaces the whole list with this record's log entries.
            madapter.setNewData(data.apply_log)


        }
    }

    override fun initData() {
        // A null modelType is sent as an empty string.
        presenter.getApplyRecord(modelType ?: "")


    }

    @JvmField
    @Autowired
    var modelType: String? = ""
    override fun initView() {
        initBus()
        super.initView()
        // Fills modelType from the launching intent; any earlier read would still see the initial
        // empty string.
        ARouter.getInstance().inject(this)
        tv_tab_title.text = "申请记录"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the spacer to the full screen width and the status bar's height, so content starts
        // below the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_data.layoutManager = LinearLayoutManager(mContext)
        madapter.bindToRecyclerView(rv_data)

    }

    private fun exit(){
        ARouter.getInstance().build("/login/LoginPhoneActivity").navigation()
        SPUtils.getInstance().clear()
        SpConstant.isFistLogin=false
        JPushInterface.stopPush(mContext)
        finishActivity()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_add.setOnClickListener { mDialog.show() }
        tv_commit.setOnClickListener {
            // Only a passed record calls the presenter; every other status opens the details
            // screen with modelType under the extra key "moduleType".
            if (mStatus == STATUS_PASS) {
                presenter.fistToShop()

            } else {
                startActivity(
                    Intent(
                        this@ApplyRecordActivity,
                        ApplyRecordDetailsActivity::class.java
                    ).putExtra("moduleType", modelType ?: "")
                )
            }

        }
    }

    override fun onResume() {
        super.onResume()
        presenter.getApplyRecord(modelType ?: "")

    }


    private fun initBus() {
        // Receives every String posted on the bus, whatever its content, and is tied to mContext
        // for unregistering.
        Bus.observe<String>().subscribe {
            isRefresh = true
        }.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    /**
     * Type 4 opens the QR code screen instead of the shop form. Every type is posted sticky so
     * OpenShopActivity and the category screen can still read the type after they start.
     */
    private val mDialog by lazy {
        // Built lazily, so the dialog is created on the first tap of the add button.
        SelectShopTypeDialog(mContext) {
            SpConstant.shopType = it
            EventBus.getDefault().postSticky(EventModuleShopType(it))
            if (it != SelectShopTypeDialog.STORE_QRCODE) {
                startActivity(OpenShopActivity::class.java)
            } else {
                OpenStoreQRCodeActivity.start(mContext, STATUS_FRIST)
            }
        }
    }

    /**
     * The first four values are compared against the record's status in getDataSuccess and the
     * button handler; STATUS_FRIST is passed to the QR code screen.
     */
    companion object {
        val STATUS_NO_FILL = 0//未填写
        val STATUS_PASS = 1//审核通过
        val STATUS_ING = 2//审核中
        val STATUS_NO_PASS = -1//审核未通过
        val STATUS_MAIN = 99
        val STATUS_FRIST = -2
    }


}
