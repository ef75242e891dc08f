/*
 * Shows the shop's profile page: initData asks the presenter for shop information, and
 * getShopsInfoSuccess stores the result and fills in the avatar and title. Click handlers open
 * address, invoice, discount and inquiry screens, plus a routed explanation page. Enlarging the
 * avatar uses the stored data, so it does nothing until the presenter has delivered it.
 */
package com.norrorel.moduleshop.mine

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.activity.DiscountSetActivity
import com.norrorel.moduleshop.mine.activity.ReceiveAddressActivity
import com.norrorel.moduleshop.mine.activity.ShopInvoiceSetActivity
import com.norrorel.moduleshop.mine.activity.ShopRateInquiryActivity
import com.norrorel.moduleshop.mine.entity.MineEntity
import com.norrorel.moduleshop.mine.mvp.contract.MineContract
import com.norrorel.moduleshop.mine.mvp.presenter.MinePresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.shop_fragment_mine.*

class MineFragment : BaseMvpFragment<MineContract.Model, MineContract.View, MinePresenter>(), MineContract.View {


    // Null until getShopsInfoSuccess runs; the avatar click handler checks this before opening the
    // viewer.
    private var mData: MineEntity? = null
    override fun getFragmentLayoutId(): Int = R.layout.shop_fragment_mine

    override fun createPresenter(): MinePresenter = MinePresenter()

    // Presenter callback for the request made in initData; it keeps the bean for later clicks and
    // binds the header views.
    override fun getShopsInfoSuccess(bean: MineEntity) {
        mData = bean
        iv_store_avatar.loadImage(bean.shop_cover_image, isCircle = true)
        tv_store_name.text = bean.shop_title
    }

    override fun initView(view: View?) {
        tv_tab_title.text = "我的"
        // Light status-bar mode is turned off and the bar made transparent.
        BarUtils.setStatusBarLightMode(activity!!, false)
        BarUtils.setStatusBarColor(activity!!, Color.TRANSPARENT);
        rl_del_bar.setBackgroundColor(Color.TRANSPARENT)
        view_status_bar.setBackgroundColor(Color.TRANSPARENT)
        // The placeholder view is sized to the full screen width and the status bar height, so the
        // page content starts below the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        //获取数据
        presenter.getShopsInfo()
    }

    override fun initEvent(view: View?) {
        iv_back.setOnClickListener { finishActivity() }
        //收获地址
        tv_adress.setOnClickListener { startActivity(ReceiveAddressActivity::class.java) }
        //发票设置
        tv_invoice_set.setOnClickListener { startActivity(ShopInvoiceSetActivity::class.java) }
        //优惠设置
        tv_discount.setOnClickListener { startActivity(DiscountSetActivity::class.java) }
        //查看大图店铺头像
        iv_store_avatar.setOnClickListener {
            // Returns without action if the avatar is tapped before the shop data has arrived.
            val data = mData ?: return@setOnClickListener
            // The viewer gets a one-image list and opens at position 0.
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(data.shop_cover_image), 0)
        }
        //询价/比价
        ll_rate_inquiry.setOnClickListener { startActivity(ShopRateInquiryActivity::class.java) }
        //点击管理跳转店铺管理说明
        tv_managage.setOnClickListener {
            // Opens the routed explanation screen and passes doc_type 2 as an int extra.
            ARouter.getInstance().build("/takeout/ShopMangeExplainActivity").withInt(
                "doc_type", 2
            ).navigation(mContext)
        }
    }


}
