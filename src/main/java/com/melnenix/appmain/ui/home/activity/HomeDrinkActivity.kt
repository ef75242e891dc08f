/*
 * Shows the images that getImage returns for the category id given in the starting intent, in a
 * four-column grid, and hands the tapped image's url back as this activity's result. initData sets
 * the title, attaches the adapter and its click listener, then starts the request. The loading
 * dialog shows while the request runs, errors appear as toasts, and the returned list replaces the
 * adapter's data.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.adapter.HomeDrinkAdapter
import com.melnenix.appmain.ui.home.bean.GoodsDrinkBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseutilslibrary.extensions.handler

class HomeDrinkActivity : BaseMvpViewActivity() {
   private var drinkAdapter: HomeDrinkAdapter? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_gallery
    }

    override fun initEvent() {

    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "商品图库"
        // This can be null if the caller set no "id" extra, and it goes to getImage unchanged.
        val id = intent.getStringExtra("id")

        findViewById<RecyclerView>(R.id.rlv_goods_gallery).layoutManager = GridLayoutManager(this, 4)
        drinkAdapter = HomeDrinkAdapter()
        // Return the chosen image url to the caller
        drinkAdapter!!.setOnItemClickListener { adapter, view, position ->
            run {
                // This reuses the launching intent, so the result carries its original extras,
                // including id, next to url.
                val intent = intent
                intent.putExtra("url", (adapter.data[position] as GoodsDrinkBean).img_url)
                setResult(Activity.RESULT_OK, intent)
                finish()

            }
        }
        findViewById<RecyclerView>(R.id.rlv_goods_gallery).adapter = drinkAdapter
        // The total count is ignored; only the returned list is shown.
        ApiService.api().getImage(id).handler({ total, data ->
            drinkAdapter!!.setNewData(data)
        },{
            showToast(it)
        },{
            showLoadingDialog("正在加载中...")
        },{
            dismissLoadingDialog()
        })
    }
}
