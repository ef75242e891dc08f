/*
 * Shows three tabbed pages of pending take-out orders (new, urge and refund) in a ViewPager whose
 * tab titles carry counts. On load, and whenever takeout_order_refresh_pending_num arrives on the
 * Bus, the presenter fetches the counts and getDataSuccess rewrites the matching titles through
 * mAdapter.
 */
package com.norrorel.moduletakeout.pending

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.google.android.material.tabs.TabLayout
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.norrorel.moduletakeout.pending.fragment.NewOrderFragments
import com.norrorel.moduletakeout.pending.fragment.RefundOrderFragments
import com.norrorel.moduletakeout.pending.fragment.UrgeOrderFragments
import com.norrorel.moduletakeout.pending.mvp.contract.OrderNubContract
import com.norrorel.moduletakeout.pending.mvp.presenter.OrderNubPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.util.setWidthHeight

class PendingFragment : BaseMvpFragment<OrderNubContract.Model, OrderNubContract.View, OrderNubContract.Presenter>(),
    OrderNubContract.View {

    /**
     * Page order must match both mTitleList and the indices used in getDataSuccess: 0 is new, 1 is
     * urge, 2 is refund.
     */
    private val mFragmentList by lazy {
        ArrayList<Fragment>().apply {
            add(NewOrderFragments())
            add(UrgeOrderFragments())
            add(RefundOrderFragments())
        }
    }

    /*标题列表*/

    private val mTitleList by lazy { arrayListOf("新订单（0）", "催单（0）", "退款（0）") }
    /**
     * Created in initView; while it is still null, getDataSuccess updates nothing.
     */
    private var mAdapter: ViewPagerCommonAdapter? = null


    override fun getFragmentLayoutId() = R.layout.fragment_pending_vp

    override fun createPresenter(): OrderNubContract.Presenter = OrderNubPresenter()


    /**
     * Maps each entry's type to a tab index: type 1 to 0, 2 to 1 and 3 to 2; other types are
     * ignored. For example, type 2 with num 5 sets the second title to 催单（5）. A type missing from
     * the list keeps its previous title.
     */
    override fun getDataSuccess(entity: List<TabTitleNubEntity>?) {
        entity?.forEach {
            when (it.type) {
                1 -> {
                    mAdapter?.setPageTitle(0, "新订单（${it.num}）")
                }
                2 -> {
                    mAdapter?.setPageTitle(1, "催单（${it.num}）")
                }
                3 -> {
                    mAdapter?.setPageTitle(2, "退款（${it.num}）")
                }
            }
        }
    }


    override fun initView(view: View?) {
        initBus()
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "待处理"
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        // Sizes view_status_bar to the screen width by the status bar height, to go with the
        // transparent status bar set above.
        requireView().findViewById<View>(R.id.view_status_bar)
            .setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        requireView().findViewById<RelativeLayout>(R.id.rl_del_bar)
            .setBackgroundResource(R.color.title_background)
        requireView().findViewById<TextView>(R.id.tv_right)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_search_g, 0)

        requireView().findViewById<TabLayout>(R.id.tabLayout).setTabIndicatorFullWidth(false)
        mAdapter = ViewPagerCommonAdapter(childFragmentManager, mTitleList, mFragmentList)

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter

        // The tabs take their text from the adapter's page titles, which getDataSuccess later
        // replaces.
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Light status bar mode is applied again each time the fragment becomes visible; hiding
        // the fragment changes nothing.
        if (!hidden){
            BarUtils.setStatusBarLightMode(requireActivity(), true)

        }
    }

    override fun initData() {

        presenter.getData()
    }

    override fun initEvent(view: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }
    }

    /**
     * Receives every String posted on the Bus but reloads the counts only for the pending-count
     * event. Registering with this fragment lets Bus.unregister in onDestroy release the
     * subscription.
     */
    private fun initBus() {
        val subscription = Bus
            .observe<String>()
            .subscribe {
                if (it == "takeout_order_refresh_pending_num") {
                    presenter.getData()
                }
            }
        subscription.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
