/*
 * Lists pictures for the goods ID passed in through starter, loaded ten at a time with load-more
 * turned on. The list is filtered by the search box text. loadListData and the text watcher both
 * call presenter.loadData with the ID, the current search string, the page and the page size. A
 * text change resets paging to page 1 and reloads as a refresh. Tapping an item posts it on the
 * bus and returns to EditGoodsActivity.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.PictureRoomSelectAdapter
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduleshop.shop.mvp.contract.PictureRoomSelectContract
import com.norrorel.moduleshop.shop.mvp.presenter.PictureRoomSelectPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_goods_search.*

/**
 *图库二级页面
 */
class PicturesRoomSelectActivity : BaseMvpLoadListActivity<PictureRoomSelectEntity, PictureRoomSelectContract.Model, PictureRoomSelectContract.View, PictureRoomSelectContract.Presenter>(),
    PictureRoomSelectContract.View {
    // Trimmed search text, sent with every load. It stays null until the user types.
    private var searchStr: String? = null
    private val pageSize = 10
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_goods_search
    }

    override fun createPresenter(): PictureRoomSelectContract.Presenter {
        return PictureRoomSelectPresenter()
    }

    // Reads the ID that starter put under "goods_id".
    private fun getSetGoodsID(): String {
        return intent.getStringExtra("goods_id")
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    // Called by the list base class for refresh and for load-more. It uses whatever page and
    // search text are current.
    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, isRefresh)
    }

    override fun createAdapter(): BaseQuickAdapter<PictureRoomSelectEntity, BaseViewHolder> {
        // Sends the tapped entity on the bus, then finishes every page above EditGoodsActivity
        // while keeping that one open, so it can receive the picked picture.
        return PictureRoomSelectAdapter {
            Bus.send(it)
            ActivityUtils.finishToActivity(EditGoodsActivity::class.java, false)
        }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }
        edt_search.addTextChangedListener(object : TextWatcher {
            // Every text change resets to page 1 and reloads as a refresh, so results restart from
            // the first page for the latest text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun initData() {
        super.initData()
        // The first load is a refresh.
        loadData(true)
    }
    companion object {
        /**
         * The ID given here is what getSetGoodsID later reads back from the intent.
         */
        fun starter(activity: Activity,goods_id:String){
            activity.startActivity(Intent(activity,PicturesRoomSelectActivity::class.java).putExtra("goods_id",goods_id))
        }
    }

    // Turns on load-more, so further pages of pageSize items are requested as the list scrolls.
    override fun openLoadMore(): Boolean {
        return true
    }
}
