/*
 * Fills the fragment's container with one inflated row per weekday label. Each row's label opens
 * HomeKTVReservationListActivity for that shop, category and day, with the shop and category taken
 * from the arguments set by sIntance.
 */
package com.melnenix.appmain.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeKTVReservationListActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment

class HomeKTVReservationFragment : BaseMvpViewFragment() {

    companion object {
        /**
         * Stores the ids under the keys initData reads them from.
         */
        fun sIntance(type: String, spell: String, shop_id: String, cate_id: String): HomeKTVReservationFragment {
            val fragment = HomeKTVReservationFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("shop_id", shop_id)
            bundle.putString("cate_id", cate_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initEvent(view: View?) {

    }

    override fun initView(view: View?) {

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_ktv_reservation
    }

    override fun initData() {
        // Read once here and captured by every click listener below, so all seven rows send the
        // same shop and category.
        val shop_id = arguments!!.getString("shop_id")
        val cate_id = arguments!!.getString("cate_id")
        val week = arrayListOf<String>(
                "周一",
                "周二",
                "周三",
                "周四",
                "周五",
                "周六",
                "周日"
        )
        // Rows are added in list order, so the container shows them top to bottom as listed. Each
        // listener captures its own i, so the day it sends is that row's label.
        for (i in 0 until week.size) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.add_view_reservation, null)
            val tv_week = inflate.findViewById<TextView>(R.id.tv_week_name)
            view!!.findViewById<LinearLayout>(R.id.ll_add_view_reservation).addView(inflate)
            tv_week.setText(week[i])
            tv_week.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(context, HomeKTVReservationListActivity::class.java)
                    intent.putExtra("shop_id", shop_id)
                    intent.putExtra("cate_id", cate_id)
                    intent.putExtra("week", week[i])
                    startActivity(intent)
                }

            })
        }
    }
}
