/*
 * Lists image categories from getImageList, and on a tap opens HomeDrinkActivity with that
 * category's type_id so an image can be picked there. When the picker reports RESULT_OK for
 * request 123, its result intent, which carries url, becomes this activity's own result unchanged,
 * and the activity closes. Callers of this screen therefore get the chosen url in one step.
 * Loading, errors and results use the same handler callbacks as the picker.
 */
package com.melnenix.appmain.ui.home.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.adapter.HomeGoodsGalleryAdapter
import com.melnenix.appmain.ui.home.bean.ImageListBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseutilslibrary.extensions.handler

class HomeGoodsGalleryActivity : BaseMvpViewActivity() {
    private var galleryAdapter: HomeGoodsGalleryAdapter? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_gallery
    }

    override fun initEvent() {

    }


    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "商品图库"
        galleryAdapter = HomeGoodsGalleryAdapter()
        // Unlike HomeDrinkActivity, no layout manager is set in code here.
        findViewById<RecyclerView>(R.id.rlv_goods_gallery).adapter = galleryAdapter

        galleryAdapter!!.setOnItemClickListener { adapter, view, position ->
            run {
                val intent = Intent(this@HomeGoodsGalleryActivity, HomeDrinkActivity::class.java)
                intent.putExtra("id", (adapter.data[position] as ImageListBean).type_id)
                // The request code 123 must match the branch in onActivityResult, or the picked
                // url is never forwarded.
                startActivityForResult(intent, 123)
            }
        }

        ApiService.api().getImageList().handler({ total, data ->
            galleryAdapter!!.setNewData(data)
        }, {
            showToast(it)
        }, {
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }


    // Pass the image picked in HomeDrinkActivity back to the caller
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves this screen open, so another category can be chosen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                123 -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }
}
