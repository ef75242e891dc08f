/*
 * Order hub fragment: initData titles the toolbar and removes its navigation icon. initEvent binds
 * six entry rows: three open the mall, group-buy and takeout order screens, and the other three
 * only show a not-yet-open toast. Whenever the fragment is shown again after being hidden, it
 * makes the status bar transparent again.
 */
package com.melnenix.appmain.ui.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.activity.BulkOrderActivity
import com.melnenix.appmain.ui.order.activity.MallOrderActivity
import com.melnenix.appmain.ui.order.activity.TakeOutOrderActivity
import com.xx.baseuilibrary.BaseFragment
import com.xx.baseutilslibrary.extensions.toast
import com.xx.baseutilslibrary.status_bar.StatusBarUtils

/**
 * 订单
 */
class OrderFragment : BaseFragment() {
    override fun initData() {
        // view!! means initData must run after the fragment's view exists, because the title and
        // toolbar are looked up in fragment_order.
        val tvTitle = view!!.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "订单"
        view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon=null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible, because hide/show switching does not
        // recreate it and so the status bar has to be reapplied here.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(activity as Activity, Color.TRANSPARENT)
            StatusBarUtils.apply(activity as Activity, false)
        }
    }

    override fun initView(view: View?) {

    }

    override fun initEvent(view: View?) {
        // Rows are found through this.view rather than the view parameter, so this also needs the
        // created view.
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order1).setOnClickListener {
            val intent = Intent(activity, MallOrderActivity::class.java)//商城
            startActivity(intent)
        }
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order2).setOnClickListener {
            val intent = Intent(activity, BulkOrderActivity::class.java)//团购
            startActivity(intent)
        }
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order3).setOnClickListener {
            val intent = Intent(activity, TakeOutOrderActivity::class.java)//外卖
            startActivity(intent)
        }
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order4).setOnClickListener {
            toast("暂未开启")
        }
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order5).setOnClickListener {
            toast("暂未开启")
        }
        this.view!!.findViewById<LinearLayout>(R.id.ll_click_order6).setOnClickListener {
            toast("暂未开启")
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_order
}
