/*
 * Builds the rider's "my" page: it shows the profile head image and mobile number fetched through
 * the presenter, and opens a separate activity for each menu row. `initData` loads the profile
 * once, and `onHiddenChanged` reloads it and resets the status bar whenever the fragment is shown
 * again. The presenter delivers the result back through `myInfoView`. The customer-service row
 * differs from the other rows because it first calls the API and only opens its page once the data
 * has arrived.
 */
package com.melnenix.appmain.ui.my

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.my.activity.MyAccountActivity
import com.melnenix.appmain.ui.my.activity.MyBusinessActivity
import com.melnenix.appmain.ui.my.activity.MyCServiceActivity
import com.melnenix.appmain.ui.my.activity.MyContractActivity
import com.melnenix.appmain.ui.my.activity.MyOpinionActivity
import com.melnenix.appmain.ui.my.activity.MyQuestionActivity
import com.melnenix.appmain.ui.my.activity.MyRecommendActivity
import com.melnenix.appmain.ui.my.activity.RiderSettingActivity
import com.melnenix.appmain.ui.my.activity.VideoTutorialActivity
import com.melnenix.appmain.ui.my.bean.MyInfoBean
import com.melnenix.appmain.ui.my.mvp.contract.MyInfoContract
import com.melnenix.appmain.ui.my.mvp.persenter.MyInfoPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.extensions.toast
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_my.*

class MyFragment : BaseMvpFragment<MyInfoContract.MyInfoModel, MyInfoContract.MyInfoView, MyInfoContract.MyInfoPersenter>()
    , MyInfoContract.MyInfoView {

    override fun createPresenter(): MyInfoContract.MyInfoPersenter {
        return MyInfoPersenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun initView(view: View?) {
    }

    override fun initEvent(view: View?) {
        ll_my_account.setOnClickListener {
            startActivity(Intent(activity, MyAccountActivity::class.java))
        }
        ll_my_scope.setOnClickListener {
            startActivity(Intent(activity, MyBusinessActivity::class.java))
        }
        ll_my_opinion.setOnClickListener {
            startActivity(Intent(activity, MyOpinionActivity::class.java))
        }
        ll_my_video_play.setOnClickListener {
            startActivity(Intent(activity, VideoTutorialActivity::class.java))
        }
        ll_my_recommend.setOnClickListener {
            startActivity(Intent(activity, MyRecommendActivity::class.java))
        }
        ll_my_contract.setOnClickListener {
            startActivity(Intent(activity, MyContractActivity::class.java))
        }
        ll_my_help.setOnClickListener {
            startActivity(Intent(activity, MyQuestionActivity::class.java))
        }
        // Loads the customer service info first, then opens the service page with it
        ll_my_cservice.setOnClickListener {
            // The four lambdas run as success, failure (receives a code), start and finish, so the
            // loading dialog is shown before the request and dismissed when it ends.
            ApiService.api().getService().handler({ _, bean ->
                if (!isAdded || activity == null) return@handler
                // The service bean is nested twice, stored under "bean" inside a Bundle that
                // travels under the "data" extra, so the receiving activity must read both keys in
                // that order.
                val intent = Intent(activity, MyCServiceActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("bean", bean)
                intent.putExtra("data", bundle)
                startActivity(intent)
            }, { code ->
                toast("$code")
            }, {
                showLoadingDialog()
            }, {
                dismissLoadingDialog()
            })
        }
        iv_rider_setting.setOnClickListener {
            startActivity(Intent(activity, RiderSettingActivity::class.java))
        }
    }

    override fun initData() {
        getPresenter().myInfoP()
    }

    // Hide and show switches don't trigger `onResume`, so this is where the page refreshes when it
    // becomes visible again. Showing sets a transparent status bar and reloads the profile, while
    // hiding does nothing.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
            StatusBarUtils.apply(activity,false)
            getPresenter().myInfoP()
        }
    }

    // Called back by the presenter with the loaded profile. The name field shows `mobile`, not a
    // separate name, and the head image is loaded from the URL in `headimg`.
    override fun myInfoView(data: MyInfoBean) {
        ImageLoader.loadToUrl(this.context, iv_rider_head, data.headimg)
        tv_rider_name.text = data.mobile
    }
}
