/*
 * Shows the shop's own page. Once the presenter hands back a MineEntity, the avatar and shop name
 * are drawn and the entity is kept in mData for the click handlers. initView styles the status
 * bar, asks the presenter for the shop info and registers with EventBus, and onDestroy
 * unregisters. An AllianceStateMessage on the bus triggers the same fetch again, so the header and
 * the alliance button's target follow the latest state. Until the first result arrives mData is
 * null, and the avatar and alliance handlers each check for that.
 */
package com.norrorel.modulegroup.mine

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.activity.AverageFeeActivity
import com.norrorel.modulegroup.mine.activity.ShopInvoiceSetActivity
import com.norrorel.modulegroup.mine.activity.ShopRateInquiryActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceMainActivity
import com.norrorel.modulegroup.mine.activity.alliance.AllianceWebActivity
import com.norrorel.modulegroup.mine.entity.AllianceStateMessage
import com.norrorel.modulegroup.mine.entity.MineEntity
import com.norrorel.modulegroup.mine.mvp.contract.MineContract
import com.norrorel.modulegroup.mine.mvp.presenter.MinePresenter
import com.norrorel.modulegroup.vip_manager.vip_set.VipSetActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseMvpFragment<MineContract.Model, MineContract.View, MinePresenter>(), MineContract.View {
    /**
     * Last shop info received; it is null before the first successful load and is replaced on
     * every reload.
     */
    private var mData: MineEntity? = null
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_group_mine
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Runs for each presenter result and needs the fragment's view to exist, because requireView
     * throws when there is no view.
     */
    override fun getShopsInfoSuccess(bean: MineEntity) {
        mData = bean
        //店铺头像
        requireView().findViewById<ImageView>(R.id.iv_store_avatar).loadImage(bean.shop_cover_image, isCircle = true)
        //店铺名称
        requireView().findViewById<TextView>(R.id.tv_store_name).text = bean.shop_title
    }

    override fun initView(view: View?) {
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "我的"
        // The status bar is made transparent with light mode off. view_status_bar is sized to the
        // full screen width and the status bar height with a black background, so that strip sits
        // under the bar's icons.
        BarUtils.setStatusBarLightMode(activity!!, false)
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT)
        requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        requireView().findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        // This class requests the first load here; later loads come only from updateVipState.
        presenter.getShopsInfo()
        EventBus.getDefault().register(this)
    }

    // Reloads the shop info when the alliance state changes (on the main thread)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipState(vipStateMessage: AllianceStateMessage) {
        presenter.getShopsInfo()
    }

    override fun initEvent(view: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }
        requireView().findViewById<TextView>(R.id.tv_average).setOnClickListener {
            startActivity(AverageFeeActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_invoice_set).setOnClickListener {
            startActivity(ShopInvoiceSetActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.iv_store_avatar).setOnClickListener {
            // Tapping the avatar before any shop info has loaded does nothing. After that it opens
            // the image viewer on the single cover image, starting at index 0.
            val data = mData ?: return@setOnClickListener
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(data.shop_cover_image), 0)
        }
        requireView().findViewById<TextView>(R.id.ll_rate_inquiry).setOnClickListener {
            startActivity(ShopRateInquiryActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_managage).setOnClickListener {
            // Navigates by route path rather than by class and passes doc_type 3 as an int extra.
            ARouter.getInstance().build("/takeout/ShopMangeExplainActivity")
                    .withInt("doc_type", 3)
                    .navigation(mContext)
        }
        requireView().findViewById<TextView>(R.id.tv_vip).setOnClickListener {
            startActivity(VipSetActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tv_alliance).setOnClickListener {
            // 未开通显示联盟详情
            if (mData != null && mData!!.is_shop_al == 0) {
                startActivity(Intent(mContext, AllianceWebActivity::class.java).putExtra("shop_id", mData!!.shop_id))
            } else {
                startActivity(AllianceMainActivity::class.java)
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // This pairs with the register call in initView; without it the bus would keep this
        // fragment as a subscriber after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
