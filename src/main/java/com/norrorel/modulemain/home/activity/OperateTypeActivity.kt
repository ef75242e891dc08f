/*
 * Runs a category picker of up to three levels for a shop type. A sticky EventBus event carries
 * the module type, the presenter loads the top-level categories, and getDataSuccess fills the
 * first list. Tapping an item either opens the next level from the child list passed with it, or
 * marks that item as the chosen leaf. In both cases the title fields and the commit button state
 * are updated. Commit joins the chosen titles, posts them with the leaf id over RxBus and closes
 * the screen.
 */
package com.norrorel.modulemain.home.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.google.android.flexbox.FlexboxLayoutManager
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.OperateTypeAdapter
import com.norrorel.modulemain.home.entity.OperateTypeEntity
import com.norrorel.modulemain.home.entity.evenbus.BusOperateType
import com.norrorel.modulemain.home.entity.evenbus.EventModuleShopType
import com.norrorel.modulemain.home.mvp.presenter.OperateTypePresenter
import com.norrorel.modulemain.mine.mvp.contract.OperateTypeContract
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_operate_type.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OperateTypeActivity : BaseMvpActivity<OperateTypeContract.Model,OperateTypeContract.View,OperateTypeContract.Presenter>() ,OperateTypeContract.View{

    /**
     * Titles picked at levels one to three; an empty string marks a level with no choice, which
     * the commit handler uses to decide how many parts to join.
     */
    var goodsName1: String? = ""
    var goodsName2: String? = ""
    var goodsName3: String? = ""
    /**
     * Id of the last leaf picked; commit sends it as is.
     */
    var goodsID:String? = null

    override fun getActivityLayoutId(): Int = R.layout.activity_operate_type

    override fun createPresenter(): OperateTypeContract.Presenter {
        return OperateTypePresenter()
    }

    /**
     * Top-level adapter. Its callback gets the tapped item and that item's child list; a non-empty
     * list opens the next level, otherwise the item is a leaf.
     */
    private val pictureAdapter by lazy {
        OperateTypeAdapter { itemData, list ->
                // a new choice on this level drops the deeper ones
                goodsName2 = ""
                goodsName3 = ""
                if (list != null && list.isNotEmpty()) {
                    // A branch item is not a final choice, so commit is disabled and greyed until
                    // a leaf below it is tapped.
                    tv_commit.isEnabled = false
                    goodsName1 = itemData.category_title
                    tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                    tv_commit.setTextColor(Color.parseColor("#666666"))
                    layou_lable2.visibility = View.VISIBLE
                    // A new level-one choice builds a fresh second level, so any third level left
                    // from the previous choice is hidden.
                    layou_lable3.visibility = View.GONE
                    // A new adapter is created on every level-one tap, so the second level holds
                    // no click state from an earlier branch.
                    val pictureAdapter2 = OperateTypeAdapter { item, list ->
                        goodsName3 = ""
                        if (list != null && list.isNotEmpty()) {
                            tv_commit.isEnabled = false
                            goodsName2 = item.category_title
                            tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                            tv_commit.setTextColor(Color.parseColor("#666666"))
                            layou_lable3.visibility = View.VISIBLE
                            // Every tap on the third level is treated as a leaf; the child list
                            // passed to it is ignored.
                            val pictureAdapter3 = OperateTypeAdapter { itemData, list ->
                                    tv_commit.isEnabled = true
                                    goodsID = itemData.id
                                goodsName3 = itemData.category_title
                                    tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                                    tv_commit.setTextColor(Color.parseColor("#ffffff"))


                            }
                            rv_type_3.layoutManager = FlexboxLayoutManager(mContext)
                            rv_type_3.adapter = pictureAdapter3
                            // Each list gets fresh all-false click flags matching its size; the
                            // list is non-empty here, so getClicks returns a list rather than
                            // null.
                            pictureAdapter3.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
                            pictureAdapter3.setNewData(list)
                        } else {
                            // A level-two item with no children is the final choice, so its id and
                            // title are kept and the third level is hidden.
                            tv_commit.isEnabled = true
                            goodsID = item.id
                            goodsName2 = item.category_title
                            tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                            layou_lable3.visibility = View.GONE
                            tv_commit.setTextColor(Color.parseColor("#ffffff"))

                        }
                    }
                    rv_type_2.layoutManager = FlexboxLayoutManager(mContext)
                    rv_type_2.adapter = pictureAdapter2
                    pictureAdapter2.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
                    pictureAdapter2.setNewData(list)
                } else {
                    // A level-one leaf: goodsName2 and goodsName3 were cleared above, so commit
                    // sends only this title.
                    goodsID = itemData.id
                    goodsName1 = itemData.category_title
                    tv_commit.isEnabled = true
                    tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                    tv_commit.setTextColor(Color.parseColor("#ffffff"))
                    layou_lable2.visibility = View.GONE
                    layou_lable3.visibility = View.GONE
                }

        }
    }

    /**
     * Empty results leave the first list unchanged.
     */
    override fun getDataSuccess(list: List<OperateTypeEntity>) {
        if (list.isNotEmpty()) {
            pictureAdapter.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
            pictureAdapter.setNewData(list)
        }
    }





    /**
     * Sticky, so the last posted module type is delivered as soon as initView registers, even if
     * it was posted before this screen opened.
     */
    @Subscribe(sticky = true)
    fun moduleType(eventModuleShopType: EventModuleShopType) {
        LogUtils.e("申请店铺类型"+eventModuleShopType.moduleType)
        presenter.getData(eventModuleShopType.moduleType)
    }



    /**
     * Returns one false per item, e.g. three categories give [false, false, false]; an empty list
     * gives null.
     */
    fun getClicks(list: List<OperateTypeEntity>): java.util.ArrayList<Boolean>? {
        var mIsClicks: java.util.ArrayList<Boolean>? = null
        if (list.isNotEmpty()) {
            mIsClicks = java.util.ArrayList()
            for (i in 0 until list.size) {
                mIsClicks.add(i, false)
            }
        }
        return mIsClicks
    }
    override fun initView() {
        super.initView()
        // The check avoids registering twice with EventBus if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_tab_title.text = "经营品类"
            BarUtils.setStatusBarLightMode(this, false)
            BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
            view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
            // Sizes the placeholder view to the screen width times the status bar height, so the
            // black background shows behind the transparent status bar.
            view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_type_1.layoutManager = FlexboxLayoutManager(mContext)
        pictureAdapter.bindToRecyclerView(rv_type_1)
        // Commit stays disabled until a leaf is chosen in one of the adapter callbacks.
        tv_commit.isEnabled = false


    }

    override fun initData() {

    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()

        }
        tv_commit.setOnClickListener {
            // Joins only the levels that have titles, e.g. "A", "B" and "" give "A/B", and an
            // empty goodsName2 gives just "A".
            var category_title = if (!TextUtils.isEmpty(goodsName2)) {
               if (!TextUtils.isEmpty(goodsName3)){
                  "$goodsName1/$goodsName2/$goodsName3"
               }else{
                  "$goodsName1/$goodsName2"
               }
            } else {
                "$goodsName1"
            }
            val type = BusOperateType()
            type.id = goodsID
            type.typeName = category_title
            // Results go out over RxBus, while the module type comes in over EventBus.
            Bus.send(type)
            finish()
        }
    }
    override fun onDestroy() {
        // Unregisters before super.onDestroy so the destroyed activity gets no more sticky events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
