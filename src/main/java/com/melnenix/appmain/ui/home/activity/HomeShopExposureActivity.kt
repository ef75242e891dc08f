/*
 * Fills a two-column grid with four fixed exposure entries, each a label paired with an index from
 * 0 to 3, and sets no event handlers.
 */
package com.melnenix.appmain.ui.home.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeShopExposureAdapter
import com.melnenix.appmain.ui.home.bean.ShopExposureBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * 店铺曝光
 */



class HomeShopExposureActivity : BaseMvpViewActivity() {

    private lateinit var shopExposureAdapter: HomeShopExposureAdapter

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_exposure
    }

    override fun initData() {

        // Two spans, so the four entries lay out as two rows of two.
        findViewById<RecyclerView>(R.id.rlv_exposure).layoutManager = GridLayoutManager(this, 2)

        val arrayList = arrayListOf<ShopExposureBean>()

        // The second argument numbers the entries 0 to 3 in display order.
        arrayList.add(ShopExposureBean("商户通", 0))
        arrayList.add(ShopExposureBean("推广通", 1))
        arrayList.add(ShopExposureBean("秒杀报名", 2))
        arrayList.add(ShopExposureBean("霸王餐", 3))

        shopExposureAdapter = HomeShopExposureAdapter(arrayList)

        findViewById<RecyclerView>(R.id.rlv_exposure).adapter = shopExposureAdapter
    }

    /**
     * No listeners are set here, so the grid items react only to whatever HomeShopExposureAdapter
     * itself binds.
     */
    override fun initEvent() {
    }
}
