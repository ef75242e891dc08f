/*
 * Loads the shop's self-pickup settings through the presenter, shows them in two switches and a
 * preparation-time label, and sends the whole entity back with presenter.setData whenever the user
 * changes one. initData requests the data, and getDataSuccess stores it in mData and fills the
 * views. The switch listeners and the time dialog then change mData in place and resubmit it. The
 * fistSet flags make the listeners ignore changes until loading has finished.
 */
package com.norrorel.moduletakeout.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.SendTimeSelectDialog
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GetGoodsSetingEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GetGoodsSetingContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GetGoodsSetingPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 到店自取设置
 */
class GetGoodsSetingActivity : BaseMvpActivity<GetGoodsSetingContract.Model, GetGoodsSetingContract.View, GetGoodsSetingContract.Presenter>(), GetGoodsSetingContract.View {


    /**
     * Null until getDataSuccess runs. Every later setData call sends this same object after
     * changing one field.
     */
    private var mData:GetGoodsSetingEntity?=null

    private val timeSelectDialog by lazy {
        SendTimeSelectDialog(mContext, arrayListOf("5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "45分钟", "60分钟")) {
            val data = mData
            // Ignored until getDataSuccess has stored mData.
            if (data != null) {
                findViewById<TextView>(R.id.tv_time).text = it
                // Drops the two-character unit suffix, so "15分钟" becomes "15". This relies on
                // every option ending in that suffix.
                val substring = it.substring(0, it.length - 2)
                data.prepare_meals_time=substring
                presenter.setData(data)
            }

        }
    }
    /**
     * Stay true until getDataSuccess finishes, so the isChecked assignments made while loading
     * don't trigger setData.
     */
    private var fistSet1 = true
    private var fistSet2 = true

    override fun createPresenter(): GetGoodsSetingContract.Presenter {
        return GetGoodsSetingPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_get_seting
    }

    override fun getDataSuccess(entity: GetGoodsSetingEntity?) {
        mData = entity
        // Throws if the presenter delivers a null entity, so the flags below stay true.
        val shop_service = entity!!.shop_service
        // Only the value 1 turns the switch on. Any other value leaves it off.
        findViewById<Switch>(R.id.switch_get).isChecked = shop_service == 1

        val activity_service = entity.activity_service
        findViewById<Switch>(R.id.switch_shops).isChecked = activity_service == 1

        findViewById<TextView>(R.id.tv_time).text = "${entity.prepare_meals_time}分钟"

        // Cleared only after both switches are set, so loading doesn't echo the fetched values
        // back to the presenter.
        fistSet1 = false
        fistSet2 = false
    }


    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "到店自取设置"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "查看协议"

        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // The status bar is transparent, so this spacer is sized to screen width by status-bar
        // height to fill that area.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun initData() {
        presenter.getData()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.layou_time).setOnClickListener {
            timeSelectDialog.show()

        }
        findViewById<Switch>(R.id.switch_get).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!fistSet1) {

                if (isChecked) {
                    mData?.shop_service=1
                } else {
                    mData?.shop_service=0
                }
               // The flag is only cleared after mData has been stored, so mData is non-null when
               // this line runs.
               presenter.setData(mData!!)

            }
        }
        findViewById<Switch>(R.id.switch_shops).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!fistSet2) {
                if (isChecked) {
                    mData?.activity_service=1
                } else {
                    mData?.activity_service=0
                }
                presenter.setData(mData!!)

            }
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Looks up the agreement with these two arguments, then opens the value returned in
            // the callback in a web page.
            AgreementUtils.instance.getAgreement("2", "shop_service") {
                WebViewActivity.start(mContext, "店自取协议", it)
            }
        }

    }



}
