/*
 * Shows the store's settings summary and links to the pages that change each part. initData asks
 * the presenter for the store settings, and getDataSuccess fills the name, category, cover,
 * notice, phone and address views and keeps the entity in mData. initBus subscribes to
 * SettingEntity events on the RxBus, so a post from any other screen triggers a fresh
 * getStoreSetting and refreshes this page. onDestroy unregisters that subscription. The remaining
 * rows start other activities, and the contract row first fetches an agreement and then opens it
 * in a web view.
 */
package com.norrorel.modulemain.mine.activity.set

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.web.WebViewActivity
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.SettingEntity
import com.norrorel.modulemain.mine.mvp.contract.SettingContract
import com.norrorel.modulemain.mine.mvp.presenter.SettingPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

class SettingActivity : BaseMvpActivity<SettingContract.Model, SettingContract.View, SettingContract.Presenter>(), SettingContract.View {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun createPresenter(): SettingContract.Presenter {
        return SettingPresenter()
    }

    /**
     * Null until the first getDataSuccess; the cover-image click handler returns early while it is
     * null.
     */
    private var mData: SettingEntity? = null

    override fun getDataSuccess(bean: SettingEntity) {
        mData = bean
        findViewById<TextView>(R.id.tv_store_name).text = bean.shop_title
        findViewById<TextView>(R.id.tv_shops_type).text = bean.category_title
        // The img_default_photo mipmap is shown if the cover image fails to load.
        findViewById<ImageView>(R.id.image_head).loadImage(bean.shop_cover_image, error = R.mipmap.img_default_photo)
        findViewById<TextView>(R.id.tv_shop_notice).text=bean.shop_notice
        findViewById<TextView>(R.id.tv_phone).text=bean.contact_information
        findViewById<TextView>(R.id.tv_address).text=bean.address
    }

    override fun initView() {
        // Registers the bus subscription under this activity, which is the same key that onDestroy
        // passes to Bus.unregister.
        initBus()
        super.initView()
        // Light mode off gives light status bar icons, which suit the black shape drawn behind
        // them.
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The width is set to the screen width, and the height to the status bar height, so the
        // black strip fills the area behind the transparent bar.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<TextView>(R.id.tv_tab_title).text = "设置"
    }

    override fun initData() {
        presenter.getStoreSetting()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.ll_phone).setOnClickListener {
            // SET_TYPE_PHONE goes with the phone field and SET_TYPE_NOTICE with the notice. The
            // field's current text is passed as the value to edit.
            UpdateStoreSettingActivity.starter(this, UpdateStoreSettingActivity.SET_TYPE_PHONE,findViewById<TextView>(R.id.tv_phone).text.toString())
        }

        findViewById<LinearLayout>(R.id.ll_notice).setOnClickListener {
            UpdateStoreSettingActivity.starter(this, UpdateStoreSettingActivity.SET_TYPE_NOTICE,findViewById<TextView>(R.id.tv_shop_notice).text.toString())
        }

        findViewById<LinearLayout>(R.id.layou_qualification).setOnClickListener {
            startActivity(QualificationActivity::class.java)
        }

        findViewById<ImageView>(R.id.image_head).setOnClickListener {
            // Without loaded data there is no cover URL, so the tap does nothing.
            val data = mData ?: return@setOnClickListener
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(data.shop_cover_image), 0)
        }

        findViewById<LinearLayout>(R.id.layou_bg_image).setOnClickListener {
            startActivity(BackdropSettingActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.layou_contract).setOnClickListener {
            // The value handed to the callback goes straight to WebViewActivity.start as the page
            // to open, so nothing opens until getAgreement delivers it.
            AgreementUtils.instance.getAgreement("2", "e-contract"){
                WebViewActivity.start(mContext,"电子合同",it)
            }
        }

        findViewById<LinearLayout>(R.id.layout_logout).singleClick {
            startActivity(AccountLogoutActivity::class.java)
        }
    }

    // Reloads the store settings whenever an updated SettingEntity is posted on the bus
    fun initBus() {
        // The posted entity is not used; only its arrival matters, and the page reloads from the
        // presenter instead.
        Bus.observe<SettingEntity>().subscribe {
            presenter.getStoreSetting()
        }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscription made in initBus, so a later bus post cannot call the presenter
        // of a destroyed activity.
        Bus.unregister(this)

    }

}
