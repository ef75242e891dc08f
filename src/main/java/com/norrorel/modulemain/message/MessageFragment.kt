/*
 * Shows the message screen as two swipeable child pages under a TabLayout: user messages first,
 * then system messages. initView sets the header title to "消息", hides the back icon and makes the
 * status bar transparent. It then sizes a colored view to fill the status bar area and joins the
 * tabs to the pager.
 */
package com.norrorel.modulemain.message

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.adapter.ViewPagerCommonAdapter
import com.google.android.material.tabs.TabLayout
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment
import com.xx.baseuilibrary.util.setWidthHeight

class MessageFragment : BaseMvpViewFragment() {

    /**
     * Each index must line up with mTitleList: index 0 pairs with "消息" and index 1 with "系统".
     */
    private val mFragmentList: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            add(UserMessageFragment())
            add(SystemMessageFragment())
        }
    }

    private val mTitleList: ArrayList<String> by lazy { arrayListOf("消息", "系统") }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_message_vp
    }

    override fun initView(layoutView: View?) {
        requireView().findViewById<TextView>(R.id.tv_tab_title).text = "消息"
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE

        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
        requireView().findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The view is as wide as the screen and as tall as the status bar, so it provides a
        // backdrop behind the now transparent bar.
        requireView().findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        requireView().findViewById<TabLayout>(R.id.tabLayout).setTabIndicatorFullWidth(false)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            ViewPagerCommonAdapter(childFragmentManager, mTitleList, mFragmentList)

        // This runs after the adapter is set, so the tabs are built from that adapter.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

    }

    override fun initData() {
    }

    override fun initEvent(layoutView: View?) {

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }


    }


}
