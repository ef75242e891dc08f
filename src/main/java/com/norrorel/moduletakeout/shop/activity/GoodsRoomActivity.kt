/*
 * Lets the user drill through up to three grids of entries and then opens GoodsRoomSelectActivity
 * with the launch category id and the chosen id. The presenter's getData result reaches
 * getDataSuccess, which fills the first grid. Each adapter's click callback gets an id and a list.
 * A non-empty list fills the next grid down. A null or empty list makes that id the selection in
 * goodsID and enables tv_commit. goodsID and tv_commit's state are shared by all three callbacks,
 * so commit is enabled only after a choice that has no further level.
 */
package com.norrorel.moduletakeout.shop.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.adapter.GoodsRoomAdapter
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity
import com.norrorel.moduletakeout.shop.mvp.contract.GoodsRoomContract
import com.norrorel.moduletakeout.shop.mvp.presenter.GoodsRoomPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_picture_room.*

//添加商品
class GoodsRoomActivity :
    BaseMvpActivity<GoodsRoomContract.Model, GoodsRoomContract.View, GoodsRoomContract.Presenter>(),
    GoodsRoomContract.View {

    // Written only in the branches that end a selection, at whichever level that happens; read
    // when commit is clicked.
    private var goodsID: String? = null //选择的商品

    companion object {
        /**
         * The id is stored under "category_id", the same key setCategoryID reads back.
         */
        fun starter(activity: Activity, category_id: String) {
            activity.startActivity(
                Intent(
                    activity,
                    GoodsRoomActivity::class.java
                ).putExtra("category_id", category_id)
            )
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_picture_room

    override fun createPresenter(): GoodsRoomContract.Presenter = GoodsRoomPresenter()
    // An empty result leaves the first grid unchanged.
    override fun getDataSuccess(list: List<GoodsRoomEntity>) {
        if (list.isNotEmpty()) {
            // The cast is reached only with a non-empty list, where getClicks returns a list
            // rather than null.
            pictureAdapter.setmIsClicks(getClicks(list) as ArrayList<Boolean>) //一个数组用来判断哪个item被选中了
            pictureAdapter.setNewData(list)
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
        // Starts disabled so commit cannot run before goodsID has been set by a final choice.
        tv_commit.isEnabled = false
    }

    override fun initData() {
        presenter.getData()
    }

    //处理一个数组用来判断哪个item被选中了
    fun getClicks(list: List<GoodsRoomEntity>): ArrayList<Boolean>? {
        if (list.size == 0) {
            return null
        }
        val mIsClicks = ArrayList<Boolean>()
        for (i in 0 until list.size) {
            mIsClicks.add(i, false)
        }
        return mIsClicks
    }


    // Created on first access, in initView's bindToRecyclerView call.
    private val pictureAdapter: GoodsRoomAdapter by lazy {
        GoodsRoomAdapter { id, list ->
            if (!list.isNullOrEmpty()) {
                // Picking an entry that has children puts the button back to its disabled grey
                // look, because a deeper choice is now required.
                tv_commit.isEnabled = false
                tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                tv_commit.setTextColor(Color.parseColor("#666666"))
                layou_lable2.visibility = View.VISIBLE

                // Hides any third grid left over from an earlier second-level choice.
                layou_lable3.visibility = View.GONE

                // A fresh adapter and fresh selection flags are built on every first-level click,
                // replacing the second grid's previous contents.
                val pictureAdapter2: GoodsRoomAdapter =
                    GoodsRoomAdapter { id2, list2 ->
                        if (!list2.isNullOrEmpty()) {
                            tv_commit.isEnabled = false
                            tv_commit.setBackgroundResource(R.drawable.shape_search_r33)
                            tv_commit.setTextColor(Color.parseColor("#666666"))
                            layou_lable3.visibility = View.VISIBLE

                            val pictureAdapter3: GoodsRoomAdapter =
                                GoodsRoomAdapter { id3, _ ->
                                    tv_commit.isEnabled = true
                                    goodsID = id3
                                    tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                                    tv_commit.setTextColor(Color.parseColor("#ffffff"))
                                }
                            rv_type_3.layoutManager = GridLayoutManager(mContext, 4)
                            rv_type_3.adapter = pictureAdapter3
                            pictureAdapter3.setmIsClicks(getClicks(list2) as ArrayList<Boolean>) //一个数组用来判断哪个item被选中了
                            pictureAdapter3.setNewData(list2)
                        } else {
                            // A second-level entry without children is itself the final choice.
                            tv_commit.isEnabled = true
                            goodsID = id2
                            tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                            layou_lable3.visibility = View.GONE

                            tv_commit.setTextColor(Color.parseColor("#ffffff"))
                        }
                    }
                rv_type_2.layoutManager = GridLayoutManager(mContext, 4)
                rv_type_2.adapter = pictureAdapter2
                pictureAdapter2.setmIsClicks(getClicks(list) as ArrayList<Boolean>) //一个数组用来判断哪个item被选中了
                pictureAdapter2.setNewData(list)
            } else {
                // A first-level entry without children is final, so both lower grids are hidden.
                goodsID = id
                tv_commit.isEnabled = true
                tv_commit.setBackgroundResource(R.drawable.shape_bnt_black)
                tv_commit.setTextColor(Color.parseColor("#ffffff"))
                layou_lable2.visibility = View.GONE
                layou_lable3.visibility = View.GONE
            }
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_commit.setOnClickListener { //下一步


            // Passes the category id from the launch Intent and the last chosen id.
            GoodsRoomSelectActivity.starter(
                this,
                this.setCategoryID,
                goodsID!!
            )
        }
    }

    // Reads the extra that starter put into the Intent.
    private val setCategoryID: String
        get() = intent.getStringExtra("category_id")


}
