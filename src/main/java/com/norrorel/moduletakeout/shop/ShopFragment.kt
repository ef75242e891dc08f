/*
 * Shows a store-operations dashboard. On first load, and again after a new-order event, it asks
 * the presenter for data, and onSuccess writes the returned total fee and order count into two
 * text views. initView sets up the bus subscription, the title and a custom status bar, and
 * initEvent wires the buttons that open other screens. A bus event only sets a flag, and the
 * reload waits until onResume. The subscription is keyed on mContext and dropped in onDestroy.
 */
package com.norrorel.moduletakeout.shop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.activity.GetGoodsSetingActivity
import com.norrorel.moduletakeout.shop.activity.TakeOutGoodsManageActivity
import com.norrorel.moduletakeout.shop.activity.UserEvaluateActivity
import com.norrorel.moduletakeout.shop.advert.TakeOutHomeAdvertActivity
import com.norrorel.moduletakeout.shop.entity.OperateIndexEntity
import com.norrorel.moduletakeout.shop.mvp.contract.ShopContract
import com.norrorel.moduletakeout.shop.mvp.presenter.ShopPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

import rx.functions.Action1

class ShopFragment:BaseMvpFragment<ShopContract.Model,ShopContract.View,ShopContract.Presenter>(),ShopContract.View {
    override fun createPresenter(): ShopContract.Presenter {
        return ShopPresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_shop
    }

    /**
     * A null entity sets both texts to null, which a TextView shows as empty.
     */
    override fun onSuccess(entity: OperateIndexEntity?) {
        requireView().findViewById<TextView>(R.id.tv_price).text = entity?.total_fee
        requireView().findViewById<TextView>(R.id.tv_nub).text = entity?.order_count
    }

    override fun initView(view: View?) {

        // The subscription is made first, and the matching unregister is in onDestroy.
        initBus()
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "门店运营"

        // The status bar is made transparent, and view_status_bar, sized below to screen width by
        // status-bar height, is painted behind it as its background. This throws if the fragment
        // is not attached to an activity.
        BarUtils.setStatusBarColor(activity ?: throw NullPointerException(), Color.TRANSPARENT)
        requireView().findViewById<View>(R.id.view_status_bar)
            .setBackgroundResource(R.drawable.shape_black_bg)
        // Passing false keeps light status-bar icons over the dark shape.
        BarUtils.setStatusBarLightMode(activity ?: throw NullPointerException(), false)
        requireView().findViewById<View>(R.id.view_status_bar)
            .setWidthHeight(
                ScreenUtils.getScreenWidth(),
                BarUtils.getStatusBarHeight()
            )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show don't run initView again, so the icon mode is reapplied each time this
        // fragment becomes visible.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(activity ?: throw NullPointerException(), false)
        }
    }

    override fun initData() {
        getPresenter().getData()
    }

    override fun initEvent(view: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finishActivity()
                }
            })

        requireView().findViewById<TextView>(R.id.tv_shop_manage)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(TakeOutGoodsManageActivity::class.java)
                }
            })
        requireView().findViewById<TextView>(R.id.tv_shop_evaluate)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(UserEvaluateActivity::class.java)
                }
            })
        requireView().findViewById<TextView>(R.id.tv_comparison)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Opened by route path rather than class, with an int extra "type" set to 1.
                    ARouter
                        .getInstance()
                        .build("/shop/AccountCheckingActivity")
                        .withInt("type",1)
                        .navigation(mContext)
                }
            })
        requireView().findViewById<TextView>(R.id.tv_me_give)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(GetGoodsSetingActivity::class.java)
                }
            })

        requireView().findViewById<TextView>(R.id.tv_recommend_advert)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Both advert entries open the same screen and differ only in the integer
                    // passed: 1 here, 4 below.
                    TakeOutHomeAdvertActivity.starter(mContext, 1)
                }
            })
        requireView().findViewById<TextView>(R.id.tv_home_advert)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    TakeOutHomeAdvertActivity.starter(mContext, 4)
                }
            })
    }

    // Set when a new order arrives; data is reloaded on the next resume
    private var isRefresh = false
    override fun onResume() {
        super.onResume()
        // Several events while the fragment is away lead to one request on return. The flag is
        // cleared once the request is started, not when it succeeds.
        if(isRefresh) {
            getPresenter().getData()
            isRefresh = false
        }
    }

    private fun initBus(){
        Bus.observe<String>()
            .subscribe(object: Action1<String?> {
                override fun call(t: String?) {
                    // Every String posted on the bus reaches this subscriber, but only the exact
                    // value takeout_new_order sets the flag.
                    if (t == "takeout_new_order") {
                        isRefresh = true
                    }
                }
            }).registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same mContext key as registerInBus in initBus, so events stop arriving once the
        // fragment is destroyed.
        Bus.unregister(mContext)
    }
}
