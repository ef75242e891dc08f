/*
 * Shows a goods category tree as up to three four-column grids and forwards the chosen item to a
 * selection screen. The presenter loads the top level in initData and hands it to getDataSuccess.
 * Clicks on the first-level adapter build the second-level grid, and clicks there build the third.
 * A click on an item with no children stores its id in goodsID and enables commit. Commit opens
 * GoodsRoomSelectActivity with the intent's category id and goodsID.
 */
package com.norrorel.moduleshop.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.GoodsRoomAdapter
import com.norrorel.moduleshop.shop.entity.GoodsRoomEntity
import com.norrorel.moduleshop.shop.mvp.contract.GoodsRoomContract
import com.norrorel.moduleshop.shop.mvp.presenter.GoodsRoomPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_picture_room.*

class GoodsRoomActivity : BaseMvpActivity<GoodsRoomContract.Model, GoodsRoomContract.View, GoodsRoomContract.Presenter>(), GoodsRoomContract.View {
    // Read from the launching intent on every access; starter is what puts this extra in place.
    private val setCategoryID get() = intent.getStringExtra("category_id")
    // Written only by the leaf branches of the click callbacks; commit stays disabled until one of
    // them runs.
    var goodsID: String? = null
    companion object {
        fun starter(activity: Activity, category_id: String) {
            activity.startActivity(
                Intent(
                    activity,
                    GoodsRoomActivity::class.java
                ).putExtra("category_id", category_id)
            )

        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_picture_room
    override fun createPresenter(): GoodsRoomContract.Presenter = GoodsRoomPresenter()

    // An empty result leaves the first grid untouched. Here the list is non-empty, so getClicks
    // returns a list and the cast holds; the flags are set before the data so each row has one.
    override fun getDataSuccess(list: List<GoodsRoomEntity>) {
        if (list.isNotEmpty()) {
            pictureAdapter.setmIsClicks(getClicks(list) as ArrayList<Boolean>)
            list.let {
                pictureAdapter.setNewData(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "商品库"
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

        rv_type_1.layoutManager = GridLayoutManager(mContext, 4)
        pictureAdapter.bindToRecyclerView(rv_type_1)
        // Kept off until a leaf is picked, so the commit listener is not reached while goodsID is
        // still null.
        tv_commit.isEnabled = false
    }

    override fun initData() {
        // The loaded list comes back through getDataSuccess.
        getPresenter().getData()
    }

    // Up to three category levels; a leaf selection enables the commit button
    private val pictureAdapter: GoodsRoomAdapter by lazy {
        // The callback gets the clicked item's id and its children. With children, commit is
        // greyed out and level two is filled from them, with level three hidden. Without children,
        // the item is a leaf: its id becomes goodsID and levels two and three are hidden.
        GoodsRoomAdapter { id, optional ->
            if (!optional.isNullOrEmpty()) {
                tv_commit.isEnabled = false
                tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                tv_commit.setTextColor(Color.parseColor("#666666"))
                layou_lable2.visibility = View.VISIBLE
                layou_lable3.visibility = View.GONE
                rv_type_2.layoutManager = GridLayoutManager(mContext, 4)
                // Each level-one click builds a fresh adapter, so the second grid always shows the
                // children of the latest first-level choice.
                val pictureAdapter2 = GoodsRoomAdapter { id2, optional ->
                    if (!optional.isNullOrEmpty()) {
                        tv_commit.isEnabled = false
                        tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                        tv_commit.setTextColor(Color.parseColor("#666666"))
                        layou_lable3.visibility = View.VISIBLE
                        rv_type_3.layoutManager = GridLayoutManager(mContext, 4)
                        // The third level ignores the children argument, so every item clicked
                        // here is taken as the final choice.
                        val pictureAdapter = GoodsRoomAdapter { id3, _ ->
                            tv_commit.isEnabled = true
                            goodsID = id3
                            tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                            tv_commit.setTextColor(Color.parseColor("#ffffff"))
                        }
                        rv_type_3.adapter = pictureAdapter
                        // optional is non-empty in this branch, so getClicks returns a list and
                        // the cast succeeds.
                        pictureAdapter.setmIsClicks(getClicks(optional) as ArrayList<Boolean>)
                        pictureAdapter?.setNewData(optional)
                    } else {
                        tv_commit.isEnabled = true
                        goodsID = id2
                        tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                        layou_lable3.visibility = View.GONE
                        tv_commit.setTextColor(Color.parseColor("#ffffff"))
                    }
                }
                rv_type_2.adapter = pictureAdapter2
                pictureAdapter2.setmIsClicks(getClicks(optional) as ArrayList<Boolean>)
                pictureAdapter2?.setNewData(optional)
            } else {
                tv_commit.isEnabled = true
                goodsID = id
                tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                layou_lable2.visibility = View.GONE
                layou_lable3.visibility = View.GONE
                tv_commit.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    // Builds one false flag per item, so three entities give [false, false, false]; returns null
    // for an empty list.
    fun getClicks(list: List<GoodsRoomEntity>): ArrayList<Boolean>? {
        if (list.isNullOrEmpty()) return null
        var clicks = ArrayList<Boolean>()
        for (index: Int in 0 until list.size)
            clicks.add(index, false)
        return clicks
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_commit.setOnClickListener {
            // Sends the category id this screen was started with together with the chosen leaf id.
            GoodsRoomSelectActivity.starter(this, setCategoryID, goodsID!!)
        }
    }
}
