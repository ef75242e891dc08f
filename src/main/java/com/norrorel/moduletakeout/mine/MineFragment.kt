/*
 * Shows the store's profile tab. initData asks the presenter for shop info, and
 * getShopsInfoSuccess fills in the avatar, name and open status, keeping the entity and run status
 * for the click handlers. Most rows open a settings screen, and the status row passes the current
 * run status to StoreStatusActivity. Any posted StoreSettingEntity sets isRefresh, and the next
 * onResume reloads shop info once. The bus subscription is tied to this fragment and dropped in
 * onDestroy.
 */
package com.norrorel.moduletakeout.mine

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.sp.SpConstant
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.activity.AverageFeeActivity
import com.norrorel.moduletakeout.mine.activity.BeginningDeliveryPriceSettingActivity
import com.norrorel.moduletakeout.mine.activity.DistributionFeeActivity
import com.norrorel.moduletakeout.mine.activity.InvoiceSetActivity
import com.norrorel.moduletakeout.mine.activity.NewUserBenefitsActivity
import com.norrorel.moduletakeout.mine.activity.OrderSetingActivity
import com.norrorel.moduletakeout.mine.activity.PackingFeeActivity
import com.norrorel.moduletakeout.mine.activity.PrinterSetActivity
import com.norrorel.moduletakeout.mine.activity.setting.StoreStatusActivity
import com.norrorel.moduletakeout.mine.activity.setting.TakeoutStoreSettingActivity
import com.norrorel.moduletakeout.mine.entity.MineEntity
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.MineContract
import com.norrorel.moduletakeout.mine.mvp.presenter.MinePresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.takeout_fragment_mine.*

class MineFragment : BaseMvpFragment<MineContract.Model, MineContract.View, MinePresenter>(), MineContract.View {


    // This holds the last loaded shop_isclose value. It stays 0 until the first load.
    private var run_status: Int = 0
    private var mData: MineEntity? = null
    // The bus subscriber sets this flag, and onResume clears it after requesting a reload.
    private var isRefresh: Boolean = false

    override fun getFragmentLayoutId() = R.layout.takeout_fragment_mine

    override fun createPresenter() = MinePresenter()


    override fun getShopsInfoSuccess(bean: MineEntity) {
        mData = bean
        iv_store_avatar.loadImage(bean.shop_cover_image, isCircle = true)
        SpConstant.shopAvatar = bean.shop_cover_image
        tv_store_name.text = bean.shop_title
        run_status = bean.shop_isclose
        // When shop_isclose is 0 and business_desc is empty, only the open label shows. A
        // non-empty desc is appended with no separator. Any nonzero value shows the stopped label.
        if (run_status == 0) {
            val businessDesc = bean.business_desc
            if (TextUtils.isEmpty(businessDesc)) {
                tv_store_status.text = "营业中"
            } else {
                tv_store_status.text = "营业中" + businessDesc
            }
        } else {
            tv_store_status.text = "已停止营业"
        }
    }

    override fun initView(view: View?) {
        // Only the event's arrival matters, not its fields. The reload waits for onResume rather
        // than fetching while the fragment is not in front.
        val subscription = Bus.observe<StoreSettingEntity>().subscribe {
            isRefresh = true
        }

        subscription.registerInBus(this)
        tv_tab_title.text = "我的"
        // The status bar is made transparent over a black view sized to the screen width and the
        // status bar height. Light mode is off so the icons stay light on that dark band.
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        BarUtils.setStatusBarLightMode(activity!!, false)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tabs are switched by hide and show, so this callback, not onResume, runs on a tab
        // change. It restores this tab's icon mode each time the tab reappears.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(activity!!, false)
        }
    }

    override fun initData() {
        // This is the first load; later loads happen only in onResume while isRefresh is set.
        presenter.getShopsInfo()
    }

    override fun initEvent(view: View?) {

        iv_back.setOnClickListener { finishActivity() }

        tv_new_user_benefits.setOnClickListener { startActivity(NewUserBenefitsActivity::class.java) }

        tv_beginning_delivery_price_setting.setOnClickListener { startActivity(BeginningDeliveryPriceSettingActivity::class.java) }

        tv_distribution_fee.setOnClickListener { startActivity(DistributionFeeActivity::class.java) }

        tv_packing_fee.setOnClickListener { startActivity(PackingFeeActivity::class.java) }

        tv_store_setting.setOnClickListener { startActivity(TakeoutStoreSettingActivity::class.java) }

        tv_invoice_set.setOnClickListener { startActivity(InvoiceSetActivity::class.java) }

        tv_printing_setting.setOnClickListener { startActivity(PrinterSetActivity::class.java) }

        // run_status is 0 until shop info loads, so an early tap passes the open value.
        tv_store_status.setOnClickListener { StoreStatusActivity.starter(activity!!, run_status) }

        // The avatar opens in the watcher as a one-image list starting at index 0.
        iv_store_avatar.setOnClickListener {
            // Nothing to show until the shop info has loaded
            val data = mData ?: return@setOnClickListener
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(data.shop_cover_image), 0)
        }

        tv_order_setting.setOnClickListener { startActivity(OrderSetingActivity::class.java) }
        //人均消费
        tv_average.setOnClickListener { startActivity(AverageFeeActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after one request, so several bus events before a resume give a
        // single reload.
        if (isRefresh) {
            presenter.getShopsInfo()
            isRefresh = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the subscription registered with this fragment in initView, so the bus
        // stops calling into a destroyed fragment.
        Bus.unregister(this)
    }
}
