/*
 * Home tab fragment that sets a fixed welcome title, removes the toolbar navigation icon and wires
 * three tiles. The exposure tile only shows a toast, while the goods management and order
 * validation tiles each start their own activity. It hooks into the MVP base class by returning a
 * HomePagePersenter from createPresenter. The homePage callback ignores the list it receives and
 * only closes the loading dialog. Whenever the fragment is shown again after being hidden, it
 * resets the status bar to transparent.
 */
package com.melnenix.appmain.ui.home

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeOrderValidationActivity
import com.melnenix.appmain.ui.home.activity.HomeShopManageActivity
import com.melnenix.appmain.ui.home.bean.HomePageBean
import com.melnenix.appmain.ui.home.mvp.contract.HomePageContract
import com.melnenix.appmain.ui.home.mvp.persenter.HomePagePersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseutilslibrary.extensions.toast
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseMvpFragment<HomePageContract.HomePageModel, HomePageContract.HomePageView, HomePageContract.HomePagePersenter>(), HomePageContract.HomePageView{

    override fun createPresenter(): HomePageContract.HomePagePersenter {
        return HomePagePersenter()
    }

    // The home page list arrives here but is not displayed; the callback only ends the loading
    // dialog.
    override fun homePage(data: ArrayList<HomePageBean>) {
        dismissLoadingDialog()
    }

    override fun initView(view: View?) {



    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
        tv_title.text = "欢迎来到小哥商家平台"
        // A null icon removes the navigation button from the toolbar entirely.
        toolbar.navigationIcon = null
    }

    override fun initEvent(view: View?) {

        //商品曝光
        ll_home_click_exposure.setOnClickListener {
            // Exposure is not available, so the tile only shows a toast that it is not yet open.
            toast("暂未开启")
        }

        //商品管理
        ll_home_click_shop.setOnClickListener {
            var intent = Intent(activity,HomeShopManageActivity::class.java)
            startActivity(intent)
        }

        //订单验证
        ll_home_click_order.setOnClickListener {
            var intent = Intent(activity,HomeOrderValidationActivity::class.java)
            startActivity(intent)
        }

    }


    // Fragments toggled with show/hide do not get onResume, so the status bar is restored here
    // each time hidden turns false.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
            StatusBarUtils.apply(activity,false)
        }
    }

}
