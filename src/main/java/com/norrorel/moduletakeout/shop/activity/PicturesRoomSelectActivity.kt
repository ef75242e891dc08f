/*
 * Lists pictures for one goods ID in pages of ten, filtered by the search box, using the paging
 * and refresh handling of the load-list base class. Picking a picture posts that entity on the bus
 * and then closes screens. Without a returnUrl it goes back to EditGoodsActivity; otherwise it
 * finishes itself and PicturesRoomActivity. Callers are expected to start it through starter so
 * that the goods_id and returnUrl extras exist.
 */
package com.norrorel.moduletakeout.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.PictureRoomSelectAdapter
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.norrorel.moduletakeout.shop.mvp.contract.PictureRoomSelectContract
import com.norrorel.moduletakeout.shop.mvp.presenter.PictureRoomSelectPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_goods_search.*

@Route(path = "/takeout/PicturesRoomSelectActivity")
class PicturesRoomSelectActivity :
    BaseMvpLoadListActivity<PictureRoomSelectEntity, PictureRoomSelectContract.Model, PictureRoomSelectContract.View, PictureRoomSelectContract.Presenter>(),
    PictureRoomSelectContract.View {

    companion object {
        /**
         * Both extras are read later, by the list request and by the pick handler, and
         * PicturesRoomActivity passes an empty string rather than null for returnUrl.
         */
        fun starter(activity: Activity, goods_id:String,returnUrl:String) {
            activity.startActivity(
                Intent(activity, PicturesRoomSelectActivity::class.java)
                    .putExtra("goods_id", goods_id)
                    .putExtra("returnUrl", returnUrl)
            )
        }
    }
    private var searchStr: String? = null
    // The ID is read from the intent on every request rather than cached.
    private fun getSetGoodsID() =   intent.getStringExtra("goods_id")
    private val returnUrl by lazy {  intent.getStringExtra("returnUrl") }
    override fun getActivityLayoutId() = R.layout.activity_goods_search
    override fun createPresenter(): PictureRoomSelectContract.Presenter = PictureRoomSelectPresenter()
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)
    override fun openLoadMore() = true
    override fun loadListData(isRefresh: Boolean) {
        // searchStr stays null until the user first types, so the first requests are unfiltered;
        // mPage is kept by the base class.
        presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, isRefresh)
    }


    override fun createAdapter(): BaseQuickAdapter<PictureRoomSelectEntity, BaseViewHolder> = PictureRoomSelectAdapter {
        // Bus listeners get the chosen entity before any screen closes.
        Bus.send(it)
        if(returnUrl.isNullOrEmpty()){
            // Passing false keeps EditGoodsActivity open while the activities above it on the
            // stack are finished.
            ActivityUtils.finishToActivity(EditGoodsActivity::class.java, false);
        }else{
            // With a returnUrl, this screen and the picture library are closed explicitly instead
            // of unwinding to the edit screen.
            ActivityUtils.finishActivity(this);
            ActivityUtils.finishActivity(PicturesRoomActivity::class.java);
            finish()
        }

    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true);//设置文字颜色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener { finish() }
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke restarts at page 1 as a refresh, so an earlier query's results
                // are replaced rather than appended; after trimming, "ab " and "ab" send the same
                // filter.
                searchStr = edt_search.text.toString().trim()
                mPage = 1
                presenter.loadData(getSetGoodsID(), searchStr, mPage, pageSize, true)
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })


    }

    override fun initData() {
        super.initData()
        // The first load runs as a refresh.
        loadData(true)
    }

    // Every request uses this page size, both when paging and when searching.
    private val pageSize = 10
}
